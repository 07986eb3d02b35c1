/*
 * Shows the user's own posts in a vertical list that can be refreshed and paged, acting as the
 * view side of MyPartyListPresenter. onCreate binds the views and attaches the presenter before
 * initData runs. initData builds the adapter on the presenter's getInitData() list and wires the
 * row actions (open, delete, like, unlike) straight to presenter calls that take the post id and
 * row position. The presenter answers through the MyPartyListView callbacks with a new list, one
 * changed row, a finished delete, the end of loading or a network failure. deleteDatingSuccess and
 * netWorkError read the presenter's list again rather than keeping their own.
 */
package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.MyQuanQuanDataAdapter3;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.presenter.MyPartyListPresenter;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.aviewinterface.MyPartyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.g.d;

import java.util.List;

public class MyPartyListActivity extends MvpBaseFragmentActivity implements MyPartyListView {

    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(a = R.id.my_party_container)
    RecyclerView my_party_container;
    @BindView(a = R.id.no_content)
    TextView no_content;

    @BindView(a = R.id.empty_view)
    EmptyStatusView empty_view;
    LinearLayoutManager linearLayoutManager;
    MyQuanQuanDataAdapter3 appoitmentAdapter;

    MyPartyListPresenter myPartyListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_party_list);
        ButterKnife.a(this);
        // Set here and again in onResume, so the shared topStackActivity points at this screen
        // whenever it returns to the front.
        MyActivityUtils.topStackActivity = this;
        myPartyListPresenter = new MyPartyListPresenter();
        // The presenter must be attached before initData, which reads getInitData() and registers
        // handlers that call the presenter.
        myPartyListPresenter.attachView(this, this);
        initData();
    }

    private void initData() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        appoitmentAdapter = new MyQuanQuanDataAdapter3(this, myPartyListPresenter.getInitData());
        // The tapped entity goes through the RuntimeVariableUtils singleton, not the Intent, so
        // QuanQuanDetailsActivity has to read it from there.
        appoitmentAdapter.setOnItemClick((position, entity) -> {
            RuntimeVariableUtils.getInstace().quanQuanDynamicEntity = entity;
            MyActivityUtils.startActivity(this, QuanQuanDetailsActivity.class);
        });
        // Delete, unlike and like all hand the presenter the post's getQuanquanId() together with
        // its row position; the like handlers also log the entity as JSON first.
        appoitmentAdapter.setOnDeleteDynamicClick((theQuanQuanPosition, entity) -> {
            myPartyListPresenter.deleteTheParty(entity.getQuanquanId(), theQuanQuanPosition);
        });
        appoitmentAdapter.setOnCancelDianZanDynamicClick((theQuanQuanPosition, entity) -> {
            af.e("取消点赞数据：" + theQuanQuanPosition, GsonUtils.toJson(entity));
            myPartyListPresenter.cancelDianZanAction(entity.getQuanquanId(), theQuanQuanPosition);
        });
        appoitmentAdapter.setOnDianZanDynamicClick((theQuanQuanPosition, entity) -> {
            af.e("点赞数据：" + theQuanQuanPosition, GsonUtils.toJson(entity));
            myPartyListPresenter.dianZanAction(entity.getQuanquanId(), theQuanQuanPosition);
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycleview_diver_height_5));
        smart_refresh_layout.f(false);
        my_party_container.addItemDecoration(dividerItemDecoration);
        my_party_container.setLayoutManager(linearLayoutManager);
        my_party_container.setAdapter(appoitmentAdapter);
        // The first handler asks for Constant.REFLASH data and the second for Constant.LOADMORE;
        // the casts to d and to g.b pick between the overloads of a, which a bare lambda would
        // leave ambiguous.
        smart_refresh_layout.a((d) (refreshlayout) -> {
            smart_refresh_layout.b(true);
            myPartyListPresenter.getRankingData(Constant.REFLASH);
        });
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) (refreshlayout) -> {
            myPartyListPresenter.getRankingData(Constant.LOADMORE);
        });
        // Called last, once the adapter and both handlers are in place.
        smart_refresh_layout.k();
    }

    @Override
    public void allComplete() {
        // Counterpart of the b(true) call made in the REFLASH handler.
        smart_refresh_layout.b(false);
    }

    @Override
    public void notifyDataSetChangedList(List<QuanQuanDynamicEntity> allPartyList) {
        // The null check covers a callback arriving before initData has built the adapter;
        // allPartyList itself must not be null, since size() is called regardless.
        if (appoitmentAdapter != null)
            appoitmentAdapter.refreshData(allPartyList);
        af.e("当前我的约会长度：" + allPartyList.size());
        // A list of size 0 shows the noBroadCast status with the no-posts text; a single row or
        // more hides it.
        if (allPartyList.size() > 0)
            empty_view.hideStatusView();
        else
            empty_view.showStatusView(EmptyStatusView.EmptyType.noBroadCast, "你暂未发布过动态");
    }

    @Override
    public void changeLoadingStatus() {
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }

    @Override
    public void notifyPositionView(int position) {
        if (appoitmentAdapter != null)
            appoitmentAdapter.notifyItemChanged(position);
    }

    @Override
    public void deleteDatingSuccess() {
        // Refreshes the whole list from the presenter's current data instead of removing one row;
        // unlike the other callbacks it has no null check, so initData must have run.
        appoitmentAdapter.refreshData(myPartyListPresenter.getInitData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The REFLASH_DATING broadcast is sent on every destroy, whether or not anything changed,
        // and only then is the presenter detached.
        PublicFunction.getIstance().sendBordCast(this, "com.caltenex.strangerchat.REFLASH_DATING");
        myPartyListPresenter.detachView();
    }

    @Override
    public void netWorkError() {
        // Runs only while the presenter's list is empty, so a list that already has rows stays
        // visible. With 0 rows and no connection it shows netWorkError; with 0 rows and a
        // connection it shows serverError.
        if (myPartyListPresenter.getInitData().size() == 0 && !NetWorkUtil.getIstance().isNetworkConnected())
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        if (myPartyListPresenter.getInitData().size() == 0 && NetWorkUtil.getIstance().isNetworkConnected())
            empty_view.showStatusView(EmptyStatusView.EmptyType.serverError);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }
}
