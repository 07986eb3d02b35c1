package com.caltenex.strangerchat.fragment.version15;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.SendVoiceCallActivity;
import com.caltenex.strangerchat.adapter.ChattedPersonListAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.entity.ChattedEntity;
import com.caltenex.strangerchat.entity.LiaoRenEntity;
import com.caltenex.strangerchat.presenter.LiaoGuoDeRenPresenter;
import com.caltenex.strangerchat.utils.ChatTopicCallUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.LiaoGuoDeRenView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.g.b;
import com.scwang.smartrefresh.layout.g.d;

import java.util.List;

/**
 * 聊过的人：列表、加好友、发起语音
 */
public class LiaoGuoDeRenFragment extends BaseFragment implements LiaoGuoDeRenView {

    SmartRefreshLayout smart_refresh_layout;
    RecyclerView chatted_container;
    TextView no_content;
    ChattedPersonListAdapter chattedPersonListAdapter;
    LiaoGuoDeRenPresenter liaoGuoDeRenPresenter;
    /**
     * Row with this uid that stands at the end of the list while the server offers no further
     * page; its nickname carries the VIP tip text.
     */
    ChattedEntity buyVipEntity;
    ChattedEntity chattedEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        smart_refresh_layout = mRootView.findViewById(R.id.smart_refresh_layout);
        chatted_container = mRootView.findViewById(R.id.chatted_container);
        no_content = mRootView.findViewById(R.id.no_content);
        liaoGuoDeRenPresenter = new LiaoGuoDeRenPresenter();
        liaoGuoDeRenPresenter.attachView(getContext(), this);
        initView();
        return mRootView;
    }

    public static LiaoGuoDeRenFragment newInstance() {
        Bundle args = new Bundle();
        LiaoGuoDeRenFragment fragment = new LiaoGuoDeRenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        buyVipEntity = new ChattedEntity();
        buyVipEntity.setUid("购买VIP");
        chattedPersonListAdapter = new ChattedPersonListAdapter(getContext(), liaoGuoDeRenPresenter.getDataList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        chatted_container.setLayoutManager(linearLayoutManager);
        chatted_container.setAdapter(chattedPersonListAdapter);
        chattedPersonListAdapter.setAddFriendItemClick(position -> {
            ChattedEntity entity = liaoGuoDeRenPresenter.getDataList().get(position);
            liaoGuoDeRenPresenter.addFriends(entity.getUid(), position);
        });
        // The tapped row is kept until the coin checks come back.
        chattedPersonListAdapter.setSendVoiceItemClick(position -> {
            PublicFunction.getIstance().eventAdd("聊过的人语音按钮点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            chattedEntity = liaoGuoDeRenPresenter.getDataList().get(position);
            liaoGuoDeRenPresenter.findMyCoins();
        });
        smart_refresh_layout.f(false);
        smart_refresh_layout.a((d) refreshLayout -> {
            smart_refresh_layout.b(true);
            liaoGuoDeRenPresenter.getData(Constant.REFLASH);
        });
        smart_refresh_layout.a((b) refreshLayout -> liaoGuoDeRenPresenter.getData(Constant.LOADMORE));
        smart_refresh_layout.k();
    }

    @Override
    public void notifyDataSetChangedList(List<ChattedEntity> list) {
        // More pages: the tip row leaves the list; last page: it is appended once.
        if (liaoGuoDeRenPresenter.getCanLoadMoreData()) {
            list.remove(buyVipEntity);
            smart_refresh_layout.b(true);
        } else {
            buyVipEntity.setNickname(liaoGuoDeRenPresenter.getNotVipTips());
            if (!list.contains(buyVipEntity)) {
                list.add(buyVipEntity);
            }
            smart_refresh_layout.b(false);
        }
        if (chattedPersonListAdapter != null) {
            chattedPersonListAdapter.refreshData(list);
        }
        no_content.setVisibility(list.size() > 0 && !(list.size() == 1 && list.contains(buyVipEntity)) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void changeLoadingStatus() {
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }

    @Override
    public void allComplete() {
        smart_refresh_layout.b(false);
    }

    @Override
    public void addFriendSuccess(int position) {
        liaoGuoDeRenPresenter.getDataList().get(position).setApply(true);
        chattedPersonListAdapter.refreshData(liaoGuoDeRenPresenter.getDataList());
    }

    @Override
    public void coinsGetSuccess() {
        liaoGuoDeRenPresenter.checkMyCoins();
    }

    @Override
    public void coinsGetFaile() {

    }

    /**
     * Enough coins: the call screen reads the callee from the shared runtime state, so it is set
     * before the screen opens.
     */
    @Override
    public void checkCoinsSuccess(Boolean isOk) {
        if (chattedEntity == null) {
            showMessageTips("数据异常");
            return;
        }
        LiaoRenEntity liaoRenEntity = new LiaoRenEntity();
        liaoRenEntity.setScore("0");
        liaoRenEntity.setHeadImg(chattedEntity.getHeadImg());
        liaoRenEntity.setNickname(chattedEntity.getNickname());
        liaoRenEntity.setUid(chattedEntity.getUid());
        liaoRenEntity.setCity("");
        liaoRenEntity.setTalk("");
        String targetSex = UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男") ? "女" : "男";
        ChatTopicCallUtils.getInstance().setTargetUserInfo(chattedEntity.getUid(), targetSex, CustomMessageType.VoiceType);
        RuntimeVariableUtils.getInstace().currentCallRecommendUserEntity = liaoRenEntity;
        RuntimeVariableUtils.getInstace().currentVoiceId = chattedEntity.getUid();
        MyActivityUtils.startActivity(getActivity(), SendVoiceCallActivity.class, "SEND_REQUEST_CALL");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (liaoGuoDeRenPresenter != null) {
            liaoGuoDeRenPresenter.detachView();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_liao_guo_de_ren;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }
}
