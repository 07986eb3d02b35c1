/*
 * Turns Agora RTC engine callbacks for a voice call into shared state changes and EventBus posts.
 * Join, leave and remote-user callbacks set flags on the VoiceCallUtils and RuntimeVariableUtils
 * singletons and start or stop the call timer. Each acted-on callback posts a MyMessageEvent of
 * type "VOICE_ACTION" whose text names that callback, so subscribers can tell them apart. Errors
 * and selected warnings also clear the on-phone flag and report an event through PublicFunction.
 * Most other callbacks have empty bodies.
 */
package com.caltenex.strangerchat.utils;

import android.graphics.Rect;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;

import io.agora.rtc.IRtcEngineEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * [RTC回调处理器]<br>
 **/
public class RtcHandler extends IRtcEngineEventHandler {

    /**
     * Only the local side has joined here. meJoinSuccess and the on-phone flag are set before the
     * post, so subscribers that read them on "onJoinChannelSuccess" already see true. The timer is
     * not started yet.
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        af.e("加入频道成功："+channel);
        VoiceCallUtils.getInstance().meJoinSuccess = true;
        RuntimeVariableUtils.getInstace().IsItOnThePhone = true;
        EventBus.getDefault().post(new MyMessageEvent("VOICE_ACTION", "onJoinChannelSuccess"));

    }

    /**
     * A rejoin only reaches af.e. The flags keep the values set by the earlier join.
     */
    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        af.e("重新加入频道成功："+channel);
    }

    /**
     * Marks the leave as done, stops the timer started in onUserJoined and clears the on-phone
     * flag, all before posting "onLeaveChannel". stats.totalDuration goes only to af.e and does
     * not feed the timer.
     */
    @Override
    public void onLeaveChannel(RtcStats stats) {
        VoiceCallUtils.getInstance().isLeaveChannelSuccess = true;
        VoiceCallUtils.getInstance().stopTime();
        RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
        af.e("当前通话时间："+stats.totalDuration);
        EventBus.getDefault().post(new MyMessageEvent("VOICE_ACTION", "onLeaveChannel"));
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {

    }

    /**
     * The call timer starts here, when the remote user appears, rather than on the local join.
     * Time is therefore counted only while both sides are present.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        af.e("用户加入成功：用户ID："+uid+"返回值："+elapsed);
        VoiceCallUtils.getInstance().otherJoinSuccess = true;
        VoiceCallUtils.getInstance().startTime();
        EventBus.getDefault().post(new MyMessageEvent("VOICE_ACTION", "onUserJoined"));

        // Reports the remote uid as a string with the text "accept".
        PublicFunction.getIstance().eventMikeAdd(""+uid,"accept");
    }

    /**
     * Only reason values 1 and 0 are handled; any other reason changes nothing. Value 1 clears
     * otherJoinSuccess and posts "onUserOffline" but leaves the timer running. Value 0 clears the
     * flag and stops the timer without posting anything.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        af.e("用户断开连线：用户ID："+uid+"返回值："+reason);
        if(reason == 1){

            VoiceCallUtils.getInstance().otherJoinSuccess = false;
            EventBus.getDefault().post(new MyMessageEvent("VOICE_ACTION", "onUserOffline"));
        }
        if (reason == 0){

            VoiceCallUtils.getInstance().otherJoinSuccess = false;
            VoiceCallUtils.getInstance().stopTime();
            af.e("用户主动离开了"+"*-----------"+"停止计时");

        }
    }

    /**
     * The super call runs first. Only state 1 leads to an "onConnectionInterrupted" post; other
     * states only pass through super.
     */
    @Override
    public void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);
        if (state == 1){
            af.e("网络断开连接"+"----------------"+"发送断开连接事件");
            EventBus.getDefault().post(new MyMessageEvent("VOICE_ACTION", "onConnectionInterrupted"));
        }
    }

    @Override
    public void onConnectionLost() {
        af.e("网络连接中断"+"---------------------"+"onConnectionLost");
    }

    /**
     * Codes 17 and 18 are skipped entirely. Any other code posts "onError", clears the on-phone
     * flag and reports an event whose text carries the code. The report reads
     * userInfoEntity.getUid(), so a user entity must be set in UserLoginUtils whenever such an
     * error arrives.
     */
    @Override
    public void onError(int err) {
        af.e("初始化失败："+err);
        if(err == 18 || err == 17){
        }else{
            af.e("当前错误码不等于离开频道错误码:"+err);
            EventBus.getDefault().post(new MyMessageEvent("VOICE_ACTION", "onError"));
            RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
            PublicFunction.getIstance().eventAdd("加入频道失败"+err, UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
        }
    }

    /**
     * Only the five codes 103 to 107 are handled, with the same post, flag clearing and event
     * report as onError. Every other warning code is ignored.
     */
    @Override
    public void onWarning(int err) {
        if(err == 104||err == 106||err == 107||err == 105||err == 103){
            af.e("初始化警告："+err);
            EventBus.getDefault().post(new MyMessageEvent("VOICE_ACTION", "onWarning"));
            RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
            PublicFunction.getIstance().eventAdd("查找频道超时或音频模块被占用"+err,UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
        }
    }

    /**
     * Token expiry and token requests are received but not acted on.
     */
    @Override
    public void onTokenPrivilegeWillExpire(String token) {

    }

    @Override
    public void onRequestToken() {

    }

    /**
     * Every video callback from here on has an empty body and leaves its arguments unused.
     */
    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {

    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {

    }
    @Override
    public void onCameraReady() {
    }
    @Override
    public void onVideoStopped(){
    }
    @Override
    public void onRtcStats(RtcStats stats) {
    }
    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }
    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
    }
    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }
    @Override
    public void onMicrophoneEnabled(boolean enabled) {

    }
    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {

    }
    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
    }
    @Override
    public void onAudioRouteChanged(int routing) {
    }
    /**
     * The quality value goes only to af.e and changes no state.
     */
    @Override
    public void onLastmileQuality(final int quality) {
        af.e("检测网络质量："+quality);
    }
    @Override
    public void onFirstLocalAudioFrame(int elapsed) {

    }
    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
    }
    @Override
    public void onActiveSpeaker(int uid) {
    }
    @Override
    public void onLocalPublishFallbackToAudioOnly(boolean isFallbackOrRecover) {
    }
    @Override
    public void onRemoteSubscribeFallbackToAudioOnly(int uid, boolean isFallbackOrRecover) {
    }
    @Override
    public void onStreamPublished(String url, int error) {
    }
    @Override
    public void onStreamUnpublished(String url) {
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
    @Override
    public void onUserEnableLocalVideo(int uid, boolean enabled) {
    }
    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
    }
    @Override
    public void onLocalVideoStat(int sentBitrate, int sentFrameRate) {
    }
    @Override
    public void onRemoteVideoStat(int uid, int delay, int receivedBitrate, int receivedFrameRate) {
    }
    @Override
    public void onUserMuteAudio(int uid, boolean muted) {

    }
    @Override
    public void onApiCallExecuted(int error, String api, String result) {
    }

    @Override
    public void onAudioMixingFinished(){
    }
    @Override
    public void onAudioEffectFinished(int soundId){
    }
    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
    }
    @Override
    public void onRemoteAudioTransportStats(int uid, int delay, int lost, int rxKBitRate){

    }
    @Override
    public void onRemoteVideoTransportStats(int uid, int delay, int lost, int rxKBitRate){

    }

    /**
     * Incoming stream messages are ignored, and the data bytes are never read.
     */
    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {

    }

    @Override
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached){

    }

    @Override
    public void onCameraFocusAreaChanged(Rect rect) {

    }
}
