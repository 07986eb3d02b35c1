/*
 * Shows recommended users in a RecyclerView inside a SmartRefreshLayout and acts as the view side
 * of RecommendPresenter through the RecommendView callbacks. onCreateView inflates the layout,
 * binds the views, attaches a new presenter and installs the refresh listeners. Several presenter
 * callbacks, such as city change, sex switch, filter and location, only call k() on the refresh
 * layout again. The isReflash flag is set by the pull-down listener and cleared by the pull-up
 * one, and notifyDataSetChangedList reads it to decide whether the adapter's notify position
 * restarts at 0. The static KanKanContainerFragment.isClickSwitchSex flag is set false in both
 * listeners and set true again by allComplete, notifyDataSetChangedList and changeLoadingStatus.
 */
package com.caltenex.strangerchat.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.ManDataEditorActivity;
import com.caltenex.strangerchat.activity.ScreenActivity;
import com.caltenex.strangerchat.activity.WomenDataEditorActivity;
import com.caltenex.strangerchat.adapter.RecommendLadyAdapter;
import com.caltenex.strangerchat.adapter.RecommendMenAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.fragment.version15.KanKanContainerFragment;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.presenter.RecommendPresenter;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.GridSpacingItemDecoration;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.RecommendView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.g.b;
import com.scwang.smartrefresh.layout.g.d;

import java.util.List;

