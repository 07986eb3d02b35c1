package com.caltenex.strangerchat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.activity.ManDataEditorActivity;
import com.caltenex.strangerchat.activity.UserInfoDetailsActivity;
import com.caltenex.strangerchat.activity.WomenDataEditorActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.entity.ChattedTipsEntity;
import com.caltenex.strangerchat.entity.LauncherActivityEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.entity.UsetSignDataEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.umeng.analytics.AnalyticsConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共方法：设备信息、文字转换、状态栏、统计事件、七牛token、启动图、任务记录等，此类为单例模式
 */
public class PublicFunction {
    private static volatile PublicFunction publicFunction;

    /**
     * 本地保存的当天任务记录、未认证女性聊天名单、语音引导的键（任务记录和名单后接用户id）
     */
    private static final String USER_SIGN_DATA = "USER_SIGN_DATA";
    private static final String NOR_RZ_TALK_USER_LIST = "NOR_RZ_TALK_USER_LIST";
    private static final String IS_SHOW_VOICE_GUIDE = "IS_SHOW_VOICE_GUIDE";
    /**
     * 城市数据文件：[{"name":"省份","city":["城市",...]},...]
     */
    private static final String CITY_DATA_FILE = "city.json";
    /**
     * 每日聊天任务需要聊过的人数
     */
    private static final int DAILY_TALK_COUNT = 3;
    /**
     * 表情在服务器保存的编码，如[u+1f600]
     */
    private static final Pattern EMOJI_CODE = Pattern.compile("\\[u\\+([0-9a-f]{5,6})\\]");

    private PublicFunction() {
    }

    public static PublicFunction getIstance() {
        if (publicFunction == null) {
            synchronized (PublicFunction.class) {
                if (publicFunction == null) {
                    publicFunction = new PublicFunction();
                }
            }
        }
        return publicFunction;
    }

    /**
     * 服务器返回的data，data为null时传null
     */
    private interface DataCallBack {
        void onData(JsonElement data) throws Exception;
    }

