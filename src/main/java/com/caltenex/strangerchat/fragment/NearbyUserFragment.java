/*
 * Shows nearby users for the current sex in a two-column staggered grid, with RecommendPresenter
 * as the source of the data. onCreateView binds views, then creates and attaches the presenter
 * before initView, because switchData hands that presenter and its getInitData list to the
 * adapter. Many triggers (sex switch, filters, city change, location success, first load) make the
 * same smart_refresh_layout.k() call. The presenter reports back through the RecommendView
 * methods, which toggle the empty view and set the static KanKanContainerFragment.isClickSwitchSex
 * flag back to true; the flag was cleared when a request started.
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

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.WomenDetailsActivity;
import com.caltenex.strangerchat.adapter.OnLineBaseAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.customview.OperationalLocationView;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.fragment.version15.KanKanContainerFragment;
import com.caltenex.strangerchat.presenter.RecommendPresenter;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.GridSpacingItemDecoration;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.fviewinterface.RecommendView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import java.util.List;

public class NearbyUserFragment extends BaseFragment implements RecommendView {
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(a = R.id.recommend_container)
    RecyclerView recommend_container;
    @BindView(a = R.id.empty_view)
    EmptyStatusView empty_view;
    RecommendPresenter recommendPresenter;
    OnLineBaseAdapter recommendLadyAdapter;
    GridSpacingItemDecoration gridSpacingItemDecoration;
    LinearLayoutManager linearLayoutManager;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Boxed flag: true after the REFLASH callback, false after the LOADMORE callback.
     * notifyDataSetChangedList reads it to tell a reload from an appended page.
     */
    private Boolean isReflash = false;
    OperationalLocationView operationalLocationView;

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
        switchData();
        smart_refresh_layout.f(false);
        // First callback: starts a full reload by clearing isClickSwitchSex, fetching operational
        // data for "Nearby" and requesting a REFLASH page of "NEARBY" users for the sex held in
        // RuntimeVariableUtils.
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.d) (j refreshLayout) -> {
            smart_refresh_layout.b(true);
            isReflash = true;
            KanKanContainerFragment.isClickSwitchSex = false;
            recommendPresenter.loadOperationlData("Nearby");
            recommendPresenter.getNearbyData(Constant.REFLASH, RuntimeVariableUtils.getInstace().currentSex, "NEARBY");
            recommendLadyAdapter.notifyDataSetChanged();
        });
        // Second callback: requests the next LOADMORE page with the same sex and tag. It leaves
        // the operational header data unchanged.
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) (j refreshLayout) -> {
            isReflash = false;
            KanKanContainerFragment.isClickSwitchSex = false;
            recommendPresenter.getNearbyData(Constant.LOADMORE, RuntimeVariableUtils.getInstace().currentSex, "NEARBY");
        });
    }

    /**
     * The arguments Bundle is empty, so the fragment depends on no arguments.
     */
    public static NearbyUserFragment newInstance() {
        Bundle args = new Bundle();
        NearbyUserFragment fragment = new NearbyUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_nearby_user;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
    }

    /**
     * Rebuilds the grid setup. A previous spacing decoration is removed first so that a repeated
     * call does not stack spacing. The new decoration uses 10dp converted to pixels by
     * DensityUtil.dip2px.
     */
    private void switchData() {
        if(gridSpacingItemDecoration!=null) {
            recommend_container.removeItemDecoration(gridSpacingItemDecoration);
        }
        gridSpacingItemDecoration =new GridSpacingItemDecoration(DensityUtil.dip2px(10));
        staggeredGridLayoutManager =new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE together with invalidateSpanAssignments on every scroll state change
        // lets items be reassigned across the two columns. Otherwise uneven item heights could
        // leave them fixed in their first column.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recommend_container.setLayoutManager(staggeredGridLayoutManager);
        recommend_container.addItemDecoration(gridSpacingItemDecoration);
        recommendLadyAdapter = new OnLineBaseAdapter(getActivity(), recommendPresenter, (List) recommendPresenter.getInitData());
        recommend_container.setAdapter(recommendLadyAdapter);
        recommend_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });

        // The click value is used as an index into the presenter's list. For example, 3 picks the
        // fourth entity, which is stored in the RuntimeVariableUtils singleton before the uid
        // check runs.
        recommendLadyAdapter.setOnItemClick((view) -> {
            RuntimeVariableUtils.getInstace().recommendUserEntity = (RecommendUserEntity) recommendPresenter.getInitData().get(view);
            PublicFunction.getIstance().checkIsCanAction(getActivity(), RuntimeVariableUtils.getInstace().recommendUserEntity.getUid(), (isAllowed) -> {
                MyActivityUtils.startActivity(getActivity(), WomenDetailsActivity.class);

                // Sex "女" (female) logs the ladies' profile event label; any other value logs the
                // men's label. Both use DEFAULT_GROUP and the clicked uid.
                if (RuntimeVariableUtils.getInstace().recommendUserEntity.getSex().equals("女")) {
                    PublicFunction.getIstance().eventAdd("附近页点击查看女士资料", "", RuntimeVariableUtils.getInstace().recommendUserEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                } else {
                    PublicFunction.getIstance().eventAdd("附近页点击查看男士资料", "", RuntimeVariableUtils.getInstace().recommendUserEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                }
            });
        });
    }

    @Override
    public void switchSex() {
        // HomePageFragment has already switched currentSex; a refresh reloads nearby users of that sex.
        smart_refresh_layout.k();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter when the view is destroyed. onCreateView creates and attaches a
        // new presenter each time the view is rebuilt.
        recommendPresenter.detachView();
    }

    @Override
    public void allComplete() {
        // Completion of loading makes sex switching allowed again in KanKanContainerFragment.
        KanKanContainerFragment.isClickSwitchSex = true;
        smart_refresh_layout.g();
        smart_refresh_layout.b(false);
    }

    @Override
    public void notifyDataSetChangedList(List<Object> rs) {
        KanKanContainerFragment.isClickSwitchSex = true;
        if (recommendLadyAdapter != null) {
            if (isReflash) {
                recommendLadyAdapter.currentNotifyPosition = 0;
            }
        }
        af.e("当前列表的数据：" + rs.size());
        if (rs.size() > 0) {
            empty_view.hideStatusView();
        } else {
            empty_view.showStatusView(EmptyStatusView.EmptyType.Default,"当前暂无在线用户");
        }
    }

    @Override
    public void reflashUserOnLineStatus() {
        // The null check covers calls that arrive before switchData has created the adapter.
        if (recommendLadyAdapter != null) {
            recommendLadyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changeLoadingStatus() {
        // Makes the same two smart_refresh_layout calls as allComplete, except that h() replaces
        // b(false).
        KanKanContainerFragment.isClickSwitchSex = true;
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }

    /**
     * Clearing filters, filtering, changing city, location success and first load all make the
     * same k() call that switchSex makes.
     */
    @Override
    public void clearFilterData() {
        smart_refresh_layout.k();
    }

    @Override
    public void filterUser() {
        smart_refresh_layout.k();
    }

    @Override
    public void filterErrorView() {
    }

    @Override
    public void homePageChangeCity() {
        smart_refresh_layout.k();
    }

    @Override
    public void showOpernationalView(List<OperationalLocationEntity> operationalLocationEntityList) {
        // Any exception while building or filling the header is caught and dropped. For example, a
        // call before the adapter exists leaves the list without a header.
        try {
            // The header view is built only once; each call gives it the new entities.
            if (operationalLocationView == null) {
                operationalLocationView = new OperationalLocationView(getActivity());
                RecyclerView.LayoutParams layoutparams =
                        new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT);
                operationalLocationView.setLayoutParams(layoutparams);
                recommendLadyAdapter.setHeaderView(operationalLocationView);
            }
            operationalLocationView.setCurrentData(operationalLocationEntityList, "附近运营位点击");
        } catch (Exception e) {
        }
    }

    @Override
    public void locationSuccess() {
        smart_refresh_layout.k();
    }

    @Override
    protected void onFragmentFirstLoad() {
        smart_refresh_layout.k();
    }

    @Override
    public void netWorkError() {
        // The error view appears only when the presenter's list is empty, so loaded users stay
        // visible on failure. With 0 items and no connection it shows netWorkError; with 0 items
        // and a connection it shows serverError.
        if (recommendPresenter.getInitData().size() == 0 && !NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }
        if (recommendPresenter.getInitData().size() == 0 && NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.serverError);
        }
    }
}