public class RecommendFragment extends BaseFragment implements RecommendView {
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(a = R.id.recommend_container)
    RecyclerView recommend_container;
    RecommendMenAdapter recommendMenAdapter;
    RecommendLadyAdapter recommendLadyAdapter;
    RecommendPresenter recommendPresenter;
    LinearLayoutManager linearLayoutManager;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Boxed Boolean that starts false; it is true after the pull-down listener runs and false
     * after the pull-up one.
     */
    private Boolean isReflash = false;
    /**
     * Kept so that switchData can remove the previous decoration before adding a new one; without
     * this the spacing would stack each time the list is rebuilt.
     */
    GridSpacingItemDecoration gridSpacingItemDecoration;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow inflation, and initView needs the bound smart_refresh_layout, so
        // these steps run in this order.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        ButterKnife.a(this, mRootView);
        // A new presenter is attached each time the view is created and detached in onDestroyView,
        // so its lifetime matches the view's.
        recommendPresenter = new RecommendPresenter();
        recommendPresenter.attachView(getActivity(), this);
        initView();
        return mRootView;
    }

    private void initView() {// 下拉刷新
        smart_refresh_layout.a((d) refreshLayout -> {
            smart_refresh_layout.b(true);
            // Marks the next data delivery as a refresh, so notifyDataSetChangedList resets the
            // adapter's notify position.
            isReflash = true;
            KanKanContainerFragment.isClickSwitchSex = false;
        });
        // 上拉加载
        smart_refresh_layout.a((b) refreshLayout -> {
            isReflash = false;
            KanKanContainerFragment.isClickSwitchSex = false;
        });
        // Runs after both listeners are installed; the presenter callbacks below repeat this same
        // call.
        smart_refresh_layout.k();
    }

    @Override
    public void showOpernationalView(List<OperationalLocationEntity> operationalEntitys) {

    }

    @Override
    public void homePageChangeCity() {
        smart_refresh_layout.k();
    }


    public static RecommendFragment newInstance() {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A single handler serves both bound views and dispatches on the id of the clicked view.
     */
    @OnClick(a = {R.id.shaixuan_container, R.id.clear_filter})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.shaixuan_container:
                // If checkIsCanAction fails, a dialog is shown instead. Confirming it opens
                // WomenDataEditorActivity when getSex() equals "女", and ManDataEditorActivity for
                // any other value.
                if (PublicFunction.getIstance().checkIsCanAction()) {
                    // Records a click event in the HOME_PAGE group before ScreenActivity is
                    // opened.
                    PublicFunction.getIstance().eventAdd("筛选按钮点击次数", "", Constant.EVENT_GROUP.HOME_PAGE.toString());
                    MyActivityUtils.startActivity(getActivity(), ScreenActivity.class);

                } else {
                    DialogUtils.getInstance().showCustomMenuDialog(getContext(), new CustomDialogCallBack<String>() {
                        @Override
                        public void callBack(String data) {
                            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
                                MyActivityUtils.startActivity(getActivity(), WomenDataEditorActivity.class);
                            } else {
                                MyActivityUtils.startActivity(getActivity(), ManDataEditorActivity.class);
                            }
                        }

                        // Cancelling the dialog takes no action.
                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            case R.id.clear_filter:
                // Clearing the shared filter entity also makes filterUser skip its k() call until
                // a new filter is set.
                RuntimeVariableUtils.getInstace().filterUserEntity = null;
                smart_refresh_layout.k();
                break;
        }
    }


    /**
     * Rebuilds the list as a two-column vertical staggered grid over a new RecommendLadyAdapter
     * for userEntitys. The old decoration is removed first so the spacing is not doubled, and
     * GAP_HANDLING_NONE stops the layout manager from moving items between columns to fill gaps.
     */
    private void switchData(List<RecommendUserEntity> userEntitys) {
        if (gridSpacingItemDecoration != null) {
            recommend_container.removeItemDecoration(gridSpacingItemDecoration);
        }
        recommend_container.removeAllViews();
        gridSpacingItemDecoration = new GridSpacingItemDecoration(DensityUtil.dip2px(5));
        recommendLadyAdapter = new RecommendLadyAdapter(getActivity(), recommendPresenter, userEntitys);
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recommend_container.setLayoutManager(staggeredGridLayoutManager);
        recommend_container.addItemDecoration(gridSpacingItemDecoration);
        recommend_container.setAdapter(recommendLadyAdapter);
        recommendLadyAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Item clicks go through the same checkIsCanAction test as the filter button. Any
                // exception raised on this path is caught, so a click never throws out of the
                // listener.
                try {
                    if (!PublicFunction.getIstance().checkIsCanAction()) {
                        DialogUtils.getInstance().showCustomMenuDialog(getContext(), new CustomDialogCallBack<String>() {
                            @Override
                            public void callBack(String data) {
                                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
                                    MyActivityUtils.startActivity(getActivity(), WomenDataEditorActivity.class);
                                } else {
                                    MyActivityUtils.startActivity(getActivity(), ManDataEditorActivity.class);
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }

                } catch (Exception e) {
                    af.e("点击事件异常：" + e.toString());
                }
            }
        });

    }


    @Override
    public void filterUser() {
        // Calls k() only while a filter is set; with a null filter the list is left as it is.
        if (RuntimeVariableUtils.getInstace().filterUserEntity != null) {
            smart_refresh_layout.k();
        }
    }

    @Override
    public void switchSex() {
        smart_refresh_layout.k();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recommendPresenter.detachView();
    }

    @Override
    public void allComplete() {
        // Sets the shared flag back to true, undoing the false value written when a refresh
        // listener ran.
        KanKanContainerFragment.isClickSwitchSex = true;
        smart_refresh_layout.g();
        smart_refresh_layout.b(false);
    }

    @Override
    public void notifyDataSetChangedList(List<Object> list) {
        KanKanContainerFragment.isClickSwitchSex = true;
        if (recommendLadyAdapter != null) {
            // On a refresh, the adapter's notify position restarts at 0, while a pull-up load
            // keeps the current position. Nothing happens if switchData has not yet created the
            // adapter.
            if (isReflash) {
                recommendLadyAdapter.currentNotifyPosition = 0;
            }
        }
    }


    @Override
    public void reflashUserOnLineStatus() {
        if (recommendMenAdapter != null) {
            recommendMenAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changeLoadingStatus() {
        // Resets the same flag as allComplete, but calls g() and h() and does not call b(false).
        KanKanContainerFragment.isClickSwitchSex = true;
        smart_refresh_layout.g();
        smart_refresh_layout.h();

    }

    @Override
    public void filterErrorView() {

    }

    @Override
    public void clearFilterData() {
        smart_refresh_layout.k();
    }

    @Override
    public void locationSuccess() {
        smart_refresh_layout.k();
    }
}
