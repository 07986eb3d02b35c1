package com.caltenex.strangerchat.fragment.version15;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.SendVoiceCallActivity;
import com.caltenex.strangerchat.adapter.LiaoRenGridAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.entity.LiaoRenEntity;
import com.caltenex.strangerchat.presenter.LiaoRenFragmentPresenter;
import com.caltenex.strangerchat.utils.ChatTopicCallUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.LiaoRenFragmentView;

import java.util.List;

/**
 * 眼缘：正在等待聊天的用户，定时刷新，点击发起语音
 */
public class LiaoRenFragment extends BaseFragment implements LiaoRenFragmentView {

    GridView liaoren_container;
    TextView no_content;
    LiaoRenGridAdapter liaoRenGridAdapter;
    LiaoRenFragmentPresenter liaoRenFragmentPresenter;
    LiaoRenEntity liaoRenEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        liaoren_container = mRootView.findViewById(R.id.liaoren_container);
        no_content = mRootView.findViewById(R.id.no_content);
        liaoRenFragmentPresenter = new LiaoRenFragmentPresenter();
        liaoRenFragmentPresenter.attachView(getContext(), this);
        liaoRenGridAdapter = new LiaoRenGridAdapter(getContext(), liaoRenFragmentPresenter.getLiaoRenEntityList());
        liaoren_container.setAdapter(liaoRenGridAdapter);
        // The tapped user is kept until the coin checks come back.
        liaoRenGridAdapter.setOnItemClick(position -> {
            PublicFunction.getIstance().eventAdd("眼缘列表点击连麦", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            liaoRenEntity = liaoRenFragmentPresenter.getLiaoRenEntityList().get(position);
            liaoRenFragmentPresenter.findMyCoins();
        });
        return mRootView;
    }

    public static LiaoRenFragment newInstance() {
        Bundle args = new Bundle();
        LiaoRenFragment fragment = new LiaoRenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Polling starts when the tab is first seen; the presenter skips a tick while a request is
     * still out.
     */
    @Override
    protected void onFragmentFirstLoad() {
        liaoRenFragmentPresenter.startTimeGetData();
    }

    @Override
    public void getDataSuccess(List<LiaoRenEntity> datas) {
        // Replies come from the polling thread, so the views change on the main thread.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            liaoRenGridAdapter.reflashData(datas);
            no_content.setVisibility(datas != null && datas.size() > 0 ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void getDataFaile() {

    }

    @Override
    public void coinsGetSuccess() {
        liaoRenFragmentPresenter.checkMyCoins();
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
        if (liaoRenEntity == null) {
            showMessageTips("数据异常");
            return;
        }
        String targetSex = UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男") ? "女" : "男";
        ChatTopicCallUtils.getInstance().setTargetUserInfo(liaoRenEntity.getUid(), targetSex, CustomMessageType.VoiceType);
        RuntimeVariableUtils.getInstace().currentCallRecommendUserEntity = liaoRenEntity;
        RuntimeVariableUtils.getInstace().currentVoiceId = liaoRenEntity.getUid();
        MyActivityUtils.startActivity(getActivity(), SendVoiceCallActivity.class, "SEND_REQUEST_CALL");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (liaoRenFragmentPresenter != null) {
            liaoRenFragmentPresenter.detachView();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_liao_ren;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }
}
