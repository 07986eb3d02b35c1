/*
 * Shows the notice list as a vertical RecyclerView fed by a GongGaoAdapter, inside a
 * SmartRefreshLayout. The layout's refresh and load-more listeners ask NoticeDetailsPresenter to
 * pull notices with Constant.REFLASH or Constant.LOADMORE. Results come back through the
 * NoticeDetailsView methods below, which update the adapter, toggle the empty view and call
 * methods on the refresh layout. Tapping an item opens WebViewActivity with that entry's URL. The
 * presenter is created before the adapter, since the adapter takes its list from it.
 */
package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.GongGaoAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.entity.GongGaoEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.presenter.NoticeDetailsPresenter;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.aviewinterface.NoticeDetailsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.g.b;
import com.scwang.smartrefresh.layout.g.d;

import java.util.List;

/**
 * 公告列表页
 */
public class NoticeDetailsActivity extends MvpBaseFragmentActivity implements NoticeDetailsView {

    /**
     * 布局
     */
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(a = R.id.notice_container)
    RecyclerView notice_container;
    @BindView(a = R.id.empty_view)
    EmptyStatusView empty_view;

    /**
     * Created in onCreate. Its entity list is read by the adapter, the item click handler and
     * netWorkError.
     */
    NoticeDetailsPresenter noticeDetailsPresenter;
    LinearLayoutManager linearLayoutManager;
    GongGaoAdapter gongGaoAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_details);
        ButterKnife.a(this);
        // Set again in onResume, so the field points back at this activity whenever it returns to
        // the foreground.
        MyActivityUtils.topStackActivity = this;
        noticeDetailsPresenter = new NoticeDetailsPresenter();
        noticeDetailsPresenter.attachView(this, NoticeDetailsActivity.this);
        // The adapter receives the list object the presenter returns here; later updates arrive
        // through refreshData in notifyDataSetChangedList.
        gongGaoAdapter = new GongGaoAdapter(NoticeDetailsActivity.this, noticeDetailsPresenter.getGongGaoEntityList());
        gongGaoAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int positon) {
                // The position is looked up in the presenter's current list at click time. Any
                // exception, such as an out-of-range index, is caught, so the tap then does
                // nothing.
                try{
                    MyActivityUtils.startActivity(NoticeDetailsActivity.this, WebViewActivity.class, noticeDetailsPresenter.getGongGaoEntityList().get(positon).getUrl());
                }catch (Exception e){}
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        notice_container.setLayoutManager(linearLayoutManager);
        smart_refresh_layout.f(false);
        smart_refresh_layout.a(new d() {
            @Override
            public void onRefresh(@NonNull j refreshLayout) {
                // Each refresh first calls b(true) on the layout; allComplete later calls
                // b(false), pairing with it.
                smart_refresh_layout.b(true);
                // A pull-down refresh requests Constant.REFLASH, while the load-more listener
                // below requests Constant.LOADMORE from the same presenter method.
                noticeDetailsPresenter.pullTheNoticeList(Constant.REFLASH);
            }
        });
        smart_refresh_layout.a(new b() {
            @Override
            public void onLoadMore(@NonNull j refreshLayout) {
                noticeDetailsPresenter.pullTheNoticeList(Constant.LOADMORE);
            }
        });
        notice_container.setAdapter(gongGaoAdapter);
        smart_refresh_layout.k();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreate.
        noticeDetailsPresenter.detachView();
    }

    @Override
    public void allComplete() {
        smart_refresh_layout.b(false);
    }

    @Override
    public void notifyDataSetChangedList(List<GongGaoEntity> gongGaoEntityList) {
        // The adapter update is skipped while the adapter is null, but the empty-view update below
        // runs either way.
        if (gongGaoAdapter != null) {
            gongGaoAdapter.refreshData(gongGaoEntityList);
        }
        // A non-empty list hides the status view. An empty one, for example size 0 after a
        // refresh, shows the default empty state with the text "no system notices".
        if (gongGaoEntityList.size() > 0) {
            empty_view.hideStatusView();
        } else {
            com.blankj.utilcode.util.af.e(new Object[]{"当前公告数据：" + gongGaoEntityList.size()});
            empty_view.showStatusView(EmptyStatusView.EmptyType.Default, "暂无系统公告");
        }
    }

    @Override
    public void changeLoadingStatus() {
        // The same pair of calls, g() then h(), is made on the layout whatever kind of load just
        // finished.
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }

    @Override
    public void netWorkError() {
        // Acts only when no notices are loaded, so a failed load-more keeps the existing list on
        // screen. With no connection it shows the network-error state, and otherwise the
        // server-error state. With a non-empty list, for example 10 entries, neither branch runs.
        if (noticeDetailsPresenter.getGongGaoEntityList().size() == 0 && !NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }
        if (noticeDetailsPresenter.getGongGaoEntityList().size() == 0 && NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.serverError);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }
}
