/*
 * Shows a vertical, pull-to-refresh feed of posts for one type and city, acting as the view half
 * of QuanQuanFragmentPresenter. onCreateView reads the type argument, attaches the presenter and
 * calls initView, which wires the list, the adapter and two refresh handlers. The adapter's click
 * callbacks pass post actions to the presenter or open other screens. The presenter calls back
 * through the QuanQuanFragmentView methods here to rebind the list, fill the shared header, toggle
 * the empty view and end loading. initView must run after the presenter exists, because the
 * adapter is built from the presenter's list.
 */
package com.caltenex.strangerchat.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.ManDataEditorActivity;
import com.caltenex.strangerchat.activity.QuanquanReportActivity;
import com.caltenex.strangerchat.activity.WomenDataEditorActivity;
import com.caltenex.strangerchat.adapter.QuanQuanDataAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.CustomHeaderView;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.customview.OperationalLocationView;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.SendFriendCardEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.presenter.QuanQuanFragmentPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.fviewinterface.QuanQuanFragmentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class QuanQuanNowsFragment extends BaseFragment implements QuanQuanFragmentView {

    /**
     * City filter sent with every feed request; starts as "全国" and changes only through the city
     * picker in checkUserInfo.
     */
    private String currentCity = "全国";
    private Boolean isLoadVIew = false;
    @BindView(a = R.id.party_post_container)
    RecyclerView party_post_container;
    /**
     * Type filter for feed requests, taken from the "type" argument in onCreateView. It is static,
     * so every instance shares it and each onCreateView overwrites it with that instance's
     * argument.
     */
    private static String currentType = "";
    @BindView(a = R.id.empty_view)
    EmptyStatusView empty_view;
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    QuanQuanDataAdapter quanQuanDataAdapter;
    QuanQuanFragmentPresenter quanQuanFragmentPresenter;
    LinearLayoutManager linearLayoutManager;
    OperationalLocationView operationalLocationView;
    /**
     * One header view holds both the operational entries and the topics; whichever of
     * showOpernationalView or showTopicView runs first creates it.
     */
    CustomHeaderView customHeaderView;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_quan_quan;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.a(this, mRootView);
        af.e("创建圈圈最新界面");
        // Expects the bundle built by newInstance, which always holds the "type" key.
        currentType = getArguments().getString("type");
        quanQuanFragmentPresenter = new QuanQuanFragmentPresenter();
        // Must happen before initView, whose adapter and handlers read the presenter.
        quanQuanFragmentPresenter.attachView(getActivity(), this);
        initView();
        return mRootView;
    }

    private void initView() {
        //设置布局管理器
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.recycleview_diver_height_5));
        party_post_container.addItemDecoration(divider);
        party_post_container.setLayoutManager(linearLayoutManager);
        // The adapter starts from the presenter's current list; later changes reach it through
        // refreshData or notifyDataSetChanged.
        quanQuanDataAdapter = new QuanQuanDataAdapter(getActivity(), quanQuanFragmentPresenter.getQuanQuanDynamicEntities());
        quanQuanDataAdapter.setOnHeadClick((position, type) -> {
            // A head click only records an event through eventAdd; nothing is opened here.
            PublicFunction.getIstance().eventAdd("圈圈频道1进入个人详情页", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
        });
        //设置删除事件
        quanQuanDataAdapter.setOnDeleteDynamicClick((position, entity) -> {
            quanQuanFragmentPresenter.deleteTheParty(entity.getQuanquanId(), position);
        });
        //设置举报事件
        quanQuanDataAdapter.setOnReportDynamicClick((position, entity) -> {
            // The report screen gets its target from the RuntimeVariableUtils singleton, so both
            // values have to be set before the activity starts.
            RuntimeVariableUtils.getInstace().reportUserUid = entity.getUid();
            RuntimeVariableUtils.getInstace().reportQuanquanId = entity.getQuanquanId();
            MyActivityUtils.startActivity(getActivity(), QuanquanReportActivity.class);
        });
        //设置点击取消点赞事件
        quanQuanDataAdapter.setOnCancelDianZanDynamicClick((position, entity) -> {
            af.e("取消点赞数据：" + position, GsonUtils.toJson(entity));
            // Besides the post id and adapter position, passes whether the adapter currently has
            // no header view, the same way dianZanAction does below.
            quanQuanFragmentPresenter.cancelDianZanAction(entity.getQuanquanId(), quanQuanDataAdapter.getHeaderView() == null, position);
        });
        //设置点击点赞事件
        quanQuanDataAdapter.setOnDianZanDynamicClick((position, entity) -> {
            af.e("点赞数据：" + position, GsonUtils.toJson(entity));
            quanQuanFragmentPresenter.dianZanAction(entity.getQuanquanId(), quanQuanDataAdapter.getHeaderView() == null, position);
        });
        //设置解锁友友卡事件
        quanQuanDataAdapter.setQuanQuanOpenFacePayCallBack((position, dynamicEntity, sendFriendCardEntity) -> {
            // The payment result comes back later through paySuccess or payFail.
            quanQuanFragmentPresenter.goPayFriend(position, dynamicEntity, sendFriendCardEntity);
        });
        party_post_container.setAdapter(quanQuanDataAdapter);
        // Full reload: empties the presenter's list and pushes that empty list to the adapter,
        // then requests topics, the "Broadcast" operational entries and the first page with
        // REFLASH, so the reload starts from an empty list.
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.d) refreshLayout -> {
            smart_refresh_layout.b(true);
            quanQuanFragmentPresenter.getQuanQuanDynamicEntities().clear();
            quanQuanDataAdapter.refreshData(quanQuanFragmentPresenter.getQuanQuanDynamicEntities());
            quanQuanFragmentPresenter.loadTopicData();
            quanQuanFragmentPresenter.loadOperationlData("Broadcast");
            // The category is fixed at "全部"; city and type come from the fields above.
            quanQuanFragmentPresenter.getQuanQuanData(Constant.REFLASH, "全部", currentCity, currentType);
        });
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) refreshLayout -> {
            // Asks for the next page with the same filters but LOADMORE, and clears nothing.
            quanQuanFragmentPresenter.getQuanQuanData(Constant.LOADMORE, "全部", currentCity, currentType);
        });
        smart_refresh_layout.f(false);
    }

    @Override
    protected void onFragmentSeeChange(boolean isSee) {

    }

    @Override
    protected void onFragmentFirstLoad() {
        // Makes the same k() call as reflashDating and the city picker, so the first display
        // starts the feed the same way a later reload does.
        smart_refresh_layout.k();
    }

    /**
     * The only shown way to supply the "type" argument that onCreateView reads.
     */
    public static QuanQuanNowsFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        QuanQuanNowsFragment fragment = new QuanQuanNowsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call made in onCreateView.
        quanQuanFragmentPresenter.detachView();
    }

    @Override
    public void showOpernationalView(List<OperationalLocationEntity> entities) {
        try {
            if (customHeaderView != null) {
                customHeaderView.setOperationalData(entities, "圈圈运营位点击");
            } else {
                customHeaderView = new CustomHeaderView(getActivity());
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                customHeaderView.setLayoutParams(layoutParams);
                customHeaderView.setOperationalData(entities, "圈圈运营位点击");
                customHeaderView.setOrientation(LinearLayout.VERTICAL);
                quanQuanDataAdapter.setHeaderView(customHeaderView);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showTopicView(List<String> topics) {
        try {
            if (customHeaderView != null) {
                customHeaderView.setTopicData(topics);
            } else {
                customHeaderView = new CustomHeaderView(getActivity());
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                customHeaderView.setLayoutParams(layoutParams);
                customHeaderView.setTopicData(topics);
                customHeaderView.setOrientation(LinearLayout.VERTICAL);
                quanQuanDataAdapter.setHeaderView(customHeaderView);
            }
        } catch (Exception e) {

        }
    }


    /**
     * A user who passes checkIsCanAction picks a city, which replaces currentCity, is copied to
     * RuntimeVariableUtils.currentPostCity and restarts the feed through k(). Anyone else gets a
     * menu dialog whose confirm opens a profile editor and logs an event; cancelling only logs an
     * event.
     */
    private void checkUserInfo() {
        if (PublicFunction.getIstance().checkIsCanAction()) {
            DialogUtils.getInstance().showRecommendCityPickerDialog(getActivity(), "选择城市", currentCity -> {
                this.currentCity = currentCity;
                RuntimeVariableUtils.getInstace().currentPostCity = this.currentCity;
                smart_refresh_layout.k();
            });
        } else {
            DialogUtils.getInstance().showCustomMenuDialog(getActivity(), new CustomDialogCallBack<String>() {
                @Override
                public void callBack(String s) {
                    // Only the sex "女" opens the women's editor; any other value opens the men's
                    // editor.
                    if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
                        MyActivityUtils.startActivity(getActivity(), WomenDataEditorActivity.class);
                    } else {
                        MyActivityUtils.startActivity(getActivity(), ManDataEditorActivity.class);
                    }
                    PublicFunction.getIstance().eventAdd("约会广场点击城市按钮去完善资料点击去完善", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                }

                @Override
                public void cancel() {
                    PublicFunction.getIstance().eventAdd("约会广场点击城市按钮去完善资料弹窗关闭", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                }
            });
        }
    }

    @Override
    public void allComplete() {
        // Passes false where the refresh handler passes true to the same b call.
        smart_refresh_layout.b(false);
    }

    @Override
    public void notifyDataSetChangedList(List<QuanQuanDynamicEntity> dynamicEntities) {
        if (quanQuanDataAdapter != null) {
            quanQuanDataAdapter.refreshData(dynamicEntities);
        }else{
            af.e("当前圈圈适配器为空："+dynamicEntities.size());
        }
        af.e("当前圈圈列表的数据："+dynamicEntities.size());
        if (dynamicEntities.size() > 0) {
            empty_view.hideStatusView();
        } else {
            empty_view.showStatusView(EmptyStatusView.EmptyType.noBroadCast);
        }
    }

    @Override
    public void changeLoadingStatus() {
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }

    @Override
    public void notifyQuanQuanData() {
        if (quanQuanDataAdapter != null) {
            // Re-renders from the data the adapter already has, without handing over a new list as
            // notifyDataSetChangedList does.
            quanQuanDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteDatingSuccess() {
        // Rebinds the adapter to the presenter's list after a delete.
        quanQuanDataAdapter.refreshData(quanQuanFragmentPresenter.getQuanQuanDynamicEntities());
    }

    @Override
    public void paySuccess() {
        // hideLoading runs only while isAttachedContext reports true; unlockFace runs either way.
        if (isAttachedContext()) {
            hideLoading();
        }
        quanQuanFragmentPresenter.unlockFace();
    }

    @Override
    public void payFail() {
        if (isAttachedContext()) {
            hideLoading();
        }
    }

    @Override
    public void reflashDating() {
        // Same k() call as the first load, so a reload restarts the feed in the same way.
        smart_refresh_layout.k();
    }

    @Override
    public void netWorkError() {
        // The error status only replaces an empty list; with posts on screen the view is left as
        // it is. Both checks show netWorkError, so the connection state does not change the
        // result.
        if (quanQuanFragmentPresenter.getQuanQuanDynamicEntities().size() == 0 && !NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }
        if (quanQuanFragmentPresenter.getQuanQuanDynamicEntities().size() == 0 && NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }
    }

    @Override
    public void payFriendSuccess(int position, QuanQuanDynamicEntity dynamicEntity, SendFriendCardEntity sendFriendCardEntity) {

    }
}
