/*
 * Provides a fragment base that turns user-visibility changes into a one-time first-load hook and
 * a visibility callback, and turns local broadcasts into calls on many empty hook methods.
 * onCreate and onDestroy reset the shared state (first-load flag, visibility flag, stored root
 * view, reuse flag). onViewCreated and setUserVisibleHint both read that state, so whichever one
 * finds the view present and the fragment visible fires onFragmentFirstLoad once. A receiver is
 * registered with LocalBroadcastManager each time a view is created and unregistered in
 * onDestroyView. On becoming visible outside LoginActivity, a missing logged-in user entity
 * restarts the app at LauncherActivity.
 */
package com.caltenex.strangerchat.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.activity.LauncherActivity;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.utils.UserLoginUtils;

/**
 * Subclasses override only the hooks and lifecycle steps they need; the base versions either do
 * nothing or keep the visibility bookkeeping below.
 */
public abstract class BaseFragment extends MvpBaseFragment{
    //当前Fragment是否可见
    private boolean isFragmentSee;
    //Fragment的View加载完毕的标记
    private View rootView;
    //设置 Fragment 是否每次都新建View，true为复用旧的View
    private boolean isReuseView;
    //该变量保证onFragmentFirstLoad只能被调用一次。
    private boolean isFirstLoad;

    /**
     * Empty default hooks; subclasses override the ones they use. Most are called from
     * baseReflashRecevier when the matching action arrives, so a hook that is not overridden makes
     * that broadcast a no-op.
     */
    public void loginUpdate() { }

    public void reflashDating() { }

    public void filterUser() { }

    public void homePageChangeCity() {}

    public void reflashUserOnLineStatus() {}

    public void updateGuanJiaInfo() {}

    public void reflashRankingUserStatus() {}

    public void reflashActivityCount() {}

    public void reflashPersonInfo() {}

    public void reflashMessageInfo(){}

    public void addConvastionIsCheck() {}

    public void notInstallWeChat() {}

    public void locationSuccess(){}

    public void photoSuccess(){}

    public void videoSuccess(){}

    public void switchSex(){}

    public void paySuccess(){}

