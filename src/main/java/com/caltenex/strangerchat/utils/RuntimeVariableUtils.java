/*
 * Keeps app-wide runtime state in one lazily created instance that screens reach through
 * getInstace() and then read or write directly through its public fields. Beyond creating the
 * instance, the class does no locking, so fields shared across threads need the caller's own
 * synchronization. Fields with no initializer start as null (or 0/false for primitives), so
 * readers must handle that until a caller assigns them. The nested enums PhotoSelectType and
 * TaskType give fixed sets of tags; currentSelect holds one PhotoSelectType.
 */
package com.caltenex.strangerchat.utils;

import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.entity.BalanceWithdrawalEntity;
import com.caltenex.strangerchat.entity.ChatCountWithUserEntity;
import com.caltenex.strangerchat.entity.ChatTopicsEntity;
import com.caltenex.strangerchat.entity.ChattedTipsEntity;
import com.caltenex.strangerchat.entity.CityDataEntity;
import com.caltenex.strangerchat.entity.CoinEntity;
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.caltenex.strangerchat.entity.FileMessageEntity;
import com.caltenex.strangerchat.entity.FilterUserEntity;
import com.caltenex.strangerchat.entity.LauncherActivityEntity;
import com.caltenex.strangerchat.entity.LiaoRenEntity;
import com.caltenex.strangerchat.entity.LikeOrFriendEntity;
import com.caltenex.strangerchat.entity.NewUserGiftEntity;
import com.caltenex.strangerchat.entity.NotificationMessageEntity;
import com.caltenex.strangerchat.entity.PayDailogConfigEntity;
import com.caltenex.strangerchat.entity.QiangLiaoEntity;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.entity.RegistedGiftEntity;
import com.caltenex.strangerchat.entity.RegisterManInfoEntity;
import com.caltenex.strangerchat.entity.ScreenEntity;
import com.caltenex.strangerchat.entity.SendGiftEntity;
import com.caltenex.strangerchat.entity.SharedEntity;
import com.caltenex.strangerchat.entity.SoulGiftEntity;
import com.caltenex.strangerchat.entity.UMulti;
import com.caltenex.strangerchat.entity.UpdateEntity;
import com.caltenex.strangerchat.entity.UsetSignDataEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RuntimeVariableUtils {

    /**
     * volatile is required by the double-checked locking in getInstace(); without it another
     * thread could see a reference to an instance whose fields are not yet initialised.
     */
    private static volatile RuntimeVariableUtils runtimeVariableUtils;
    public LauncherActivityEntity launcherActivityEntity;
    public RecommendUserEntity recommendUserEntity;
    public PayUtils.PAY_SUBJECT currentPayType;
    public TIMFileElem timFileElem;
    /**
     * Null until assigned, unlike the list fields below that start as empty ArrayLists.
     */
    public List<ChattedTipsEntity> chattedList;
    /**
     * 筛选用户
     */
    public FilterUserEntity filterUserEntity;

    public ScreenEntity screenEntity;
    /**
     * 当前性别
     */
    public String currentSex = "女";
    /**
     * 当前发布性别
     */
    public String currentPostSex = "女";
    /**
     * 当前发布城市
     */
    public String currentPostCity = "";
    /**
     * 注册手机号
     */
    public String currentRegisterPhone = "";
    /**
     * 注册验证码
     */
    public String currentRegisterCode = "";
    /**
     * 注册选择的性别
     */
    public String currentRegisterSex = "";
    /**
     * 找回密码的手机号
     */
    public String currentFindPasswordPhone = "";

    public CustomMessageEntity customMessageEntity;


    public NotificationMessageEntity notificationMessageEntity;


    /**
     * 七牛token
     */
    public String qiNiuToken = "";


    public String qiNiuAudioToken = "";

    // 图片选择器的图片集合
    public List<LocalMedia> selectPhotoList = new ArrayList<>();
    /**
     * Empty string until set; callers should treat "" as not yet obtained.
     */
    public String timSign = "";


    public List<String> photoPaths = new ArrayList<>();
    /**
     * Plain int tag kept next to, and independent of, the currentSelect enum field below.
     */
    public int currentSelectPhotoType = 0;
    // 当前点击的图片位置
    public int currentClickPhotoPosition = 0;
    // 表示当前选择图片的类型
    public PhotoSelectType currentSelect = null;
    public AppointmentEntity.AppointmentPost appointmentPost;
    public List<AppointmentEntity.AppointmentPost> currentGjList = new ArrayList<>();
    // 城市数组
    public List<CityDataEntity> cityDataEntities = new ArrayList<>();
    /**
     * Keyed map of string lists, filled together with provinceKey; provinceKey gives an ordered
     * key list, since HashMap iteration order is not defined.
     */
    public Map<String, List<String>> provinceAndCityList = new HashMap<>();
    public List<String> provinceKey = new ArrayList<>();
    // 未读消息数量
    public long unreadCount = 0;
    // 未读系统通知
    public long unreadSystemNoticeCount = 0;
    //未读官方公告
    public long unreadGongGaoCount = 0;
    // 未读连麦消息
    public long unreadLianMaiCount = 0;
    // 未读管家消息
    public long unreadGuanjiaCount = 0;
    //关注我的
    public long unreadCatMeNoticeCount = 0;

    /**
     * HashMap is not synchronized, so writes from more than one thread need outside locking.
     */
    public Map<String, TIMUserProfile> chatUserInfoMap = new HashMap<>();


    public String currentChatId = "";

    /**
     * 当前获取微信登录的openId
     */
    public String currentWechatOpenId = "";
    /**
     * 语音存储路径
     */
    public String voicePath = "";
    /**
     * 视频存储路径
     */
    public String videoPath = "";
    /**
     * 图片缓存路径
     */
    public String imageCachePath = "";

    public QuanQuanDynamicEntity quanQuanDynamicEntity;

    public PayDailogConfigEntity payDailogConfigEntity = null;
    public SendGiftEntity sendGiftEntity;

    public RegistedGiftEntity registedGiftEntity;

    public RegisterManInfoEntity registerManInfoEntity;

    public List<String> homePageUserHead;
    /**
     * 当前渠道
     */
    public String currentChannel = "";

    /**
     * 当前版本号
     */
    public String currentVersion = "";

    public String currentCode = "";

    public String currentIp = "192.168.31.125";

    public Map<String,String> userStatusMap = new HashMap<>();


    /**
     * Each screen keeps its own selected city, all starting at the same literal, so a choice on
     * one screen does not carry to the others.
     */
    public String currentHomePageSelectCity = "全国";

    public String currentOnLineSelectCity = "全国";

    public String currentRankingSelectCity = "全国";


    public String userAgreementUrl = "";
    //礼物对象
    public SoulGiftEntity soulGiftEntity;
    //手机型号
    public String phoneModel = "";
    //用户IMEI码
    public String IMEI = "";


    /**
     * 注册的登录类型
     */
    public String registerLoginType = "";
    public String registerPhone = "";
    public String registerPWD = "";
    public String registerOpenID = "";

    public List<UMulti> uMultiList;

    /**
     * 存储用户认证信息数据
     */
    public Map<String,Integer>  userAuthInfoMap = new HashMap<>();

    /**
     * 存储用户性别数据
     */
    public Map<String,String> userSexInfoMap = new HashMap<>();

    public String currentVoiceId = "";
    /**
     * 是否在通话
     */
    public Boolean IsItOnThePhone = false;
    /**
     * 是否正在匹配
     */
    public Boolean IsItOnMatching = false;

    public TIMMessage currentVoiceTimMsg;
    /**
     * Starts true, so it reads as set until a caller clears it.
     */
    public Boolean isCompelUpdate =true;

    public LiaoRenEntity currentCallRecommendUserEntity;

    public List<String> currentCatPhotoList;

    /**话题数据*/
    public ChatTopicsEntity chatTopicsEntity;

    /**男性评论标签数据*/
    public List<String> commentTagDataMan;

    /**女性评论标签数据*/
    public List<String> commentTagDataWomen;

    /**文件数据*/
    public FileMessageEntity fileMessageEntity;

    /**分享数据*/
    public SharedEntity sharedEntity;

    /**检测是否升级数据信息*/
    public UpdateEntity updateEntity;

    public LikeOrFriendEntity likeOrFriendEntity;
    /**
     * 提现数据
     */
    public BalanceWithdrawalEntity balanceWithdrawalEntity;

    /**
     * 一键抢聊
     */
    public QiangLiaoEntity qiangLiaoEntity;

    public String currentWheatSelectSex = "ALL";

    public String currentRecommendWheatSex = "ALL";

    /**
     * Starts at -1 rather than 0, so 0 cannot be mistaken for the initial value.
     */
    public int SendOrReceive = -1 ;
    //是否余额不足
    public Boolean IsNoBalance = false ;
    //是否自动挂断
    public Boolean isAutoEndTheCall = false ;
    //是否获取到我的硬币数量
    public Boolean myCoinsIsGetSuccess = false ;
    //当前我的硬币
    public Double currentMyCoins = 0.00 ;
    //当前我的银币
    public Double currentMySilverCoin = 0.00 ;
    //当前结算我的硬币
    public Double currentJieSuanMyCoins = 0.00 ;
    //当前竞拍价格
    public Integer currentJingPaiPrice = 100 ;
    //当前我的补贴硬币
    public Double currentBuTieCoins = 0.00 ;
    /**
     * 结束通话时上传音频
     */
    public Boolean switchUploadAudio =false ;

    /**
     * 是否跳转了talk
     */
    public boolean isTalkJump = false;

    /**
     * 打开应用时权限申请码
     */
    public int LAUNCHER_PERMISSION = 10002;

    /**
     * 当前用户首页视频是否预载过
     */
    public Map<String,Boolean> videoHasLocal =new HashMap<>();

    /**
     * 当前用户首页图片高度
     */
    public Map<String,Integer> heightList =new HashMap<>();

    /**
     * 当前手机品牌
     */
    public String phoneBrand = "";

    /**
     * 当前视频播放的userId
     */
    public String currentVideoUserId = "";

    /**
     * 消息提示音 true is open ,false is close.
     */
    public Boolean isSwicthMsgAudio = true;
    /**
     * 当前的通话时的声音
     */
    public Boolean isSwicthVoiceCallAudio = true;
    /**
     * 震动 true is open ,false is close.
     */
    public Boolean isSwicthVibrate = true;

    public Boolean nowCatSwitch = true;
    // 是否弹出弹窗
    public Boolean isEasyPopWindow = true;
    //是否开启抢聊通知
    public Boolean isQiangLiaoNoticeSwitch = true;
    public String currentTargetToken = "";

    public String currentVoiceChannelName = "";

    // VIP用户匹配时长
    public int VIP_MATCHING_COUNT = 0;
    //普通用户匹配时长
    public int NORMAL_MATCHING_COUNT = 0;
    //是否匹配时长是否获取成功
    public Boolean MATCHING_COUNT_IS_GET = false;
    /**
     * -1 separates "not set" from a real count of 0.
     */
    public int MY_MATCHING_COUNT = -1;

    public Integer VOICE_TYPE = 0;
    // 是否是预览视频
    public Boolean IS_PREVIEW_VIDEOS = false;

    public Boolean isSelectMessageItem = false;

    public String AgoraToken = "";
    /**
     * 礼物页面图片
     */

    public List<UMulti> targetImages = null;
    // 新用户礼包数据
    public NewUserGiftEntity newUserGiftEntity = null;
    // 礼物数据
    public List<SoulGiftEntity> soulGiftEntityList = new ArrayList<>() ;
    //背包页面数据
    public List<SoulGiftEntity> packageGiftEntityList = new ArrayList<>() ;
    // 魔法页面数据
    public List<SoulGiftEntity> magicGiftEntityList = new ArrayList<>() ;
    // 大厅页面数据
    public List<SoulGiftEntity> hallGiftEntityList = new ArrayList<>() ;

    /**
     * 是否需要完善个人信息
     */
    public boolean isNeedToPerfectInfo = false;
    // 用户签到数据
    public UsetSignDataEntity userSignDataEntity = null;

    public Integer checkUserCount = 0;

    /**
     * Null rather than an empty set, so a caller must create the set before adding to it.
     */
    public Set<String> viewUserData = null;

    /**
     * 记录用户购买界面中同一个用户的记录
     */
    public List<ChatCountWithUserEntity> chatCountWithUserEntityList= new ArrayList<>();
    // 当前状态提示框展示的次数
    public int statusTipShowCount = 0;
    // 是否正在购买中
    public Boolean isBuyWithUser = false;

    // 用户的信息是否被改变
    public boolean isUpdateInfo = false;
    // 首页进来播放沉浸式视频的播放地址
    public String videoUrl = "";
    // 是否显示语音引导
    public Boolean isShowVoiceGuide = false;
    // 判断该用户是否已经是朋友
    public Map<String,Boolean> friendsMap = new HashMap<>();
    // 当前限制女生在线通话的时长
    public Integer womenlimit = 3;

    public Integer currentLoginVideoTime = 0;

    // 未认证女性在线通话列表
    public Set<String> norRzWomenTalkUserList = new HashSet<>();
    // 提现最低余额
    public Integer minCashMoney = 100;

    // 要举报的用户id
    public String reportUserUid = "";

    // 举报圈圈的id
    public String reportQuanquanId = "";

    public Boolean isLauncherNeedPlayVideo = false ;

    public Boolean isShowManGuide = false;

    public String curentLoginToken = "";

    public Integer unReadActivityCount = 0;

    /**
     * No formatter is created here; it stays null until assigned, and DecimalFormat itself is not
     * thread-safe.
     */
    public DecimalFormat decimalFormat;

    public List<CoinEntity> coinEntities;

    public CoinEntity coinEntity;


    /**
     * Private, so getInstace() is the only way to obtain an instance.
     */
    private RuntimeVariableUtils() {
    }


    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating one. For example, if threads A and B
     * both pass the outer check, A creates the instance, and B then finds it non-null and returns
     * the same object.
     */
    public static RuntimeVariableUtils getInstace() {
        if (runtimeVariableUtils == null) {
            synchronized (RuntimeVariableUtils.class) {
                if (runtimeVariableUtils == null) {
                    runtimeVariableUtils = new RuntimeVariableUtils();
                }
            }
        }
        return runtimeVariableUtils;
    }


    /**
     * Constants are identified by name here; any code that stores ordinal() depends on declaration
     * order, so append new types at the end.
     */
    public static enum PhotoSelectType {
        UPLOAD_ALBUM,
        UPLOAD_USERHEAD,
        UPLOAD_SENDPOST,
        REGISTER_UPLOAD_HEAD,
        HOMEPAGE_BAOMING_PHOTO,
        UPLOAD_CERTIFY,
        GUANJIA_TOP_BAOMING,
        GUANJIA_BAOMING_PHOTO,
        DETAILS_BAOMING_PHOTO,
        REPORT_PHOTO,
        CAR_AUTH_PHOTO,
        HOUSE_AUTH_PHOTO,
    }

    // 当前支持的任务类型, 按照任务特点定义任务类型
    public static enum TaskType {
        // 一次性任务
        DISPOSABLE_HAS_PHONE,
        DISPOSABLE_CHECK_USER_INFO,
        DISPOSABLE_LIKE_USER,
        DISPOSABLE_PAY,

        // 日常任务
        DAILY_MIKE,
        DAILY_SEND_GILD_GIFT,
        DAILY_CHECK_USER_INFO,
        DAILY_TALK,
    }



}
