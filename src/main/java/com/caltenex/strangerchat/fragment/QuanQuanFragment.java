/*
 * Shows one feed of posts in a refreshable list with a header of operational slots and topics, and
 * acts as the view for QuanQuanFragmentPresenter. onCreateView binds the views, reads the
 * feed-type argument, attaches the presenter and connects the list actions (like, unlike, delete,
 * report, pay) to presenter calls. The presenter holds the entity list the adapter shows and
 * reports back through the QuanQuanFragmentView callbacks. Pull-to-refresh clears that list and
 * reloads contacts, header data and the first page; load-more asks for further posts with the same
 * city and type.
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

public class QuanQuanFragment extends BaseFragment implements QuanQuanFragmentView {

    @BindView(a = R.id.party_post_container)
    RecyclerView party_post_container;
    @BindView(a = R.id.empty_view)
    EmptyStatusView empty_view;
    /**
     * Feed type passed to the presenter, read from the "type" argument. Because it is static,
     * every instance of this class shares it.
     */
    private static String currentType = "";
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    /**
     * City filter sent with every load. It starts as 全国, and nothing in this class changes it.
     */
    private String  currentCity = "全国";
    private  Boolean isLoadVIew = false;
    QuanQuanDataAdapter quanQuanDataAdapter;
    LinearLayoutManager linearLayoutManager;
    OperationalLocationView operationalLocationView ;
    QuanQuanFragmentPresenter quanQuanFragmentPresenter;
    /**
     * Created by whichever of showOpernationalView or showTopicView runs first, then reused so the
     * adapter keeps a single header.
     */
    CustomHeaderView customHeaderView;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_quan_quan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.a(this, mRootView);
        // getArguments is set when the fragment is created through newInstance. The presenter must
        // be attached before initView, which reads its entity list.
        currentType = getArguments().getString("type");
        quanQuanFragmentPresenter = new QuanQuanFragmentPresenter();
        quanQuanFragmentPresenter.attachView(getActivity(),this);
        initView();
        af.e("创建圈圈推荐界面了------");
        return mRootView;
    }

    private void  initView(){

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycleview_diver_height_5));
        party_post_container.addItemDecoration(itemDecoration);
        party_post_container.setLayoutManager(linearLayoutManager);

        // The adapter starts with the presenter's entity list, and the refresh and delete paths
        // later pass that list to it again through refreshData.
        quanQuanDataAdapter = new QuanQuanDataAdapter(getActivity(),quanQuanFragmentPresenter.getQuanQuanDynamicEntities() );
        quanQuanDataAdapter.setOnHeadClick((position, type) -> {
            PublicFunction.getIstance().eventAdd("圈圈频道0进入个人详情页"
                    ,  "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
        });
        quanQuanDataAdapter.setOnDeleteDynamicClick((position, quanQuanDynamicEntity) -> {
            quanQuanFragmentPresenter.deleteTheParty(quanQuanDynamicEntity.getQuanquanId(),position);
        });
        quanQuanDataAdapter.setOnReportDynamicClick((positon, quanQuanDynamicEntity) -> {
            // The report target reaches QuanquanReportActivity through the RuntimeVariableUtils
            // singleton, not through intent extras, so both ids must be set before the activity
            // starts.
            RuntimeVariableUtils.getInstace().reportUserUid = quanQuanDynamicEntity.getUid();
            RuntimeVariableUtils.getInstace().reportQuanquanId = quanQuanDynamicEntity.getQuanquanId();
            MyActivityUtils.startActivity(getActivity(), QuanquanReportActivity.class);
        });

        quanQuanDataAdapter.setOnCancelDianZanDynamicClick((position, quanQuanDynamicEntity) -> {
            af.e("取消点赞数据："+position, GsonUtils.toJson(quanQuanDynamicEntity));
            // The second argument is true when the adapter has no header view; the presenter
            // receives it together with the clicked position.
            quanQuanFragmentPresenter.cancelDianZanAction(quanQuanDynamicEntity.getQuanquanId(),
                    quanQuanDataAdapter.getHeaderView() == null,position);
        });
        quanQuanDataAdapter.setOnDianZanDynamicClick((position, quanQuanDynamicEntity) -> {
            af.e("点赞数据："+position, GsonUtils.toJson(quanQuanDynamicEntity));
            quanQuanFragmentPresenter.dianZanAction(quanQuanDynamicEntity.getQuanquanId(),
                    quanQuanDataAdapter.getHeaderView() == null, position);
        });
        quanQuanDataAdapter.setQuanQuanOpenFacePayCallBack(((position, quanQuanDynamicEntity, sendFriendCardEntity) -> {
            quanQuanFragmentPresenter.goPayFriend(position,quanQuanDynamicEntity,
                    sendFriendCardEntity);
        }));
        party_post_container.setAdapter(quanQuanDataAdapter);

        // On refresh, the shared list is cleared and handed to the adapter before the new requests
        // start, so old posts disappear while they run; the final call asks for posts with
        // Constant.REFLASH.
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.d) refreshlayout -> {
            smart_refresh_layout.b(true);
            quanQuanFragmentPresenter.findUserContact();
            quanQuanFragmentPresenter.getQuanQuanDynamicEntities().clear();
            quanQuanDataAdapter.refreshData(quanQuanFragmentPresenter.getQuanQuanDynamicEntities());
            quanQuanFragmentPresenter.loadOperationlData("Broadcast");
            quanQuanFragmentPresenter.loadTopicData();
            quanQuanFragmentPresenter.getQuanQuanData(Constant.REFLASH,"全部",currentCity,currentType);
        });
        // Load-more sends the same fixed category, city and type as a refresh and differs only by
        // Constant.LOADMORE.
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) refreshlayout -> {
            quanQuanFragmentPresenter.getQuanQuanData(Constant.LOADMORE,"全部",currentCity,currentType);
        });
        smart_refresh_layout.f(false);
    }


    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void onFragmentSeeChange(boolean see) {

    }

    @Override
    protected void onFragmentFirstLoad() {
        // First display calls k() on the refresh layout, the same call reflashDating makes.
        smart_refresh_layout.k();
    }

    /**
     * Stores type under the "type" key that onCreateView reads; the container passes RECOMMEND.
     */
    public static QuanQuanFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type",type);
        QuanQuanFragment fragment = new QuanQuanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreateView.
        quanQuanFragmentPresenter.detachView();
    }

    @Override
    public void showOpernationalView(List<OperationalLocationEntity> operationalLocationEntities) {
        try{
            // The first header call creates a full-width, wrap-height header and installs it on
            // the adapter; later calls only replace its operational data.
            if(customHeaderView == null) {
                customHeaderView = new CustomHeaderView(getActivity());
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams
                        (RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT  );
                customHeaderView.setLayoutParams(layoutParams);
                customHeaderView.setOperationalData(operationalLocationEntities,"圈圈运营位点击");
                customHeaderView.setOrientation(LinearLayout.VERTICAL);
                quanQuanDataAdapter.setHeaderView(customHeaderView);
            }else {
                customHeaderView.setOperationalData(operationalLocationEntities,"圈圈运营位点击");
            }
        }catch (Exception e){

        }
    }
    @Override
    public void showTopicView(List<String> topics) {
        try {
            // Uses the same creation as showOpernationalView, so topic and operational data share
            // one header whichever arrives first.
            if(customHeaderView == null) {
                customHeaderView = new CustomHeaderView(getActivity());
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams
                        (RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT  );
                customHeaderView.setLayoutParams(layoutParams);
                customHeaderView.setTopicData(topics);
                customHeaderView.setOrientation(LinearLayout.VERTICAL);
                quanQuanDataAdapter.setHeaderView(customHeaderView);
            }else {
                customHeaderView.setTopicData(topics);
            }
        }catch (Exception e){

        }
    }
    @Override
    public void allComplete() {
           // Called by the presenter; passes false to the same b() that the refresh handler calls
           // with true.
           smart_refresh_layout.b(false);
    }

    @Override
    public void notifyDataSetChangedList(List<QuanQuanDynamicEntity> quanQuanDynamicEntities) {
        // An empty list shows the noBroadCast state, including after a refresh that returns
        // nothing; a non-empty list hides that state.
        if(quanQuanDataAdapter!=null){
            quanQuanDataAdapter.refreshData(quanQuanDynamicEntities);
        }
        if(quanQuanDynamicEntities.size()>0){
            empty_view.hideStatusView();
        }else {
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
        if(quanQuanDataAdapter!=null){
            // Redraws rows from the adapter's current data without passing a new list; it does
            // nothing before initView creates the adapter.
            quanQuanDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteDatingSuccess() {
        // Passes the presenter's current list back to the adapter after a delete.
        quanQuanDataAdapter.refreshData(quanQuanFragmentPresenter.getQuanQuanDynamicEntities());
    }

    @Override
    public void paySuccess() {
        // hideLoading runs only while the fragment is attached, but unlockFace runs either way.
        if(isAttachedContext()){
            hideLoading();
        }
        quanQuanFragmentPresenter.unlockFace();
    }

    @Override
    public void payFriendSuccess(int position, QuanQuanDynamicEntity quanQuanDynamicEntity, SendFriendCardEntity sendFriendCardEntity) {

    }

    @Override
    public void payFail() {
        if(isAttachedContext()){
            hideLoading();
        }
    }

    @Override
    public void reflashDating() {
        smart_refresh_layout.k();
    }

    @Override
    public void netWorkError() {
        // A network error changes the empty view only when no posts are loaded; with posts on
        // screen the list is left as it is.
        if(quanQuanFragmentPresenter.getQuanQuanDynamicEntities().size()==0
                && !NetWorkUtil.getIstance().isNetworkConnected()){
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }
        if(quanQuanFragmentPresenter.getQuanQuanDynamicEntities().size()==0
                && NetWorkUtil.getIstance().isNetworkConnected()){
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }

    }

}
