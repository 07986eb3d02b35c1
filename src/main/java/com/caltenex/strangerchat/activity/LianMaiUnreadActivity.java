/*
 * Shows a vertical list of LianMaiDianTaiEntity notices with pull-to-refresh and load-more, driven
 * by LianMaiUnreadPresenter through the LianMaiUnreadView callbacks. The adapter is built on the
 * presenter's own getGongGaoEntityList, so presenter and screen work on one list. The presenter
 * reports back through notifyDataSetChangedList, allComplete, changeLoadingStatus and
 * netWorkError. The presenter must be created and attached before the adapter is built, and it is
 * detached in onDestroy.
 */
package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.LianMaiDianTaiAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.entity.LianMaiDianTaiEntity;
import com.caltenex.strangerchat.presenter.LianMaiUnreadPresenter;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.aviewinterface.LianMaiUnreadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.g.d;

import java.util.List;

/**
 * Class note：连麦未上通知列表
 *
 */
public class LianMaiUnreadActivity extends MvpBaseFragmentActivity implements LianMaiUnreadView {
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(a = R.id.notice_container)
    RecyclerView notice_container;
    @BindView(a = R.id.empty_view)
    EmptyStatusView empty_view;
    LianMaiUnreadPresenter lianMaiUnreadPresenter;
    LianMaiDianTaiAdapter lianMaiDianTaiAdapter;
    LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lian_mai_unread);
        ButterKnife.a(this);
        // This is set here and again in onResume, so the shared static points at whichever of
        // these activities came to the front last.
        MyActivityUtils.topStackActivity = this;
        lianMaiUnreadPresenter = new LianMaiUnreadPresenter();
        lianMaiUnreadPresenter.attachView(this, this);
        lianMaiDianTaiAdapter = new LianMaiDianTaiAdapter(this, lianMaiUnreadPresenter.getGongGaoEntityList());
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        notice_container.setLayoutManager(linearLayoutManager);
        smart_refresh_layout.f(false);
        // The first listener calls b(true) before asking for Constant.REFLASH, and allComplete
        // later calls b(false), so the two calls pair up across each refresh; the second listener
        // asks for Constant.LOADMORE.
        smart_refresh_layout.a((d) (refreshLayout)->{
            smart_refresh_layout.b(true);
            lianMaiUnreadPresenter.pullTheNoticeList(Constant.REFLASH);
        } );
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) (refreshLayout)->{
            lianMaiUnreadPresenter.pullTheNoticeList(Constant.LOADMORE);
        } );
        notice_container.setAdapter(lianMaiDianTaiAdapter);
        // This is called last, after both listeners and the adapter are in place.
        smart_refresh_layout.k();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lianMaiUnreadPresenter.detachView();
    }

    @Override
    public void allComplete() {
        smart_refresh_layout.b(false);
    }

    @Override
    public void notifyDataSetChangedList(List<LianMaiDianTaiEntity> list) {
        // The list must not be null, because its size is read even when the adapter is absent.
        if (lianMaiDianTaiAdapter != null)
            lianMaiDianTaiAdapter.refreshData(list);
        // An empty list shows the Default empty status with its message, while any item hides the
        // status view.
        if(list.size() > 0){
            empty_view.hideStatusView();
        }else{
            empty_view.showStatusView(EmptyStatusView.EmptyType.Default,"暂无连麦通知");
        }
    }

    @Override
    public void changeLoadingStatus() {
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }

    @Override
    public void netWorkError() {
        // A status is shown only when the presenter's list is empty: netWorkError when the device
        // is offline, serverError when it is online. With items already loaded nothing changes, so
        // a failed load-more after 20 items leaves those 20 on screen.
        if (lianMaiUnreadPresenter.getGongGaoEntityList().size() == 0 && !NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }
        if (lianMaiUnreadPresenter.getGongGaoEntityList().size() == 0 && NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.serverError);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }
}
