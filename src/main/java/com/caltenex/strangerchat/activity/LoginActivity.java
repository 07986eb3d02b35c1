/*
 * Hosts the login and registration screens as fragments over a looping background video. onCreate
 * fades in login_container, or shows it at once, then lets showFragment pick the first fragment
 * from the intent's "TAG" extra and playVideo start the video. addFragment, clearStack and GoBack
 * swap fragments and keep TAG set to the name of the top back-stack entry, which onBackPressed
 * checks. loginWeChat starts a Umeng WeChat authorization whose result umAuthListener broadcasts.
 * onPause, onResume and onDestroy save, restore and release the video position.
 */
package com.caltenex.strangerchat.activity;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.FixedTextureVideoView;
import com.caltenex.strangerchat.fragment.login.LoginOrRegisterFragment;
import com.caltenex.strangerchat.fragment.login.NewFillALLUserInfoFragment;
import com.caltenex.strangerchat.fragment.login.RegisterGetCodeFragment;
import com.caltenex.strangerchat.fragment.login.SelectLoginWayFragment;
import com.caltenex.strangerchat.fragment.login.WechatBindPhoneFragment;
import com.caltenex.strangerchat.fragment.login.WechatBindPhoneNoPasswordFragment;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登陆注册界面
 */
public class LoginActivity extends MvpBaseFragmentActivity {
    @BindView(a = R.id.login_container)
    RelativeLayout login_container;
    @BindView(a = R.id.video_container)
    FixedTextureVideoView video_container;

