/*
 * Shows a pull-to-refresh list of activity entries, each an OperationalLocationEntity held by
 * VoiceUserRakingPresenter, with an empty-status view for no data or failed loads. onCreateView
 * binds the layout and attaches the presenter, then initView wires the adapter, item clicks and a
 * refresh listener that clears the presenter's list and calls getBannerData. The presenter answers
 * through the VoiceUserRakingView callbacks, which refill the adapter and pick the status view. A
 * click marks an unread entry read, lowers the unread counter in RuntimeVariableUtils and opens a
 * page chosen by the entry's action.
 */
package com.caltenex.strangerchat.fragment.voice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.activity.WebViewActivity;
import com.caltenex.strangerchat.adapter.VoiceWheatRankingAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.presenter.VoiceUserRakingPresenter;
import com.caltenex.strangerchat.utils.DefaultDividerItem;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.fviewinterface.VoiceUserRakingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class ActivityFragment extends BaseFragment implements VoiceUserRakingView {

    public final static String TAG = ActivityFragment.class.getSimpleName();

    /**
     * Package-private so the ViewBinder in this package can assign and clear it directly.
     */
    @BindView(a = R.id.voice_list_container)
    RecyclerView voice_list_container;

    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @BindView(a = R.id.empty_view)
    EmptyStatusView empty_view;

    private LinearLayoutManager linearLayoutManager;

    DefaultDividerItem dividerItemDecoration;

    VoiceWheatRankingAdapter voiceWheatRankingAdapter;

    VoiceUserRakingPresenter voiceUserRakingPresenter;

    @Override
    public void initAllMembersView(Bundle _savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_voice_user_raking;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        // Binding has to come before initView, which dereferences the bound fields at once.
        ButterKnife.a(this, mRootView);
        // The presenter is attached before initView because the adapter is built on its
        // getInitData list and the refresh listener calls it.
        voiceUserRakingPresenter = new VoiceUserRakingPresenter();
        voiceUserRakingPresenter.attachView(getActivity(),this);
        initView();
        return mRootView;
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dividerItemDecoration = new DefaultDividerItem();
        voice_list_container.setLayoutManager(linearLayoutManager);
        voice_list_container.addItemDecoration(dividerItemDecoration);
        voiceWheatRankingAdapter = new VoiceWheatRankingAdapter(getActivity(),voiceUserRakingPresenter.getInitData());
        // The clicked position indexes getInitData directly, so the adapter's rows must stay in
        // the same order as that list.
        voiceWheatRankingAdapter.setOnItemClick(position -> {
            try {
                // The event label is the fixed prefix with the position appended, so a click on
                // row 3 records the prefix followed by "3".
                PublicFunction.getIstance().eventAdd("活动列表位置"+position,"", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                OperationalLocationEntity operationalLocationEntity = voiceUserRakingPresenter.getInitData().get(position);
                // Only the first click on an unread entry changes state: it is marked read, the
                // counter drops by one but not below zero (2 becomes 1, 0 stays 0), the list
                // redraws and the banner id is reported as a string.
                if(!operationalLocationEntity.getRead()){
                    voiceUserRakingPresenter.getInitData().get(position).setRead(true);
                    if(RuntimeVariableUtils.getInstace().unReadActivityCount >0){
                        RuntimeVariableUtils.getInstace().unReadActivityCount--;
                    }
                    voiceWheatRankingAdapter.notifyDataSetChanged();
                    PublicFunction.getIstance().addActivityRead(operationalLocationEntity.getBannerId()+"");
                }
                // A null action becomes an empty string because switching on a null String throws
                // NullPointerException; empty or unknown actions reach default and open nothing,
                // though the entry is already marked read.
                switch (operationalLocationEntity.getAction() == null ? "" : operationalLocationEntity.getAction()) {
                    case "H5":
                        MyActivityUtils.startActivity(getActivity(), WebViewActivity.class, operationalLocationEntity.getUrl());
                        break;
                    case "vipPage":
                        MyActivityUtils.startActivity(getActivity(), VipPrivilegeActivity.class);
                        break;
                    case "buyIcon":
                        MyActivityUtils.startActivity(getActivity(), BuyCoinActivity.class);
                        break;
                    default:
                }
            }catch (Exception e){

            }
        });
        voice_list_container.setAdapter(voiceWheatRankingAdapter);
        smart_refresh_layout.f(false);

        smart_refresh_layout.b(false);

        // The cast chooses which overload of a takes this lambda; clearing the list and handing it
        // to the adapter drops old entries before getBannerData reloads them.
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.d) refreshLayout -> {
            voiceUserRakingPresenter.getInitData().clear();
            voiceWheatRankingAdapter.refreshData(voiceUserRakingPresenter.getInitData());
            voiceUserRakingPresenter.getBannerData();
        });

        smart_refresh_layout.k();
    }

    public static ActivityFragment newInstance(){
        Bundle bundle = new Bundle();
        ActivityFragment fragment = new ActivityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void allComplete() {
        smart_refresh_layout.g();
        smart_refresh_layout.b(false);
    }

    /**
     * The list must be non-null, since its size is read even when the adapter is still null; an
     * empty list shows the default status text.
     */
    @Override
    public void notifyDataSetChangedList(List<OperationalLocationEntity> voiceRaningEntities) {
        if (voiceWheatRankingAdapter != null)
        {
            af.e("刷新数据----------"+voiceRaningEntities.size());
            voiceWheatRankingAdapter.refreshData(voiceRaningEntities);
        }
        if(voiceRaningEntities.size()>0){
            empty_view.hideStatusView();
        }else{
            empty_view.showStatusView(EmptyStatusView.EmptyType.Default,"当前暂无活动安排");
        }
    }

    @Override
    public void changeLoadingStatus() {
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }

    /**
     * Releases the presenter's hold on this view when the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        voiceUserRakingPresenter.detachView();
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sent on every pause, whether or not any entry was read during this visit.
        PublicFunction.getIstance().sendBordCast(getActivity(),"com.caltenex.strangerchat.Reflash_Activity_ReadCount");
    }

    @Override
    public void netWorkError() {
        // Errors change the screen only while the presenter's list is empty: offline shows the
        // network-error state, connected shows the server-error state, and rows already shown
        // stay.
        if (voiceUserRakingPresenter.getInitData().size()==0&&!NetWorkUtil.getIstance().isNetworkConnected())
        {
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }

        if (voiceUserRakingPresenter.getInitData().size()==0&&NetWorkUtil.getIstance().isNetworkConnected())
        {
            empty_view.showStatusView(EmptyStatusView.EmptyType.serverError);
        }
    }
}
