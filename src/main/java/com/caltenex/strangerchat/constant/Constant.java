package com.caltenex.strangerchat.constant;

/**
 * 全局常量与服务器接口地址
 */
public class Constant {

    /**
     * 屏幕宽高（像素），启动页读取屏幕后写入
     */
    public static int width;
    public static int height;

    /**
     * 通知栏高度（像素），启动时读取
     */
    public static int notifyHeight;

    /**
     * 列表刷新方式：下拉刷新 / 上拉加载更多
     */
    public static final int REFLASH = 0;
    public static final int LOADMORE = 1;

    /**
     * 圈圈动态类型
     */
    public static final String TEXT = "text";
    public static final String TEXT_AND_PHOTO = "textAndPhoto";
    public static final String TEXT_AND_VIDEO = "textAndVideo";
    public static final String TEXT_AND_VOICE = "textAndVoice";

    /**
     * 微信开放平台 appId（占位）
     */
    public static final String APPID = "strangerchat-dev";

    /**
     * 服务器公钥（RSA，X.509 的 Base64），加密请求的对称密钥、解密响应的对称密钥
     */
    public static final String SERVER_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCsiE9qqV2iEyaCRqL/Fec4FvIFayPPjngn+J0lxOAKCy/ZsVjOQj1+CVi9vlpmDxurgftiXXFZ8JY3hGKdimYvg4s+bEIKlviriocF+1pM+TLvkVlD7qPGpLLkgHDVHyLSrNWPDuteY0xBbZt4FO0pjAVAxiEwr2pg9S05Q1mU4QIDAQAB";

    /**
     * 对话框按钮颜色
     */
    public enum DIALOG_MENU_COLOR {
        DEFAULT, SPECIAL, RED
    }

    /**
     * 统计事件分组
     */
    public enum EVENT_GROUP {
        DEFAULT_GROUP, INFO_DETAILS, USER_PAY, HOME_PAGE, REGISTER, DATING_GROUP
    }

    /**
     * 服务器地址：设置了系统属性 strangerchat.server 时用它，否则用正式地址
     */
    public static final String BASE = System.getProperty("strangerchat.server", "https://hw.chatservice.example:13500");

