/*
 * Keeps one process-wide object that opens and closes the app's many pop-up dialogs, storing the
 * latest instance of each kind in a field so that a later hide call can reach it. Most show
 * methods build a dialog from the caller's Context and data, set whether it can be cancelled, and
 * call show; most hide methods dismiss the stored dialog, set the field to null and catch any
 * exception. Show methods differ in how they treat an earlier instance: some first dismiss one
 * that is still visible, many overwrite the field without checking, and a few reuse the stored
 * dialog. Results travel through callback objects handed to the dialog constructors; apart from
 * getInstance, no method returns a value.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.GiftSendToUserDialogActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.ActionBaseNoticeDialog;
import com.caltenex.strangerchat.customview.ActivityBannerTipsDialog;
import com.caltenex.strangerchat.customview.BaoMingTiShiDialog;
import com.caltenex.strangerchat.customview.BindPhoneDialog;
import com.caltenex.strangerchat.customview.BindZFBTipsDialog;
import com.caltenex.strangerchat.customview.BlueRoseGiftDialog;
import com.caltenex.strangerchat.customview.BottomMenuDialog;
import com.caltenex.strangerchat.customview.BottomTagSelectDialog;
import com.caltenex.strangerchat.customview.CancelRedPackageMoneyDialog;
import com.caltenex.strangerchat.customview.ChangeDynamicTypeDialog;
import com.caltenex.strangerchat.customview.ChargingSettingsDialog;
import com.caltenex.strangerchat.customview.CityPickerDialog;
import com.caltenex.strangerchat.customview.CloserAccountDialog;
import com.caltenex.strangerchat.customview.CoinsTipsDialog;
import com.caltenex.strangerchat.customview.CommentScoreDialog;
import com.caltenex.strangerchat.customview.CommentVoiceScoreDialog;
import com.caltenex.strangerchat.customview.CrashTipsDialog;
import com.caltenex.strangerchat.customview.CustomActionMenuDialog;
import com.caltenex.strangerchat.customview.CustomMenuDialog;
import com.caltenex.strangerchat.customview.DefaultTagSelectDialog;
import com.caltenex.strangerchat.customview.DeleteMyDatingDialog;
import com.caltenex.strangerchat.customview.DetailsTipsDialog;
import com.caltenex.strangerchat.customview.ForceUpdateDialog;
import com.caltenex.strangerchat.customview.FreeChatOneTimeTipsDialog;
import com.caltenex.strangerchat.customview.GiftSendToUserDialog;
import com.caltenex.strangerchat.customview.GirlFirstGuideDialog;
import com.caltenex.strangerchat.customview.GoCatUserInfoDialog;
import com.caltenex.strangerchat.customview.HallDescDialog;
import com.caltenex.strangerchat.customview.HallUserInfoDialog;
import com.caltenex.strangerchat.customview.LoadingDialog;
import com.caltenex.strangerchat.customview.MikeBuyCoinDialog;
import com.caltenex.strangerchat.customview.MyEvaluateDialog;
import com.caltenex.strangerchat.customview.MyScreenDialog;
import com.caltenex.strangerchat.customview.MySendCodeDialog;
import com.caltenex.strangerchat.customview.MyTagFlowDialog;
import com.caltenex.strangerchat.customview.NewUserGiftDialog;
import com.caltenex.strangerchat.customview.NoLocationTipsDialog;
import com.caltenex.strangerchat.customview.NotPerfectInfoTipsDialog;
import com.caltenex.strangerchat.customview.NoticeDialog;
import com.caltenex.strangerchat.customview.OpenQiangLiaoTipsDialog;
import com.caltenex.strangerchat.customview.OpenVipDialog;
import com.caltenex.strangerchat.customview.PermissionRequestDialog;
import com.caltenex.strangerchat.customview.PhotoUploadDialog;
import com.caltenex.strangerchat.customview.QuanquanSenFriendCardDialog;
import com.caltenex.strangerchat.customview.RankingDescDialog;
import com.caltenex.strangerchat.customview.RecommendCityPickerDialog;
import com.caltenex.strangerchat.customview.RecordDynamicVoiceDialog;
import com.caltenex.strangerchat.customview.RecordMyVoiceDialog;
import com.caltenex.strangerchat.customview.RegistedDialog;
import com.caltenex.strangerchat.customview.RegistedSuccessDialog;
import com.caltenex.strangerchat.customview.ResetYueHouJiFenDialog;
import com.caltenex.strangerchat.customview.SelectBuyCoinsPayWayDialog;
import com.caltenex.strangerchat.customview.SelectPayPhotoWayDialog;
import com.caltenex.strangerchat.customview.SelectPayWayDialog;
import com.caltenex.strangerchat.customview.SendDatingTipsDialog;
import com.caltenex.strangerchat.customview.SendVoiceCallTipsDialog;
import com.caltenex.strangerchat.customview.SetAlbumMoneyDialog;
import com.caltenex.strangerchat.customview.SetCatPermissionDialog;
import com.caltenex.strangerchat.customview.SetRedPackageMoneyDialog;
import com.caltenex.strangerchat.customview.SetYueHouJiFenDialog;
import com.caltenex.strangerchat.customview.SettlementDialog;
import com.caltenex.strangerchat.customview.ShowUserDataNotExamineDialog;
import com.caltenex.strangerchat.customview.SingleSelectDialog;
import com.caltenex.strangerchat.customview.SoulMateAddFriendDialog;
import com.caltenex.strangerchat.customview.SystemNoticeTipsDialog;
import com.caltenex.strangerchat.customview.TopHallMsgPriceDialog;
import com.caltenex.strangerchat.customview.UpdateVersionAwardDialog;
import com.caltenex.strangerchat.customview.UploadHeadTipsDialog;
import com.caltenex.strangerchat.customview.UserContactShowDialog;
import com.caltenex.strangerchat.customview.UserPrivacySettingDialog;
import com.caltenex.strangerchat.customview.VideoRedPackageSettingDialog;
import com.caltenex.strangerchat.customview.VipCatContactDialog;
import com.caltenex.strangerchat.customview.VipGiftCoinsTipDialog;
import com.caltenex.strangerchat.customview.VoiceFirstGuideDialog;
import com.caltenex.strangerchat.customview.WheatTipsDialog;
import com.caltenex.strangerchat.customview.XiongWeiSelectDialog;
import com.caltenex.strangerchat.entity.CoinEntity;
import com.caltenex.strangerchat.entity.DetailsEvaluationEntity;
import com.caltenex.strangerchat.entity.HallSerachUserEntity;
import com.caltenex.strangerchat.entity.MikeBuyCoinEntity;
import com.caltenex.strangerchat.entity.NewUserGiftEntity;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.QiangLiaoEntity;
import com.caltenex.strangerchat.entity.RecordVoiceEntity;
import com.caltenex.strangerchat.entity.RegistedGiftEntity;
import com.caltenex.strangerchat.entity.UpdateEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.entity.VipPriceEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.BindZFBCallBack;
import com.caltenex.strangerchat.interfaces.BuyCoinsPayWayDialogCallBack;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.interfaces.SendFriendCardCallBack;
import com.caltenex.strangerchat.interfaces.TagSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.b;

/**
 * Works as a holder of dialog references rather than as a plain factory. A field such as
 * settlementDialog holds the latest dialog its show methods created, so a hide call acts only on
 * that latest one, and screens that use the same dialog kind share one slot. The objects stored
 * here are Android UI objects, so these methods belong on the main thread; no instance field is
 * guarded by a lock, and only getInstance synchronizes.
 */
public class DialogUtils {

    //使用关键字 volatile 修饰 double-check 单例中的单例对象
    private volatile static DialogUtils dialogUtils;
    /**
     * Shared by both showLoadingDialog overloads and hideLoadingDialog. It stays non-null from the
     * first show until the next hide, so the Context captured when it was built is kept for every
     * show in between.
     */
    private LoadingDialog loadingDialog;

    /**
     * These fields, declared at the top rather than beside their methods, each hold the latest
     * dialog of one kind; the show method assigns it and the matching hide method sets it back to
     * null.
     */
    private GoCatUserInfoDialog goCatUserInfoDialog;
    private CustomActionMenuDialog customActionMenuDialog;
    private BottomMenuDialog bottomMenuDialog;
    private FreeChatOneTimeTipsDialog freeChatOneTimeTipsDialog;
    private ActionBaseNoticeDialog actionBaseNoticeDialog;
    private XiongWeiSelectDialog xiongWeiSelectDialog;
    private UpdateVersionAwardDialog updateVersionAwardDialog;
    private MikeBuyCoinDialog mikeBuyCoinDialog;
    private TopHallMsgPriceDialog topHallMsgPriceDialog;

    /**
     * Private, so getInstance is the only way to get an object of this class.
     */
    private DialogUtils() {
    }

    /**
     * Double-checked lazy creation. The unsynchronized test skips the lock once the instance
     * exists, and because the field is volatile, other threads see a fully constructed object.
     */
    public static DialogUtils getInstance() {
        if (dialogUtils == null) {
            synchronized (DialogUtils.class) {
                // Tested again inside the lock because two threads can both pass the outer test.
                // Without this second check, the thread that enters second would build and publish
                // another instance.
                if (dialogUtils == null) {
                    dialogUtils = new DialogUtils();
                }
            }
        }
        return dialogUtils;
    }

    //loading转圈，用变量保存加载框，已存在时复用同一个加载框
    public void showLoadingDialog(Context context,String tips) {
        // The context argument is used only when no spinner is stored. If an earlier call created
        // one that has not been hidden, that dialog is reused and the new context is ignored.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
      // Unlike the one-argument overload, this path sets the tips text and calls show every time,
      // even when the spinner is already on screen. Repeated calls can therefore change the
      // message of a visible spinner.
      loadingDialog.setCancelable(false);
        loadingDialog.setLoading_tips(tips);
        loadingDialog.show();
    }

