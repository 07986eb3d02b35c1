/*
 * Assigns an int code to each kind of custom message and call event so both sides can tag it and
 * switch on the number; as static final ints the codes are copied into callers at compile time.
 */
package com.caltenex.strangerchat.constant;

public class CustomMessageType {
  public static final int InitiateACall = 10001; //用户A发起呼叫
  public static final int OtherHangUp =   10003; //用户挂断
  public static final int OtherAnswered = 10004; //用户B接听
  /**
   * Has the same description as OtherHangUp but a different code, 10007 against 10003, so a switch
   * treats them as separate cases.
   */
  public static final int OtherEndTheCall = 10007; //用户挂断
  public static final int SendTheCall = 10008; //开始呼叫
  public static final int ReceiveTheCall = 10009; //收到呼叫

    public static final int CancelTheCall = 10010; //拒绝
    public static final int UserVeryBusy = 10011; //忙线
    public static final int JoinChannelFail = 10012; //加入频道超时
    public static final int AutoEndTheCall = 10013; //自动挂断 (调接口返回前自动挂断)
    public static final int TIME_OUT = 10014; //接口调用超时

  public static final int VoiceType = 10005; //语音消息
    public static final int GIFT = 10016;
    public static final int IMAGE_AND_TEXT_ACTIVITY = 10017;
    public static final int PayRedPackageVideoStatus = 10015; // 红包视频 支付状态 (支付成功  支付失败)
    public static final int RecommendCard = 10006; //推荐名片
  /**
   * This and NormalVideo are six-digit codes, 100018 and 100019, unlike the five-digit 10001 to
   * 10021 used by the others.
   */
  public static final int ChatTopicType =     100018; //话题
    public static final int NormalVideo =     100019;
    public static final int MAGIC_GIFT =     10020; // 魔法礼物
    public static final int SHOW_ADD_FRIEND =     10021; // 显示加对方好友
}
