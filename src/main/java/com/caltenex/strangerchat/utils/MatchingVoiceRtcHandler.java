/*
 * Receives engine events for the matched voice call and turns a few of them into shared app state.
 * A listed warning, or any error except 18, posts a "VOICE_ACTION" EventBus message and clears
 * RuntimeVariableUtils.IsItOnThePhone. Joining a channel sets that flag and
 * VoiceCallUtils.meJoinSuccess. A remote user leaving with reason 0 clears
 * VoiceCallUtils.otherJoinSuccess. Microphone changes show a toast, and connection loss, rejoin,
 * user join and network-quality results are only logged. The other overrides are empty, so those
 * events have no effect.
 */
package com.caltenex.strangerchat.utils;

import android.graphics.Rect;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;

import io.agora.rtc.IRtcEngineEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 声网匹配语音RTC回调
 */

public class MatchingVoiceRtcHandler extends IRtcEngineEventHandler {


    /**
     * 服务器连接中断回调
     */
    @Override
    public void onConnectionInterrupted() {
        // Only logs; IsItOnThePhone and the join flags stay as they were, and no event is posted.
        af.e("网络连接中断---------------------onConnectionInterrupted");
    }

    @Override
    public void onConnectionLost() {
        // Like the interruption callback, a lost connection is only logged.
        af.e("网络连接中断---------------------onConnectionLost");
    }

    /**
     * 对方打开关闭麦克风
     *
     * @param enabled true 代表为打开麦克风 fasle代表对方关闭麦克风
     */
    @Override
    public void onMicrophoneEnabled(boolean enabled) {
        if (enabled) {
            // The toast tells the user about a change on the other side of the call, based on the
            // enabled flag.
            MyToast.showShortMsg("对方打开了麦克风");
        } else {
            MyToast.showShortMsg("对方关闭了麦克风");
        }
    }

    /**
     * No.1 初始化警告回调函数
     *
     * @param warn 初始化的警告
     */
    @Override
    public void onWarning(int warn) {
        // Only these five warning codes are acted on. Any other warning is dropped without even
        // being logged.
        if (warn == 104
                || warn == 106
                || warn == 107
                || warn == 105
                || warn == 103) {
            af.e("初始化警告：" + warn);
            // Subscribers tell this case apart from an error by the second string, "onWarning"
            // versus "onError".
            EventBus.getDefault().post(new MyMessageEvent("VOICE_ACTION", "onWarning"));
            RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
            // The event is recorded under the current user's uid, read from
            // UserLoginUtils.userInfoEntity.
            PublicFunction.getIstance().eventAdd("查找频道超时或音频模块被占用",
                    UserLoginUtils.getInstance().userInfoEntity.getUid(),
                    Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
        }
    }

    /**
     * No.2 初始化失败的回调函数
     *
     * @param err 初始化的错误代码
     */
    @Override
    public void onError(int err) {
        // Every error is logged, including the one excluded below.
        af.e("初始化失败：" + err);
        // 18 为离开频道被拒绝的错误码
        if (err != 18) {
            af.e("当前错误码不等于离开频道错误码:" + err);
            // After an error, the same "VOICE_ACTION" event is posted as for a warning, with
            // "onError" as its second value.
            EventBus.getDefault().post(new MyMessageEvent("VOICE_ACTION", "onError"));
            RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
        }
    }

    /**
     * No.3 令牌需要刷新时的回调
     */
    @Override
    public void onRequestToken() {
    }

    /**
     * No.4 加入频道成功回调 说明和服务器连接成功
     *
     * @param channel 频道名字
     * @param uid     频道对应的用户ID
     * @param elapsed 返回值
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        af.e("加入频道成功：" + channel);
        // The join flag is written to VoiceCallUtils, not to MatchVoiceUtils, even though this
        // handler serves the matching engine.
        VoiceCallUtils.getInstance().meJoinSuccess = true;
        // This is the only callback that sets IsItOnThePhone to true; the warning and error paths
        // set it to false.
        RuntimeVariableUtils.getInstace().IsItOnThePhone = true;
    }

    /**
     * No.5 重新加入频道成功回调
     *
     * @param channel 频道名字
     * @param uid     频道对应的用户ID
     * @param elapsed 返回值
     */
    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        // A rejoin is only logged; the join flags keep the values set by the first
        // onJoinChannelSuccess.
        af.e("重新加入频道成功：" + channel);
    }

    /**
     * No.6 用户加入成功
     *
     * @param uid     对方用户ID 注意和自己ID不是一样的
     * @param elapsed 返回值
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        // A remote join is only logged, and otherJoinSuccess is not set here.
        af.e("用户加入成功：用户ID：" + uid + "返回值：" + elapsed);
    }

    /**
     * No.7 用户断开连线回调
     *
     * @param uid    离开的用户ID
     * @param reason 返回值 如果是主动离开则为0其他为被动离开
     */
    @Override
    public void onUserOffline(final int uid, int reason) {
        af.e("用户断开连线：用户ID：" + uid + "返回值：" + reason);
        // Only reason 0 clears the flag. Any other reason is logged and leaves otherJoinSuccess as
        // it was.
        if (reason == 0) {
            VoiceCallUtils.getInstance().otherJoinSuccess = false;
            af.e("用户主动离开了*-----------停止计时");
        }
    }