    /**
     * 用户
     */
    public static final String autoTokenLogin = BASE + "/v1/userbase/autoTokenLogin";
    public static final String phonelogin = BASE + "/v1/userbase/phonelogin";
    public static final String regist = BASE + "/v1/userbase/regist";
    public static final String getsig = BASE + "/v1/userbase/getsig";
    public static final String sendcode = BASE + "/v1/userbase/sendcode";
    public static final String checkCode = BASE + "/v1/userbase/checkCode";
    public static final String checkPhone = BASE + "/v1/userbase/checkPhone";
    public static final String checkPhoneCode = BASE + "/v1/userbase/checkPhoneCode";
    public static final String checkWx = BASE + "/v1/userbase/checkWx";
    public static final String bandPhone = BASE + "/v1/userbase/bandPhone";
    public static final String passwordConfig = BASE + "/v1/userbase/passwordConfig";
    public static final String wxPasswordConfig = BASE + "/v1/userbase/wxPasswordConfig";
    public static final String detailInfo = BASE + "/v1/userbase/detailInfo";
    public static final String updateInfo = BASE + "/v1/userbase/updateInfo";
    public static final String updateAddress = BASE + "/v1/userbase/updateAddress";
    public static final String updatePhoto = BASE + "/v1/userbase/updatePhoto";
    public static final String deletePhoto = BASE + "/v1/userbase/deletePhoto";
    public static final String setPhotoisView = BASE + "/v1/userbase/setPhotoisView";
    public static final String upload = BASE + "/v1/userbase/upload";
    public static final String getHeadImg = BASE + "/v1/userbase/getHeadImg";
    public static final String getHeadHomeImg = BASE + "/v1/userbase/getHeadHomeImg";
    public static final String getIconByUid = BASE + "/v1/userbase/getIconByUid";
    public static final String getHeartInfo = BASE + "/v1/userbase/getHeartInfo";
    public static final String queryState = BASE + "/v1/userbase/queryState";
    public static final String queryIsVipWithSex = BASE + "/v1/userbase/queryIsVipWithSex";
    public static final String userinfoList = BASE + "/v1/userbase/userinfoList";
    public static final String queryMore = BASE + "/v1/userbase/queryMore";
    public static final String searchByNickname = BASE + "/v1/userbase/searchByNickname";
    public static final String queryMen = BASE + "/v1/userbase/queryMen";
    public static final String queryByAction = BASE + "/v1/userbase/queryByAction";
    public static final String queryWatchMePerson = BASE + "/v1/userbase/queryWatchMePerson";
    public static final String detailsNorLikeorBlock = BASE + "/v1/userbase/detailsNorLikeorBlock";
    public static final String setLikeorBlockorView = BASE + "/v1/userbase/setLikeorBlockorView";
    public static final String checkViewCount = BASE + "/v1/userbase/checkViewCount";
    public static final String checkIsLike = BASE + "/v1/userbase/checkIsLike";
    public static final String evalutionUser = BASE + "/v1/userbase/evalutionUser";
    public static final String queryUEstimate = BASE + "/v1/userbase/queryUEstimate";
    public static final String reportUser = BASE + "/v1/userbase/reportUser";
    public static final String userFeedBack = BASE + "/v1/userbase/userFeedBack";
    public static final String createAppeal = BASE + "/v1/userbase/createAppeal";
    public static final String Cretify = BASE + "/v1/userbase/Cretify";
    public static final String getCertifyImg = BASE + "/v1/userbase/getCertifyImg";
    public static final String createAuth = BASE + "/v1/userbase/createAuth";
    public static final String getInviteCode = BASE + "/v1/userbase/getInviteCode";
    public static final String checkInviteCode = BASE + "/v1/userbase/checkInviteCode";
    public static final String getCodeByUid = BASE + "/v1/userbase/getCodeByUid";
    public static final String apply = BASE + "/v1/userbase/apply";
    public static final String getSharedInfo = BASE + "/v1/userbase/getSharedInfo";
    public static final String getGFWX = BASE + "/v1/userbase/getGFWX";

    public static final String eventAdd = BASE + "/v1/app/eventAdd";
    public static final String eventMikeAdd = BASE + "/v1/mike/eventMikeAdd";
    public static final String sendNoAccept = BASE + "/v1/mike/sendNoAccept";
    public static final String sendAudioToServer = BASE + "/v1/mike/sendAudioToServer";
    public static final String getAudioSwitch = BASE + "/v1/mike/getAudioSwitch";
    public static final String addActivityRead = BASE + "/v1/app/addActivityRead";
    public static final String getQiNiuToken = BASE + "/v1/app/getQiNiuToken";
    public static final String getQiNiuAudioToken = BASE + "/v1/app/getQiNiuAudioToken";
    public static final String getStartImage = BASE + "/v1/app/getStartImage";
    public static final String commitTask = BASE + "/v1/app/commitTask";
    public static final String getChattedContent = BASE + "/v1/chat/getChattedContent";
    public static final String commitNewUserGift = BASE + "/v1/gift/commitNewUserGift";

