/*
 * Lists recommended users in a vertical list, with an optional header of operational entries and
 * an empty-state view, and acts as the view for RecommendPresenter. initView first builds the
 * adapter over the presenter's initial data list and then installs the listeners. The pull-down
 * listener empties that list, reloads operational data and requests REFLASH ranking data, and the
 * pull-up listener requests LOADMORE; both pass "男". Vertical scrolling is turned off while a
 * request is pending. notifyDataSetChangedList turns scrolling back on, hands the new list to the
 * adapter, and shows or hides the empty view according to the list size.
 */
package com.caltenex.strangerchat.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.RecommendWomenAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.customview.OperationalLocationView;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.fragment.version15.KanKanContainerFragment;
import com.caltenex.strangerchat.presenter.RecommendPresenter;
import com.caltenex.strangerchat.utils.CanScrollLinearLayoutManager;
import com.caltenex.strangerchat.utils.DefaultItemDecoration;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.fviewinterface.RecommendView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.g.b;
import com.scwang.smartrefresh.layout.g.d;

import java.util.List;

public class RecommendManFragment extends BaseFragment implements RecommendView {
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(a = R.id.recommend_container)
    RecyclerView recommend_container;
    @BindView(a = R.id.empty_view)
    EmptyStatusView empty_view;
    RecommendWomenAdapter recommendMenAdapter;
    RecommendPresenter recommendPresenter;
    /**
     * Custom manager whose vertical scrolling is switched off when a listener starts a request and
     * switched back on when data arrives.
     */
    CanScrollLinearLayoutManager linearLayoutManager;
    private Boolean isReflash = false;
    DefaultItemDecoration dividerItemDecoration;
    /**
     * Created on the first showOpernationalView call and installed once as the adapter header;
     * later calls only update its data.
     */
    OperationalLocationView operationalLocationView;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_recommend_man;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        ButterKnife.a(this, mRootView);
        recommendPresenter = new RecommendPresenter();
        recommendPresenter.attachView(getActivity(), this);
        initView();
        return mRootView;
    }


    private void initView() {
        // switchData must run before the listeners are installed, because they use the
        // linearLayoutManager and recommendMenAdapter that it creates.
        switchData(recommendPresenter.getInitData());
        // 下拉刷新
        smart_refresh_layout.a((d) refreshLayout -> {
            smart_refresh_layout.b(true);
            isReflash = true;
            KanKanContainerFragment.isClickSwitchSex = false;
            // Scrolling stays off until notifyDataSetChangedList turns it back on.
            linearLayoutManager.setmCanVerticalScroll(false);
            // Empties the presenter's list and passes it to the adapter, so the old items
            // disappear before the new request is made.
            recommendPresenter.getInitData().clear();
            recommendMenAdapter.refreshData(recommendPresenter.getInitData());
            recommendPresenter.loadOperationlData("Recommend");
            af.e("刷新正常数据*---------------------");
            recommendPresenter.getRankingData(Constant.REFLASH, "男");
        });

        // 上拉加载
        smart_refresh_layout.a((b) refreshLayout -> {
            KanKanContainerFragment.isClickSwitchSex = false;
            // With isReflash false, notifyDataSetChangedList does not scroll to the top after
            // appended data arrives.
            isReflash = false;
            linearLayoutManager.setmCanVerticalScroll(false);
            af.e("加载推荐数据*---------------------");
            recommendPresenter.getRankingData(Constant.LOADMORE, "男");
        });
        smart_refresh_layout.k();
    }


    @Override
    public void showOpernationalView(List<OperationalLocationEntity> operationalEntitys) {
        // Any exception raised while building or updating the header is caught and ignored.
        try {
            // The header is built only once; its layout params span the full list width and wrap
            // the content height.
            if (operationalLocationView == null) {
                operationalLocationView = new OperationalLocationView(getActivity());
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                operationalLocationView.setLayoutParams(layoutParams);
                operationalLocationView.setCurrentData(operationalEntitys, "推荐页运营位点击");
                recommendMenAdapter.setHeaderView(operationalLocationView);
            } else {
                operationalLocationView.setCurrentData(operationalEntitys, "推荐页运营位点击");

            }

        } catch (Exception e) {
        }

    }

    @Override
    protected void onFragmentSeeChange(boolean isSee) {
        // Calls k() each time the fragment becomes visible; becoming hidden does nothing.
        if (isSee) {
            smart_refresh_layout.k();
        }
    }

    @Override
    public void filterErrorView() {
        if (recommendMenAdapter != null) {
            recommendMenAdapter.refreshData(recommendPresenter.getInitData());
        }
    }

    @Override
    public void netWorkError() {
        // An error is shown only when the list is empty: netWorkError when there is no connection
        // and serverError when there is one. If data is already present, the list stays as it is.
        if (recommendPresenter.getInitData().size() == 0 && !NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }
        if (recommendPresenter.getInitData().size() == 0 && NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.serverError);
        }
    }


    public static RecommendManFragment newInstance() {
        Bundle args = new Bundle();
        RecommendManFragment fragment = new RecommendManFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void homePageChangeCity() {
        smart_refresh_layout.k();
    }


    private void switchData(List<Object> userEntitys) {
        // Sets up a vertical CanScrollLinearLayoutManager together with the adapter; the item
        // click handler registered here does nothing.
        recommendMenAdapter = new RecommendWomenAdapter(getActivity(), recommendPresenter, userEntitys);
        linearLayoutManager = new CanScrollLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommend_container.setAdapter(recommendMenAdapter);
        recommend_container.setLayoutManager(linearLayoutManager);
        recommendMenAdapter.setOnItemClick(position -> {
        });
    }

    //刷新推荐用户的在线
    @Override
    public void reflashUserOnLineStatus() {
        if (recommendMenAdapter != null) {
            recommendMenAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void switchSex() {
        smart_refresh_layout.k();
    }

    @Override
    public void filterUser() {
        smart_refresh_layout.k();
    }

    @Override
    public void clearFilterData() {
        smart_refresh_layout.k();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recommendPresenter.detachView();
    }

    @Override
    public void allComplete() {
        // Unlike changeLoadingStatus, this calls only b(false) and does not call g() or h().
        KanKanContainerFragment.isClickSwitchSex = true;
        smart_refresh_layout.b(false);
    }

    @Override
    public void notifyDataSetChangedList(List<Object> list) {
        KanKanContainerFragment.isClickSwitchSex = true;
        // Turns scrolling back on, after either listener turned it off, before the list is
        // updated.
        linearLayoutManager.setmCanVerticalScroll(true);
        try {
            if (recommendMenAdapter != null) {
                recommendMenAdapter.refreshData(list);
                // After a pull-down refresh that returned data, the list jumps back to the top;
                // after a pull-up load, the scroll position is kept.
                if (isReflash && recommendPresenter.getInitData().size() > 0) {
                    linearLayoutManager.scrollToPosition(0);
                }
            }
            af.e("当前列表的数据：" + list.size());
            // An empty result shows the default empty state with its message; any non-empty list
            // hides it.
            if (list.size() > 0) {
                empty_view.hideStatusView();
            } else {
                empty_view.showStatusView(EmptyStatusView.EmptyType.Default, "当前暂无推荐用户");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void changeLoadingStatus() {
        KanKanContainerFragment.isClickSwitchSex = true;
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }
}
