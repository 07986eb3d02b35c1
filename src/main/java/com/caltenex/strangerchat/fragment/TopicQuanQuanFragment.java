/*
 * Shows a topic-filtered feed of posts in a RecyclerView, driven by a QuanQuanFragmentPresenter
 * that owns the list of QuanQuanDynamicEntity items. onCreateView reads type and topic from the
 * arguments, creates and attaches the presenter, then initView builds the adapter over the
 * presenter's list and routes every item action (delete, report, like, unlike, pay) to the
 * presenter. The refresh and load-more handlers both call getTopicQuanQuanData with the fixed
 * value "全部", the current city, type and topic. Results come back through the QuanQuanFragmentView
 * callbacks, which update the adapter, the empty-status view and the loading state. The presenter
 * must exist before initView runs, and onDestroy detaches it.
 */
package com.caltenex.strangerchat.fragment;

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

public class TopicQuanQuanFragment extends BaseFragment implements QuanQuanFragmentView{

    public static final String TAG = "TopicQuanQuanFragment";

    OperationalLocationView operationalLocationView;
    /**
     * Starts as "全国" and nothing in this class changes it, so every request sends that value.
     */
    private String currentCity="全国";
    /**
     * Each instance holds its own type and topic, set in onCreateView and sent by its own
     * refresh and load-more requests.
     */
    private String currentTopic="";
    private String currentType="";

    @BindView(a = R.id.party_post_container)
    RecyclerView party_post_container;

