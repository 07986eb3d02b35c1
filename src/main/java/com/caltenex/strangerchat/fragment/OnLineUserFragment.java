/*
 * Shows a refreshable vertical list of online users fed by a RecommendPresenter, with an optional
 * operations banner as the list header and a status view for the empty and error cases. The
 * presenter owns the item list: the adapter is built on getInitData(), and the presenter updates
 * the screen through the RecommendView callbacks below, such as notifyDataSetChangedList,
 * allComplete and changeLoadingStatus. Each pull handler turns off list scrolling and sets the
 * shared KanKanContainerFragment.isClickSwitchSex flag to false when its request starts, and the
 * callbacks turn them back on. City, sex, filter, location and visibility changes all call the
 * same refresh-layout method k().
 */
package com.caltenex.strangerchat.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.RecommendWomenAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.customview.OperationalLocationView;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.fragment.version15.KanKanContainerFragment;
import com.caltenex.strangerchat.presenter.RecommendPresenter;
import com.caltenex.strangerchat.utils.CanScrollLinearLayoutManager;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.fviewinterface.RecommendView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class OnLineUserFragment extends BaseFragment implements RecommendView {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.recommend_container)
    RecyclerView recommend_container;
    @BindView(R.id.empty_view)
    EmptyStatusView empty_view;
    /**
     * Despite its name this is a linear manager. Its vertical scrolling is turned off while a
     * request runs and turned back on when a list arrives.
     */
    CanScrollLinearLayoutManager staggeredGridLayoutManager;
    RecommendWomenAdapter recommendLadyAdapter;
    RecommendPresenter recommendPresenter;
    OperationalLocationView operationalLocationView;
    private Boolean isReflash = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        ButterKnife.bind(this,mRootView);
        // The presenter must exist before initView, because switchData builds the adapter on the
        // presenter's list; reversing the order would dereference a null presenter.
        recommendPresenter = new RecommendPresenter();
        recommendPresenter.attachView(getActivity(),this);
        initView();
        return mRootView;
    }

    private void initView() {
        switchData();
        smart_refresh_layout.f(false);
        // The first handler starts over. It empties the presenter's list in place and pushes that
        // empty list to the adapter, so no old rows stay on screen. It then asks for the banner
        // data and a Constant.REFLASH page of ONLINE users for the current sex.
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.d) refreshLayout -> {
            smart_refresh_layout.b(true);
            isReflash = true;
            recommendPresenter.getInitData().clear();
            recommendLadyAdapter.refreshData(recommendPresenter.getInitData());
            staggeredGridLayoutManager.setmCanVerticalScroll(false);
            KanKanContainerFragment.isClickSwitchSex = false;
            recommendPresenter.loadOperationlData("Online");
            recommendPresenter.getOnlineOrNearbyData(Constant.REFLASH,RuntimeVariableUtils.getInstace().currentSex,"ONLINE");
        });
        // The second handler keeps the current rows and requests a Constant.LOADMORE page with the
        // same sex and ONLINE arguments.
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) refreshLayout -> {
            isReflash = false;
            staggeredGridLayoutManager.setmCanVerticalScroll(false);
            KanKanContainerFragment.isClickSwitchSex = false;
            recommendPresenter.getOnlineOrNearbyData(Constant.LOADMORE,RuntimeVariableUtils.getInstace().currentSex,"ONLINE");
        });
    }

    @Override
    public void homePageChangeCity() {
        smart_refresh_layout.k();
    }

    public static OnLineUserFragment newInstance(){
        Bundle args = new Bundle();
        OnLineUserFragment www = new OnLineUserFragment();
        www.setArguments(args);
        return www;
    }

    private void switchData() {
        recommendLadyAdapter = new RecommendWomenAdapter(getActivity(), recommendPresenter, recommendPresenter.getInitData());
        staggeredGridLayoutManager = new CanScrollLinearLayoutManager(getActivity());
        staggeredGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recommend_container.setLayoutManager(staggeredGridLayoutManager);
        recommend_container.setAdapter(recommendLadyAdapter);
        // Positions are looked up in the presenter's list, and items that are not
        // RecommendUserEntity are ignored.
        recommendLadyAdapter.setOnItemClick(new RecommendWomenAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                try {
                    if(recommendPresenter.getInitData().get(position) instanceof RecommendUserEntity){
                        // The clicked user is kept in a shared singleton field, and its uid is
                        // then passed to noPermissionCatUserInfo.
                        RuntimeVariableUtils.getInstace().recommendUserEntity = (RecommendUserEntity)recommendPresenter.getInitData().get(position);
                        // The event label depends only on whether the sex equals the male value. A
                        // null sex throws here, the empty catch absorbs it, and no profile opens.
                        if (RuntimeVariableUtils.getInstace().recommendUserEntity.getSex().equals("男")) {
                            PublicFunction.getIstance().eventAdd("偶遇频道0查看男士资料", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        } else {
                            PublicFunction.getIstance().eventAdd("偶遇频道0查看女士资料", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        }
                        PublicFunction.getIstance().noPermissionCatUserInfo(getActivity(), RuntimeVariableUtils.getInstace().recommendUserEntity.getUid());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onFragmentFirstLoad() {
    }

    @Override
    public void switchSex() {
        smart_refresh_layout.k();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This undoes the attachView call made in onCreateView, after the superclass teardown has
        // run.
        recommendPresenter.detachView();
    }




    @Override
    public void allComplete() {
        // Sets the shared flag back to true, undoing the false set by the pull handlers.
        KanKanContainerFragment.isClickSwitchSex = true;
        smart_refresh_layout.g();
        smart_refresh_layout.b(false);

    }

    @Override
    public void notifyDataSetChangedList(List<Object> list) {
        KanKanContainerFragment.isClickSwitchSex = true;
        // Scrolling that the pull handlers blocked is restored here, whatever the list size.
        staggeredGridLayoutManager.setmCanVerticalScroll(true);
        if(recommendLadyAdapter!=null) {
            recommendLadyAdapter.refreshData(list);
        }
        // Example: a refresh that returns zero users, after the handler cleared the list, leaves
        // the adapter empty and shows the default "no online users" status.
        if (list.size() > 0) {
            empty_view.hideStatusView();
        } else {
            empty_view.showStatusView(EmptyStatusView.EmptyType.Default, "暂无在线用户");
        }

    }




    @Override
    public void reflashUserOnLineStatus() {
        if (recommendLadyAdapter!=null){
            LogUtils.e("刷新在线状态-------------------执行");
            // Rebinds every row without changing the data, so each row is drawn again from the
            // current items.
            recommendLadyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changeLoadingStatus() {
        KanKanContainerFragment.isClickSwitchSex = true;
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }




    @Override
    public void showOpernationalView(List<OperationalLocationEntity> operationalLocationEntityList) {
        try {
            // The banner is created once and set as the adapter header, and later calls only
            // replace its data, so repeated loads never add a second header. Any exception in this
            // method is swallowed.
            if (operationalLocationView == null) {
                operationalLocationView = new OperationalLocationView(getActivity());
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                operationalLocationView.setLayoutParams(layoutParams);
                operationalLocationView.setCurrentData(operationalLocationEntityList, "在线运营位点击");
                recommendLadyAdapter.setHeaderView(operationalLocationView);
                LogUtils.e("显示头部数据----------------------------------附近页");
            } else {
                operationalLocationView.setCurrentData(operationalLocationEntityList, "在线运营位点击");
            }
        } catch (Exception E) {
        }
    }


    @Override
    public void locationSuccess() {
        smart_refresh_layout.k();
    }

    @Override
    protected void onFragmentSeeChange(boolean newState) {
        // Only becoming visible calls k(); becoming hidden does nothing.
        if (newState) {
            smart_refresh_layout.k();
        }
    }

    @Override
    public void onlineSenceSelect() {
        LogUtils.e("选中在线页面了--------------------------");
        //设置当前在线选中的地址
        RuntimeVariableUtils.getInstace().currentOnLineSelectCity="全国";


    }

    @Override
    public void netWorkError() {
        // The network-error view appears only while the presenter's list is empty, whether or not
        // a connection is reported, so rows already loaded stay visible after a failed request.
        if (recommendPresenter.getInitData().size() == 0 && !NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }
        if (recommendPresenter.getInitData().size() == 0 && NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }
    }

    @Override
    public void filterErrorView() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recommend;
    }

	@Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }
    /**
     * Filter changes, like cleared filters, a new location and a changed city, all go to the same
     * k() call as switchSex.
     */
    @Override
    public void filterUser() {
        smart_refresh_layout.k();
    }

    @Override
    public void clearFilterData() {
        smart_refresh_layout.k();
    }
}
