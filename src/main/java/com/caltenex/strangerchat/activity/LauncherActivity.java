/*
 * Runs the launch screen. On first run it plays a bundled looping video; otherwise it may show a
 * banner image. It then checks the network, permissions and local state, and moves to the main or
 * login screen. checkNetworkLogin leads to goNextLoginOrLocation, which starts location, stores
 * phone model and IMEI in the RuntimeVariableUtils singleton and hands off to LauncherPresenter.
 * The LauncherView callbacks further down perform navigation. The flags isClickActivityBanner and
 * isGoToLoginSence, together with the presenter's isApplyPermission, decide whether pending
 * navigation fires and whether the video pauses.
 */
package com.caltenex.strangerchat.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.blankj.utilcode.util.au;
import com.blankj.utilcode.util.s;
import com.bumptech.glide.Glide;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.LaunchMvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.customview.FixedTextureVideoView;
import com.caltenex.strangerchat.presenter.LauncherPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.LocationUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.aviewinterface.LauncherView;
import com.umeng.analytics.AnalyticsConfig;

import java.util.List;

import pub.devrel.easypermissions.d;

public class LauncherActivity extends LaunchMvpBaseFragmentActivity implements LauncherView {
    @BindView(a = R.id.no_network_tips)
    LinearLayout no_network_tips;
    @BindView(a = R.id.login_progress_container)
    LinearLayout login_progress_container;
    @BindView(a = R.id.error_tips)
    TextView error_tips;
    @BindView(a = R.id.error_tips_desc)
    TextView error_tips_desc;
    @BindView(a = R.id.preview_img)
    ImageView preview_img;
    @BindView(a = R.id.launcher_container)
    RelativeLayout launcher_container;//跟布局
    @BindView(a = R.id.video_container)
    FixedTextureVideoView video_container;//视频播放控件容器

    /**
     * All three permissions are checked in a single call in goNextLoginOrLocation. On API 23 and
     * up, location, phone model and IMEI are gathered only when that check passes.
     */
    String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    LauncherPresenter launcherPresenter;

    /**
     * Copied into RuntimeVariableUtils.currentLoginVideoTime in onPause and onResume. It is reset
     * to 0 only when onPause fails.
     */
    int currentTime = 0;//当前视频进度

    String uri;//登录视频路径

    /**
     * Replaced in onCreate by a quarter of the screen height and used as the top padding of the
     * no-network tips; a height of 1920 gives 480.
     */
    int paddingTop = 150;

    /**
     * Once true, onPause leaves the video playing. The login and bind navigation methods set it.
     */
    private Boolean isGoToLoginSence = false;//是否需要跳转到登录页