    /**
     * Shows the stored spinner without touching its tips text, so a message set earlier by the
     * two-argument overload stays until hideLoadingDialog clears the field.
     */
    public void showLoadingDialog(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else {
            loadingDialog.setCancelable(false);
            // Skips show when the spinner is already visible, so overlapping calls only reapply
            // the non-cancelable flag.
            if (!loadingDialog.isShowing())
                loadingDialog.show();
        }
    }

    /**
     * Because the field is cleared after dismiss, the next showLoadingDialog builds a new dialog
     * with the caller's current Context. If dismiss throws, the exception is dropped and the field
     * keeps its old reference.
     */
    public void hideLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //蓝色玫瑰礼物动画
    private BlueRoseGiftDialog blueRoseGiftDialog;

    /**
     * Builds a fresh BlueRoseGiftDialog on every call. The af logging call runs before anything
     * else.
     */
    public void showBlueRoseGiftDialog(Context context) {
        af.e("显示蓝色玫瑰礼物动画");
        // Only a dialog still on screen is dismissed; one that is stored but already hidden is
        // just replaced by the assignment below.
        if (blueRoseGiftDialog != null && blueRoseGiftDialog.isShowing()) {
            blueRoseGiftDialog.dismiss();
            blueRoseGiftDialog = null;
        }
        blueRoseGiftDialog = new BlueRoseGiftDialog(context);
        blueRoseGiftDialog.show();
    }