    /**
     * 请求服务器：status为200且msg为OK时把data交给dataCallBack，否则交给callBack的onFailure/onError（callBack为null时只记日志）
     */
    private void post(String url, Map<String, String> params, BaseCallBack<?> callBack, DataCallBack dataCallBack) {
        ClientHttpUtils.httpPost(url, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        if (dataCallBack != null) {
                            dataCallBack.onData(jsonObject.get("data"));
                        }
                    } else {
                        af.e("请求失败：" + url, response.body());
                        if (callBack != null) {
                            callBack.onFailure(jsonObject.get("msg").getAsString());
                        }
                    }
                } catch (Exception e) {
                    af.e("请求异常：" + url, e.toString());
                    if (callBack != null) {
                        callBack.onError("数据获取错误");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e("请求出错：" + url);
                if (callBack != null) {
                    callBack.onError("请检查网络");
                }
            }
        });
    }

    private Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        UserInfoEntity userInfoEntity = UserLoginUtils.getInstance().userInfoEntity;
        params.put("uid", userInfoEntity == null ? "" : userInfoEntity.getUid());
        return params;
    }

    /**
     * 把文字里的表情（辅助平面字符）转成[u+1f600]编码，便于服务器保存
     */
    public static String getString(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(codePoint)) {
                sb.append("[u+").append(Integer.toHexString(codePoint)).append(']');
            } else {
                sb.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return sb.toString();
    }

    /**
     * getString的逆转换：把[u+1f600]编码还原成表情
     */
    public static String getEmoji(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = EMOJI_CODE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            int codePoint = Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(Character.isValidCodePoint(codePoint)
                    ? new String(Character.toChars(codePoint)) : matcher.group()));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * 手机IMEI，取不到时（无权限或设备不支持）使用本地保存的随机设备号
     */
    public static String getIMEI(Context context) {
        String imei = "";
        try {
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            af.e("IMEI获取失败：" + e.toString());
        }
        if (imei == null || imei.equals("")) {
            imei = SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.IMEI, "");
            if (imei.equals("")) {
                imei = UUID.randomUUID().toString().replace("-", "");
                SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.IMEI, imei);
            }
        }
        return imei;
    }

    /**
     * 32位小写MD5
     */
    public static String toMd5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 是否为大陆手机号
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 获取应用渠道号、版本号和手机型号
     */
    public void getChannelAndVersion(Context context) {
        try {
            String channel = AnalyticsConfig.getChannel(context);
            RuntimeVariableUtils.getInstace().currentChannel = channel == null ? "" : channel;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            RuntimeVariableUtils.getInstace().currentVersion = packageInfo.versionName;
            RuntimeVariableUtils.getInstace().currentCode = packageInfo.versionCode + "";
        } catch (Exception e) {
            af.e("渠道和版本获取失败：" + e.toString());
        }
        RuntimeVariableUtils.getInstace().phoneModel = Build.MODEL;
        RuntimeVariableUtils.getInstace().phoneBrand = Build.BRAND;
    }

    /**
     * 获取本机IP
     */
    public void getIpInfo() {
        ClientHttpUtils.getIpInfo();
    }

    /**
     * 状态栏高度（像素）
     */
    public int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 设置状态栏颜色，深色图标（用于浅色状态栏）
     */
    public void setStatusBar(Activity activity, String color) {
        setStatusBarColor(activity, color, true);
    }

    /**
     * 设置状态栏颜色，白色图标（用于深色状态栏）
     */
    public void setStatusBarWhite(Activity activity, String color) {
        setStatusBarColor(activity, color, false);
    }

    /**
     * 透明颜色时内容延伸到状态栏下面
     */
    private void setStatusBarColor(Activity activity, String color, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int statusBarColor = Color.parseColor(color);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Color.alpha(statusBarColor) == 0) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(statusBarColor);
    }

    /**
     * 关闭Android P上使用非公开接口的警告弹窗
     */
    public void closeAndroidPDialog() {
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Field warningShown = activityThread.getDeclaredField("mHiddenApiWarningShown");
            warningShown.setAccessible(true);
            warningShown.setBoolean(currentActivityThread.invoke(null), true);
        } catch (Exception e) {
            af.e("关闭P版本警告弹窗失败：" + e.toString());
        }
    }

    /**
     * 发送本地广播
     */
    public void sendBordCast(Context context, String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    /**
     * 发送带内容的本地广播，内容放在"content"里
     */
    public void sendBordCast(Context context, String action, String content) {
        Intent intent = new Intent(action);
        intent.putExtra("content", content);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 距离某个时间（毫秒）过去了多少秒
     */
    public long checkTimeSeconds(long time) {
        return (System.currentTimeMillis() - time) / 1000;
    }

    /**
     * 距离某个时间（毫秒）过去了多少毫秒
     */
    public long checkTimeMillisecond(long time) {
        return System.currentTimeMillis() - time;
    }

    /**
     * 秒数转成“分:秒”，如 65 为 01:05
     */
    public String getMinute(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 通话时长：不足一小时为“分:秒”，否则为“时:分:秒”
     */
    public String getStringTime(int seconds) {
        if (seconds < 3600) {
            return getMinute(seconds);
        }
        return String.format(Locale.CHINA, "%02d:%s", seconds / 3600, getMinute(seconds % 3600));
    }

    /**
     * 距离（公里）显示文字：不足1公里显示米
     */
    public String getDistance(Double juli) {
        if (juli < 1) {
            return Math.round(juli * 1000) + "m";
        }
        return new DecimalFormat("0.0").format(juli) + "km";
    }

    /**
     * 金额保留两位小数
     */
    public String getDecimalFormat2(String money) {
        return new DecimalFormat("0.00").format(Double.parseDouble(money));
    }

    /**
     * 正式版金额，同样保留两位小数
     */
    public String getReleseDecimalFormat2(String money) {
        return getDecimalFormat2(money);
    }

    /**
     * 随机红包金额：1到10元，保留两位小数
     */
    public Double getRandomPrice() {
        return Math.round((1 + new Random().nextDouble() * 9) * 100) / 100.0;
    }

    /**
     * 图片是否过长：长边超过短边的3倍
     */
    public boolean calculationPhotoSize(int width, int height) {
        return Math.max(width, height) > 3 * Math.min(width, height);
    }

    /**
     * 定位服务是否打开
     */
    public boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 创建缓存文件夹
     */
    public void creatCacheFolder(Context context, String path) {
        File folder = new File(path);
        if (!folder.exists() && !folder.mkdirs()) {
            af.e("缓存文件夹创建失败：" + path);
        }
    }

    /**
     * 读取assets里的城市数据，生成省份列表和省份到城市的映射
     */
    public void readCityData(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(CITY_DATA_FILE), "UTF-8"))) {
            StringBuilder json = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
            List<String> provinceKey = new ArrayList<>();
            Map<String, List<String>> provinceAndCityList = new HashMap<>();
            for (JsonElement element : GsonUtils.getJsonArray(json.toString())) {
                JsonObject province = element.getAsJsonObject();
                List<String> cities = new ArrayList<>();
                for (JsonElement city : province.get("city").getAsJsonArray()) {
                    cities.add(city.getAsString());
                }
                provinceKey.add(province.get("name").getAsString());
                provinceAndCityList.put(province.get("name").getAsString(), cities);
            }
            RuntimeVariableUtils.getInstace().provinceKey = provinceKey;
            RuntimeVariableUtils.getInstace().provinceAndCityList = provinceAndCityList;
        } catch (Exception e) {
            af.e("城市数据读取失败：" + e.toString());
        }
    }

    /**
     * 添加统计事件
     */
    public void eventAdd(String eventName, String uid, String group) {
        eventAdd(eventName, uid, "", group);
    }

    /**
     * 添加与某个用户有关的统计事件
     */
    public void eventAdd(String eventName, String uid, String targetUid, String group) {
        Map<String, String> params = new HashMap<>();
        params.put("eventName", eventName);
        params.put("uid", uid);
        params.put("targetuid", targetUid);
        params.put("group", group);
        post(Constant.eventAdd, params, null, null);
    }

    /**
     * 添加连麦事件（发起、接听、超时、拒接等）
     */
    public void eventMikeAdd(String targetUid, String type) {
        Map<String, String> params = userParams();
        params.put("targetuid", targetUid);
        params.put("type", type);
        params.put("callingId", VoiceCallUtils.getInstance().currentChannel);
        post(Constant.eventMikeAdd, params, null, null);
    }

    /**
     * 记录对方没有接听
     */
    public void sendNoAccept(String targetUid) {
        Map<String, String> params = userParams();
        params.put("targetuid", targetUid);
        params.put("callingId", VoiceCallUtils.getInstance().currentChannel);
        post(Constant.sendNoAccept, params, null, null);
    }

    /**
     * 通话录音上传七牛后提交到服务器，成功后删除本地录音
     */
    public void sendAudioToServer(String audioFilePath, String targetId, String channelName, String key) {
        Map<String, String> params = userParams();
        params.put("targetuid", targetId);
        params.put("callingId", channelName);
        params.put("audio", key);
        post(Constant.sendAudioToServer, params, null, data -> new File(audioFilePath).delete());
    }

    /**
     * 活动已读
     */
    public void addActivityRead(String bannerId) {
        Map<String, String> params = userParams();
        params.put("bannerId", bannerId);
        post(Constant.addActivityRead, params, null, null);
    }

    /**
     * 获取七牛上传token并保存
     */
    public void getQiNiuToken() {
        post(Constant.getQiNiuToken, null, null, data -> {
            RuntimeVariableUtils.getInstace().qiNiuToken = data.getAsString();
            SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.TOKEN, data.getAsString());
        });
    }

    /**
     * 获取七牛录音上传token并保存
     */
    public void getQiNiuAudioToken(BaseCallBack<String> baseCallBack) {
        post(Constant.getQiNiuAudioToken, null, baseCallBack, data -> {
            RuntimeVariableUtils.getInstace().qiNiuAudioToken = data.getAsString();
            SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.AUDIOTOKEN, data.getAsString());
            baseCallBack.onSuccess(data.getAsString());
        });
    }

    /**
     * 启动页图片：先用上次保存的配置，再请求最新配置保存起来
     */
    public void getStartImage(Context context) {
        String local = SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.LOCAL_LAUNCHER_IMAGE, "");
        if (!local.equals("")) {
            RuntimeVariableUtils.getInstace().launcherActivityEntity = GsonUtils.gson.fromJson(local, LauncherActivityEntity.class);
        }
        post(Constant.getStartImage, null, null, data -> {
            SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LOCAL_LAUNCHER_IMAGE, data.toString());
            RuntimeVariableUtils.getInstace().launcherActivityEntity = GsonUtils.gson.fromJson(data, LauncherActivityEntity.class);
        });
    }

    /**
     * 获取通话结束时是否上传录音的开关
     */
    public void getAudioSwitch() {
        post(Constant.getAudioSwitch, null, null, data -> RuntimeVariableUtils.getInstace().switchUploadAudio = data.getAsBoolean());
    }

    /**
     * 获取通话中的聊天话题提示
     */
    public void getChattedContent(BaseCallBack<String> baseCallBack) {
        post(Constant.getChattedContent, null, baseCallBack, data -> {
            JsonArray list = data.getAsJsonArray();
            RuntimeVariableUtils.getInstace().chattedList = GsonUtils.gson.fromJson(list, new TypeToken<List<ChattedTipsEntity>>() {
            }.getType());
            baseCallBack.onSuccess(list.toString());
        });
    }

    /**
     * 领取任务奖励
     */
    public void commitTask(int taskId, BaseCallBack<Boolean> baseCallBack) {
        Map<String, String> params = userParams();
        params.put("taskId", taskId + "");
        post(Constant.commitTask, params, baseCallBack, data -> baseCallBack.onSuccess(data.getAsBoolean()));
    }

    /**
     * 领取新手礼包
     */
    public void commitNewUserGift(BaseCallBack<Boolean> baseCallBack) {
        post(Constant.commitNewUserGift, userParams(), baseCallBack, data -> baseCallBack.onSuccess(data.getAsBoolean()));
    }

    /**
     * 登录成功后：把昵称和头像同步到腾讯云IM资料，并读取本地保存的当天任务记录、聊天名单和语音引导记录
     */
    public void setTimUserInfo() {
        UserInfoEntity userInfoEntity = UserLoginUtils.getInstance().userInfoEntity;
        HashMap<String, Object> profile = new HashMap<>();
        profile.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK, userInfoEntity.getNickname());
        profile.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL, userInfoEntity.getHeadImg());
        TIMFriendshipManager.getInstance().modifyProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                af.e("IM资料更新失败：" + code + desc);
            }

            @Override
            public void onSuccess() {
                af.e("IM资料更新成功");
            }
        });
        getSignData();
        String local = SharedPrefencesUtils.getInstance().getValue(NOR_RZ_TALK_USER_LIST + userInfoEntity.getUid(), "");
        Set<String> talkUserList = new HashSet<>();
        if (local.startsWith(today() + "")) {
            talkUserList = GsonUtils.gson.fromJson(local.substring(8), new TypeToken<Set<String>>() {
            }.getType());
        }
        RuntimeVariableUtils.getInstace().norRzWomenTalkUserList = talkUserList;
        RuntimeVariableUtils.getInstace().isShowVoiceGuide = SharedPrefencesUtils.getInstance().getValue(IS_SHOW_VOICE_GUIDE, false);
    }

    /**
     * 保存未认证女性当天聊过的用户名单（按天保存）
     */
    public void saveNorRzTalkUserList(Context context) {
        SharedPrefencesUtils.getInstance().saveData(NOR_RZ_TALK_USER_LIST + UserLoginUtils.getInstance().userInfoEntity.getUid(),
                today() + GsonUtils.toJson(RuntimeVariableUtils.getInstace().norRzWomenTalkUserList));
    }

    /**
     * 语音引导已展示
     */
    public void saveIsShowVoiceGuide() {
        RuntimeVariableUtils.getInstace().isShowVoiceGuide = true;
        SharedPrefencesUtils.getInstance().saveData(IS_SHOW_VOICE_GUIDE, true);
    }

    /**
     * 当天日期，如 20240131
     */
    private long today() {
        return Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
    }

    /**
     * 当前用户当天的任务记录：换了用户时从本地读取，跨天时清空每日任务部分，新手任务保留
     */
    private UsetSignDataEntity getSignData() {
        String uid = UserLoginUtils.getInstance().userInfoEntity.getUid();
        UsetSignDataEntity data = RuntimeVariableUtils.getInstace().userSignDataEntity;
        if (data == null || !uid.equals(data.getUid())) {
            String local = SharedPrefencesUtils.getInstance().getValue(USER_SIGN_DATA + uid, "");
            data = local.equals("") ? null : GsonUtils.gson.fromJson(local, UsetSignDataEntity.class);
        }
        if (data == null || data.getDate() != today()) {
            boolean old = data != null;
            data = new UsetSignDataEntity(new HashSet<>(), today(), 0, new HashSet<>(), uid, false,
                    old && data.isHasPhone(), old && data.isHasPay(), old && data.isHasLike(), false, false,
                    old && data.isHasDisposableCheck(), false);
            saveSignData(data);
        }
        RuntimeVariableUtils.getInstace().userSignDataEntity = data;
        return data;
    }

    private void saveSignData(UsetSignDataEntity data) {
        SharedPrefencesUtils.getInstance().saveData(USER_SIGN_DATA + data.getUid(), GsonUtils.toJson(data));
    }

    /**
     * 完成任务，记录到本地，任务页据此显示可领取
     */
    public void performTask(RuntimeVariableUtils.TaskType taskType, Context context) {
        UsetSignDataEntity data = getSignData();
        switch (taskType) {
            case DISPOSABLE_HAS_PHONE:
                data.setHasPhone(true);
                break;
            case DISPOSABLE_CHECK_USER_INFO:
                data.setHasDisposableCheck(true);
                break;
            case DISPOSABLE_LIKE_USER:
                data.setHasLike(true);
                break;
            case DISPOSABLE_PAY:
                data.setHasPay(true);
                break;
            case DAILY_MIKE:
                data.setDailyMike(true);
                break;
            case DAILY_SEND_GILD_GIFT:
                data.setHasSendGift(true);
                break;
            case DAILY_CHECK_USER_INFO:
                data.setHasDailyCheck(true);
                break;
            case DAILY_TALK:
                data.setHasTalk(true);
                break;
        }
        saveSignData(data);
    }

    /**
     * 查看了一位用户的资料（调用方已加入查看名单）：满3人完成新手查看任务，满10人完成每日查看任务
     */
    public void addCheckCount(Context context, String uid) {
        UsetSignDataEntity data = getSignData();
        data.setCheckCount(data.getCheckCount() + 1);
        saveSignData(data);
        if (data.getCheckCount() >= 3) {
            performTask(RuntimeVariableUtils.TaskType.DISPOSABLE_CHECK_USER_INFO, context);
        }
        if (data.getCheckCount() >= 10) {
            performTask(RuntimeVariableUtils.TaskType.DAILY_CHECK_USER_INFO, context);
        }
    }

    /**
     * 记录今天聊过的用户
     */
    public void saveChatCount(String chatId) {
        UsetSignDataEntity data = getSignData();
        data.getTalkList().add(chatId);
        saveSignData(data);
    }

    /**
     * 今天聊过的用户是否达到每日聊天任务的人数
     */
    public boolean checkIsCompleteChatTask() {
        return getSignData().getTalkList().size() >= DAILY_TALK_COUNT;
    }

    /**
     * 是否可以进行互动：资料已完善并通过审核（operate为1），女性还需通过认证（status为2或3）
     */
    public boolean checkIsCanAction() {
        UserInfoEntity userInfoEntity = UserLoginUtils.getInstance().userInfoEntity;
        if (userInfoEntity.getOperate() != 1) {
            return false;
        }
        return !"女".equals(userInfoEntity.getSex()) || userInfoEntity.getStatus() == 2 || userInfoEntity.getStatus() == 3;
    }

    /**
     * 检查后回调：查看自己或可以互动时回调true，否则提示完善资料
     */
    public void checkIsCanAction(Context context, String uid, BaseDialogCallBack<Boolean> callBack) {
        if (uid.equals(UserLoginUtils.getInstance().userInfoEntity.getUid()) || checkIsCanAction()) {
            callBack.callBack(true);
        } else {
            showPerfectInfoDialog(context);
        }
    }

    /**
     * 提示完善资料，去按性别对应的资料编辑页
     */
    private void showPerfectInfoDialog(Context context) {
        DialogUtils.getInstance().showCustomMenuDialog(context, new CustomDialogCallBack<String>() {
            @Override
            public void callBack(String item) {
                if ("女".equals(UserLoginUtils.getInstance().userInfoEntity.getSex())) {
                    MyActivityUtils.startActivity(context, WomenDataEditorActivity.class);
                } else {
                    MyActivityUtils.startActivity(context, ManDataEditorActivity.class);
                }
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * 检查后查看用户资料，不能互动时提示完善资料
     */
    public void checkIsCanCatUserInfo(Context context, String uid) {
        if (checkIsCanAction()) {
            noPermissionCatUserInfo(context, uid);
        } else {
            showPerfectInfoDialog(context);
        }
    }

    /**
     * 不做检查直接查看用户资料
     */
    public void noPermissionCatUserInfo(Context context, String uid) {
        MyActivityUtils.startActivity(context, UserInfoDetailsActivity.class, uid);
    }

    /**
     * 检查是否可以向对方发起语音：同性之间不开放，不能互动时提示完善资料，可以时回调
     */
    public void checkIsCanVoice(Context context, String targetSex, OnItemClick onItemClick) {
        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals(targetSex)) {
            MyToast.showShortMsg("暂未开放此功能");
        } else if (!checkIsCanAction()) {
            showPerfectInfoDialog(context);
        } else {
            onItemClick.onItemClick(0);
        }
    }
}