    /**
     * Set by a banner tap. While it is true, the delayed navigation callbacks do nothing; onResume
     * clears it and runs the network check again.
     */
    private Boolean isClickActivityBanner = false;//是否点击了活动banner


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //从后台被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning here skips layout, binding and presenter setup, so those fields stay null;
            // onDestroy checks the presenter for that reason.
            finish();
            return;
        }
        setContentView(R.layout.activity_launcher);
        setSwipeBackEnable(false);
        //绑定
        ButterKnife.a(this);
        //实例化Presenter
        launcherPresenter = new LauncherPresenter();
        launcherPresenter.attachView(this, this);

        //获取屏幕宽高
        getDeviceInfo();
        //设置配置
        try {

            // Filled only while still empty, so a channel set earlier in the process is kept.
            if (RuntimeVariableUtils.getInstace().currentChannel.equals("")) {
                //获取渠道
                RuntimeVariableUtils.getInstace().currentChannel = AnalyticsConfig.getChannel(this);
            }
            //是否已经看过视频
            RuntimeVariableUtils.getInstace().IS_PREVIEW_VIDEOS = (boolean) SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.IS_PREVIEW_VIDEOS, false);
            af.e("是否看过视频" + RuntimeVariableUtils.getInstace().IS_PREVIEW_VIDEOS);
            // Returning users skip the video. The banner, if one exists, is loaded and the network
            // check starts at once.
            if (RuntimeVariableUtils.getInstace().IS_PREVIEW_VIDEOS) {
                //已经看过视频
                //加载活动图片
                if (RuntimeVariableUtils.getInstace().launcherActivityEntity != null && !RuntimeVariableUtils.getInstace().launcherActivityEntity.getImg().equals("")) {
                    //说明有图片
                    Glide.with(this).load(RuntimeVariableUtils.getInstace().launcherActivityEntity.getImg()).into(preview_img);
                }
                //直接网络检测--登录
                checkNetworkLogin();
            } else {
                //全局Activity
                MyActivityUtils.allActivity = LauncherActivity.this;
                //首先从程序包中加载视频
                uri = "android.resource://" + getPackageName() + "/2131689474";
                //初始化控件
                video_container.setVisibility(View.VISIBLE);
                // Sized to the screen values that getDeviceInfo stored just before.
                video_container.setFixedSize(Constant.width, Constant.height);
                video_container.invalidate();
                video_container.setVideoURI(Uri.parse(uri));
                // Restarting on completion loops the video until stopVideo or onDestroy stops
                // playback.
                video_container.setOnCompletionListener(mediaPlayer -> {
                    mediaPlayer.start();
                });
                //添加全局属性
                RuntimeVariableUtils.getInstace().isLauncherNeedPlayVideo = true;
                //延迟三秒，记录已看过视频并检测网络登录
                video_container.postDelayed(() -> {
                    // The preview flag is saved only after the 3000 ms delay, so only a launch
                    // that lasts that long marks the video as seen. The network check starts in
                    // the same step.
                    runOnUiThread(() -> {
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.IS_PREVIEW_VIDEOS, true);
                        af.e("执行存储是否看过视频：");
                        checkNetworkLogin();
                    });
                }, 3000);
            }
        } catch (Exception e) {
            // Any failure above, such as a null channel or image string, still falls through to
            // the network check so startup continues.
            af.e("启动异常1" + e.toString());
            //直接网络检测--登录
            checkNetworkLogin();
        }
        paddingTop = Constant.height / 4;
        no_network_tips.setPadding(0, paddingTop, 0, 0);
        try {
            //获取渠道
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // The channel number is only logged, not stored. A missing package name is ignored.
            String channelNumber = appInfo.metaData.getString("UMENG_CHANNEL");
            Log.e("TJ", ":渠道号:" + channelNumber);
        } catch (PackageManager.NameNotFoundException e) {

        }
    }


    /**
     * 检测网络
     */
    private void checkNetworkLogin() {
        // Hidden first so a retry from the tips view starts clean; it becomes visible again only
        // through showError.
        no_network_tips.setVisibility(View.GONE);
        if (NetWorkUtil.getIstance().isNetworkConnected()) {
            //当前网络可用
            int netWorkType = NetWorkUtil.getIstance().getNetWorkStates();
            // Network types 1 and 0 take the same path. Any other value is treated like no
            // connection.
            if (netWorkType == 1) {
                no_network_tips.setVisibility(View.GONE);
                //需要验证定位权限，首先请验证定位权限，然后检查本地是否有用户信息
                goNextLoginOrLocation();
            } else if (netWorkType == 0) {
                af.e("当前网络类型：" + NetWorkUtil.getIstance().getNetWorkClass());
                no_network_tips.setVisibility(View.GONE);
                //需要验证定位权限，首先请验证定位权限，然后检查本地是否有用户信息
                goNextLoginOrLocation();
            } else {
                showError();
            }
        } else {
            af.e("当前网络不可用----------------------");
            showError();
        }
    }

    private void showError() {
        // The tips appear 1500 ms after the call rather than at once.
        new Handler().postDelayed(() -> {
            no_network_tips.setVisibility(View.VISIBLE);
        }, 1500);
    }

    /**
     * 点击
     *
     * @param view 点击的控件
     */
    @OnClick(a = {R.id.no_network_tips, R.id.preview_img})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Tapping the tips view retries the whole network check.
            case R.id.no_network_tips:
                checkNetworkLogin();
                break;
            case R.id.preview_img:
                try {
                    //点击活动banner
                    if (RuntimeVariableUtils.getInstace().launcherActivityEntity != null && !RuntimeVariableUtils.getInstace().launcherActivityEntity.getUrl().equals("")) {
                        //说明有跳转地址
                        PublicFunction.getIstance().eventAdd("启动页闪屏位点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        // Set before the page opens so any navigation already scheduled stands
                        // down while the page is shown.
                        isClickActivityBanner = true;
                        Intent intent = new Intent(LauncherActivity.this, WebViewActivity.class);
                        // The URL is passed under the extra key TAG. An empty URL opens nothing,
                        // and so does a null entity or URL, because the resulting exception lands
                        // in the empty catch.
                        intent.putExtra("TAG", RuntimeVariableUtils.getInstace().launcherActivityEntity.getUrl());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {

                }
                break;
        }
    }


    /**
     * 请求权限
     */
    private void goNextLoginOrLocation() {
        try {
            // On API 23 and up the permissions are checked first. Older versions go straight to
            // the same location, device-info and presenter steps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //6.0以上检查定位权限，并且验证是否登录
                if (pub.devrel.easypermissions.d.a((Context) LauncherActivity.this, location)) {
                    af.e("有权限--------------");
                    // Cleared so onPause may pause the video again.
                    launcherPresenter.isApplyPermission = false;
                    //已获得权限
                    //执行定位
                    LocationUtils.getInstance().startLocation();
                    //获取手机型号信息
                    RuntimeVariableUtils.getInstace().phoneModel = s.h();
                    //获取IMEI信息
                    RuntimeVariableUtils.getInstace().IMEI = PublicFunction.getIMEI(this);
                    //检测本地信息
                    launcherPresenter.checkLocalInfoOrLogin();
                    af.e("当前的IMEI号：" + PublicFunction.getIMEI(this));
                } else {
                    //弹出权限说明对话框
                    DialogUtils.getInstance().showPermissionRequestDialog(this, dialog -> {
                        // Set before the presenter shows its dialog so that onPause leaves the
                        // video playing during the request.
                        launcherPresenter.isApplyPermission = true;
                        launcherPresenter.showPermissionDialog();
                    });
                    //没有权限
                }
            } else {
                launcherPresenter.isApplyPermission = false;
                af.e("6.0以下不验证权限-----------------------");
                //6.0以下不需要检查定位权限--直接执行定位
                LocationUtils.getInstance().startLocation();
                //获取手机型号信息
                RuntimeVariableUtils.getInstace().phoneModel = s.h();
                //获取IMEI信息
                RuntimeVariableUtils.getInstace().IMEI = PublicFunction.getIMEI(this);
                //检测本地信息
                launcherPresenter.checkLocalInfoOrLogin();
                af.e("当前的IMEI号：" + PublicFunction.getIMEI(this));
            }
        } catch (Exception e) {
            af.e("启动异常2" + e.toString());
            // Any failure in these steps hides the progress view and shows the tips after a delay.
            showErrorView();
        }
    }

    /**
     * 获取手机宽高
     */
    private void getDeviceInfo() {
        try {
            //屏幕宽高
            Constant.width = au.a();
            Constant.height = au.b();
            af.e("屏幕宽高：" + Constant.width + "---" + Constant.height);
        } catch (Exception e) {

        }
    }

    /**
     * 权限全部获取后的回调
     */
    @pub.devrel.easypermissions.a_2(a = 10002)
    private void methodRequiresTwoPermission() {
        //请求所有权限成功
        launcherPresenter.allPermissionGet();
    }


    @Override
    public void onPermissionsGranted(int requestCode, @android.support.annotation.NonNull List<String> perms) {
        // Permission results pass straight to the presenter.
        launcherPresenter.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @android.support.annotation.NonNull List<String> perms) {
        launcherPresenter.onPermissionsDenied(requestCode, perms);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        af.e("点击确定按钮了--");
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        // Declining the rationale makes the presenter request the permissions again.
        launcherPresenter.requestPermission();
    }


    @Override
    public void launcerSuccess() {

    }

    @Override
    public void showRequestPermissionDialog() {
        launcherPresenter.requestPermission();
    }

    @Override
    public void goMainActivity() {
        // Navigation waits 2500 ms and reads the banner flag only when the delay ends, so a tap
        // during the wait cancels it. onResume later runs the check again, because nothing here
        // retries.
        new Handler().postDelayed(() -> {
            if (!isClickActivityBanner) {
                //登陆成功，跳转至主界面
                MyActivityUtils.startActivity(this, MainActivity.class);
                finish();
            }
        }, 2500);
    }

    @Override
    public void goLoginActivity() {
        // Set before the wait, unlike in goLoginDelayActivity. So onPause keeps the video playing
        // even if a banner tap later cancels the move.
        isGoToLoginSence = true;
        new Handler().postDelayed(() -> {
            if (!isClickActivityBanner) {

                //跳转至登录页
                MyActivityUtils.startActivity(LauncherActivity.this, LoginActivity.class, "SelectLoginWay");
                // The launcher finishes only when it is not in video mode; with the video it stays
                // behind the login screen.
                if (!RuntimeVariableUtils.getInstace().isLauncherNeedPlayVideo) {
                    finish();
                }
            }
        }, 2500);
    }

    @Override
    public void goLoginDelayActivity() {
        new Handler().postDelayed(() -> {
            if (!isClickActivityBanner) {
                // Here the flag is set only if the delayed move actually happens.
                isGoToLoginSence = true;
                //延迟跳转登陆页
                MyActivityUtils.startActivity(LauncherActivity.this, LoginActivity.class, "SelectLoginWay");
                if (!RuntimeVariableUtils.getInstace().isLauncherNeedPlayVideo) {
                    finish();
                }
            }
        }, 2500);
    }

    @Override
    public void firstPermissionGoLogin() {
        // Moves at once, with no delay and no banner check.
        isGoToLoginSence = true;
        MyActivityUtils.startActivity(this, LoginActivity.class, "SelectLoginWay");

        if (!RuntimeVariableUtils.getInstace().isLauncherNeedPlayVideo) {
            finish();
        }
    }

    @Override
    public void showErrorView() {
        // The progress view hides at once, while the tips follow after showError's delay.
        showError();
        login_progress_container.setVisibility(View.GONE);
    }

    //显示网络失败点的进度条
    @Override
    public void showProgressBar() {
        login_progress_container.setVisibility(View.VISIBLE);
    }


    @Override
    public void goBindPhone() {
        // If a banner was already tapped, the move happens immediately; otherwise it waits and
        // checks the flag again. Unlike the login paths, both branches always finish the launcher.
        if (!isClickActivityBanner) {
            new Handler().postDelayed(() -> {
                if (!isClickActivityBanner) {
                    isGoToLoginSence = true;
                    MyActivityUtils.startActivity(this, LoginActivity.class, "WechatBindPhoneFragment");
                    finish();
                }
            }, 2500);
        } else {
            isGoToLoginSence = true;
            MyActivityUtils.startActivity(this, LoginActivity.class, "WechatBindPhoneFragment");
            finish();
        }


    }

    @Override
    public void goWechatSetingPwd() {
        new Handler().postDelayed(() -> {
            if (!isClickActivityBanner) {
                isGoToLoginSence = true;
                MyActivityUtils.startActivity(this, LoginActivity.class, "WechatBindPhoneNoPasswordFragment");
                finish();
            }
        }, 2500);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (video_container != null) {
                af.e("执行------------------------------onPause播放暂停了" + video_container.getCurrentPosition());
                // The position is saved every time. The video pauses only outside a permission
                // request and when no login move is under way, so a permission dialog opening
                // leaves it playing.
                currentTime = video_container.getCurrentPosition();
                RuntimeVariableUtils.getInstace().currentLoginVideoTime = currentTime;
                af.e("授权弹出时的进度：" + currentTime);
                if (!launcherPresenter.isApplyPermission) {
                    //不是请求授权期间
                    if (!isGoToLoginSence) {
                        video_container.pause();
                    } else {
                        af.e("需要跳转到登录页-----------不停止视频播放");
                    }
                }
            }
        } catch (Exception e) {
            currentTime = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Resumes only in video mode, seeking to the current position before starting again.
            if (video_container != null && RuntimeVariableUtils.getInstace().isLauncherNeedPlayVideo) {
                af.e("执行------------------------------onResume重新播放");
                currentTime = video_container.getCurrentPosition();
                RuntimeVariableUtils.getInstace().currentLoginVideoTime = currentTime;
                af.e("重现之后的进度：" + currentTime);
                video_container.seekTo(currentTime);
                video_container.start();
            }
            // Returning from the banner page clears the flag and runs the check again, since any
            // navigation skipped in the meantime is not retried.
            if (isClickActivityBanner) {
                //执行登录
                isClickActivityBanner = false;
                checkNetworkLogin();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (launcherPresenter != null) {
                // The presenter is null when onCreate returned early.
                launcherPresenter.detachView();
            }
            af.e("销毁执行--------------LauncherActivity");
            if (video_container != null && RuntimeVariableUtils.getInstace().isLauncherNeedPlayVideo) {
                video_container.stopPlayback();
                // Nulled after stopping, so afterwards stopVideo skips playback and
                // getCurrentPosition returns 0.
                video_container = null;
            }
            //清理 活动图片
            Glide.get(this).clearMemory();
            // Both dialogs are hidden so neither remains open after this activity is destroyed.
            DialogUtils.getInstance().hidePermissionRequestDialog();
            DialogUtils.getInstance().hideCustomMenuDialog();
        } catch (Exception e) {

        }
    }

    /**
     * Public, so other code can stop the video and close the launcher in one call. Any failure is
     * caught, and the activity may then stay open.
     */
    public void stopVideo() {
        try {
            if (video_container != null) {
                video_container.stopPlayback();
            }
            finish();
        } catch (Exception e) {
            af.e("退出失败：" + e.toString());
        }
    }

    public Integer getCurrentPosition() {
        // Returns 0 once the video view is gone, for example after onDestroy in video mode.
        if (video_container != null) {
            return video_container.getCurrentPosition();
        } else {
            return 0;
        }
    }
}