    public void payFail(){}
    //重启app
    protected void protectApp(){
        // NEW_TASK together with CLEAR_TOP clears any activities above an existing
        // LauncherActivity in its task, and then the host activity is finished; getActivity() is
        // used directly, so the fragment must be attached.
        Intent intent = new Intent(getActivity(), LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }
    public void reflashNoticeInfo(){}

    public void weChatLogin(){}

    public void onBackPresseds(){}

    public void reflashWheatStatus(){}

    public void switchWheatSex(){}

    public void clearFilterData(){}

    public void onlineSenceSelect(){}

    /**
     * Empty override of an inherited method; the Audio_Permission_Get_Success broadcast calls it.
     */
    @Override
    public void audioPermissionSuccess(){}

    public void reflashVipDay(){}

    public void reflashSignDays(){}

    public void giftGetSuccess(){}

    public void giftSendSuccess(){}

    public void closeWheatShow(){}

    public void commentSuccess(){}

    public void topicCallBack(String topicName){}

    public void guideToChat(){}

    public void reflashTopTipsView(){}

    public void guideToUploadPhoto(){}

    public void netWorkConnect(){}

    public void reflashLock(){}

    public void showDotInSystemTab(){}

    public void showNextGuide(){}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the state before any view exists; a reuseView call made before this point is
        // overwritten here.
        initVariable();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation and is paired with the unregister in onDestroyView, so each
        // registration lasts one view's lifetime.
        registerBoradcastReceiver();
        // When the view is rebuilt after onDestroyView without onDestroy, rootView is already set,
        // so the new view does not replace it and the visibility checks here are skipped;
        // setUserVisibleHint handles that instance instead.
        if (rootView == null) {
            rootView = view;
            //当前对用户可见时
            if (getUserVisibleHint()) {
                // Example: a fragment that is visible when it is created runs onFragmentFirstLoad,
                // then onFragmentSeeChange(true), and never runs the first-load hook again until
                // onDestroy.
                if (isFirstLoad) {
                    onFragmentFirstLoad();
                    isFirstLoad = false;
                }
                onFragmentSeeChange(true);
                isFragmentSee = true;
            }
        }
        //是否进行View复用
        if (isReuseView) {
            // With reuse on, which is the default, the super call receives the stored first view
            // rather than the newly passed one.
            super.onViewCreated(rootView, savedInstanceState);
        } else {
            super.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception from unregistering is caught and ignored, so the rest of the view teardown
        // is not interrupted.
        try {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(baseReflashRecevier);
        }catch (Exception e){
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so a later onCreate on this instance starts with first load
        // pending, no stored view and reuse back on.
        initVariable();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //view 还没创建时不处理，交给 onViewCreated
        if (rootView == null) {
            return;
        }

        //如果 isFirstLoad 为 true，则执行 onFragmentFirstLoad 。
        if (isFirstLoad && isVisibleToUser) {
            // Example: a pager page created off screen skips both checks in onViewCreated; its
            // first setUserVisibleHint(true) runs onFragmentFirstLoad and then
            // onFragmentSeeChange(true), and a later true runs only onFragmentSeeChange(true).
            onFragmentFirstLoad();
            //执行一次后，将isFirstLoad赋值为false，保证仅执行一次。
            isFirstLoad = false;
        }

        if (isVisibleToUser) {
            // Two true hints in a row send onFragmentSeeChange(true) twice, with no false between
            // them.
            onFragmentSeeChange(true);
            //设置变量为 true，表示已经显示过了，
            isFragmentSee = true;
            return;
        }

        //之前可见，现在隐藏时通知 onFragmentSeeChange(false)。
        if (isFragmentSee) {
            // The flag is cleared before the callback, so isFragmentSee() already reads false
            // inside onFragmentSeeChange(false).
            isFragmentSee = false;
            onFragmentSeeChange(false);
        }
    }


    /**
     * 设置 Fragment 是否每次都新建View，true为复用旧的View
     */
    protected void reuseView(boolean isReuse) {
        // Takes effect at the next onViewCreated; call it after onCreate, because initVariable
        // there sets the flag back to true.
        isReuseView = isReuse;
    }


    private void initVariable() {
        // Called from both onCreate and onDestroy.
        isFirstLoad = true;
        isFragmentSee = false;
        rootView = null;
        isReuseView = true;
    }

    /**
     * Fragment 第一次对用户可见时调用
     */
    protected void onFragmentFirstLoad(){}

    /**
     * Only a true notification is checked: the empty LoginActivity branch keeps login screens from
     * restarting, and anywhere else a null userInfoEntity on the UserLoginUtils instance calls
     * protectApp. An override that does not call super also skips this check.
     */
    protected void onFragmentSeeChange(boolean isSee){
        if (isSee){
            if (getActivity() instanceof LoginActivity){

            }else if(UserLoginUtils.getInstance().userInfoEntity == null){
                //当前数据被清空了
                af.e("\u5f53\u524d\u6570\u636e\u5457\u6e05\u7a7a\u4e86-----------\u9700\u8981\u91cd\u65b0\u542f\u52a8");
                protectApp();
            }
        }
    }

    protected boolean isFragmentSee(){
        return isFragmentSee;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //注册广播
    public void registerBoradcastReceiver() {
        // Each action string must match a case label in baseReflashRecevier exactly, including its
        // mixed case; a filtered action with no case there is received and ignored.
        IntentFilter myIntentFilter = new IntentFilter();
        //切换性别
        myIntentFilter.addAction("com.caltenex.strangerchat.SWITCHSEX");
        //定位成功
        myIntentFilter.addAction("com.caltenex.strangerchat.LOCATIONSUCCESS");
        //图片上传成功
        myIntentFilter.addAction("com.caltenex.strangerchat.PhotoSuccess");
        //视频上传成功
        myIntentFilter.addAction("com.caltenex.strangerchat.VideoSuccess");
        //刷新个人资料
        myIntentFilter.addAction("com.caltenex.strangerchat.ReflashPersonInfo");
        //刷新个人信息 未读列表
        myIntentFilter.addAction("com.caltenex.strangerchat.ReflashMessageINfo");
        //支付成功
        myIntentFilter.addAction("com.caltenex.strangerchat.PAYSUCCESS");
        //支付失败
        myIntentFilter.addAction("com.caltenex.strangerchat.PAYFAILE");
        //刷新约会
        myIntentFilter.addAction("com.caltenex.strangerchat.REFLASH_DATING");
        //主页系统通知不为空，系统消息显示小红点
        myIntentFilter.addAction("com.caltenex.strangerchat.SYSTEM_NOTICE_NOT_NULL");
        //刷新用户在线状态
        myIntentFilter.addAction("com.caltenex.strangerchat.REFLASH_USER_ONLINE_STATUS");
        //添加新的聊天或者刷新未读消息数
        myIntentFilter.addAction("com.caltenex.strangerchat.ADD_CONVASTION");
        //微信登录
        myIntentFilter.addAction("com.caltenex.strangerchat.WECHAT_LOGIN");
        //更新管家 资料显示
        myIntentFilter.addAction("com.caltenex.strangerchat.ReflashGuanJiaINfo");
        //没有安装微信
        myIntentFilter.addAction("com.caltenex.strangerchat.NOT_INSTALL_WEIXIN");
        //刷新排行榜中的用户在线状态
        myIntentFilter.addAction("com.caltenex.strangerchat.REFLASH_RANKING_USER_ONLINE_STATUS");
        //点击手机返回键
        myIntentFilter.addAction("com.caltenex.strangerchat.BackPressed");
        //刷新通知未读数
        myIntentFilter.addAction("com.caltenex.strangerchat.ReflashNoticeUnreadCount");
        //刷新麦上男女人数
        myIntentFilter.addAction("com.caltenex.strangerchat.ReflashWheatStatus");
        //切换麦上性别
        myIntentFilter.addAction("com.caltenex.strangerchat.ReflashWheatSex");
        //在线界面选择后
        myIntentFilter.addAction("com.caltenex.strangerchat.ONLINE_SELECTED");
        //录音权限获取成功
        myIntentFilter.addAction("com.caltenex.strangerchat.Audio_Permission_Get_Success");
        //刷新vip有效期
        myIntentFilter.addAction("com.caltenex.strangerchat.REFLASH_VIP_DAY");
        //成功获得礼物
        myIntentFilter.addAction("com.caltenex.strangerchat.GIFT_GET_SUCCESS");
        //成功发送礼物
        myIntentFilter.addAction("com.caltenex.strangerchat.GIFT_SEND_SUCCESS");
        //签到成功
        myIntentFilter.addAction("com.caltenex.strangerchat.SIGN_SUCCESS");
        //跳转到聊天
        myIntentFilter.addAction("com.caltenex.strangerchat.GUIDE_TO_CHAT");
        //刷新聊天顶部信息
        myIntentFilter.addAction("com.caltenex.strangerchat.REFLASH_MSG_TOP_TIPS");
        //显示下一个引导
        myIntentFilter.addAction("com.caltenex.strangerchat.SHOW_NEXT_GUIDE");
        //刷新活动阅读数
        myIntentFilter.addAction("com.caltenex.strangerchat.Reflash_Activity_ReadCount");
        //筛选用户
        myIntentFilter.addAction("com.caltenex.strangerchat.FILTER_USER");
        //首页切换城市
        myIntentFilter.addAction("com.caltenex.strangerchat.HOMEPAGE_CHANGE_CITY");
        //清除筛选
        myIntentFilter.addAction("com.caltenex.strangerchat.CLEAR_FILTER_DATA");
        // Registers through LocalBroadcastManager.getInstance(getContext()), which is the same object
        // that is unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(baseReflashRecevier, myIntentFilter);
    }

    //广播接收者
    private BroadcastReceiver baseReflashRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is dropped here, because a switch on a null String
            // throws NullPointerException.
            if (action == null) {
                return;
            }
            // Each case calls exactly one hook; an action with no case falls out of the switch and
            // nothing happens.
            switch (action) {
                case "com.caltenex.strangerchat.SWITCHSEX": {
                    switchSex();
                    break;
                }
                case "com.caltenex.strangerchat.LOCATIONSUCCESS":{
                    locationSuccess();
                    break;
                }
                case "com.caltenex.strangerchat.PhotoSuccess":{
                    photoSuccess();
                    break;
                }
                case "com.caltenex.strangerchat.VideoSuccess":{
                    videoSuccess();
                    break;
                }
                case "com.caltenex.strangerchat.ReflashPersonInfo": {
                    reflashPersonInfo();
                    break;
                }
                case "com.caltenex.strangerchat.ReflashMessageINfo": {
                    reflashMessageInfo();
                    break;
                }
                case "com.caltenex.strangerchat.PAYSUCCESS":{
                    paySuccess();
                    break;
                }
                case "com.caltenex.strangerchat.PAYFAILE":{
                    payFail();
                    break;
                }
                case "com.caltenex.strangerchat.REFLASH_DATING":{
                    reflashDating();
                    break;
                }
                case "com.caltenex.strangerchat.FILTER_USER":{
                    filterUser();
                    break;
                }
                case "com.caltenex.strangerchat.HOMEPAGE_CHANGE_CITY":{
                    homePageChangeCity();
                    break;
                }
                case "com.caltenex.strangerchat.SYSTEM_NOTICE_NOT_NULL":{
                    showDotInSystemTab();
                    break;
                }
                case "com.caltenex.strangerchat.REFLASH_USER_ONLINE_STATUS":{
                    reflashUserOnLineStatus();
                    break;
                }
                case "com.caltenex.strangerchat.ADD_CONVASTION":{
                    addConvastionIsCheck();
                    break;
                }
                case "com.caltenex.strangerchat.WECHAT_LOGIN":{
                    weChatLogin();
                    break;
                }
                case "com.caltenex.strangerchat.ReflashGuanJiaINfo":{
                    updateGuanJiaInfo();
                    break;
                }
                case "com.caltenex.strangerchat.NOT_INSTALL_WEIXIN":{
                    notInstallWeChat();
                    break;
                }
                case "com.caltenex.strangerchat.REFLASH_RANKING_USER_ONLINE_STATUS":{
                    reflashRankingUserStatus();
                    break;
                }
                case "com.caltenex.strangerchat.BackPressed":{
                    onBackPresseds();
                    break;
                }
                case "com.caltenex.strangerchat.ReflashNoticeUnreadCount":{
                    reflashNoticeInfo();
                    break;
                }
                case "com.caltenex.strangerchat.ReflashWheatStatus":{
                    reflashWheatStatus();
                    break;
                }
                case "com.caltenex.strangerchat.ReflashWheatSex":{
                    switchWheatSex();
                    break;
                }
                case "com.caltenex.strangerchat.CLEAR_FILTER_DATA":{
                    clearFilterData();
                    break;
                }
                case "com.caltenex.strangerchat.ONLINE_SELECTED":{
                    onlineSenceSelect();
                    break;
                }
                case "com.caltenex.strangerchat.Audio_Permission_Get_Success":{
                    audioPermissionSuccess();
                    break;
                }
                case "com.caltenex.strangerchat.REFLASH_VIP_DAY":{
                    reflashVipDay();
                    break;
                }
                case "com.caltenex.strangerchat.GIFT_GET_SUCCESS":{
                    giftGetSuccess();
                    break;
                }
                case "com.caltenex.strangerchat.GIFT_SEND_SUCCESS":{
                    giftSendSuccess();
                    break;
                }
                case "com.caltenex.strangerchat.SIGN_SUCCESS":{
                    reflashSignDays();
                    break;
                }
                case "com.caltenex.strangerchat.CLOSE_WHEAT_STATUS":{
                    closeWheatShow();
                    break;
                }
                case "com.caltenex.strangerchat.GUIDE_TO_CHAT":{
                    guideToChat();
                    break;
                }
                case "com.caltenex.strangerchat.GUIDE_TO_UPLOAD_PHOTO":{
                    guideToUploadPhoto();
                    break;
                }
                case "com.caltenex.strangerchat.REFLASH_MSG_TOP_TIPS":{
                    reflashTopTipsView();
                    break;
                }
                case "com.caltenex.strangerchat.Reflash_Activity_ReadCount":{
                    reflashActivityCount();
                    break;
                }
            }
        }
    };

}