    /**
     * 钱包、金币、会员
     */
    public static final String getWalletInfo = BASE + "/v1/wallet/getWalletInfo";
    public static final String getIncome = BASE + "/v1/wallet/getIncome";
    public static final String balanceWalletAccount = BASE + "/v1/wallet/balanceWalletAccount";
    public static final String postApplyCash = BASE + "/v1/wallet/postApplyCash";
    public static final String getApplyCash = BASE + "/v1/wallet/getApplyCash";
    public static final String getAlipayEntity = BASE + "/v1/wallet/getAlipayEntity";
    public static final String postBindAccount = BASE + "/v1/wallet/postBindAccount";
    public static final String changeBindAccount = BASE + "/v1/wallet/changeBindAccount";
    public static final String newGetCoinPrice = BASE + "/v1/wallet/newGetCoinPrice";
    public static final String buyGoods = BASE + "/v1/wallet/buyGoods";
    public static final String buyGoodByCoin = BASE + "/v1/wallet/buyGoodByCoin";
    public static final String getVipMoney = BASE + "/v1/wallet/getVipMoney";
    public static final String getVipRestTimes = BASE + "/v1/wallet/getVipRestTimes";
    public static final String queryvip = BASE + "/v1/wallet/queryvip";
    public static final String queryByType = BASE + "/v1/wallet/queryByType";
    public static final String checkPayPopWindow = BASE + "/v1/wallet/checkPayPopWindow";
    public static final String checkPayVIdeo = BASE + "/v1/wallet/checkPayVIdeo";
    public static final String chatSilverConsume = BASE + "/v1/wallet/chatSilverConsume";
    public static final String checkChatMoney = BASE + "/v1/wallet/checkChatMoney";

    /**
     * 支付
     */
    public static final String alipay = BASE + "/v1/pay/alipay";
    public static final String weixinpay = BASE + "/v1/pay/weixinpay";

    /**
     * 圈圈
     */
    public static final String queryQuanQuan = BASE + "/v1/quanquan/queryQuanQuan";
    public static final String queryOwnQuanquan = BASE + "/v1/quanquan/queryOwnQuanquan";
    public static final String publishQuanQuan = BASE + "/v1/quanquan/publishQuanQuan";
    public static final String queryRestCount = BASE + "/v1/quanquan/queryRestCount";
    public static final String dianZanQuan = BASE + "/v1/quanquan/dianZanQuan";
    public static final String cancelDianzan = BASE + "/v1/quanquan/cancelDianzan";
    public static final String dianzanList = BASE + "/v1/quanquan/dianzanList";
    public static final String deleteByUser = BASE + "/v1/quanquan/deleteByUser";
    public static final String queryTopic = BASE + "/v1/quanquan/queryTopic";

    /**
     * 约会广播
     */
    public static final String publish = BASE + "/v1/broadcast/publish";
    public static final String checkCreate = BASE + "/v1/broadcast/checkCreate";
    public static final String checkGjBroad = BASE + "/v1/broadcast/checkGjBroad";
    public static final String endBroadcast = BASE + "/v1/broadcast/endBroadcast";
    public static final String likeOrEnroll = BASE + "/v1/broadcast/likeOrEnroll";
    public static final String likesList = BASE + "/v1/broadcast/likesList";
    public static final String comment = BASE + "/v1/broadcast/comment";
    public static final String detailsQueryList = BASE + "/v1/broadcast/detailsQueryList";
    public static final String queryGJList = BASE + "/v1/broadcast/queryGJList";
    public static final String queryBroadCast = BASE + "/v1/broadcast/queryBroadCast";