    /**
     * After a hide, the next show starts from an empty slot. A dismiss that throws leaves the
     * reference in place.
     */
    public void hideBlueRoseGiftDialog() {
        try {
            if (blueRoseGiftDialog != null) {
                blueRoseGiftDialog.dismiss();
                blueRoseGiftDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //显示礼物-赠送
    private GiftSendToUserDialog giftSendToUserDialog;

    /**
     * Opens GiftSendToUserDialogActivity through MyActivityUtils with toUid and originType instead
     * of building a dialog in this class. Any exception thrown while starting it is swallowed, so
     * the caller gets no signal when the launch fails.
     */
    public void showGiftSendToUserDialog(Context context, String toUid, int originType) {
        try {
            MyActivityUtils.startActivity(context, GiftSendToUserDialogActivity.class, toUid, originType);
        } catch (Exception ignored) {
        }
    }

    //结算
    private SettlementDialog settlementDialog;

    /**
     * Shares settlementDialog with showBoySettlementDialog, so opening either variant closes a
     * visible instance of the other. The dialog is non-cancelable, so it closes only through its
     * own controls or hideSettlementDialog.
     */
    public void showGirlSettlementDialog(Context context, Double staffing, Double bonus, BaseDialogCallBack<String> callBack) {
        if (settlementDialog != null && settlementDialog.isShowing()) {
            settlementDialog.dismiss();
            settlementDialog = null;
        }
        settlementDialog = new SettlementDialog(context, staffing, bonus, callBack);
        settlementDialog.setCancelable(false);
        settlementDialog.show();
    }

    /**
     * Builds the same SettlementDialog type through its coins constructor instead of the
     * staffing-and-bonus constructor used by the girl variant.
     */
    public void showBoySettlementDialog(Context context, Integer coins, BaseDialogCallBack<String> callBack) {
        if (settlementDialog != null && settlementDialog.isShowing()) {
            settlementDialog.dismiss();
            settlementDialog = null;
        }
        settlementDialog = new SettlementDialog(context, coins, callBack);
        settlementDialog.setCancelable(false);
        settlementDialog.show();
    }

    /**
     * One hide serves both settlement variants because they write the same field.
     */
    public void hideSettlementDialog() {
        try {
            if (settlementDialog != null) {
                settlementDialog.dismiss();
                settlementDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    private CommentVoiceScoreDialog commentVoiceScoreDialog;

    /**
     * Non-cancelable. The user name, image, path and rating list go unchanged to the dialog, and
     * its result comes back through callBack as a String.
     */
    public void showCommentVoiceScoreDialog(Context context, String userName, String userImg, String path, List<String> ratingList, BaseDialogCallBack<String> callBack) {
        if (commentVoiceScoreDialog != null && commentVoiceScoreDialog.isShowing()) {
            commentVoiceScoreDialog.dismiss();
            commentVoiceScoreDialog = null;
        }
        commentVoiceScoreDialog = new CommentVoiceScoreDialog(context, userName, userImg, path, ratingList, callBack);
        commentVoiceScoreDialog.setCancelable(false);
        commentVoiceScoreDialog.show();
    }

    public void hideCommentVoiceScoreDialog() {
        try {
            if (commentVoiceScoreDialog != null) {
                commentVoiceScoreDialog.dismiss();
                commentVoiceScoreDialog = null;
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Writes the same actionBaseNoticeDialog field as showVipOpenDialog and the Boolean overload
     * below, so any of the three replaces a visible notice opened by another. This overload always
     * lets the user cancel.
     */
    public void showActionBaseNoticeDialog(Context context, String tips, String content, CustomDialogCallBack<String> callBack) {
        if (actionBaseNoticeDialog != null && actionBaseNoticeDialog.isShowing()) {
            actionBaseNoticeDialog.dismiss();
            actionBaseNoticeDialog = null;
        }
        actionBaseNoticeDialog = new ActionBaseNoticeDialog(context, tips, content, callBack);
        actionBaseNoticeDialog.setCancelable(true);
        actionBaseNoticeDialog.show();
    }

    /**
     * 开通VIP弹窗
     * @param isCancelable 是否可以关闭弹窗
     */
    public void showVipOpenDialog(Context context, Boolean isCancelable, CustomDialogCallBack<String> callBack) {
        if (actionBaseNoticeDialog != null && actionBaseNoticeDialog.isShowing()) {
            actionBaseNoticeDialog.dismiss();
            actionBaseNoticeDialog = null;
        }
        // Titles and button texts come from string resources first. If anything in this block
        // throws, including show, the catch branch builds a new dialog with fixed Chinese texts
        // and assigns it to the same field.
        try {
            actionBaseNoticeDialog = new ActionBaseNoticeDialog(context,
                    context.getResources().getString(R.string.open_vip_dialog_title),
                    context.getResources().getString(R.string.open_vip_dialog_content), callBack);
            actionBaseNoticeDialog.setCancelable(isCancelable);
            actionBaseNoticeDialog.show();
            // In both branches setMenuView runs only after show. The left button gets DEFAULT
            // colouring and the right button gets SPECIAL.
            actionBaseNoticeDialog.setMenuView(
                    context.getResources().getString(R.string.open_vip_dialog_left_button),
                    context.getResources().getString(R.string.open_vip_dialog_right_button),
                    Constant.DIALOG_MENU_COLOR.DEFAULT,
                    Constant.DIALOG_MENU_COLOR.SPECIAL);
        }catch (Exception e){
            // Fallback texts: a title asking whether to let fate slip past, a message urging the
            // user to become VIP for unlimited chat, and cancel and recover-fate buttons.
            actionBaseNoticeDialog = new ActionBaseNoticeDialog(context, "要与缘分擦肩而过吗？", "不要，成为VIP无限畅聊，享海量特权助攻。", callBack);
            actionBaseNoticeDialog.setCancelable(isCancelable);
            actionBaseNoticeDialog.show();
            actionBaseNoticeDialog.setMenuView(
                    "取消",
                    "找回缘分",
                    Constant.DIALOG_MENU_COLOR.DEFAULT,
                    Constant.DIALOG_MENU_COLOR.SPECIAL);
        }
    }

    /**
     * Same as the three-argument overload, except that flag decides whether the user can cancel
     * the notice.
     */
    public void showActionBaseNoticeDialog(Context context, Boolean flag, String tips, String content, CustomDialogCallBack<String> callBack) {
        if (actionBaseNoticeDialog != null && actionBaseNoticeDialog.isShowing()) {
            actionBaseNoticeDialog.dismiss();
            actionBaseNoticeDialog = null;
        }
        actionBaseNoticeDialog = new ActionBaseNoticeDialog(context, tips, content, callBack);
        actionBaseNoticeDialog.setCancelable(flag);
        actionBaseNoticeDialog.show();
    }

    /**
     * Restyles the buttons of the notice stored by the last show call, so it must follow one of
     * the notice show methods. With no stored notice it does nothing. For example, calling
     * showActionBaseNoticeDialog and then this method with two texts and the DEFAULT and SPECIAL
     * colours changes the visible notice in place.
     */
    public void setActionBaseNoticeDialogMenuThem(String left, String other, Constant.DIALOG_MENU_COLOR leftColor, Constant.DIALOG_MENU_COLOR otherColor) {
        if (actionBaseNoticeDialog != null) {
            actionBaseNoticeDialog.setMenuView(left, other, leftColor, otherColor);
        }
    }

    /**
     * Also closes a notice opened by showVipOpenDialog, since both write the same field.
     */
    public void hideActionBaseNoticeDialog() {
        try {
            if (actionBaseNoticeDialog != null) {
                actionBaseNoticeDialog.dismiss();
                actionBaseNoticeDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //女生赚钱弹出框
    private GirlFirstGuideDialog girlFirstGuideDialog;

    public void showGirlFirstGuideDialog(Context context) {
        // The event is recorded before the dialog is built, using the uid of the current
        // userInfoEntity in UserLoginUtils. That entity must be set when this runs; if it is null,
        // the call throws before anything is shown.
        PublicFunction.getIstance().eventAdd("赚钱弹窗弹出", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
        if (girlFirstGuideDialog != null && girlFirstGuideDialog.isShowing()) {
            girlFirstGuideDialog.dismiss();
            girlFirstGuideDialog = null;
        }
        girlFirstGuideDialog = new GirlFirstGuideDialog(context);
        girlFirstGuideDialog.setCancelable(true);
        girlFirstGuideDialog.show();
        af.e("显示引导对话框-----------------");
    }

    /**
     * Clears the field so the next showGirlFirstGuideDialog builds a new dialog. The event logging
     * in show runs again on each such call.
     */
    public void hideGirlFirstGuideDialog() {
        try {
            if (girlFirstGuideDialog != null) {
                girlFirstGuideDialog.dismiss();
                girlFirstGuideDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //自定义菜单弹窗
    public void showCustomActionMenuDialog(Context context, CustomDialogCallBack<String> callBack) {
        // The visible dialog is dismissed but the field is not cleared first. The assignment on
        // the next line replaces the reference anyway, so the end state matches the
        // dismiss-and-null pattern used elsewhere.
        if (customActionMenuDialog != null && customActionMenuDialog.isShowing()) {
            customActionMenuDialog.dismiss();
        }
        customActionMenuDialog = new CustomActionMenuDialog(context, callBack);
        customActionMenuDialog.setCancelable(true);
        customActionMenuDialog.show();
    }

    public void hideCustomActionMenuDialog() {
        try {
            if (customActionMenuDialog != null) {
                customActionMenuDialog.dismiss();
                customActionMenuDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //查看用户信息弹窗
    public void showGoCatUserInfoDialog(Context context, CustomDialogCallBack<String> callBack) {
        // Same dismiss-then-replace order as the custom action menu. The new dialog is cancelable
        // and reports through callBack.
        if (goCatUserInfoDialog != null && goCatUserInfoDialog.isShowing()) {
            goCatUserInfoDialog.dismiss();
        }
        goCatUserInfoDialog = new GoCatUserInfoDialog(context, callBack);
        goCatUserInfoDialog.setCancelable(true);
        goCatUserInfoDialog.show();
    }

    public void hideGoCatUserInfoDialog() {
        try {
            if (goCatUserInfoDialog != null) {
                goCatUserInfoDialog.dismiss();
                goCatUserInfoDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //绑定手机号
    private BindPhoneDialog bindPhoneDialog;

    public void showBindPhoneDialog(Context context) {
        // Non-cancelable, so the bind-phone prompt closes only through its own controls or
        // hideBindPhoneDialog.
        if (bindPhoneDialog != null && bindPhoneDialog.isShowing()) {
            bindPhoneDialog.dismiss();
        }
        bindPhoneDialog = new BindPhoneDialog(context);
        bindPhoneDialog.setCancelable(false);
        bindPhoneDialog.show();
    }

    public void hideBindPhoneDialog() {
        try {
            if (bindPhoneDialog != null) {
                bindPhoneDialog.dismiss();
                bindPhoneDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //火星币提示
    private CoinsTipsDialog coinsTipsDialog;

    /**
     * Does not check for an existing instance. A second call while the first is open leaves the
     * first on screen, and only the newest can be reached through hideCoinsTipsDialog.
     */
    public void showCoinsTipsDialog(Context context) {
        coinsTipsDialog = new CoinsTipsDialog(context);
        coinsTipsDialog.setCancelable(false);
        coinsTipsDialog.show();
    }

    /**
     * Dismisses only the most recent coins tip. Tips created by earlier repeated calls are no
     * longer referenced here.
     */
    public void hideCoinsTipsDialog() {
        try {
            if (coinsTipsDialog != null) {
                coinsTipsDialog.dismiss();
                coinsTipsDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //开通VIP弹窗
    private OpenVipDialog openVipDialog;

    /**
     * Overwrites openVipDialog without dismissing an earlier one. The price list goes to the
     * dialog, and the chosen VipPriceEntity comes back through callBack.
     */
    public void showOpenVipDialog(Context context, ArrayList<VipPriceEntity> dataList, BaseDialogCallBack<VipPriceEntity> callBack) {
        openVipDialog = new OpenVipDialog(context, dataList, callBack);
        openVipDialog.setCancelable(true);
        openVipDialog.show();
    }

    public void hideOpenVipDialog() {
        try {
            if (openVipDialog != null) {
                openVipDialog.dismiss();
                openVipDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //开启抢聊提示弹出窗
    private OpenQiangLiaoTipsDialog openQiangLiaoTipsDialog;

    /**
     * callBack is typed on QiangLiaoEntity, the same type as the entity passed in. A visible
     * earlier tips dialog is closed and cleared first.
     */
    public void showOpenQiangLiaoTipsDialog(Context context, QiangLiaoEntity entity, BaseDialogCallBack<QiangLiaoEntity> callBack) {
        if (openQiangLiaoTipsDialog != null && openQiangLiaoTipsDialog.isShowing()) {
            openQiangLiaoTipsDialog.dismiss();
            openQiangLiaoTipsDialog = null;
        }
        openQiangLiaoTipsDialog = new OpenQiangLiaoTipsDialog(context, entity, callBack);
        openQiangLiaoTipsDialog.setCancelable(true);
        openQiangLiaoTipsDialog.show();
    }

    public void hideOpenQiangLiaoTipsDialog() {
        try {
            if (openQiangLiaoTipsDialog != null) {
                openQiangLiaoTipsDialog.dismiss();
                openQiangLiaoTipsDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //标签选择框
    private BottomTagSelectDialog bottomTagSelectDialog;

    /**
     * tilte and tags go to the dialog unchanged, and a visible earlier tag selector is closed
     * first.
     */
    public void showBottomTagSelectDialog(Context context, String tilte, List<String> tags, BaseDialogCallBack<String> callBack) {
        if (bottomTagSelectDialog != null && bottomTagSelectDialog.isShowing()) {
            bottomTagSelectDialog.dismiss();
            bottomTagSelectDialog = null;
        }
        bottomTagSelectDialog = new BottomTagSelectDialog(context, tilte, tags, callBack);
        bottomTagSelectDialog.setCancelable(true);
        bottomTagSelectDialog.show();
    }

    public void hideBottomTagSelectDialog() {
        try {
            if (bottomTagSelectDialog != null) {
                bottomTagSelectDialog.dismiss();
                bottomTagSelectDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //筛选对话框
    private MyScreenDialog myScreenDialog;

    /**
     * gender goes to MyScreenDialog, and results arrive through that class's own ScreenCallBack
     * interface rather than BaseDialogCallBack.
     */
    public void showMyScreenDialog(Context context, String gender, MyScreenDialog.ScreenCallBack callBack) {
        if (myScreenDialog != null && myScreenDialog.isShowing()) {
            myScreenDialog.dismiss();
            myScreenDialog = null;
        }
        myScreenDialog = new MyScreenDialog(context, gender, callBack);
        myScreenDialog.setCancelable(true);
        myScreenDialog.show();
    }

    public void hideMyScreenDialog() {
        try {
            if (myScreenDialog != null) {
                myScreenDialog.dismiss();
                myScreenDialog = null;
            }
        } catch (Exception ignored) {
        }
    }


    //底部菜单弹窗
    public void showBottomMenuDialog(Context context, String tip, List<String> menuList, BaseDialogCallBack<Integer> callBack) {
        // Overwrites the field without checking whether a menu is showing. callBack is typed on
        // Integer, while most callbacks in this class carry a String.
        bottomMenuDialog = new BottomMenuDialog(context, tip, menuList, callBack);
        bottomMenuDialog.setCancelable(true);
        bottomMenuDialog.show();
    }

    public void hideBottomMenuDialog() {
        try {
            if (bottomMenuDialog != null) {
                bottomMenuDialog.dismiss();
                bottomMenuDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //大厅搜索到的用户信息卡片弹出框
    private HallUserInfoDialog hallUserInfoDialog;

    /**
     * uid, nickname, headimg and shortVideoUrl go to the card unchanged, and results come back
     * typed as HallSerachUserEntity.
     */
    public void showHallUserInfoDialog(Context context, String uid, String nickname, String headimg, String shortVideoUrl, BaseDialogCallBack<HallSerachUserEntity> callBack) {
        if (hallUserInfoDialog != null && hallUserInfoDialog.isShowing()) {
            hallUserInfoDialog.dismiss();
            hallUserInfoDialog = null;
        }
        hallUserInfoDialog = new HallUserInfoDialog(context, uid, nickname, headimg, shortVideoUrl, callBack);
        hallUserInfoDialog.setCancelable(true);
        hallUserInfoDialog.show();
    }

    public void hideHallUserInfoDialog() {
        try {
            if (hallUserInfoDialog != null) {
                hallUserInfoDialog.dismiss();
                hallUserInfoDialog = null;
            }
        } catch (Exception ignored) {
        }
    }


    //大厅置顶消息收费
    public void showTopHallMsgPriceDialog(Context context, Integer price, BaseDialogCallBack<Integer> callBack) {
        // price is an Integer forwarded unchanged, and callBack also carries an Integer. A visible
        // earlier dialog is closed first.
        if (topHallMsgPriceDialog != null && topHallMsgPriceDialog.isShowing()) {
            topHallMsgPriceDialog.dismiss();
            topHallMsgPriceDialog = null;
        }
        topHallMsgPriceDialog = new TopHallMsgPriceDialog(context, price, callBack);
        topHallMsgPriceDialog.setCancelable(true);
        topHallMsgPriceDialog.show();
    }

    public void hideTopHallMsgPriceDialog() {
        try {
            if (topHallMsgPriceDialog != null) {
                topHallMsgPriceDialog.dismiss();
                topHallMsgPriceDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //大厅的使用说明弹窗
    private HallDescDialog hallDescDialog;

    /**
     * Cancelable help dialog that needs nothing beyond the context. A visible earlier one is
     * closed and cleared first.
     */
    public void showHallDescDialog(Context context) {
        if (hallDescDialog != null && hallDescDialog.isShowing()) {
            hallDescDialog.dismiss();
            hallDescDialog = null;
        }
        hallDescDialog = new HallDescDialog(context);
        hallDescDialog.setCancelable(true);
        hallDescDialog.show();
    }

    public void hideHallDescDialog() {
        try {
            if (hallDescDialog != null) {
                hallDescDialog.dismiss();
                hallDescDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //显示充值选择支付方式
    private SelectPayWayDialog selectPayWayDialog;

    /**
     * Cancelable payment-method picker whose callBack carries an Integer.
     */
    public void showSelectPayWayDialog(Context context, BaseDialogCallBack<Integer> callBack) {
        if (selectPayWayDialog != null && selectPayWayDialog.isShowing()) {
            selectPayWayDialog.dismiss();
            selectPayWayDialog = null;
        }
        selectPayWayDialog = new SelectPayWayDialog(context, callBack);
        selectPayWayDialog.setCancelable(true);
        selectPayWayDialog.show();
    }

    public void hideSelectPayWayDialog() {
        try {
            if (selectPayWayDialog != null) {
                selectPayWayDialog.dismiss();
                selectPayWayDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //购买火星币选择支付方式
    private SelectBuyCoinsPayWayDialog selectBuyCoinsPayWayDialog;

    /**
     * Uses BuyCoinsPayWayDialogCallBack typed on CoinEntity instead of BaseDialogCallBack, and
     * passes the given coinEntity to the dialog.
     */
    public void showSelectBuyCoinsPayWayDialog(Context context, CoinEntity coinEntity, BuyCoinsPayWayDialogCallBack<CoinEntity> callBack) {
        if (selectBuyCoinsPayWayDialog != null && selectBuyCoinsPayWayDialog.isShowing()) {
            selectBuyCoinsPayWayDialog.dismiss();
            selectBuyCoinsPayWayDialog = null;
        }
        selectBuyCoinsPayWayDialog = new SelectBuyCoinsPayWayDialog(context, coinEntity, callBack);
        selectBuyCoinsPayWayDialog.setCancelable(true);
        selectBuyCoinsPayWayDialog.show();
    }

    public void hideSelectBuyCoinsPayWayDialog() {
        try {
            if (selectBuyCoinsPayWayDialog != null) {
                selectBuyCoinsPayWayDialog.dismiss();
                selectBuyCoinsPayWayDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //查看联系方式询问弹出框
    private VipCatContactDialog vipCatContactDialog;

    /**
     * contacType is an int forwarded unchanged. As with the other replaceable dialogs, a visible
     * earlier one is dismissed and cleared first.
     */
    public void showVipCatContactDialog(Context context, int contacType, BaseDialogCallBack<Integer> callBack) {
        if (vipCatContactDialog != null && vipCatContactDialog.isShowing()) {
            vipCatContactDialog.dismiss();
            vipCatContactDialog = null;
        }
        vipCatContactDialog = new VipCatContactDialog(context, contacType, callBack);
        vipCatContactDialog.setCancelable(true);
        vipCatContactDialog.show();
    }

    public void hideVipCatContactDialog() {
        try {
            if (vipCatContactDialog != null) {
                vipCatContactDialog.dismiss();
                vipCatContactDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //用户联系方式展示弹出框
    private UserContactShowDialog userContactShowDialog;

    /**
     * entity is forwarded unchanged to UserContactShowDialog, and the callback carries an Integer.
     */
    public void showUserContactShowDialog(Context context, UserInfoEntity entity, BaseDialogCallBack<Integer> callBack) {
        if (userContactShowDialog != null && userContactShowDialog.isShowing()) {
            userContactShowDialog.dismiss();
            userContactShowDialog = null;
        }
        userContactShowDialog = new UserContactShowDialog(context, entity, callBack);
        userContactShowDialog.setCancelable(true);
        userContactShowDialog.show();
    }

    public void hideUserContactShowDialog() {
        try {
            if (userContactShowDialog != null) {
                userContactShowDialog.dismiss();
                userContactShowDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //查看相册选择支付方式
    private SelectPayPhotoWayDialog selectPayPhotoWayDialog;

    /**
     * tipsPrice is a String, so any number formatting happens in the caller before this call.
     */
    public void showSelectPayPhotoWayDialog(Context context, String tipsPrice, BaseDialogCallBack<Integer> callBack) {
        if (selectPayPhotoWayDialog != null && selectPayPhotoWayDialog.isShowing()) {
            selectPayPhotoWayDialog.dismiss();
            selectPayPhotoWayDialog = null;
        }
        selectPayPhotoWayDialog = new SelectPayPhotoWayDialog(context, tipsPrice, callBack);
        selectPayPhotoWayDialog.setCancelable(true);
        selectPayPhotoWayDialog.show();
    }

    public void hideSelectPayPhotoWayDialog() {
        try {
            if (selectPayPhotoWayDialog != null) {
                selectPayPhotoWayDialog.dismiss();
                selectPayPhotoWayDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //VIP火星币提示弹窗
    private VipGiftCoinsTipDialog vipGiftCoinsTipDialog;

    /**
     * tips is the only text forwarded, and the dialog is cancelable.
     */
    public void showVipGiftCoinsTipDialog(Context context, String tips) {
        if (vipGiftCoinsTipDialog != null && vipGiftCoinsTipDialog.isShowing()) {
            vipGiftCoinsTipDialog.dismiss();
            vipGiftCoinsTipDialog = null;
        }
        vipGiftCoinsTipDialog = new VipGiftCoinsTipDialog(context, tips);
        vipGiftCoinsTipDialog.setCancelable(true);
        vipGiftCoinsTipDialog.show();
    }

    public void hideVipGiftCoinsTipDialog() {
        try {
            if (vipGiftCoinsTipDialog != null) {
                vipGiftCoinsTipDialog.dismiss();
                vipGiftCoinsTipDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //崩溃提示弹窗
    private CrashTipsDialog crashTipsDialog;

    /**
     * Cancelable, and needs no data besides the context.
     */
    public void showCrashTipsDialog(Context context) {
        if (crashTipsDialog != null && crashTipsDialog.isShowing()) {
            crashTipsDialog.dismiss();
            crashTipsDialog = null;
        }
        crashTipsDialog = new CrashTipsDialog(context);
        crashTipsDialog.setCancelable(true);
        crashTipsDialog.show();
    }

    public void hideCrashTipsDialog() {
        try {
            if (crashTipsDialog != null) {
                crashTipsDialog.dismiss();
                crashTipsDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //加载活动弹窗
    private ActivityBannerTipsDialog activityBannerTipsDialog;

    /**
     * Non-cancelable, so the banner dialog built from advertList stays until its own controls or
     * hideActivityBannerTipsDialog close it.
     */
    public void showActivityBannerTipsDialog(Context context, List<OperationalLocationEntity> advertList) {
        if (activityBannerTipsDialog != null && activityBannerTipsDialog.isShowing()) {
            activityBannerTipsDialog.dismiss();
            activityBannerTipsDialog = null;
        }
        activityBannerTipsDialog = new ActivityBannerTipsDialog(context, advertList);
        activityBannerTipsDialog.setCancelable(false);
        activityBannerTipsDialog.show();
    }

    public void hideActivityBannerTipsDialog() {
        try {
            if (activityBannerTipsDialog != null) {
                activityBannerTipsDialog.dismiss();
                activityBannerTipsDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //加载强制更新弹窗
    private ForceUpdateDialog forceUpdateDialog;

    /**
     * setCancelable is not called here, so the dialog keeps whatever cancel setting it has after
     * construction.
     */
    public void showForceUpdateDialog(Context context, UpdateEntity entity, BaseDialogCallBack<String> callBack) {
        if (forceUpdateDialog != null && forceUpdateDialog.isShowing()) {
            forceUpdateDialog.dismiss();
            forceUpdateDialog = null;
        }
        forceUpdateDialog = new ForceUpdateDialog(context, entity, callBack);
        forceUpdateDialog.show();
    }

    public void hideForceUpdateDialog() {
        try {
            if (forceUpdateDialog != null) {
                forceUpdateDialog.dismiss();
                forceUpdateDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //上传/替换头像弹窗
    private UploadHeadTipsDialog uploadHeadTipsDialog;

    /**
     * Overwrites the field without checking whether an earlier dialog is visible.
     */
    public void showUploadHeadTipsDialog(Context context, BaseDialogCallBack<String> callBack) {
        uploadHeadTipsDialog = new UploadHeadTipsDialog(context, callBack);
        uploadHeadTipsDialog.setCancelable(true);
        uploadHeadTipsDialog.show();
    }

    public void hideUploadHeadTipsDialog() {
        try {
            if (uploadHeadTipsDialog != null) {
                uploadHeadTipsDialog.dismiss();
                uploadHeadTipsDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //视频语音通话红包设置
    private VideoRedPackageSettingDialog videoRedPackageSettingDialog;

    /**
     * voiceIsVideo is an int forwarded unchanged. The dialog is non-cancelable, and its callBack
     * carries a Double. A visible earlier one is dismissed, then replaced by the assignment.
     */
    public void showVideoRedPackageSettingDialog(Context context, int voiceIsVideo, CustomDialogCallBack<Double> callBack) {
        if (videoRedPackageSettingDialog != null && videoRedPackageSettingDialog.isShowing()) {
            videoRedPackageSettingDialog.dismiss();
        }
        videoRedPackageSettingDialog = new VideoRedPackageSettingDialog(context, voiceIsVideo, callBack);
        videoRedPackageSettingDialog.setCancelable(false);
        videoRedPackageSettingDialog.show();
    }

    public void hideVideoRedPackageSettingDialog() {
        try {
            if (videoRedPackageSettingDialog != null) {
                videoRedPackageSettingDialog.dismiss();
                videoRedPackageSettingDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //评分弹窗
    private CommentScoreDialog commentScoreDialog;

    /**
     * Overwrites the field without a visibility check, and the rating result comes back as a
     * String.
     */
    public void showCommentScoreDialog(Context context, BaseDialogCallBack<String> callBack) {
        commentScoreDialog = new CommentScoreDialog(context, callBack);
        commentScoreDialog.setCancelable(true);
        commentScoreDialog.show();
    }

    public void hideCommentScoreDialog() {
        try {
            if (commentScoreDialog != null) {
                commentScoreDialog.dismiss();
                commentScoreDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //删除我的约会
    private DeleteMyDatingDialog deleteMyDatingDialog;

    /**
     * Overwrites the field without a visibility check; cancelable, with a String callback.
     */
    public void showDeleteMyDatingDialog(Context context, BaseDialogCallBack<String> callBack) {
        deleteMyDatingDialog = new DeleteMyDatingDialog(context, callBack);
        deleteMyDatingDialog.setCancelable(true);
        deleteMyDatingDialog.show();
    }

    public void hideDeleteMyDatingDialog() {
        try {
            if (deleteMyDatingDialog != null) {
                deleteMyDatingDialog.dismiss();
                deleteMyDatingDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //排名说明
    private RankingDescDialog rankingDescDialog;

    /**
     * text is forwarded unchanged, and the dialog is cancelable.
     */
    public void showRankingDescDialog(Context context, String text) {
        rankingDescDialog = new RankingDescDialog(context, text);
        rankingDescDialog.setCancelable(true);
        rankingDescDialog.show();
    }

    public void hideRankingDescDialog() {
        try {
            if (rankingDescDialog != null) {
                rankingDescDialog.dismiss();
                rankingDescDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //显示流式标签
    private MyTagFlowDialog myTagFlowDialog;

    /**
     * Both overloads overwrite myTagFlowDialog without dismissing an earlier one. maxSelect and
     * selectKey go to the dialog, which reports through TagSelectListener.
     */
    public void showMyTagFlowDialog(Context context, String title, String[] tags, int maxSelect, List<String> selectKey, TagSelectListener listener) {
        myTagFlowDialog = new MyTagFlowDialog(context, title, tags, maxSelect, selectKey, listener);
        myTagFlowDialog.setCancelable(true);
        myTagFlowDialog.show();
    }

    public void showMyTagFlowDialog(Context context, Boolean cancelable, String title, String[] tags, int maxSelect, List<String> selectKey, TagSelectListener listener) {
        // cancelable goes only to the MyTagFlowDialog constructor. The setCancelable call that
        // follows passes true whatever that value is.
        myTagFlowDialog = new MyTagFlowDialog(context, cancelable, title, tags, maxSelect, selectKey, listener);
        myTagFlowDialog.setCancelable(true);
        myTagFlowDialog.show();
    }

    public void hideMyTagFlowDialog() {
        try {
            if (myTagFlowDialog != null) {
                myTagFlowDialog.dismiss();
                myTagFlowDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //图片上传
    private PhotoUploadDialog photoUploadDialog;

    /**
     * Overwrites the field without a visibility check, and callBack carries an Integer.
     */
    public void showPhotoUploadDialog(Context context, BaseDialogCallBack<Integer> callBack) {
        photoUploadDialog = new PhotoUploadDialog(context, callBack);
        photoUploadDialog.setCancelable(true);
        photoUploadDialog.show();
    }

    public void hidePhotoUploadDialog() {
        try {
            if (photoUploadDialog != null) {
                photoUploadDialog.dismiss();
                photoUploadDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //录制我的语音
    private RecordMyVoiceDialog recordMyVoiceDialog;

    /**
     * Cancelable and overwriting. The dynamic-voice recorder below differs on both points: it
     * closes a visible instance first and cannot be cancelled.
     */
    public void showRecordMyVoiceDialog(Context context, BaseDialogCallBack<RecordVoiceEntity> callBack) {
        recordMyVoiceDialog = new RecordMyVoiceDialog(context, callBack);
        recordMyVoiceDialog.setCancelable(true);
        recordMyVoiceDialog.show();
    }

    public void hideRecordMyVoiceDialog() {
        try {
            if (recordMyVoiceDialog != null) {
                recordMyVoiceDialog.dismiss();
                recordMyVoiceDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //录制动态语音
    private RecordDynamicVoiceDialog recordDynamicVoiceDialog;

    public void showRecordDynamicVoiceDialog(Context context, BaseDialogCallBack<RecordVoiceEntity> callBack) {
        if (recordDynamicVoiceDialog != null && recordDynamicVoiceDialog.isShowing()) {
            recordDynamicVoiceDialog.dismiss();
            recordDynamicVoiceDialog = null;
        }
        // Non-cancelable, so recording ends only through the dialog itself or
        // hideRecordDynamicVoiceDialog.
        recordDynamicVoiceDialog = new RecordDynamicVoiceDialog(context, callBack);
        recordDynamicVoiceDialog.setCancelable(false);
        recordDynamicVoiceDialog.show();
    }

    public void hideRecordDynamicVoiceDialog() {
        try {
            if (recordDynamicVoiceDialog != null) {
                recordDynamicVoiceDialog.dismiss();
                recordDynamicVoiceDialog = null;
            }
        } catch (Exception ignored) {
        }
    }


    //用户隐私设置
    private UserPrivacySettingDialog userPrivacySettingDialog;

    /**
     * Overwrites the field without a visibility check; cancelable, with a String callback.
     */
    public void showUserPrivacySettingDialog(Context context, BaseDialogCallBack<String> callBack) {
        userPrivacySettingDialog = new UserPrivacySettingDialog(context, callBack);
        userPrivacySettingDialog.setCancelable(true);
        userPrivacySettingDialog.show();
    }

    public void hideUserPrivacySettingDialog() {
        try {
            if (userPrivacySettingDialog != null) {
                userPrivacySettingDialog.dismiss();
                userPrivacySettingDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //查看权限设置
    private SetCatPermissionDialog setCatPermissionDialog;

    /**
     * Overwrites the field without a visibility check; cancelable, with a String callback.
     */
    public void showSetCatPermissionDialog(Context context, BaseDialogCallBack<String> callBack) {
        setCatPermissionDialog = new SetCatPermissionDialog(context, callBack);
        setCatPermissionDialog.setCancelable(true);
        setCatPermissionDialog.show();
    }

    public void hideSetCatPermissionDialog() {
        try {
            if (setCatPermissionDialog != null) {
                setCatPermissionDialog.dismiss();
                setCatPermissionDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //自定义信息弹窗1 CustomMenuDialog
    private CustomMenuDialog customMenuDialog;

    /**
     * Set only by the two-argument showCustomMenuDialog. hideCustomMenuDialog does not touch this
     * field, so use hideShowUserDataNotExamineDialog to close it.
     */
    private ShowUserDataNotExamineDialog showUserDataNotExamineDialog;

    //根据资料审核状态提示用户完善或修改资料
    public void showCustomMenuDialog(Context context, CustomDialogCallBack<String> callBack) {
        try {
            // A visible earlier notice is closed first. The whole method sits inside a try, so any
            // failure here, including in getOperate, is swallowed and nothing is shown.
            if (showUserDataNotExamineDialog != null && showUserDataNotExamineDialog.isShowing()) {
                showUserDataNotExamineDialog.dismiss();
                showUserDataNotExamineDialog = null;
            }
            // With no logged-in user entity, nothing is shown at all.
            if (UserLoginUtils.getInstance().userInfoEntity != null) {
                // Branches on getOperate. A value of 0 gives an incomplete-profile title with a
                // go-complete button. A value of 2 gives a rule-violation title with a go-modify
                // button. Any other value, for example 1, gives the combined
                // incomplete-or-violating message with go-complete. The right button text is empty
                // in every branch.
                if (UserLoginUtils.getInstance().userInfoEntity.getOperate() == 0) {
                    showUserDataNotExamineDialog = new ShowUserDataNotExamineDialog(context, "资料未完善", "为了保证公平性，与其他用户建立联系前，请先完善您的个人资料！", "去完善", "", callBack);
                } else if (UserLoginUtils.getInstance().userInfoEntity.getOperate() == 2) {
                    showUserDataNotExamineDialog = new ShowUserDataNotExamineDialog(context, "资料违规", "资料或头像不符合要求，请根据系统通知修改!", "去修改", "", callBack);
                } else {
                    showUserDataNotExamineDialog = new ShowUserDataNotExamineDialog(context, "资料未完善", "您的资料未完善或违规（违规内容见系统通知），请先修改！", "去完善", "", callBack);
                }
                showUserDataNotExamineDialog.setCancelable(true);
                showUserDataNotExamineDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    public void hideShowUserDataNotExamineDialog() {
        try {
            if (showUserDataNotExamineDialog != null) {
                showUserDataNotExamineDialog.dismiss();
                showUserDataNotExamineDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes customMenuDialog, not showUserDataNotExamineDialog, even though it shares its name
     * with the two-argument overload. The caller supplies all four texts.
     */
    public void showCustomMenuDialog(Context context, String title, String content, String leftText, String rightText, CustomDialogCallBack<String> callBack) {
        if (customMenuDialog != null && customMenuDialog.isShowing()) {
            customMenuDialog.dismiss();
            customMenuDialog = null;
        }
        customMenuDialog = new CustomMenuDialog(context, title, content, leftText, rightText, callBack);
        customMenuDialog.setCancelable(true);
        customMenuDialog.show();
    }

    /**
     * Uses the same dialog kind and field as showCustomMenuDialog, but the dialog is
     * non-cancelable and a no-balance sound plays once it is shown.
     */
    public void showGoPayChargingDialog(Context context, String title, String content, String leftText, String rightText, CustomDialogCallBack<String> callBack) {
        if (customMenuDialog != null && customMenuDialog.isShowing()) {
            customMenuDialog.dismiss();
            customMenuDialog = null;
        }
        customMenuDialog = new CustomMenuDialog(context, title, content, leftText, rightText, callBack);
        customMenuDialog.setCancelable(false);
        customMenuDialog.show();
        // Runs only after show returns. If construction or show throws, no sound plays.
        MessageRingToneUtils.playNoBalanceAudio();
    }

    /**
     * Closes only dialogs opened by the six-argument showCustomMenuDialog or by
     * showGoPayChargingDialog, which share customMenuDialog.
     */
    public void hideCustomMenuDialog() {
        try {
            if (customMenuDialog != null) {
                customMenuDialog.dismiss();
                customMenuDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    private ChangeDynamicTypeDialog changeDynamicTypeDialog;

    /**
     * audioPowerLeft is an int forwarded unchanged. The dialog is non-cancelable and its callback
     * carries an Integer.
     */
    public void showChangeDynamicTypeDialog(Context context,int audioPowerLeft,CustomDialogCallBack<Integer> callBack){
        if (changeDynamicTypeDialog != null && changeDynamicTypeDialog.isShowing()) {
            changeDynamicTypeDialog.dismiss();
            changeDynamicTypeDialog = null;
        }
        changeDynamicTypeDialog = new ChangeDynamicTypeDialog(context,audioPowerLeft,callBack);
        changeDynamicTypeDialog.setCancelable(false);
        changeDynamicTypeDialog.show();
    }

    public void hideChangeDynamicTypeDialog(){
        try {
            if (changeDynamicTypeDialog != null) {
                changeDynamicTypeDialog.dismiss();
                changeDynamicTypeDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    //用户未完善资料弹窗
    private NotPerfectInfoTipsDialog notPerfectInfoTipsDialog;

    /**
     * Cancelable, and a visible earlier one is closed and cleared first.
     */
    public void showNotPerfectInfoTipsDialog(Context context, BaseDialogCallBack<String> callBack) {
        if (notPerfectInfoTipsDialog != null && notPerfectInfoTipsDialog.isShowing()) {
            notPerfectInfoTipsDialog.dismiss();
            notPerfectInfoTipsDialog = null;
        }
        notPerfectInfoTipsDialog = new NotPerfectInfoTipsDialog(context, callBack);
        notPerfectInfoTipsDialog.setCancelable(true);
        notPerfectInfoTipsDialog.show();
    }

    public void hideNotPerfectInfoTipsDialog() {
        try {
            if (notPerfectInfoTipsDialog != null) {
                notPerfectInfoTipsDialog.dismiss();
                notPerfectInfoTipsDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shared by both showSendVoiceCallTipsDialog overloads, so either one replaces a dialog opened
     * by the other.
     */
    private SendVoiceCallTipsDialog sendVoiceCallTipsDialog;

    /*
     * 邀请语音通话
     * */
    public void showSendVoiceCallTipsDialog(Context context, String title, String content, String avatar, String sex, String age,
                                            BaseDialogCallBack<String> callBack) {
        // Dismisses any stored dialog whether or not it is showing, and leaves clearing to the
        // assignment that follows.
        if (sendVoiceCallTipsDialog != null) {
            sendVoiceCallTipsDialog.dismiss();
        }
        sendVoiceCallTipsDialog = new SendVoiceCallTipsDialog(context, title, content,  avatar, sex, age, callBack);
        sendVoiceCallTipsDialog.setCancelable(true);
        sendVoiceCallTipsDialog.show();
    }

    /**
     * 邀请语音通话
     * @param title         标题
     * @param content       详情
     * @param avatar        用户头像
     * @param voiceCallPrice 每分钟语音通话费用
     */
    public void showSendVoiceCallTipsDialog(Context context, String title, String content,String avatar, String sex, double voiceCallPrice, String freeMinutes,
                                            BaseDialogCallBack<String> callBack) {
        // Same replace order. This overload gives the dialog a numeric voiceCallPrice and a
        // freeMinutes string instead of an age.
        if (sendVoiceCallTipsDialog != null) {
            sendVoiceCallTipsDialog.dismiss();
        }
        sendVoiceCallTipsDialog = new SendVoiceCallTipsDialog(context, title, content,  avatar, sex, voiceCallPrice, freeMinutes, callBack);
        sendVoiceCallTipsDialog.setCancelable(true);
        sendVoiceCallTipsDialog.show();
    }

    public void hideSendVoiceCallTipsDialog() {
        try {
            if (sendVoiceCallTipsDialog != null) {
                sendVoiceCallTipsDialog.dismiss();
                sendVoiceCallTipsDialog = null;
            }
        } catch (Exception ignored) {
        }
    }


    //发布约会提示
    private SendDatingTipsDialog sendDatingTipsDialog;

    /**
     * Overwrites without dismissing. tips, content and both button texts go to the dialog.
     */
    public void showSendDatingTipsDialog(Context context, String tips, String content, String leftText, String rightText, CustomDialogCallBack<String> callBack) {
        sendDatingTipsDialog = new SendDatingTipsDialog(context, tips, content, leftText, rightText, callBack);
        sendDatingTipsDialog.setCancelable(true);
        sendDatingTipsDialog.show();
    }

    public void hideSendDatingTipsDialog() {
        try {
            if (sendDatingTipsDialog != null) {
                sendDatingTipsDialog.dismiss();
                sendDatingTipsDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    private MyEvaluateDialog myEvaluateDialog;

    /**
     * 自己通话后查看详版评价星星数
     */
    public void showMyEvaluateDialog(Context context, List<DetailsEvaluationEntity> tips) {
        // tips is a list of DetailsEvaluationEntity passed to the dialog unchanged. A new dialog
        // is built on every call.
        myEvaluateDialog = new MyEvaluateDialog(context, tips);
        myEvaluateDialog.setCancelable(true);
        myEvaluateDialog.show();
    }

    public void hideMyEvaluateDialog() {
        try {
            if (myEvaluateDialog != null) {
                myEvaluateDialog.dismiss();
                myEvaluateDialog = null;
            }
        } catch (Exception ignored) {

        }
    }

    private SetRedPackageMoneyDialog setRedPackageMoneyDialog;

    public void showSetRedPackageMoneyDialog(Context context, BaseDialogCallBack<String> callBack) {
        // This setter and the money and score dialogs that follow all overwrite the field: a fresh
        // cancelable dialog is assigned without checking for a visible one.
        setRedPackageMoneyDialog = new SetRedPackageMoneyDialog(context, callBack);
        setRedPackageMoneyDialog.setCancelable(true);
        setRedPackageMoneyDialog.show();
    }

    public void hideSetRedPackageMoneyDialog() {
        try {
            if (setRedPackageMoneyDialog != null) {
                setRedPackageMoneyDialog.dismiss();
                setRedPackageMoneyDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    private SetAlbumMoneyDialog setAlbumMoneyDialog;

    public void showSetAlbumMoneyDialog(Context context, BaseDialogCallBack<String> callBack) {
        setAlbumMoneyDialog = new SetAlbumMoneyDialog(context, callBack);
        setAlbumMoneyDialog.setCancelable(true);
        setAlbumMoneyDialog.show();
    }

    public void hideSetAlbumMoneyDialog() {
        try {
            if (setAlbumMoneyDialog != null) {
                setAlbumMoneyDialog.dismiss();
                setAlbumMoneyDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    private CancelRedPackageMoneyDialog cancelRedPackageMoneyDialog;

    public void showCancelRedPackageMoneyDialog(Context context, String money, BaseDialogCallBack<String> callBack) {
        // money is a String forwarded unchanged.
        cancelRedPackageMoneyDialog = new CancelRedPackageMoneyDialog(context, money, callBack);
        cancelRedPackageMoneyDialog.setCancelable(true);
        cancelRedPackageMoneyDialog.show();
    }

    public void hideCancelRedPackageMoneyDialog() {
        try {
            if (cancelRedPackageMoneyDialog != null) {
                cancelRedPackageMoneyDialog.dismiss();
                cancelRedPackageMoneyDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    private ResetYueHouJiFenDialog resetYueHouJiFenDialog;

    public void showResetYueHouJiFenDialog(Context context, String money, BaseDialogCallBack<String> callBack) {
        // money is forwarded as a String here as well.
        resetYueHouJiFenDialog = new ResetYueHouJiFenDialog(context, money, callBack);
        resetYueHouJiFenDialog.setCancelable(true);
        resetYueHouJiFenDialog.show();
    }

    public void hideResetYueHouJiFenDialog() {
        try {
            if (resetYueHouJiFenDialog != null) {
                resetYueHouJiFenDialog.dismiss();
                resetYueHouJiFenDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    private SetYueHouJiFenDialog setYueHouJiFenDialog;

    public void showSetYueHouJiFenDialog(Context context, int ratingScore, BaseDialogCallBack<String> callBack) {
        // ratingScore is an int forwarded unchanged.
        setYueHouJiFenDialog = new SetYueHouJiFenDialog(context, ratingScore, callBack);
        setYueHouJiFenDialog.setCancelable(true);
        setYueHouJiFenDialog.show();
    }

    public void hideSetYueHouJiFenDialog() {
        try {
            if (setYueHouJiFenDialog != null) {
                setYueHouJiFenDialog.dismiss();
                setYueHouJiFenDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    private BaoMingTiShiDialog baoMingTiShiDialog;

    public void showBaoMingTiShiDialog(Context context, BaseDialogCallBack<String> callBack) {
        // Overwrites the field without a visibility check; cancelable, with a String callback.
        baoMingTiShiDialog = new BaoMingTiShiDialog(context, callBack);
        baoMingTiShiDialog.setCancelable(true);
        baoMingTiShiDialog.show();
    }

    public void hideBaoMingTiShiDialog() {
        try {
            if (baoMingTiShiDialog != null) {
                baoMingTiShiDialog.dismiss();
                baoMingTiShiDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    private ChargingSettingsDialog chargingSettingsDialog;

    public void showChargingSettingsDialog(Context context, BaseDialogCallBack<String> callBack) {
        // Overwrites the field without a visibility check; cancelable, with a String callback.
        chargingSettingsDialog = new ChargingSettingsDialog(context, callBack);
        chargingSettingsDialog.setCancelable(true);
        chargingSettingsDialog.show();

    }

    public void hideChargingSettingsDialog() {
        try {
            if (chargingSettingsDialog != null) {
                chargingSettingsDialog.dismiss();
                chargingSettingsDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    private SystemNoticeTipsDialog systemNoticeTipsDialog;

    /**
     * The replace-and-show steps run inside a try. On failure the field is cleared, so a later
     * hide has no half-built dialog to dismiss.
     */
    public void showSystemNoticeTipsDialog(Context context, BaseDialogCallBack<String> callBack) {
        try {
            if (systemNoticeTipsDialog != null && systemNoticeTipsDialog.isShowing()) {
                systemNoticeTipsDialog.dismiss();
                systemNoticeTipsDialog = null;
            }
            systemNoticeTipsDialog = new SystemNoticeTipsDialog(context, callBack);
            systemNoticeTipsDialog.setCancelable(true);
            systemNoticeTipsDialog.show();
        } catch (Exception e) {
            systemNoticeTipsDialog = null;
        }

    }

    public void hideSystemNoticeTipsDialog() {
        try {
            if (systemNoticeTipsDialog != null) {
                systemNoticeTipsDialog.dismiss();
                systemNoticeTipsDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    private CloserAccountDialog closerAccountDialog;

    /**
     * Non-cancelable, and str is forwarded to CloserAccountDialog.
     */
    public void showCloserAccountDialog(Context context, String str, BaseDialogCallBack<String> callBack) {
        if (closerAccountDialog != null && closerAccountDialog.isShowing()) {
            closerAccountDialog.dismiss();
            closerAccountDialog = null;
        }

        closerAccountDialog = new CloserAccountDialog(context, str, callBack);
        closerAccountDialog.setCancelable(false);
        closerAccountDialog.show();

    }

    public void hideCloserAccountDialog() {
        try {
            if (closerAccountDialog != null) {
                closerAccountDialog.dismiss();
                closerAccountDialog = null;
            }
        } catch (Exception ignored) {
            // Unlike most hide methods, this one also clears the field when dismiss throws, so the
            // reference never survives a failed dismiss.
            closerAccountDialog = null;
        }
    }

    //语音引导对话框
    private VoiceFirstGuideDialog voiceFirstGuideDialog;

    /**
     * Non-cancelable guide. Its hide method clears the field on both success and failure.
     */
    public void showVoiceFirstGuideDialog(Context context, BaseDialogCallBack<String> callBack) {
        if (voiceFirstGuideDialog != null && voiceFirstGuideDialog.isShowing()) {
            voiceFirstGuideDialog.dismiss();
            voiceFirstGuideDialog = null;

        }
        voiceFirstGuideDialog = new VoiceFirstGuideDialog(context, callBack);
        voiceFirstGuideDialog.setCancelable(false);
        voiceFirstGuideDialog.show();

    }

    public void hideVoiceFirstGuideDialog() {
        try {
            if (voiceFirstGuideDialog != null) {
                voiceFirstGuideDialog.dismiss();
                voiceFirstGuideDialog = null;
            }
        } catch (Exception ignored) {
            voiceFirstGuideDialog = null;
        }
    }

    private NoticeDialog noticeDialog;

    /**
     * str and title go to NoticeDialog in that order. The dialog is cancelable.
     */
    public void showNoticeDialog(Context context, String str, String title, BaseDialogCallBack<String> callBack) {
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
            noticeDialog = null;

        }
        noticeDialog = new NoticeDialog(context, str, title, callBack);
        noticeDialog.setCancelable(true);
        noticeDialog.show();

    }

    public void hideNoticeDialog() {
        try {
            if (noticeDialog != null) {
                noticeDialog.dismiss();
                noticeDialog = null;
            }
        } catch (Exception ignored) {
            // Cleared here too, so a failed dismiss still leaves the slot empty for the next show.
            noticeDialog = null;
        }
    }


    private PermissionRequestDialog permissionRequestDialog;

    /**
     * Non-cancelable, and created without checking for an existing instance.
     */
    public void showPermissionRequestDialog(Context context, BaseDialogCallBack<String> callBack) {
        permissionRequestDialog = new PermissionRequestDialog(context, callBack);

        permissionRequestDialog.setCancelable(false);
        permissionRequestDialog.show();

    }

    public void hidePermissionRequestDialog() {
        try {
            if (permissionRequestDialog != null) {
                permissionRequestDialog.dismiss();
                permissionRequestDialog = null;
            }
        } catch (Exception ignored) {
            permissionRequestDialog = null;
        }
    }
    /**
     * Uses the field declared at the top of the class; cancelable, with a String callback.
     */
    public void showFreeChatOneTimeTipsDialog(Context context, CustomDialogCallBack<String> callBack) {
        if (freeChatOneTimeTipsDialog != null && freeChatOneTimeTipsDialog.isShowing()) {
            freeChatOneTimeTipsDialog.dismiss();
            freeChatOneTimeTipsDialog = null;
        }
        freeChatOneTimeTipsDialog = new FreeChatOneTimeTipsDialog(context, callBack);
        freeChatOneTimeTipsDialog.setCancelable(true);
        freeChatOneTimeTipsDialog.show();
    }

    public void hideFreeChatOneTimeTipsDialog() {
        try {
            if (freeChatOneTimeTipsDialog != null) {
                freeChatOneTimeTipsDialog.dismiss();
                freeChatOneTimeTipsDialog = null;
            }
        } catch (Exception ignored) {
            freeChatOneTimeTipsDialog = null;
        }
    }

    private NoLocationTipsDialog noLocationTipsDialog;
    /**
     * Reuses the stored dialog instead of replacing it. A later call only shows it again if it is
     * hidden, and that call's context and callBack are ignored until hideNoLocationTipsDialog
     * clears the field.
     */
    public void showNoLocationTipsDialog(Context context, BaseDialogCallBack<String> callBack) {
        try {
            if (noLocationTipsDialog != null) {
                if (!noLocationTipsDialog.isShowing())
                    noLocationTipsDialog.show();
            } else {
                noLocationTipsDialog = new NoLocationTipsDialog(context, callBack);
                noLocationTipsDialog.setCancelable(true);
                noLocationTipsDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Clearing the field here is what lets the next showNoLocationTipsDialog build a fresh dialog
     * with a new context and callBack.
     */
    public void hideNoLocationTipsDialog() {
        try {
            if (noLocationTipsDialog != null) {
                noLocationTipsDialog.dismiss();
                noLocationTipsDialog = null;
            }
        } catch (Exception ignored) {
            noLocationTipsDialog = null;
        }
    }

    private WheatTipsDialog wheatTipsDialog;
    /**
     * Both overloads overwrite wheatTipsDialog without a visibility check. The second one also
     * passes type to the dialog.
     */
    public void showWheatTipsDialog(Context context, Boolean flag, BaseDialogCallBack<String> callBack) {
        wheatTipsDialog = new WheatTipsDialog(context, flag, callBack);
        wheatTipsDialog.setCancelable(true);
        wheatTipsDialog.show();
    }

    public void showWheatTipsDialog(Context context, Boolean flag, String type, BaseDialogCallBack<String> callBack) {
        wheatTipsDialog = new WheatTipsDialog(context, flag, type, callBack);
        wheatTipsDialog.setCancelable(true);
        wheatTipsDialog.show();
    }

    public void hideWheatTipsDialog() {
        try {
            if (wheatTipsDialog != null) {
                wheatTipsDialog.dismiss();
                wheatTipsDialog = null;
            }
        } catch (Exception ignored) {
            wheatTipsDialog = null;
        }
    }

    private SingleSelectDialog singleSelectDialog;
    public void showSingleSelectDialog(Context context, String title, List<String> list, BaseDialogCallBack<String> callBack) {
        singleSelectDialog = new SingleSelectDialog(context, title, list, callBack);
        singleSelectDialog.setCancelable(true);
        singleSelectDialog.show();
    }
    /**
     * Same as showSingleSelectDialog, but also passes currentPostion to the SingleSelectDialog
     * constructor. Both write the same field.
     */
    public void showCurrentPositionSingleSelectDialog(Context context, String title, List<String> list, int currentPostion,BaseDialogCallBack<String> callBack) {
        singleSelectDialog = new SingleSelectDialog(context, title, list, currentPostion,callBack);
        singleSelectDialog.setCancelable(true);
        singleSelectDialog.show();
    }
    /**
     * Closes whichever single-select dialog either show overload stored last.
     */
    public void hideSingleSelectDialog(){
        try {
            if (singleSelectDialog != null) {
                singleSelectDialog.dismiss();
                singleSelectDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    private DefaultTagSelectDialog defaultTagSelectDialog;

    /**
     * Closes a visible earlier one first, then passes title, list and currentPostion to
     * DefaultTagSelectDialog.
     */
    public void showDefaultTagSelectDialog(Context context, String title, List<String> list,int currentPostion,BaseDialogCallBack<String> callBack) {
        if (defaultTagSelectDialog != null && defaultTagSelectDialog.isShowing()) {
            defaultTagSelectDialog.dismiss();
            defaultTagSelectDialog = null;
        }
        defaultTagSelectDialog = new DefaultTagSelectDialog(context, title, list,currentPostion, callBack);
        defaultTagSelectDialog.setCancelable(true);
        defaultTagSelectDialog.show();
    }

    public void hideDefaultTagSelectDialog() {
        try {
            if (defaultTagSelectDialog != null) {
                defaultTagSelectDialog.dismiss();
                defaultTagSelectDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes the field declared at the top of the class, overwriting without a visibility check.
     */
    public void showXiongWeiSelectDialog(Context context, String title, BaseDialogCallBack<String> callBack) {
        xiongWeiSelectDialog = new XiongWeiSelectDialog(context, title, callBack);
        xiongWeiSelectDialog.setCancelable(true);
        xiongWeiSelectDialog.show();
    }

    public void hideXiongWeiSelectDialog(){
        try {
            if (xiongWeiSelectDialog != null) {
                xiongWeiSelectDialog.dismiss();
                xiongWeiSelectDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    private RegistedSuccessDialog registedSuccessDialog;
    /**
     * Builds a new dialog on every call and does not call setCancelable. max_red_amount, days and
     * continuous_days are forwarded unchanged.
     */
    public void showRegistedSuccessDialog(Context context, String max_red_amount, int days,int continuous_days) {
        registedSuccessDialog = new RegistedSuccessDialog(context,max_red_amount,days,continuous_days);
        registedSuccessDialog.show();
    }

    private RegistedDialog registedDialog;
    public void showRegistedDialog(Context context, RegistedGiftEntity registedGiftEntity) {
        // Shows the dialog only when isRegistToday is false and the logged-in user's sex is not
        // "女"; otherwise the call does nothing. userInfoEntity and its getSex value are
        // dereferenced directly, so both must be non-null.
        if(!registedGiftEntity.isRegistToday()&&!UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")){
            if (registedDialog != null && registedDialog.isShowing()) {
                registedDialog.dismiss();
                registedDialog = null;
            }
            registedDialog = new RegistedDialog(context,registedGiftEntity);
            registedDialog.show();
        }

    }

    public void hideRegistedDialog(){
        try {
            if (registedDialog != null) {
                registedDialog.dismiss();
                registedDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    private NewUserGiftDialog newUserGiftDialog;
    public void showNewUserGiftDialog(Context context, NewUserGiftEntity newUserGiftEntity) {
        // Returns early when the user's sex is "女", so the gift dialog appears only for other
        // users. It needs a non-null userInfoEntity and sex value.
        if(UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")){
            return;
        }
        if (newUserGiftDialog != null && newUserGiftDialog.isShowing()) {
            newUserGiftDialog.dismiss();
            newUserGiftDialog = null;
        }
        newUserGiftDialog = new NewUserGiftDialog(context,newUserGiftEntity);
        newUserGiftDialog.setCancelable(false);
        newUserGiftDialog.show();
    }

    public void hideNewUserGiftDialog(){
        try {
            if (newUserGiftDialog != null) {
                newUserGiftDialog.dismiss();
                newUserGiftDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Non-cancelable. congratulations is the text forwarded to the dialog.
     */
    public void showUpdateVersionAwardDialog(Context context, String congratulations) {
        if (updateVersionAwardDialog != null && updateVersionAwardDialog.isShowing()) {
            updateVersionAwardDialog.dismiss();
            updateVersionAwardDialog = null;
        }
        updateVersionAwardDialog = new UpdateVersionAwardDialog(context, congratulations);
        updateVersionAwardDialog.setCancelable(false);
        updateVersionAwardDialog.show();
    }

    public void hideUpdateVersionAwardDialog(){
        try {
            if (updateVersionAwardDialog != null) {
                updateVersionAwardDialog.dismiss();
                updateVersionAwardDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Its hide counterpart is hideMikeBuyCoinDialog further down. callBack is a BaseCallBack typed
     * on MikeBuyCoinEntity.
     */
    public void showMikeBuyCoinDialog(Context context, List<CoinEntity> coinEntityList, BaseCallBack<MikeBuyCoinEntity> callBack) {
        if (mikeBuyCoinDialog != null && mikeBuyCoinDialog.isShowing()) {
            mikeBuyCoinDialog.dismiss();
            mikeBuyCoinDialog = null;
        }
        mikeBuyCoinDialog = new MikeBuyCoinDialog(context,coinEntityList,callBack);
        mikeBuyCoinDialog.setCancelable(true);
        mikeBuyCoinDialog.show();
    }

    private DetailsTipsDialog detailsTipsDialog;
    //详情信息弹窗
    public void showDetailsTipsDialog(Context context, BaseCallBack<Boolean> callBack,String title,String text,String buttonText) {
        if (detailsTipsDialog != null && detailsTipsDialog.isShowing()) {
            detailsTipsDialog.dismiss();
            detailsTipsDialog = null;
        }
        detailsTipsDialog = new DetailsTipsDialog(context,callBack,title,text,buttonText);
        detailsTipsDialog.show();
    }

    public void hideDetailsTipsDialog(){
        try {
            if (detailsTipsDialog != null) {
                detailsTipsDialog.dismiss();
                detailsTipsDialog = null;
            }
        } catch (Exception ex) {
            // Failures here are logged through af with the exception text instead of being dropped
            // silently. In that case the field stays set.
            af.e(ex.toString());
        }
    }


    private QuanquanSenFriendCardDialog quanquanSenFriendCardDialog;
    //圈圈发送好友请求
    public void showSendFriendCardDialog(Context context,String uid,SendFriendCardCallBack callBack) {
        if (quanquanSenFriendCardDialog != null && quanquanSenFriendCardDialog.isShowing()) {
            quanquanSenFriendCardDialog.dismiss();
            quanquanSenFriendCardDialog = null;
        }
        quanquanSenFriendCardDialog = new QuanquanSenFriendCardDialog(context,uid,callBack);
        quanquanSenFriendCardDialog.show();
    }

    public void hideSendFriendCardDialog(){
        try {
            if (quanquanSenFriendCardDialog != null) {
                quanquanSenFriendCardDialog.dismiss();
                quanquanSenFriendCardDialog = null;
            }
        } catch (Exception ex) {
            af.e(ex.toString());
        }
    }

    private SoulMateAddFriendDialog soulMateAddFriendDialog;
    //灵魂伴侣添加为好友
    public void showSoulMateAddFriendDialog(Context context,String uid,BaseDialogCallBack<String> callBack) {
        if (soulMateAddFriendDialog != null && soulMateAddFriendDialog.isShowing()) {
            soulMateAddFriendDialog.dismiss();
            soulMateAddFriendDialog = null;
        }
        soulMateAddFriendDialog = new SoulMateAddFriendDialog(context,uid,callBack);
        soulMateAddFriendDialog.show();
    }

    public void hideSoulMateAddFriendDialog(){
        try {
            if (soulMateAddFriendDialog != null) {
                soulMateAddFriendDialog.dismiss();
                soulMateAddFriendDialog = null;
            }
        } catch (Exception ex) {
            af.e(ex.toString());
        }
    }

    private BindZFBTipsDialog bindZFBTipsDialog;
    /**
     * toUid and a BindZFBCallBack are forwarded unchanged.
     */
    public void showBindZFBTipsDialog(Context context, String toUid, BindZFBCallBack callBack) {
        if (bindZFBTipsDialog != null && bindZFBTipsDialog.isShowing()) {
            bindZFBTipsDialog.dismiss();
            bindZFBTipsDialog = null;
        }
        bindZFBTipsDialog = new BindZFBTipsDialog(context,toUid,callBack);
        bindZFBTipsDialog.show();
    }

    public void hideBindZFBTipsDialog(){
        try {
            if (bindZFBTipsDialog != null) {
                bindZFBTipsDialog.dismiss();
                bindZFBTipsDialog = null;
            }
        } catch (Exception ex) {
            af.e(ex.toString());
        }
    }

    private MySendCodeDialog mySendCodeDialog;
    /**
     * phone is forwarded to the dialog, and the result arrives as a Boolean through BaseCallBack.
     */
    public void showMySendCodeDialog(Context context, String phone, BaseCallBack<Boolean> callBack) {
        if (mySendCodeDialog != null && mySendCodeDialog.isShowing()) {
            mySendCodeDialog.dismiss();
            mySendCodeDialog = null;
        }
        mySendCodeDialog = new MySendCodeDialog(context,phone,callBack);
        mySendCodeDialog.show();
    }

    public void hideMySendCodeDialog(){
        try {
            if (mySendCodeDialog != null) {
                mySendCodeDialog.dismiss();
                mySendCodeDialog = null;
            }
        } catch (Exception ex) {
            af.e(ex.toString());
        }
    }

    /**
     * Closes the dialog opened by showMikeBuyCoinDialog.
     */
    public void hideMikeBuyCoinDialog(){
        try {
            if (mikeBuyCoinDialog != null) {
                mikeBuyCoinDialog.dismiss();
                mikeBuyCoinDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Stores the selector built by showTimeSelector so that hideTimeSelector can reach it.
     */
    private b timeSelector;

    public void showTimeSelector(Context context,b.b_2 resultHandler){
        // Formats the current time with the pattern yyyy-MM-dd HH:mm:ss in the default locale and
        // time zone. The end value below uses the same layout, so both strings share one format.
        String now =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
        // A fixed end value in the same layout. It does not depend on the current time.
        String later="2030-12-31 10:00:00";
        // Builds a new selector on every call from the result handler and the start and end
        // strings. The three calls that follow run on it in the order shown.
        timeSelector =new b(context,resultHandler,now,later);
        timeSelector.a(b.a_2.YMD);
        timeSelector.a(false);
        timeSelector.a();
    }

    public void hideTimeSelector(){
        try {
            if(timeSelector!=null){
                // Calls b on the stored selector, then drops the reference. Exceptions are
                // swallowed.
                timeSelector.b();
                timeSelector=null;
            }
        }catch (Exception ignored){

        }
    }

    //地址选择弹出框
    private CityPickerDialog cityPickerDialog;

    /**
     * Both overloads overwrite cityPickerDialog and do not call setCancelable. addresses is
     * forwarded unchanged.
     */
    public void showCityPickerDialog(Context context, String addresses, BaseDialogCallBack<String> callBack){
        cityPickerDialog = new CityPickerDialog(context,addresses,callBack);
        cityPickerDialog.show();
    }

    /**
     * Also passes isProvinceFilter to the CityPickerDialog constructor.
     */
    public void showCityPickerDialog(Context context, Boolean isProvinceFilter, String addresses, BaseDialogCallBack<String> callBack){
        cityPickerDialog = new CityPickerDialog(context,isProvinceFilter,addresses,callBack);
        cityPickerDialog.show();
    }

    public void hideCityPickerDialog(){
        try {
            if(cityPickerDialog!=null){
                cityPickerDialog.dismiss();
                cityPickerDialog = null;
            }
        }catch (Exception ignored){
        }
    }

    private RecommendCityPickerDialog recommendCityPickerDialog;

    /**
     * Same overwrite pattern as the city picker, using RecommendCityPickerDialog.
     */
    public void showRecommendCityPickerDialog(Context context, String addresses, BaseDialogCallBack<String> callBack){
        recommendCityPickerDialog = new RecommendCityPickerDialog(context,addresses,callBack);
        recommendCityPickerDialog.show();
    }

    public void hideRecommendCityPickerDialog(){
        try {
            if(recommendCityPickerDialog!=null){
                recommendCityPickerDialog.dismiss();
                recommendCityPickerDialog = null;
            }
        }catch (Exception ignored){
        }
    }

}
