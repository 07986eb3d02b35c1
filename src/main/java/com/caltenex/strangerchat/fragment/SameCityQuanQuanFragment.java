/*
 * Shows a pull-to-refresh, paged list of city posts and passes list taps to a
 * QuanQuanFragmentPresenter. onCreateView reads the type argument, attaches the presenter and
 * builds the list in initView. The adapter is built on the presenter's post list, which the
 * refresh listener clears before asking for topics, operational data and the first page. The
 * presenter reaches this view through the QuanQuanFragmentView methods: the two header methods
 * share one CustomHeaderView, notifyDataSetChangedList swaps in posts and toggles the empty state,
 * and the pay callbacks hide the loading indicator. The presenter is detached in onDestroy.
 */
package com.caltenex.strangerchat.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.QuanquanReportActivity;
import com.caltenex.strangerchat.adapter.QuanQuanDataAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.CustomHeaderView;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.customview.OperationalLocationView;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.SendFriendCardEntity;
import com.caltenex.strangerchat.presenter.QuanQuanFragmentPresenter;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.fviewinterface.QuanQuanFragmentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 同城广播动态
 */

public class SameCityQuanQuanFragment extends BaseFragment implements QuanQuanFragmentView {

    LinearLayoutManager linearLayoutManager;
    QuanQuanFragmentPresenter quanQuanFragmentPresenter;

    @BindView(a = R.id.party_post_container)
    RecyclerView party_post_container;

    @BindView(a = R.id.empty_view)
    EmptyStatusView empty_view;

    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    /**
     * Built over the presenter's own post list, which the refresh listener and deleteDatingSuccess
     * hand back to it.
     */
    QuanQuanDataAdapter quanQuanDataAdapter;

    /**
     * Never reassigned in this class, so every page request sends this value as the city.
     */
    private String currentCity = "全国";
    private Boolean isLoadVIew = false;
    OperationalLocationView operationalLocationView;
    CustomHeaderView customHeaderView;
    /**
     * Static, so all instances share it: each onCreateView overwrites it, and the last value read
     * is what every instance's page requests send.
     */
    private static String currentType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.a(this, mRootView);
        af.e("创建圈圈最新界面");
        // getArguments() is null unless arguments were set, so the fragment must be made through
        // newInstance or given a type key the same way.
        currentType = getArguments().getString("type");
        quanQuanFragmentPresenter = new QuanQuanFragmentPresenter();
        // The presenter is attached before initView because the adapter is built from its post
        // list there.
        quanQuanFragmentPresenter.attachView(getActivity(), this);

