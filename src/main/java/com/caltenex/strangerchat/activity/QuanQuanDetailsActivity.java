package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.QuanDianZanAdapter;
import com.caltenex.strangerchat.adapter.QuanQuanDetailsDataAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.DianZanEntity;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.presenter.QuanQuanDetailsPresenter;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.aviewinterface.QuanQuanDetailsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.g.d;

import java.util.Collections;
import java.util.List;

/**
 * 动态详情：上方是这条动态，下方分页显示点赞的人。动态由打开本页的列表放在RuntimeVariableUtils.quanQuanDynamicEntity
 */
public class QuanQuanDetailsActivity extends MvpBaseFragmentActivity implements QuanQuanDetailsView {
    RecyclerView quanquan_post;
    RecyclerView dianzan_list;
    SmartRefreshLayout smart_refresh_layout;
    TextView no_content;

    private QuanQuanDetailsPresenter quanQuanDetailsPresenter;
    private QuanDianZanAdapter quanDianZanAdapter;
    private QuanQuanDynamicEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_quan_details);
        entity = RuntimeVariableUtils.getInstace().quanQuanDynamicEntity;
        if (entity == null) {
            finish();
            return;
        }
        quanquan_post = (RecyclerView) findViewById(R.id.quanquan_post);
        dianzan_list = (RecyclerView) findViewById(R.id.dianzan_list);
        smart_refresh_layout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        no_content = (TextView) findViewById(R.id.no_content);
        MyActivityUtils.topStackActivity = this;
        quanQuanDetailsPresenter = new QuanQuanDetailsPresenter();
        quanQuanDetailsPresenter.attachView(this, this);
        quanquan_post.setLayoutManager(new LinearLayoutManager(this));
        quanquan_post.setAdapter(new QuanQuanDetailsDataAdapter(this, Collections.singletonList(entity)));
        quanDianZanAdapter = new QuanDianZanAdapter(this, quanQuanDetailsPresenter.getDianZanEntities());
        dianzan_list.setLayoutManager(new LinearLayoutManager(this));
        dianzan_list.setAdapter(quanDianZanAdapter);
        smart_refresh_layout.f(false);
        smart_refresh_layout.a((d) refreshLayout -> {
            // A refresh turns load-more back on after allComplete switched it off.
            smart_refresh_layout.b(true);
            quanQuanDetailsPresenter.getQuanQuanData(Constant.REFLASH, entity.getQuanquanId());
        });
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) refreshLayout ->
                quanQuanDetailsPresenter.getQuanQuanData(Constant.LOADMORE, entity.getQuanquanId()));
        smart_refresh_layout.k();
    }

    @Override
    public void changeLoadingStatus() {
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }

    @Override
    public void notifyDataSetChangedList(List<DianZanEntity> dianZanEntityArrayList) {
        quanDianZanAdapter.refreshData(dianZanEntityArrayList);
        no_content.setVisibility(dianZanEntityArrayList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void allComplete() {
        smart_refresh_layout.b(false);
    }

    @Override
    public void netWorkError() {
        showMessageTips("网络异常，请下拉刷新重试");
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (quanQuanDetailsPresenter != null) {
            quanQuanDetailsPresenter.detachView();
        }
    }
}
