/*
 * Screen fragment that binds its views, moves its container below the notification bar and picks
 * the opposite of the user's sex as the current selection. It then acts as the view for
 * AllVoiceWheatPresenter, which is attached in onCreateView and detached in onDetach. Two clicks
 * open either the connect settings, which are blocked during a call, or location retrieval, which
 * is gated by checkIsCanAction. When the fragment becomes visible it updates the mic icon on the
 * title and may start a first-time guide. When it is hidden it stops shared audio playback.
 * Presenter callbacks refresh the adapter, update the mic icon or show an empty state chosen by
 * connectivity.
 */
package com.caltenex.strangerchat.fragment.voice;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.ConnectWheatSettingActivity;
import com.caltenex.strangerchat.activity.LocationRetrievalActivity;
import com.caltenex.strangerchat.activity.ManDataEditorActivity;
import com.caltenex.strangerchat.activity.WomenDataEditorActivity;
import com.caltenex.strangerchat.adapter.AllVoiceWheatAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.customview.OperationalLocationView;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.presenter.AllVoiceWheatPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MediaPlayerControll;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.fviewinterface.AllVoiceWheatView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import zhy.com.highlight.b_2;

public class AllVoiceWheatFragment extends BaseFragment implements AllVoiceWheatView {

    private LinearLayoutManager linearLayoutManager;
    /**
     * reflashUserOnLineStatus checks this for null before notifying it.
     */
    AllVoiceWheatAdapter allVoiceWheatAdapter;

    @BindView(a = R.id.voice_list_container)
    RecyclerView voice_list_container;
    DividerItemDecoration dividerItemDecoration;

    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @BindView(a = R.id.no_content)
    TextView no_content;

    @BindView(a = R.id.empty_view)
    EmptyStatusView empty_view;

    @BindView(a = R.id.title)
    TextView title;

    @BindView(a = R.id.voice_container)
    RelativeLayout voice_container;

    OperationalLocationView operationalLocationView;

    private Boolean isReflash = false;

    private int currentClickPosition = -1;
    /**
     * Loaded in onCreateView and shown on the title's right side whenever the user's mic status is
     * not 0.
     */
    Drawable openVoice;

    AllVoiceWheatPresenter allVoiceWheatPresenter;