        initView();
        return mRootView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_quan_quan;
    }

    @Override
    protected void onFragmentFirstLoad() {
        //自动加载刷新数据
        smart_refresh_layout.k();
    }

    @Override
    protected void onFragmentSeeChange(boolean isVsible) {
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    //创建带类型参数的实例
    public static SameCityQuanQuanFragment newInstance(String type) {
        Bundle args = new Bundle();
        // onCreateView reads this "type" key back into currentType.
        args.putString("type", type);
        SameCityQuanQuanFragment fragment = new SameCityQuanQuanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        quanQuanFragmentPresenter.detachView();
    }

    private void initView() {

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);

        //设置列表分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 1);
        // The decoration above uses orientation 1, which is DividerItemDecoration.VERTICAL and
        // matches the vertical layout manager. It draws this drawable between rows.
        Drawable drawable = getResources().getDrawable(R.drawable.recycleview_diver_height_5);
        dividerItemDecoration.setDrawable(drawable);
        party_post_container.addItemDecoration(dividerItemDecoration);
        party_post_container.setLayoutManager(linearLayoutManager);

        quanQuanDataAdapter = new QuanQuanDataAdapter(getActivity(), quanQuanFragmentPresenter.getQuanQuanDynamicEntities());

        //点击头像，记录进入个人详情页事件
        quanQuanDataAdapter.setOnHeadClick((position, entity) -> {
            PublicFunction.getIstance().eventAdd("圈圈频道2进入个人详情页", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
        });

        //点击删除某条圈圈界面
        quanQuanDataAdapter.setOnDeleteDynamicClick((position, entity) -> {
            quanQuanFragmentPresenter.deleteTheParty(entity.getQuanquanId(), position);
        });

        //点击举报某个用户
        quanQuanDataAdapter.setOnReportDynamicClick((position, entity) -> {
            // The report target travels in the RuntimeVariableUtils singleton, not in the start
            // call, which carries only the activity class, so both ids are set first.
            RuntimeVariableUtils.getInstace().reportUserUid = entity.getUid();
            RuntimeVariableUtils.getInstace().reportQuanquanId = entity.getQuanquanId();
            MyActivityUtils.startActivity(getActivity(), QuanquanReportActivity.class);
        });
        //点击了取消点赞
        quanQuanDataAdapter.setOnCancelDianZanDynamicClick((position, entity) -> {
            af.e("取消点赞数据：" + position, GsonUtils.toJson(entity));
            // The second argument is true only while the adapter has no header view; position is
            // the one the adapter callback reported.
            quanQuanFragmentPresenter.cancelDianZanAction(entity.getQuanquanId(), quanQuanDataAdapter.getHeaderView() == null, position);
        });

        //点击了点赞
        quanQuanDataAdapter.setOnDianZanDynamicClick((position, entity) -> {
            af.e("点赞数据：" + position, GsonUtils.toJson(entity));
            quanQuanFragmentPresenter.dianZanAction(entity.getQuanquanId(), quanQuanDataAdapter.getHeaderView() == null, position);
        });


        //点击了支付解锁某个用户的支付按钮
        quanQuanDataAdapter.setQuanQuanOpenFacePayCallBack((childPosition, entity, fentity) -> {
            quanQuanFragmentPresenter.goPayFriend(childPosition, entity, fentity);
        });

        party_post_container.setAdapter(quanQuanDataAdapter);


        //刷新动态列表的监听器
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.d) refreshLayout -> {
            smart_refresh_layout.b(true);
            // The list is emptied and redrawn first so old posts vanish at once while the three
            // requests below run. Each page request sends "全部" with currentCity and currentType.
            quanQuanFragmentPresenter.getQuanQuanDynamicEntities().clear();
            quanQuanDataAdapter.refreshData(quanQuanFragmentPresenter.getQuanQuanDynamicEntities());
            quanQuanFragmentPresenter.loadTopicData();    //加载热门话题
            quanQuanFragmentPresenter.loadOperationlData("Broadcast"); //加载运营位数据
            quanQuanFragmentPresenter.getQuanQuanData(Constant.REFLASH, "全部", currentCity, currentType);
        });


        //加载更多动态数据
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) refreshLayout -> {
            // The next page uses the same filters as the refresh, with LOADMORE instead of
            // REFLASH.
            quanQuanFragmentPresenter.getQuanQuanData(Constant.LOADMORE, "全部", currentCity, currentType);
        });

        /**
         * 默认不可向上滑动加载更多
         */
        smart_refresh_layout.f(false);

    }


    /**
     * 显示运营位置的控件
     */
    @Override
    public void showOpernationalView(List<OperationalLocationEntity> datas) {
        try {
            // Whichever of this method and showTopicView runs first creates the one shared header
            // and installs it on the adapter. Later calls of either only update its data, so
            // topics and operational slots end up in the same header.
            if (this.customHeaderView == null) {
                this.customHeaderView = new CustomHeaderView(getActivity());
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
                this.customHeaderView.setLayoutParams(layoutParams);
                this.customHeaderView.setOperationalData(datas, "圈圈运营位点击");
                customHeaderView.setOrientation(LinearLayoutManager.VERTICAL);
                this.quanQuanDataAdapter.setHeaderView(this.customHeaderView);
            } else {
                this.customHeaderView.setOperationalData(datas, "圈圈运营位点击");
            }
        } catch (Exception e) {

        }
    }


    /**
     * 显示话题的控件
     */
    @Override
    public void showTopicView(List<String> datas) {
        try {
            // Same create-or-update path as showOpernationalView, but it feeds topic strings into
            // the shared header.
            if (this.customHeaderView == null) {
                this.customHeaderView = new CustomHeaderView(getActivity());
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
                this.customHeaderView.setLayoutParams(layoutParams);
                this.customHeaderView.setTopicData(datas);
                customHeaderView.setOrientation(LinearLayoutManager.VERTICAL);
                this.quanQuanDataAdapter.setHeaderView(this.customHeaderView);
            } else {
                this.customHeaderView.setTopicData(datas);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void allComplete() {
        smart_refresh_layout.b(false);
    }

    /**
     * 刷新每一个圈圈数据加载列表
     *
     * @param datas
     */
    @Override
    public void notifyDataSetChangedList(List<QuanQuanDynamicEntity> datas) {
        // The adapter is updated only when it exists, but datas.size() is read in every case, so
        // datas must not be null.
        if (quanQuanDataAdapter != null) {
            quanQuanDataAdapter.refreshData(datas);
        } else {
            af.e("当前圈圈适配器为空：" + datas.size());
        }
        af.e("当前圈圈列表的数据：" + datas.size());
        // For example, 3 posts hide the status view, while 0 posts show the noBroadCast prompt
        // inviting the user to post first.
        if (datas.size() > 0) {
            empty_view.hideStatusView();
        } else {
            empty_view.showStatusView(EmptyStatusView.EmptyType.noBroadCast, "你的城市还没有人发布过动态，第一个人发布，会更容易被关注哦！");
        }
    }


    @Override
    public void changeLoadingStatus() {
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }

    @Override
    public void notifyQuanQuanData() {
        // Redraws from the list the adapter already holds, unlike refreshData, which is handed a
        // list.
        if (quanQuanDataAdapter != null) {
            quanQuanDataAdapter.notifyDataSetChanged();
        }
    }


    //删除成功后刷新列表
    @Override
    public void deleteDatingSuccess() {
        // After a delete, the presenter's list is handed back to the adapter again.
        quanQuanDataAdapter.refreshData(quanQuanFragmentPresenter.getQuanQuanDynamicEntities());
    }


    @Override
    public void paySuccess() {
        // Loading is hidden only while the fragment still has a context, but unlockFace is called
        // either way.
        if (isAttachedContext()) {
            hideLoading();
        }

        //进一步调取查看头像接口
        quanQuanFragmentPresenter.unlockFace();
    }

    @Override
    public void payFriendSuccess(int selectPosition, QuanQuanDynamicEntity entity, SendFriendCardEntity datas) {
    }

    @Override
    public void payFail() {
        // Hides loading under the same attached check as paySuccess.
        if (isAttachedContext()) {
            hideLoading();
        }
    }


    @Override
    public void reflashDating() {
        // Makes the same call onFragmentFirstLoad uses.
        smart_refresh_layout.k();
    }

    //显示没有网络相关的界面
    @Override
    public void netWorkError() {
        // Both checks show the same netWorkError view, so with an empty list the error shows
        // whether or not a connection is reported. With posts present nothing changes.
        if (quanQuanFragmentPresenter.getQuanQuanDynamicEntities().size() == 0 && !NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }
        if (quanQuanFragmentPresenter.getQuanQuanDynamicEntities().size() == 0 && NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }
    }


}