    /**
     * 聊天、好友
     */
    public static final String check = BASE + "/v1/chat/check";
    public static final String checkFriend = BASE + "/v1/chat/checkFriend";
    public static final String addFriend = BASE + "/v1/chat/addFriend";
    public static final String deleteFriend = BASE + "/v1/chat/deleteFriend";
    public static final String updateFriend = BASE + "/v1/chat/updateFriend";
    public static final String queryFriendRecord = BASE + "/v1/chat/queryFriendRecord";
    public static final String queryMyFriend = BASE + "/v1/chat/queryMyFriend";
    public static final String checkchatCount = BASE + "/v1/chat/checkchatCount";
    public static final String addchatCount = BASE + "/v1/chat/addchatCount";
    public static final String checkWomenTalkCount = BASE + "/v1/chat/checkWomenTalkCount";
    public static final String addWomemTalkCount = BASE + "/v1/chat/addWomemTalkCount";
    public static final String noReadCount = BASE + "/v1/chat/noReadCount";
    public static final String chatMe = BASE + "/v1/chat/chatMe";
    public static final String closeChat = BASE + "/v1/chat/closeChat";
    public static final String chatedPeople = BASE + "/v1/chat/chatedPeople";
    public static final String chattalkquery = BASE + "/v1/chat/chattalkquery";
    public static final String queryMyTalk = BASE + "/v1/chat/queryMyTalk";
    public static final String createAndUpdate = BASE + "/v1/chat/createAndUpdate";
    public static final String transmitChat = BASE + "/v1/chat/transmitChat";
    public static final String chatcommentQuery = BASE + "/v1/chat/chatcommentQuery";
    public static final String updateDonghua = BASE + "/v1/chat/updateDonghua";

    /**
     * 连麦
     */
    public static final String queryMike = BASE + "/v1/mike/queryMike";
    public static final String changeStatus = BASE + "/v1/mike/changeStatus";
    public static final String config = BASE + "/v1/mike/config";
    public static final String checkConnect = BASE + "/v1/mike/checkConnect";
    public static final String commentScore = BASE + "/v1/mike/commentScore";
    public static final String commentVoiceScore = BASE + "/v1/mike/commentVoiceScore";
    public static final String queryResultPage = BASE + "/v1/mike/queryResultPage";
    public static final String userWheatList = BASE + "/v1/mike/userWheatList";
    public static final String blackHole = BASE + "/v1/mike/blackHole";
    public static final String changeHoleStatus = BASE + "/v1/mike/changeHoleStatus";
    public static final String holeRestCount = BASE + "/v1/mike/holeRestCount";
    public static final String useHoleCount = BASE + "/v1/mike/useHoleCount";
    public static final String userRanking = BASE + "/v1/mike/userRanking";
    public static final String queryUnReceiveCallingRecord = BASE + "/v1/mike/queryUnReceiveCallingRecord";
    public static final String readCallingRecord = BASE + "/v1/mike/readCallingRecord";
    public static final String getShengWangToken = BASE + "/v1/mike/getShengWangToken";
    public static final String addVideo = BASE + "/v1/mike/addVideo";

    /**
     * 礼物
     */
    public static final String queryGift = BASE + "/v1/gift/queryGift";
    public static final String buyGiftWithIcon = BASE + "/v1/gift/buyGiftWithIcon";
    public static final String sendGiftInBackage = BASE + "/v1/gift/sendGiftInBackage";
    public static final String queryNewGift = BASE + "/v1/gift/queryNewGift";
    public static final String getRegistedGift = BASE + "/v1/gift/getRegistedGift";
    public static final String commitRegisted = BASE + "/v1/gift/commitRegisted";

    /**
     * 大厅
     */
    public static final String hallConfig = BASE + "/v1/hall/hallConfig";
    public static final String hallSendMsg = BASE + "/v1/hall/hallSendMsg";
    public static final String hallSendTop = BASE + "/v1/hall/hallSendTop";
    public static final String queryTopIconAndSend = BASE + "/v1/hall/queryTopIconAndSend";
    public static final String queryHall = BASE + "/v1/hall/queryHall";

    /**
     * 应用配置、任务、排行
     */
    public static final String checkUpdateApp = BASE + "/v1/app/checkUpdateApp";
    public static final String queryPop = BASE + "/v1/app/queryPop";
    public static final String queryNotice = BASE + "/v1/app/queryNotice";
    public static final String queryOperational = BASE + "/v1/app/queryOperational";
    public static final String getTask = BASE + "/v1/app/getTask";
    public static final String ownerScore = BASE + "/v1/app/ownerScore";
    public static final String seventhList = BASE + "/v1/app/seventhList";
}