    /**
     * No.8 调用enableLastmileTest执行这个回调
     *
     * @param i 网络质量
     */
    @Override
    public void onLastmileQuality(int i) {
        // The quality value from a test started by startCheckNetWork is only logged and reaches no
        // caller.
        af.e("检测网络质量：" + i);
    }

    //--------------------------------------------------------------------------------------------

    /**
     * 接收数据流消息出错的回调
     *
     * @param uid           用户ID
     * @param streamId      网络流ID
     * @param error         错误码
     * @param missed        丢失的信息
     * @param cached        缓存的消息
     */
    @Override
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
    }

    /**
     * 通过createDataStream创建信息流收到信息的回调
     */
    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
    }


    /**
     * This and the other empty overrides below accept their events and do nothing.
     */
    @Override
    public void onApiCallExecuted(int error, String api, String result) {
    }

    @Override
    public void onActiveSpeaker(int uid) {
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
    }

    /**
     * 摄像头启动成功回调
     */
    @Override
    public void onCameraReady() {
    }

    /**
     * 音效播放完毕的回调
     *
     * @param soundId 音效id
     */
    @Override
    public void onAudioEffectFinished(int soundId) {
    }


    @Override
    public void onVideoStopped() {
    }

    /**
     * 本地用户离开频道时会触发该回调。
     */
    @Override
    public void onLeaveChannel(RtcStats stats) {
    }

    @Override
    public void onRtcStats(RtcStats stats) {
    }


    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
    }

    @Override
    public void onUserEnableLocalVideo(int uid, boolean enabled) {
    }

    @Override
    public void onStreamUnpublished(String url) {
    }

    @Override
    public void onStreamPublished(String url, int error) {
    }

    @Override
    public void onTranscodingUpdated() {
    }

    @Override
    public void onStreamInjectedStatus(String url, int uid, int status) {
    }

    @Override
    public void onMediaEngineLoadSuccess() {
    }

    @Override
    public void onMediaEngineStartCallSuccess() {
    }

    /**
     * 语音路由发生变化的回调
     */
    @Override
    public void onAudioRouteChanged(int routing) {
    }

    @Override
    public void onCameraFocusAreaChanged(Rect rect) {
    }

    /**
     * 本地视频统计回调
     *
     * @param stats 本地视频状态
     */
    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    /**
     * 已解码远端视频首帧的回调
     *
     * @param uid     远端用户id
     * @param width   视频流宽(像素)
     * @param height  视频流高(像素)
     * @param elapsed 延迟(ms)
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    /**
     * 本地视频首帧显示回调
     */
    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    /**
     * 说话者音量提示回调
     */
    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    /**
     * 收到远端音频的首帧回调。
     *
     * @param uid     指定是哪个用户的音频流
     * @param elapsed 从本地用户调用 joinChannel 到该回调触发的延迟（ms）。
     */
    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
    }

    /**
     * 频道内用户网络质量回调
     *
     * @param uid             用户ID
     * @param txQuality       发送质量
     * @param rxQuality       接收质量
     */
    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    /**
     * 远端音频传输统计回调
     */
    @Override
    public void onRemoteAudioTransportStats(int uid, int delay, int lost, int rxKBitRate) {
    }

    /**
     * 远程网络质量统计回调(这里只显示对方流量数据)
     *
     * @param uid          对方用户的ID
     * @param delay        延迟(ms) 上次记录时间到目前的延迟 如果是第一次则为包传输时间
     * @param receivedBit  接收到的总流量(bytes)
     * @param receivedLost 接收的丢包率 (packet)
     */
    @Override
    public void onRemoteVideoStat(int uid, int delay, int receivedBit, int receivedLost) {
    }

    /**
     * 通话相关本地视频统计数据的回调
     */
    @Override
    public void onLocalVideoStat(int sent, int sent2) {
    }

    /**
     * 远端视频统计回调
     */
    @Override
    public void onRemoteVideoStats(RemoteVideoStats remoteVideoStats) {
    }

    /**
     * 远端视频传输统计回调
     */
    @Override
    public void onRemoteVideoTransportStats(int uid, int delay, int lost, int rxKBitRate) {
    }

    @Override
    public void onFirstLocalAudioFrame(int elapsed) {
    }

    /**
     * 当前Token即将过期回调
     */
    @Override
    public void onTokenPrivilegeWillExpire(String token) {

    }

    /**
     * 远端用户静音状态回调
     */
    @Override
    public void onUserMuteAudio(int uid, boolean muted) {

    }

    /**
     * Like onRequestToken and onTokenPrivilegeWillExpire, this override is empty, so this handler
     * does not renew currentToken in MatchVoiceUtils.
     */
    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
    }

    @Override
    public void onAudioMixingFinished() {

    }

    /**
     * 用户角色切换时收到角色
     *
     * @param oldRole 老的用户角色
     * @param newRole 新的用户角色
     */
    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    /**
     * 本地推流回退为音频流或恢复时的回调
     */
    @Override
    public void onLocalPublishFallbackToAudioOnly(boolean isFallbackOrRecover) {
    }

    /**
     * 连接被服务器禁止回调
     * */
    @Override
    public void onConnectionBanned() {
    }

    /**
     * 远端订阅流回退为音频流或恢复时的回调
     */
    @Override
    public void onRemoteSubscribeFallbackToAudioOnly(int uid, boolean isFallbackOrRecover) {
    }
}
