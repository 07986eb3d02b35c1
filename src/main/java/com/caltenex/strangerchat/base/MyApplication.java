/*
 * Bootstraps the app process when Android creates it. The static block installs default
 * pull-to-refresh header and footer factories. onCreate then initialises networking, preferences,
 * social sharing and push, instant messaging, maps, voice calls and many utility singletons in a
 * fixed order on the main thread. Slower work (city data, the upload token, cache folders, crash
 * reporting, notification helpers and fonts) goes to one background thread that keeps running
 * after onCreate returns, so its results appear later. Static fields hand the application context,
 * a request queue and an upload manager to the rest of the app.
 */
package com.caltenex.strangerchat.base;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.a.a.a.u;
import com.android.volley.RequestQueue;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.af;
import com.blankj.utilcode.util.c;
import com.d.a.f.a_2;
import com.d.a.f.e;
import com.d.a.f.k;
import com.valnezo.store.ValnezoStore;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.BeckoningRankingActivity;
import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.activity.FragmentContainerActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.activity.WebViewActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.services.VoiceCallServiceUtils;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.DownLoadUtils;
import com.caltenex.strangerchat.utils.FloatWindowUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.HttpDns;
import com.caltenex.strangerchat.utils.HttpEncryptUtil;
import com.caltenex.strangerchat.utils.LocationUtils;
import com.caltenex.strangerchat.utils.MessageRingToneUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.NotificationUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.TypefaceUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.caltenex.strangerchat.utils.VoiceNotificationUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.utils.shieldutils.WordFilter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.d.b;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.utils.IMFunc;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.io.File;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Route;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class MyApplication extends Application {
    /**
     * Set in the first step of onCreate and null before that; the background thread and several
     * steps below read it instead of taking their own context.
     */
    public static Context context;
    /**
     * Assigned once in onCreate from u.a(context); it stays null if startup fails before reaching
     * that step.
     */
    public static RequestQueue requestQueue;
    /**
     * Filled by initUploadManager on the background thread started in onCreate, so it can still be
     * null shortly after startup and callers must expect that.
     */
    public static k uploadManager;

    static {
        // Runs when the class is loaded, before onCreate, so every SmartRefreshLayout created
        // later without its own header gets this one, after the transparent and default text
        // colour resources are passed to the layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.c(R.color.transparent, R.color.defalt_text_color);
            return new b(context);
        });
        // Footers likewise come from this factory for any layout that sets none.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new com.scwang.smartrefresh.layout.c.b(context).e(20));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One try wraps every step, so an exception in any of them skips all later ones, including
        // the background thread start and vendor push registration, and is only logged; the app
        // still starts with whatever was initialised so far.
        try {
            // Must come first, because the static context is read by the background thread and by
            // steps below.
            context = getApplicationContext();
            // 初始化网络请求框架
            requestQueue = u.a(context);
            //初始化网络工具
            NetWorkUtil.getIstance().initNetWork(getApplicationContext());
            //初始化偏好设置
            SharedPrefencesUtils.getInstance().initPrefence(this);
            //初始化友盟分享和登录
            initUmeng();
            //初始化友盟推送
            initUmengPush();
            //初始化腾讯IM
            setIm();
            //初始化加密工具
            HttpEncryptUtil.init();
            // 吐司工具初始化
            MyToast.initToast(this);
            //初始化Gson
            GsonUtils.initGson();
            //初始化像素转换工具
            DensityUtil.init(this);
            //日志开关随调试模式
            af.a().a(c.b());
            //初始化网络请求客户端
            initHttps();
            //获取应用渠道号和版本号等公共参数
            PublicFunction.getIstance().getChannelAndVersion(this.context);
            //初始化地理位置
            LocationUtils.getInstance().initLocationClient(context);
            //初始化百度地图
            SDKInitializer.initialize(this);
            // The coordinate type is set only after the map SDK is initialised; BD09LL selects
            // that SDK's latitude/longitude coordinate system for positions.
            SDKInitializer.setCoordType(CoordType.BD09LL);
            // 初始化RTC设置
            VoiceCallUtils.getInstance().initVoiceSetting(getApplicationContext());
            //初始化状态栏高度
            Constant.notifyHeight = PublicFunction.getIstance().getStatusBarHeight(this.context);
            //动态提示框初始化
            com.kongzue.dialog.b.c.i = 2;
            //初始化消息铃声服务
            MessageRingToneUtils.init(context);
            //初始化动图管理类
            ValnezoStore.initConfig(context, "YOUR_VALNEZO_APP_ID", "YOUR_VALNEZO_APP_SECRET");
            PublicFunction.getIstance().getIpInfo();
            // Everything in this lambda runs alongside the rest of onCreate, and nothing waits for
            // it, so cache paths, the upload manager and notification helpers are not ready when
            // onCreate returns. Preferences can be read here only because initPrefence already ran
            // on the main thread.
            new Thread(() -> {
                // 初始化城市列表数据
                PublicFunction.getIstance().readCityData(context);
                //检测本地存储的token值
                if (SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.TOKEN, "").equals("")) {
                    // An empty stored token, which is also the default when the key is absent,
                    // means none was saved, so a new one is requested.
                    PublicFunction.getIstance().getQiNiuToken();
                } else {
                    // Otherwise the saved token is copied into the runtime holder and not fetched
                    // again.
                    RuntimeVariableUtils.getInstace().qiNiuToken = SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.TOKEN, "");
                    af.e("当前存在七牛的token:" + RuntimeVariableUtils.getInstace().qiNiuToken);
                }
                //获取启动页图片配置
                PublicFunction.getIstance().getStartImage(context);
                //七牛上传管理工具初始化
                initUploadManager();
                //初始化缓存路径
                RuntimeVariableUtils.getInstace().voicePath = getDiskCacheDir(context) + File.separator + "voice";
                RuntimeVariableUtils.getInstace().imageCachePath = getDiskCacheDir(context) + File.separator + "image";
                RuntimeVariableUtils.getInstace().videoPath = getDiskCacheDir(context) + File.separator + "video";

                //初始化下载工具类
                DownLoadUtils.initDownLoadUtils(context);
                // Folders are created only after all three paths are set; each is the disk cache
                // directory plus a subfolder, for example <cache dir>/voice.
                PublicFunction.getIstance().creatCacheFolder(context, RuntimeVariableUtils.getInstace().voicePath);
                PublicFunction.getIstance().creatCacheFolder(context, RuntimeVariableUtils.getInstace().imageCachePath);
                PublicFunction.getIstance().creatCacheFolder(context, RuntimeVariableUtils.getInstace().videoPath);
                //初始化悬浮窗管理工具
                FloatWindowUtils.getInstance().initWindow(context);
                //初始化Bugly
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
                // The crash reporter is tagged with currentChannel, which relies on
                // getChannelAndVersion having run on the main thread before this thread started.
                strategy.setAppChannel(RuntimeVariableUtils.getInstace().currentChannel);
                Bugly.init(context, "YOUR_BUGLY_APP_ID", false, strategy);
                //初始化全局通知栏管理类
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // One NotificationManager instance is shared by the voice call service and both
                // notification helpers.
                VoiceCallServiceUtils.getInstance().setManager(getApplicationContext(), manager);
                //初始化消息通知栏通知类
                NotificationUtils.getInstance().initNotification(manager, context);
                //初始化语音通话悬浮通知类
                VoiceNotificationUtils.getInstance().initNotification(manager, context);
                PublicFunction.getIstance().closeAndroidPDialog();
                WordFilter.init(context);
                //获取语音通话开关
                PublicFunction.getIstance().getAudioSwitch();
                //初始化统一字体
                TypefaceUtils.getInstance().initTypeFace(getApplicationContext());
            }).start();
            // Only the first matching brand registers its vendor push channel; a device of any
            // other brand registers none here.
            if (IMFunc.isBrandXiaoMi()) { // 小米推送初始化
                MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            } else if (IMFunc.isBrandHuawei()) {
                HuaWeiRegister.register(this);
            } else if (IMFunc.isBrandVivo()) {
                VivoRegister.register(this);
            } else if (IMFunc.isBrandOppo()) {
                OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
            }
        } catch (Exception exception) {
            af.e("程序初始化失败：" + exception.getMessage());
        }

    }

    /**
     * Registers the device for push and installs the handler that routes taps on custom-action
     * notifications; the registration result is only logged, so a failure leaves the app running
     * without push.
     */
    private void initUmengPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                af.e("推送注册成功：deviceToken：-------->  " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                af.e("推送注册失败：-------->  s:" + s + ",s1:" + s1);
            }
        });
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                af.e("当前离线推送通知栏参数：" + GsonUtils.toJson(msg));
                // Notifications without a custom code are ignored and not counted.
                if (msg.custom != null) {
                    try {
                        // Each known code opens one screen in a new task from the application
                        // context: 1001 passes the url extra, and 1004 opens the container with
                        // the topic fragment name and the topicName extra. An unknown code such as
                        // 1006 only shows an upgrade toast.
                        switch (msg.custom) {
                            case "1001":
                                MyActivityUtils.startNewTaskActivity(getApplicationContext(), WebViewActivity.class, msg.extra.get("url"));
                                break;
                            case "1002":
                                MyActivityUtils.startNewTaskActivity(getApplicationContext(), VipPrivilegeActivity.class, null);
                                break;
                            case "1003":
                                MyActivityUtils.startNewTaskActivity(getApplicationContext(), BuyCoinActivity.class, null);
                                break;
                            case "1004":
                                MyActivityUtils.startNewTaskActivity(getApplicationContext(), FragmentContainerActivity.class, "TopicQuanQuanFragment", msg.extra.get("topicName"));
                                break;
                            case "1005":
                                MyActivityUtils.startNewTaskActivity(getApplicationContext(), BeckoningRankingActivity.class, null);
                                break;
                            default:
                                MyToast.showShortMsg("当前版本暂不支持此活动，请升级版本后尝试");
                        }
                        // Reached after any code, including unknown ones, so every tap is recorded
                        // unless opening the screen threw.
                        PublicFunction.getIstance().eventAdd("推送通知点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    } catch (Exception e) {
                        af.e("通知参数异常：" + e.toString());
                    }
                }
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }

    /**
     * Maps the current network state to a log line: -1 disconnected, 0 mobile, 1 Wi-Fi, with any
     * other value ignored. The state comes from NetWorkUtil, not from the broadcast intent.
     */
    class NetworkChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int networkState = NetWorkUtil.getIstance().getNetWorkStates();
            switch (networkState) {
                case -1:
                    af.e("网络断开连接了");
                    break;
                case 0:
                    af.e("移动网络连接了");
                    break;
                case 1:
                    af.e("WIFI连接了");
                    break;
            }
        }
    }

    /**
     * Returns the external app cache path when external storage is mounted or built in, otherwise
     * the internal cache path. For example, non-removable storage that is not mounted still takes
     * the first branch, where getExternalCacheDir may return null and the internal path is used
     * instead.
     */
    public String getDiskCacheDir(Context context) {
        String path = "";
        if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {

            File externalCacheDir = context.getExternalCacheDir();
            // 外部缓存目录不可用时退回内部缓存目录
            path = externalCacheDir != null ? externalCacheDir.getPath() : context.getCacheDir().getPath();
            af.e("执行外置内存卡的缓存");
        } else {

            path = context.getCacheDir().getPath();
            af.e("执行内置内存卡的缓存");

        }
        return path;
    }

    /**
     * Builds the one OkHttpClient that is both stored in ClientHttpUtils and installed in OkGo, so
     * both network paths share timeouts, DNS and connection limits.
     */
    private void initHttps() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //认证授权
        builder.authenticator((Route route, Response response) -> {
            // OkHttp calls this when a server answers 401, and the retried request carries a basic
            // Authorization header built from the fixed user and password.
            String credential = Credentials.basic("YOUR_BASIC_AUTH_USER", "YOUR_BASIC_AUTH_PASSWORD");
            return response.request().newBuilder().header("Authorization", credential).build();
        });
        try {
            // Read, write and connect each time out after 10000 ms, which is 10 seconds.
            builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
            builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
            // Both branches bypass any system proxy; when c.b() is false, host names are resolved
            // through HttpDns instead of the system resolver. OkGo gets the same client and
            // retries failed requests up to 3 times.
            if (c.b()){
                ClientHttpUtils.okHttpClient = builder.proxy(Proxy.NO_PROXY).build();
                OkGo.getInstance().init(this).setRetryCount(3).setOkHttpClient(ClientHttpUtils.okHttpClient);
            }else {
                ClientHttpUtils.okHttpClient = builder.dns(new HttpDns()).proxy(Proxy.NO_PROXY).build();
                OkGo.getInstance().init(this).setRetryCount(3).setOkHttpClient(ClientHttpUtils.okHttpClient);
            }

            // Raises the per-host concurrent request limit from OkHttp's default of 5 to 10 on the
            // dispatcher of the client just installed.
            OkGo.getInstance().getOkHttpClient().dispatcher().setMaxRequestsPerHost(10);
        } catch (Exception ex) {
            // Errors are printed and swallowed; if building failed, ClientHttpUtils.okHttpClient
            // is left unassigned.
            ex.printStackTrace();
        }
    }

    /**
     * UMConfigure.init must precede the share API and platform setup below. The share config asks
     * for authorisation each time user info is fetched, and WeChat keys are registered for login
     * and sharing.
     */
    private void initUmeng() {
        //参数：上下文、设备类型、Push推送业务的secret
        UMConfigure.init(getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getApplicationContext()).setShareConfig(config);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        com.songpeng.shared.b.b.a(getApplicationContext());
    }

    /**
     * Called from the startup background thread; it builds one configuration and one k instance,
     * kept in the static field for reuse. The two size arguments are 1024 * 512 = 524288 and 1024
     * * 1024 = 1048576 bytes, so the threshold is exactly two chunks.
     */
    public void initUploadManager() {
        a_2 configuration = new a_2
                .a_3()
                //分片大小
                .a(1024 * 512)
                //启用分片上传的阈值
                .b(1024 * 1024)
                //连接超时时间（秒）
                .c(10)
                //是否使用https
                .a(true)
                //响应超时时间（秒）
                .d(60)
                //不记录上传进度
                .a((e) null)
                .a(null, null)
                //上传区域
                .a(com.d.a.c.c.c).a();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new k(configuration);
    }

    /**
     * Initialises the IM SDK with the app id and log level 3, then binds one user config with its
     * listeners; init has to run before setUserConfig. Only a forced offline acts, broadcasting
     * com.caltenex.strangerchat.OFFLINE so the app can react; signature expiry and the connection,
     * group and refresh events are only logged.
     */
    private void setIm() {
        // 初始化 SDK
        TIMSdkConfig config = new TIMSdkConfig(1400154403)
                .enableLogPrint(true)
                .setLogLevel(3);
        //初始化 SDK
        TIMManager.getInstance().init(getApplicationContext(), config);

        // 设置用户状态变更事件监听器
        TIMUserConfig userConfig = new TIMUserConfig().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                af.e("被其他用户端踢下线");
                PublicFunction.getIstance().sendBordCast(getApplicationContext(), "com.caltenex.strangerchat.OFFLINE");
            }

            @Override
            public void onUserSigExpired() {
                af.e("IM签名过期了----------");
            }
        })  // 设置连接状态事件监听器
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        af.e("onConnected");
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {
                        af.e("onDisconnected");
                    }

                    @Override
                    public void onWifiNeedAuth(String name) {
                        af.e("onWifiNeedAuth");
                    }
                })   // 设置群组事件监听器
                .setGroupEventListener(new TIMGroupEventListener() {
                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                        af.e("onGroupTipsEvent, type: " + elem.getTipsType());
                    }
                })
                //设置会话刷新监听器
                .setRefreshListener(new TIMRefreshListener() {
                    @Override
                    public void onRefresh() {
                        af.e("onRefresh");
                    }

                    @Override
                    public void onRefreshConversation(List<TIMConversation> conversations) {
                        af.e("onRefreshConversation, conversation size: " + conversations.size());
                    }
                });
        // Read receipts are enabled on the same config before it is bound, so they take effect
        // together with the listeners.
        userConfig.enableReadReceipt(true);

        // 将用户配置与通讯管理器进行绑定
        TIMManager.getInstance().setUserConfig(userConfig);

    }

    /**
     * Adds nothing to the default. Android calls onTerminate only in emulated processes, never on
     * production devices, so cleanup must not rely on it.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
