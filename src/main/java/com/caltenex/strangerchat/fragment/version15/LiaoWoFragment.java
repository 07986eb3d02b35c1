package com.caltenex.strangerchat.fragment.version15;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.ConnectWheatSettingActivity;
import com.caltenex.strangerchat.adapter.HomePageHeadCardAdapter;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.model.ConnectWheatSettingModel;
import com.caltenex.strangerchat.presenter.LiaoWoFragmentPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.LiaoWoFragmentView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 音遇：加入或退出抢聊队列，等待对方来电
 */
public class LiaoWoFragment extends BaseFragment implements LiaoWoFragmentView {

    RecyclerView liaowo_head_container;
    TextView liaowo_status;
    TextView liaowo_action;
    HomePageHeadCardAdapter homePageHeadCardAdapter;
    LiaoWoFragmentPresenter liaoWoFragmentPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        liaowo_head_container = mRootView.findViewById(R.id.liaowo_head_container);
        liaowo_status = mRootView.findViewById(R.id.liaowo_status);
        liaowo_action = mRootView.findViewById(R.id.liaowo_action);
        liaoWoFragmentPresenter = new LiaoWoFragmentPresenter();
        liaoWoFragmentPresenter.attachView(getContext(), this);
        homePageHeadCardAdapter = new HomePageHeadCardAdapter(getContext(), liaoWoFragmentPresenter.getStringList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        liaowo_head_container.setLayoutManager(linearLayoutManager);
        liaowo_head_container.setAdapter(homePageHeadCardAdapter);
        // Joining first checks the coins; leaving needs no check.
        liaowo_action.setOnClickListener(v -> {
            if (RuntimeVariableUtils.getInstace().IsItOnMatching) {
                liaoWoFragmentPresenter.stopToQiangLiaoList();
            } else {
                PublicFunction.getIstance().eventAdd("音遇点击开始抢聊", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                liaoWoFragmentPresenter.findMyCoins();
            }
        });
        EventBus.getDefault().register(this);
        showMatchingStatus();
        return mRootView;
    }

    public static LiaoWoFragment newInstance() {
        Bundle args = new Bundle();
        LiaoWoFragment fragment = new LiaoWoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentFirstLoad() {
        liaoWoFragmentPresenter.getGirlHead();
    }

    private void showMatchingStatus() {
        if (RuntimeVariableUtils.getInstace().IsItOnMatching) {
            liaowo_status.setText("正在等待对方接听…");
            liaowo_action.setText("停止");
        } else {
            liaowo_status.setText("加入后有人想聊会直接呼叫你");
            liaowo_action.setText("开始");
        }
    }

    /**
     * A call taken from the queue ends the matching, so the screen goes back to its idle state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyMessageEvent event) {
        if ("RESETQIANGLIAOSTATUS".equals(event.getType())) {
            showMatchingStatus();
        }
    }

    @Override
    public void headGetSuccess(List<String> datas) {
        homePageHeadCardAdapter.refreshData(datas);
    }

    @Override
    public void headGetFailed() {

    }

    @Override
    public void coinsGetSuccess() {
        liaoWoFragmentPresenter.enterToQiangLiaoList();
    }

    @Override
    public void coinsGetFaile() {

    }

    @Override
    public void enterSuccess() {
        RuntimeVariableUtils.getInstace().IsItOnMatching = true;
        showMatchingStatus();
    }

    @Override
    public void enterFailed() {
        showMatchingStatus();
    }

    @Override
    public void stopEnterSuccess() {
        RuntimeVariableUtils.getInstace().IsItOnMatching = false;
        showMatchingStatus();
    }

    @Override
    public void stopEnterFailed() {
        showMatchingStatus();
    }

    /**
     * Joining is refused while no price is set. The chosen price is saved with the mic-link
     * settings, then the user goes on to that settings screen, which shows it.
     */
    @Override
    public void showChargingMoneyDialog() {
        DialogUtils.getInstance().showChargingSettingsDialog(getContext(), price ->
                new ConnectWheatSettingModel().createMyVoiceInfo("", "0", price, "", "all", new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        MyActivityUtils.startActivity(getActivity(), ConnectWheatSettingActivity.class);
                    }

                    @Override
                    public void onFailure(String error) {
                        showMessageTips(error);
                    }

                    @Override
                    public void onError(String error) {
                        showMessageTips(error);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (liaoWoFragmentPresenter != null) {
            liaoWoFragmentPresenter.detachView();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_liao_wo;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }
}