    /**
     * 当前显示的是哪个fragment
     */
    private String TAG = "";
    /**
     * Playback position saved in onPause or read in the prepared listener, then used to seek
     * before starting.
     */
    int currentTime=0;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    String uri = "";
    /**
     * Stays false until login_container's fade-in ends, and onBackPressed ignores back while it is
     * false.
     */
    private Boolean isCanBack=false;
    /**
     * Set by the first onPause and never cleared; onResume restarts the video only once it is
     * true, so the first start is left to the prepared listener in playVideo.
     */
    private  Boolean isOnPuase=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicFunction.getIstance().setStatusBar(this,"#00000000");
        isCheckData=false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_login);
        ButterKnife.a(this);
        // With the launcher video flag set, the fade starts after a 1000 ms delay and lasts 1000
        // ms, so back is ignored for about two seconds; otherwise the container gets full alpha
        // and back works at once.
        if(RuntimeVariableUtils.getInstace().isLauncherNeedPlayVideo){
            login_container.postDelayed(()->{
                login_container.animate().alpha(1f)
                        .setDuration(1000).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isCanBack=true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            },1000);
        }else{
            isCanBack=true;
            login_container.setAlpha(1);
        }
        showFragment();
        playVideo();

    }

    private void showFragment() {
        fragmentManager = this.getSupportFragmentManager();
        // The extra names the first screen; when it is missing or matches no case, no fragment is
        // added and the back stack stays empty.
        TAG = getIntent().getStringExtra("TAG");
        if (TAG != null)
            switch (TAG) {

                case "LoginOrRegister": {
                    addFragment(LoginOrRegisterFragment.newInstance(), LoginOrRegisterFragment.TAG);
                    break;
                }

                case "RegisterGetCode": {
                    addFragment(RegisterGetCodeFragment.newInstance(), RegisterGetCodeFragment.TAG);
                    break;
                }

                case "SelectLoginWay":{
                    addFragment(SelectLoginWayFragment.newInstance(),SelectLoginWayFragment.TAG);
                    break;
                }

                // Both extras open NewFillALLUserInfoFragment, and addFragment then replaces TAG
                // with that fragment's TAG constant.
                case "SelectUserSex":
                case "NewFillALLUserInfoFragment":{
                    addFragment(NewFillALLUserInfoFragment.newInstance(),NewFillALLUserInfoFragment.TAG);
                    break;
                }


                case "WechatBindPhoneFragment":{
                    addFragment(WechatBindPhoneFragment.newInstance(),WechatBindPhoneFragment.TAG);
                    break;
                }

                case "WechatBindPhoneNoPasswordFragment":{
                    addFragment(WechatBindPhoneNoPasswordFragment.newInstance(),WechatBindPhoneNoPasswordFragment.TAG);
                    break;
                }



            }
    }

    /**
     * Replaces whatever is in frame_container and records the tag both as the back-stack entry
     * name and in TAG, which GoBack later restores from that name. Exceptions from the transaction
     * are caught and passed to af.e instead of propagating.
     */
    public void addFragment(Fragment fragment, String tag) {
        if (fragment != null)
            try {
                TAG = tag;
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, fragment, tag);
                fragmentTransaction.addToBackStack(tag);
                fragmentTransaction.commit();
            } catch (Exception e) {
                af.e(e.toString());
            }
    }

    public void clearStack(Fragment fragment, String tag) {
        if (fragmentManager != null) {
            // popBackStack only queues each pop, so the count is read once up front; the queued
            // pops run before the following addFragment transaction, which leaves the new fragment
            // as the only stack entry. Nothing happens before showFragment has set
            // fragmentManager.
            int count = fragmentManager.getBackStackEntryCount();
            for (int i = 0; i < count; i++) {
                fragmentManager.popBackStack();
            }
            addFragment(fragment, tag);
        }
    }


    public void GoBack() {
        // The bottom entry is never popped; with one entry left the activity finishes. Example:
        // with entries for SelectLoginWayFragment then RegisterGetCodeFragment, the immediate pop
        // leaves the first on top and TAG becomes its tag, read from the already updated count.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
            TAG = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        } else
            finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity finishes only through GoBack. Back does nothing on
        // the user-info screen or before the fade-in ends; from the WeChat phone-binding screen it
        // replaces the whole stack with SelectLoginWayFragment, otherwise it steps back one
        // fragment.
        if (!"NewFillALLUserInfoFragment".equals(TAG) && isCanBack) {
            if("WechatBindPhoneFragment".equals(TAG)){
                af.e("返回执行-------------------------------");
                clearStack(SelectLoginWayFragment.newInstance(),SelectLoginWayFragment.TAG);
            }else{
                GoBack();
            }

        }
    }

    /**
     * 登陆微信
     */
    public void loginWeChat(){
        // Without WeChat installed, a toast is shown and the NOT_INSTALL_WEIXIN broadcast is sent
        // instead of starting authorization.
        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)){
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
        }else{
            MyToast.showShortMsg("你的手机未安装微信");
            PublicFunction.getIstance().sendBordCast(this, "com.caltenex.strangerchat.NOT_INSTALL_WEIXIN");
        }
    }



    private UMAuthListener umAuthListener =new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Only WEIXIN results are handled: the "uid" entry is stored as the current WeChat
            // open id before the WECHAT_LOGIN broadcast goes out, so receivers can read it from
            // RuntimeVariableUtils.
            switch (share_media) {
                case WEIXIN: {
                    RuntimeVariableUtils.getInstace().currentWechatOpenId=map.get("uid");
                    PublicFunction.getIstance().sendBordCast(LoginActivity.this, "com.caltenex.strangerchat.WECHAT_LOGIN");
                    af.e("openid"+map.get("uid"));
                    break;
                }

            }
        }

        // Errors and cancellation only call hideLoading; no broadcast is sent.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            hideLoading();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI so the Umeng SDK can complete the authorization
        // it started and call umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is read before pausing so onResume can seek back to it; any exception
        // resets it to 0, so playback would restart from the beginning.
        try {
            if (video_container!=null) {
                isOnPuase=true;
                af.e("执行------------------------------onPause播放暂停了"+video_container.getCurrentPosition());
                currentTime = video_container.getCurrentPosition();
                video_container.pause();

            }
            MyActivityUtils.clearActivity();
        }catch (Exception e){
            currentTime=0;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
        if (video_container!=null) {
                // Restarts only when the video is not playing and a pause has happened, seeking to
                // the position saved in onPause; exceptions are swallowed.
                if(!video_container.isPlaying()) {
                    af.e("执行------------------------------onResume重新播放");
                    if(isOnPuase){
                        video_container.seekTo(currentTime);
                        video_container.start();
                    }

                }
            }
        }catch (Exception e){

        }

    }

    //播放视频
    private void playVideo(){
        try {
            // The video is a raw resource addressed by an android.resource URI built from the
            // package name and the resource id.
            uri ="android.resource://" + getPackageName() + "/" + R.raw.birth_maini;
            video_container.setFixedSize(Constant.width,Constant.height);
            video_container.invalidate();
            video_container.setVideoURI(Uri.parse(uri));
            // Runs when the video is prepared: the start position comes from
            // MyActivityUtils.allActivity when that is set, otherwise from
            // RuntimeVariableUtils.currentLoginVideoTime, and is also kept in currentTime.
            video_container.setOnPreparedListener(mediaPlayer ->{
                if(MyActivityUtils.allActivity!=null){
                    currentTime=MyActivityUtils.allActivity.getCurrentPosition();
                    af.e("登录界面显示时获取到的进度："+currentTime);
                }else{
                    currentTime=RuntimeVariableUtils.getInstace().currentLoginVideoTime;
                }
                mediaPlayer.seekTo(currentTime);
                mediaPlayer.start();
            });

            // Starting again on completion makes the video loop.
            video_container.setOnCompletionListener(mediaPlayer -> {
                mediaPlayer.start();
            });
        }catch (Exception e){
            af.e("播放视频异常："+e.toString());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            af.e("销毁执行--------------");
            MyActivityUtils.clearActivity();
            // Nulling the field after stopPlayback makes later null checks skip the released view.
            if (video_container != null) {
                video_container.stopPlayback();
                video_container=null;
            }
        }catch (Exception e){

        }

    }
}