    LinearLayoutManager linearLayoutManager;
    QuanQuanDataAdapter quanQuanDataAdapter;
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @BindView(a = R.id.empty_view)
    EmptyStatusView empty_view;
    private Boolean isLoadVIew=false;
    QuanQuanFragmentPresenter quanQuanFragmentPresenter;
    /**
     * Type and topic travel in the argument bundle because onCreateView reads them back with
     * getArguments(); creating the fragment without this factory would leave the arguments null.
     */
    public static TopicQuanQuanFragment newInstance(String type,String topic) {
        Bundle args = new Bundle();
        args.putString("type",type);
        args.putString("topic", topic);
        TopicQuanQuanFragment fragment = new TopicQuanQuanFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_quan_quan;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        // Binding must come before initView, which uses the bound party_post_container and
        // smart_refresh_layout fields.
        ButterKnife.a(this, mRootView);
        af.e(new Object[]{"创建圈圈最新界面"});
        currentType=getArguments().getString("type");
        currentTopic=getArguments().getString("topic");
        // The presenter is created and attached here, before initView, because the adapter is
        // built over the presenter's entity list.
        quanQuanFragmentPresenter=new QuanQuanFragmentPresenter();
        quanQuanFragmentPresenter.attachView(getActivity(), this);
        initView();
        return mRootView;
    }
    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycleview_diver_height_5));
        party_post_container.addItemDecoration(dividerItemDecoration);
        party_post_container.setLayoutManager(linearLayoutManager);

        // The adapter starts with the presenter's list; later changes reach it through refreshData
        // or notifyDataSetChanged in the callbacks below.
        quanQuanDataAdapter = new QuanQuanDataAdapter(getActivity(), quanQuanFragmentPresenter.getQuanQuanDynamicEntities());
        /*全局设置QuanQuanDataAdapter点击事件监听*/
        quanQuanDataAdapter.setOnHeadClick((position, headValue) ->
                PublicFunction.getIstance().eventAdd("圈圈频道1进入个人详情页", "",Constant.EVENT_GROUP.DEFAULT_GROUP.toString()));
        /*全局设置QuanQuanDataAdapter删除动态事件监听*/
        quanQuanDataAdapter.setOnDeleteDynamicClick(new QuanQuanDataAdapter.onDeleteDynamicClick() {
            @Override
            public void onDeleteDynamicClickListener(int position, QuanQuanDynamicEntity quanQuanDynamicEntity) {
                // Sends the post id and its adapter position; deleteDatingSuccess re-feeds the
                // presenter's list to the adapter afterwards.
                quanQuanFragmentPresenter.deleteTheParty(quanQuanDynamicEntity.getQuanquanId(), position);
            }
        });
        /*全局设置QuanQuanDataAdapter举报动态事件监听*/
        quanQuanDataAdapter.setOnReportDynamicClick(new QuanQuanDataAdapter.onReportDynamicClick() {
            @Override
            public void onReportDynamicClickListener(int position, QuanQuanDynamicEntity quanQuanDynamicEntity) {
                /*跳转到举报界面*/
                RuntimeVariableUtils.getInstace().reportUserUid = quanQuanDynamicEntity.getUid();
                RuntimeVariableUtils.getInstace().reportQuanquanId = quanQuanDynamicEntity.getQuanquanId();
                MyActivityUtils.startActivity(getActivity(), QuanquanReportActivity.class);
            }
        });
        /*设置QuanQuanDataAdapter取消点赞动作监听*/
        quanQuanDataAdapter.setOnCancelDianZanDynamicClick(new QuanQuanDataAdapter.onCancelDianZanDynamicClick() {
            @Override
            public void onCancelDianZanDynamicClickListener(int position, QuanQuanDynamicEntity quanQuanDynamicEntity) {
                af.e(new Object[]{"取消点赞数据：" + position, GsonUtils.toJson(quanQuanDynamicEntity)});
                // The middle argument is true only when the adapter has no header view, and it is
                // passed along with the position.
                quanQuanFragmentPresenter.cancelDianZanAction(quanQuanDynamicEntity.getQuanquanId(), quanQuanDataAdapter.getHeaderView() == null, position);
            }
        });
        quanQuanDataAdapter.setOnDianZanDynamicClick(new QuanQuanDataAdapter.onDianZanDynamicClick() {
            @Override
            public void onDianZanDynamicClickListener(int position, QuanQuanDynamicEntity quanQuanDynamicEntity) {
                af.e(new Object[]{"点赞数据：" + position, GsonUtils.toJson(quanQuanDynamicEntity)});
                // Mirrors the unlike handler, with the same post id, header flag and position.
                quanQuanFragmentPresenter.dianZanAction(quanQuanDynamicEntity.getQuanquanId(), quanQuanDataAdapter.getHeaderView() == null, position);
            }
        });
        quanQuanDataAdapter.setQuanQuanOpenFacePayCallBack(new QuanQuanDataAdapter.QuanQuanOpenFacePayCallBack() {
            @Override
            public void payFriendSuccess(int position, QuanQuanDynamicEntity quanQuanDynamicEntity, SendFriendCardEntity sendFriendCardEntity) {
                // The adapter's pay callback goes straight to the presenter; the fragment's own
                // payFriendSuccess override below does nothing.
                quanQuanFragmentPresenter.goPayFriend(position,quanQuanDynamicEntity,sendFriendCardEntity);

            }
        });
        party_post_container.setAdapter(quanQuanDataAdapter);
        // The refresh handler empties the presenter's list and pushes it to the adapter, so old
        // items vanish before the first page is requested with Constant.REFLASH.
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.d) refreshLayout -> {
            smart_refresh_layout.b(true);
            quanQuanFragmentPresenter.getQuanQuanDynamicEntities().clear();;
            quanQuanDataAdapter.refreshData(quanQuanFragmentPresenter.getQuanQuanDynamicEntities());
            //刷新
            quanQuanFragmentPresenter.getTopicQuanQuanData(Constant.REFLASH, "全部", currentCity,currentType,currentTopic);
        });

        // The load-more handler requests the next page with Constant.LOADMORE and does not clear
        // the list first.
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) refreshLayout -> {
            quanQuanFragmentPresenter.getTopicQuanQuanData(Constant.LOADMORE, "全部", currentCity,currentType,currentTopic);
        });
        smart_refresh_layout.f(false);

    }

    @Override
    protected void onFragmentFirstLoad() {
        // The first load and reflashDating both go through this same call on the refresh layout.
        smart_refresh_layout.k();
    }

    @Override
    protected void onFragmentSeeChange(boolean seen) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        quanQuanFragmentPresenter.detachView();
    }

    @Override
    public void allComplete() {
        smart_refresh_layout.b(false);
    }

    @Override
    public void showOpernationalView(List<OperationalLocationEntity> OperationalLocationEntities) {

    }

    @Override
    public void notifyDataSetChangedList(List<QuanQuanDynamicEntity> quanQuanDynamicEntities) {
        if (quanQuanDataAdapter != null) {
            quanQuanDataAdapter.refreshData(quanQuanDynamicEntities);
        }else{
            af.e(new Object[]{"当前圈圈适配器为空："+quanQuanDynamicEntities.size()});
        }
        af.e(new Object[]{"当前圈圈列表的数据："+quanQuanDynamicEntities.size()});
        // A non-empty list hides the status view; an empty one shows the noBroadCast status with a
        // prompt inviting the first post on this topic.
        if(quanQuanDynamicEntities.size()>0){
            empty_view.hideStatusView();
        }else{
            empty_view.showStatusView(EmptyStatusView.EmptyType.noBroadCast,"此话题下还没有人发布过动态,第一个人发布,会更容易被关注哦!");
        }
    }

    @Override
    public void showTopicView(List<String> topicList) {

    }

    @Override
    public void changeLoadingStatus() {
        // Called by the presenter when a request finishes, so that neither loading state on the
        // refresh layout stays pending.
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }
    @Override
    public void notifyQuanQuanData() {
        if (quanQuanDataAdapter != null) {
            quanQuanDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteDatingSuccess() {
        // Re-feeds the presenter's list after a delete, so the adapter shows the list as the
        // presenter now holds it.
        quanQuanDataAdapter.refreshData(quanQuanFragmentPresenter.getQuanQuanDynamicEntities());
    }

    @Override
    public void paySuccess() {
        // hideLoading runs only while the fragment is attached to a context.
        if (isAttachedContext()) {
            hideLoading();
        }
        // After a successful payment the presenter is told to unlock; payFail below only hides the
        // loading state.
        quanQuanFragmentPresenter.unlockFace();
    }

    @Override
    public void payFail() {
        if (isAttachedContext()) {
            hideLoading();
        }
    }

    @Override
    public void payFriendSuccess(int position, QuanQuanDynamicEntity quanQuanDynamicEntity, SendFriendCardEntity sendFriendCardEntity) {

    }

    @Override
    public void reflashDating() {
        smart_refresh_layout.k();
    }

    @Override
    public void netWorkError() {
        // When the presenter holds no entries, the network-error status is shown whether or not a
        // connection is reported; if entries exist, the list is left as it is.
        if (quanQuanFragmentPresenter.getQuanQuanDynamicEntities().size() == 0 && !NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }
        if (quanQuanFragmentPresenter.getQuanQuanDynamicEntities().size() == 0 && NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }
    }
}