    /**
     * The argument Bundle stays empty. Nothing here reads it back.
     */
    public static AllVoiceWheatFragment newInstance() {
        Bundle args = new Bundle();
        AllVoiceWheatFragment fragment = new AllVoiceWheatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound on mRootView before voice_container is read below.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        ButterKnife.a(this, mRootView);

        //获取通知栏高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voice_container.getLayoutParams();
        // The cast requires voice_container's parent to be a RelativeLayout. The top margin is
        // Constant.notifyHeight, so the content starts below the notification bar.
        layoutParams.topMargin = Constant.notifyHeight;
        af.e("通知栏高度：" + Constant.notifyHeight);
        voice_container.setLayoutParams(layoutParams);

        // The presenter calls back the AllVoiceWheatView methods below. It gets this fragment here
        // and releases it in onDetach.
        allVoiceWheatPresenter = new AllVoiceWheatPresenter();
        allVoiceWheatPresenter.attachView(getContext(), this);

        openVoice = getResources().getDrawable(R.mipmap.lianmai_nav_ico_);

        try {
            empty_view.setBackGroundColor("#131313");

            // A user whose sex is the male value gets the female value as the selection. Any other
            // value gets the male value. If the user info or sex is null, or the empty_view call
            // before it throws, the exception is logged and the previous selection stays.
            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                RuntimeVariableUtils.getInstace().currentWheatSelectSex = "女";
            } else {
                RuntimeVariableUtils.getInstace().currentWheatSelectSex = "男";
            }
        } catch (Exception e) {
            af.e("异常执行：" + e.toString());
        }
        return mRootView;
    }

    @OnClick(a = {R.id.open_wheat_setting, R.id.ic_click_raking})
    public void OnClick(View view) {
        // Both click views bound by the binder land here, so dispatch is by view id.
        switch (view.getId()) {
            case R.id.open_wheat_setting:
                // During a call the settings screen is not opened. A tip message is shown instead.
                if (RuntimeVariableUtils.getInstace().IsItOnThePhone) {
                    showMessageTips("当前正在通话中，无法修改连麦信息");
                } else {
                    MyActivityUtils.startActivity(getActivity(), ConnectWheatSettingActivity.class);
                }
                break;
            case R.id.ic_click_raking:
                // When checkIsCanAction is false, the dialog's confirm callback opens
                // WomenDataEditorActivity for the female value and ManDataEditorActivity for any
                // other value. Cancel does nothing.
                if (PublicFunction.getIstance().checkIsCanAction()) {
                    MyActivityUtils.startActivity(getActivity(), LocationRetrievalActivity.class);
                } else {
                    DialogUtils.getInstance().showCustomMenuDialog(getActivity(), new CustomDialogCallBack<String>() {
                        @Override
                        public void callBack(String data) {
                            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
                                MyActivityUtils.startActivity(getActivity(), WomenDataEditorActivity.class);
                            } else {
                                MyActivityUtils.startActivity(getActivity(), ManDataEditorActivity.class);
                            }
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_all_voice_wheat;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }


    @Override
    public void onDetach() {
        // Matches attachView in onCreateView, so the presenter stops calling back into this
        // fragment.
        allVoiceWheatPresenter.detachView();
        super.onDetach();
    }

    /**
     * 点击男女切换完成
     */
    @Override
    public void switchWheatSex() {
        smart_refresh_layout.k();
    }

    @Override
    public void changeLoadingStatus() {

    }

    @Override
    public void notifyDataSetChangedList(List<String> initData) {

    }

    @Override
    protected void onFragmentSeeChange(boolean visisible) {
        // Hiding the fragment stops whatever the shared MediaPlayerControll is playing.
        if (!visisible) {
            MediaPlayerControll.getInstance().stop();
        }

        if (visisible) {
            setWheatStatus();

            // The guide dialog is offered every time the fragment becomes visible until
            // isShowVoiceGuide is true. Its callback starts the overlay below.
            if (!RuntimeVariableUtils.getInstace().isShowVoiceGuide) {
                DialogUtils.getInstance().showVoiceFirstGuideDialog(getActivity(), data -> {
                    showGuideVoiceTipView();
                });
            }
        }
    }

    b_2 mHightLight;

    public void showGuideVoiceTipView() {
        try {
            // Built on voice_container, it registers open_wheat_setting with the
            // guide_voice_setting layout and two callbacks. The first callback is empty.
            mHightLight = new b_2(getContext())
                    .a(voice_container)
                    .b(false)
                    .e()
                    .a(R.id.open_wheat_setting, R.layout.guide_voice_setting, new zhy.com.highlight.b.c(0), new zhy.com.highlight.c.d())
                    .a((zhy.com.highlight.a.a_2.b) () -> {
                    })
                    .a((zhy.com.highlight.a.a_2.a_3) () -> {
                        // The second callback records the guide as shown through
                        // saveIsShowVoiceGuide. It then applies the same in-call check as the
                        // settings click.
                        mHightLight.g();
                        PublicFunction.getIstance().saveIsShowVoiceGuide();
                        if (RuntimeVariableUtils.getInstace().IsItOnThePhone) {
                            showMessageTips("当前正在通话中，无法修改连麦信息");
                        } else {
                            MyActivityUtils.startActivity(getActivity(), ConnectWheatSettingActivity.class);
                        }
                    });

            mHightLight.h();
        } catch (Exception e) {
            // A failure while building or showing the overlay is only logged, and the guide does
            // not appear.
            af.e("引导异常：" + e.toString());
        }
    }

    /**
     * 设置连麦状态
     */
    private void setWheatStatus() {
        try {
            af.e("我的开麦状态：" + UserLoginUtils.getInstance().userInfoEntity.getMikeStatus());
            // Mic status 0 clears every compound drawable on the title. Any other value, for
            // example 1, puts openVoice on the right. A missing user info throws and is ignored,
            // leaving the title unchanged.
            if (UserLoginUtils.getInstance().userInfoEntity.getMikeStatus() == 0) {
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, openVoice, null);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void netWorkError() {
        // Only an empty data list changes the screen. With no data and no network the view shows
        // netWorkError. With no data and a connected network it shows serverError. If data is
        // already loaded, nothing is shown.
        if (allVoiceWheatPresenter.getInitData().size() == 0 && !NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.netWorkError);
        }

        if (allVoiceWheatPresenter.getInitData().size() == 0 && NetWorkUtil.getIstance().isNetworkConnected()) {
            empty_view.showStatusView(EmptyStatusView.EmptyType.serverError);
        }
    }


    /**
     * 刷新连麦在线状态
     */
    @Override
    public void reflashUserOnLineStatus() {
        // With no adapter the refresh is skipped.
        if (allVoiceWheatAdapter != null) {
            af.e("刷新连麦在线状态-------------------执行");
            allVoiceWheatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reflashWheatStatus() {
        // Same icon update as on becoming visible, triggered from the presenter.
        setWheatStatus();
    }

    @Override
    public void allComplete() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the first-time guide dialog so it does not outlive the fragment.
        DialogUtils.getInstance().hideVoiceFirstGuideDialog();
    }
}
