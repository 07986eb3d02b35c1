package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.SystemNoticeDetailsAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.presenter.SystemNoticeDetailsPresenter;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.view.aviewinterface.SystemNoticeDetailsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.g.b;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * 系统通知列表页：系统通知账号（Zaomeng2017）发来的消息，打开即全部已读；右上角进入公告
 */
public class SystemNoticeDetailsActivity extends MvpBaseFragmentActivity implements SystemNoticeDetailsView {
    MyActionBar my_action_bar;
    SmartRefreshLayout smart_refresh_layout;
    RecyclerView notice_container;
    EmptyStatusView empty_view;

    SystemNoticeDetailsPresenter systemNoticeDetailsPresenter;
    SystemNoticeDetailsAdapter systemNoticeDetailsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notice_details);
        my_action_bar = (MyActionBar) findViewById(R.id.my_action_bar);
        smart_refresh_layout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        notice_container = (RecyclerView) findViewById(R.id.notice_container);
        empty_view = (EmptyStatusView) findViewById(R.id.empty_view);
        MyActivityUtils.topStackActivity = this;
        systemNoticeDetailsPresenter = new SystemNoticeDetailsPresenter();
        systemNoticeDetailsPresenter.attachView(this, this);
        // Opening the conversation marks all of its messages read.
        systemNoticeDetailsPresenter.initTimData("Zaomeng2017");
        systemNoticeDetailsAdapter = new SystemNoticeDetailsAdapter(this, systemNoticeDetailsPresenter, systemNoticeDetailsPresenter.getTimMessageList());
        notice_container.setLayoutManager(new LinearLayoutManager(this));
        notice_container.setAdapter(systemNoticeDetailsAdapter);
        my_action_bar.setRightTextClick(position -> MyActivityUtils.startActivity(this, NoticeDetailsActivity.class));
        // Newest first; pulling up loads the next older page.
        smart_refresh_layout.c(false);
        smart_refresh_layout.a((b) refreshLayout -> systemNoticeDetailsPresenter.getMessageData());
        systemNoticeDetailsPresenter.getMessageData();
    }

    @Override
    public void messageDataGetSuccess(List<TIMMessage> systemNoticeEntityList) {
        smart_refresh_layout.h();
        systemNoticeDetailsAdapter.refreshData(systemNoticeEntityList);
        if (systemNoticeEntityList.size() > 0) {
            empty_view.hideStatusView();
        } else {
            empty_view.showStatusView(EmptyStatusView.EmptyType.Default, "暂无通知");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        systemNoticeDetailsPresenter.detachView();
        // The messages tab reads the notice count again, and the bottom tab its total, as when a chat closes.
        PublicFunction.getIstance().sendBordCast(this, "com.caltenex.strangerchat.ReflashNoticeUnreadCount");
        PublicFunction.getIstance().sendBordCast(this, "com.caltenex.strangerchat.ADD_CONVASTION");
    }
}
