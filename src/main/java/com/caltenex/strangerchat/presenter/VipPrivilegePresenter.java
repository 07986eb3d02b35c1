/*
 * Runs the VIP purchase screen. It loads the price tiers through the model into the view, then
 * starts a payment for the chosen tier through PayUtils, using WeChat Pay or Alipay. goPay stores
 * the chosen subscription kind in the shared RuntimeVariableUtils.currentPayType before it
 * requests order info. The Alipay outcome comes back later as a message on the handler, and the
 * handler reads that same field to decide how many VIP days to add to the cached user info. So
 * goPay must set currentPayType before a payment result can be handled correctly. A successful
 * regular VIP purchase updates the logged-in user's cached info, sends refresh broadcasts and
 * closes the screen, so the context must be an Activity (a VipPrivilegeActivity on the Alipay
 * path).
 */
package com.caltenex.strangerchat.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.PayEntity;
import com.caltenex.strangerchat.entity.PayResult;
import com.caltenex.strangerchat.entity.VipPriceEntity;
import com.caltenex.strangerchat.model.VipPrivilegeModel;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.VipPrivilegeView;

import java.util.ArrayList;
import java.util.Map;

public class VipPrivilegePresenter extends BaseContextPresenter<VipPrivilegeView> {
    /**
     * Owned by this presenter. It serves the price list, the black VIP price list and the
     * free-icons string, and fetches VIP prices asynchronously.
     */
    VipPrivilegeModel vipPrivilegeModel = new VipPrivilegeModel();

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * presenter, so handleMessage runs on that thread. This handler is passed only to goZFBPay, so
     * only Alipay results arrive here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only this message code is handled, and any other code is ignored. msg.obj is
                // cast, unchecked, to Map<String, String> and wrapped in PayResult, so the sender
                // must post a map of that type.
                case 10051:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Logs the whole parsed result as JSON before any branching, whether the
                    // payment succeeded or failed.
                    LogUtils.e("支付宝付款信息：" + GsonUtils.toJson(payResult));
                    // resultStatus 为"9000"代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success handling requires an attached view. If the view detached before
                        // the result arrived, no local VIP state, broadcast or analytics event is
                        // updated.
                        if (isViewAttached()) {
                            getView().showMessageTips("支付成功");
                            UserLoginUtils.getInstance().userInfoEntity.setVip(true);
                            // The six regular subscription kinds share this path, and BLACK_VIP is
                            // handled separately below. The kind is the one goPay last stored, not
                            // anything inside the payment result.
                            if (RuntimeVariableUtils.getInstace().currentPayType
                                    == PayUtils.PAY_SUBJECT.PAY_VIP || RuntimeVariableUtils.getInstace().currentPayType
                                    == PayUtils.PAY_SUBJECT.HALF_VIP|| RuntimeVariableUtils.getInstace().currentPayType
                                    == PayUtils.PAY_SUBJECT.ONE_MONTH_VIP || RuntimeVariableUtils.getInstace().currentPayType
                                    == PayUtils.PAY_SUBJECT.THREE_MONTH_VIP || RuntimeVariableUtils.getInstace().currentPayType
                                    == PayUtils.PAY_SUBJECT.HALF_YEAR_VIP || RuntimeVariableUtils.getInstace().currentPayType
                                    == PayUtils.PAY_SUBJECT.ONE_YEAR_VIP) {
                                if (UserLoginUtils.getInstance().userInfoEntity != null) {
                                    UserLoginUtils.getInstance().userInfoEntity.setVip(true);
                                    LogUtils.e("购买vip成功，本地设置为VIP");
                                    // Adds the tier's length to the remaining VIP days. For
                                    // example, 10 remaining days plus THREE_MONTH_VIP gives 100,
                                    // and HALF_YEAR_VIP adds 182. PAY_VIP passes the outer check
                                    // but has no case here, so its days stay unchanged.
                                    switch (RuntimeVariableUtils.getInstace().currentPayType) {
                                        case HALF_VIP:
                                            UserLoginUtils.getInstance().userInfoEntity.setVipDay(UserLoginUtils.getInstance().userInfoEntity.getVipDay()+15);
                                            break;
                                        case ONE_MONTH_VIP:
                                            UserLoginUtils.getInstance().userInfoEntity.setVipDay(UserLoginUtils.getInstance().userInfoEntity.getVipDay()+30);
                                            break;
                                        case THREE_MONTH_VIP:
                                            UserLoginUtils.getInstance().userInfoEntity.setVipDay(UserLoginUtils.getInstance().userInfoEntity.getVipDay()+90);
                                            break;
                                        case HALF_YEAR_VIP:
                                            UserLoginUtils.getInstance().userInfoEntity.setVipDay(UserLoginUtils.getInstance().userInfoEntity.getVipDay()+182);
                                            break;
                                        case ONE_YEAR_VIP:
                                            UserLoginUtils.getInstance().userInfoEntity.setVipDay(UserLoginUtils.getInstance().userInfoEntity.getVipDay()+365);
                                            break;
                                    }
                                    // This day-refresh broadcast is sent only when cached user
                                    // info exists. The two broadcasts below are sent either way.
                                    PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.REFLASH_VIP_DAY");
                                }
                                // Tells other screens to reload personal info and that payment
                                // succeeded. It then records an analytics event, shows a toast and
                                // finishes the hosting Activity, so this screen closes after a
                                // regular VIP purchase.
                                PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.ReflashPersonInfo");
                                PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.PAYSUCCESS");
                                PublicFunction.getIstance().eventAdd("VIP开通成功","",Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                MyToast.showShortMsg("VIP开通成功");
                                ((Activity)getContext()).finish();
                            }
                            // Black VIP success sets the VIP type string and always adds 365 days.
                            // Unlike the regular branch, it sends no PAYSUCCESS broadcast and does
                            // not finish the Activity, so the screen stays open.
                            if (RuntimeVariableUtils.getInstace().currentPayType
                                    == PayUtils.PAY_SUBJECT.BLACK_VIP&& UserLoginUtils.getInstance().userInfoEntity != null) {
                                    UserLoginUtils.getInstance().userInfoEntity.setVip(true);
                                    UserLoginUtils.getInstance().userInfoEntity.setVipType("blackGlod");
                                    LogUtils.e("购买vip成功，本地设置为VIP");
                                    UserLoginUtils.getInstance().userInfoEntity.setVipDay(UserLoginUtils.getInstance().userInfoEntity.getVipDay()+365);
                                PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.REFLASH_VIP_DAY");
                                PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.ReflashPersonInfo");
                            }
                        }
                    } else {
                        // resultStatus 不为"9000"则按支付失败处理
                        PublicFunction.getIstance().eventAdd("购买VIP失败返回按钮点击","",Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        // The failure analytics event above is recorded even when the view is
                        // detached. Only the tip needs an attached view.
                        if (isViewAttached()) {
                            getView().showMessageTips("支付失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Returns whatever string the model currently holds, with no request of its own.
     */
    public String getToDayFreeIcons() {
        return vipPrivilegeModel.getToDayFreeIcons();
    }

    /**
     * Returns the model's black VIP price list as-is. Its contents depend on what the model has
     * loaded so far.
     */
    public ArrayList<VipPriceEntity> getBlackVipPriceEntityList() {
        return vipPrivilegeModel.getBlackVipPriceEntityList();
    }

    /**
     * Shows loading and asks the model for prices. On success the list goes to the view's
     * priceGetSuccess. On failure or error the loading is hidden, a tip is shown and the Activity
     * finishes, so the screen never stays open without prices. onComplete does nothing.
     */
    public void getVipData() {
        if (isViewAttached()) {
            getView().showLoading();
        }
        vipPrivilegeModel.getVipData(new BaseCallBack<ArrayList<VipPriceEntity>>() {
            @Override
            public void onSuccess(ArrayList<VipPriceEntity> entityList) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().priceGetSuccess(entityList);
                }
            }
            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips("vip价格获取失败");
                    ((Activity)getContext()).finish();
                }
            }
            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(msg);
                    ((Activity)getContext()).finish();
                }
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 发起会员支付，10001 为微信支付，10002 为支付宝支付
     **/
    public void goPay(int payWay, VipPriceEntity entity, String OutOrderCode,Boolean blackVip) {
        // A null tier returns at once, before any loading indicator or pay type is set.
        if (entity == null) {
            return;
        }
        // For WeChat Pay, the WeChat app must be installed. This check runs before loading is
        // shown, so an early return leaves nothing to hide.
        if (payWay == 10001){
            if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                getView().showMessageTips("当前手机未安装微信，请安装后再试");
                return;
            }
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        // type stays null unless blackVip is true or the tier title matches one of the five labels
        // below.
        PayUtils.PAY_SUBJECT type = null;
            // blackVip is a boxed Boolean, so it must be non-null. Unboxing a null value here
            // throws NullPointerException.
            if (blackVip){
                type= PayUtils.PAY_SUBJECT.BLACK_VIP;
                RuntimeVariableUtils.getInstace().currentPayType = PayUtils.PAY_SUBJECT.BLACK_VIP;
            }else{
                // The tier title must be non-null and exactly equal one of these labels. For
                // example, "三个月" maps to THREE_MONTH_VIP, and both the local type and the shared
                // currentPayType are set to that value.
                switch (entity.getTitile()) {
                    case "半个月":
                        type = PayUtils.PAY_SUBJECT.HALF_VIP;
                        RuntimeVariableUtils.getInstace().currentPayType = PayUtils.PAY_SUBJECT.HALF_VIP;
                        break;
                    case "一个月":
                        type = PayUtils.PAY_SUBJECT.ONE_MONTH_VIP;
                        RuntimeVariableUtils.getInstace().currentPayType = PayUtils.PAY_SUBJECT.ONE_MONTH_VIP;
                        break;
                    case "三个月":
                        type = PayUtils.PAY_SUBJECT.THREE_MONTH_VIP;
                        RuntimeVariableUtils.getInstace().currentPayType = PayUtils.PAY_SUBJECT.THREE_MONTH_VIP;
                        break;
                    case "六个月":
                        type = PayUtils.PAY_SUBJECT.HALF_YEAR_VIP;
                        RuntimeVariableUtils.getInstace().currentPayType = PayUtils.PAY_SUBJECT.HALF_YEAR_VIP;
                        break;
                    case "一年":
                        type = PayUtils.PAY_SUBJECT.ONE_YEAR_VIP;
                        RuntimeVariableUtils.getInstace().currentPayType = PayUtils.PAY_SUBJECT.ONE_YEAR_VIP;
                        break;
                    default:
                        break;
                }
            }
            // An unmatched title hides loading and stops. In that case currentPayType keeps
            // whatever value it had from an earlier call.
            if (type == null) {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
                return;
            }
            // A new PayUtils is built per call with the current context. The callbacks below
            // capture it to launch the payment.
            PayUtils payUtils = new PayUtils(getContext());
            // WeChat branch. The price becomes a string via + "". Black VIP uses a fixed subject
            // line, and a regular tier uses its title followed by "VIP".
            if (payWay == 10001) {
                    //微信支付
                    if (blackVip){
                        payUtils.getBlackVipWXPayInfo(entity.getPrice() + "", "开通黑金会员", OutOrderCode,type, new BaseCallBack<PayEntity>() {
                            @Override
                            public void onSuccess(PayEntity payEntity) {
                                // The fetched PayEntity is handed to goWXPay. Loading is not
                                // hidden on this success path, and this handler is not involved,
                                // so the WeChat outcome does not reach handleMessage.
                                payUtils.goWXPay(payEntity);
                            }
                            @Override
                            public void onFailure(String msg) {
                                if (isViewAttached()) {
                                    getView().showMessageTips(msg);
                                    getView().hideLoading();
                                }
                            }
                            @Override
                            public void onError(String msg) {
                                if (isViewAttached()) {
                                    getView().showMessageTips(msg);
                                    getView().hideLoading();
                                }
                            }
                            @Override
                            public void onComplete() {
                            }
                        });
                    }else{
                        payUtils.getWXPayInfo(entity.getPrice() + "", entity.getTitile() + "VIP", OutOrderCode,type, new BaseCallBack<PayEntity>() {
                            @Override
                            public void onSuccess(PayEntity payEntity) {
                                payUtils.goWXPay(payEntity);
                            }
                            @Override
                            public void onFailure(String msg) {
                                if (isViewAttached()) {
                                    getView().showMessageTips(msg);
                                    getView().hideLoading();
                                }
                            }
                            @Override
                            public void onError(String msg) {
                                if (isViewAttached()) {
                                    getView().showMessageTips(msg);
                                    getView().hideLoading();
                                }
                            }
                            @Override
                            public void onComplete() {
                            }
                        });
                    }

            }
            // Alipay branch, checked separately from WeChat. The two payWay codes are distinct, so
            // at most one branch runs.
            if (payWay == 10002) {
                    //支付宝支付
                    if (blackVip){
                        payUtils.getZFBPayBlackVipInfo(entity.getPrice() + "", "开通黑金会员", OutOrderCode,type, new BaseCallBack<String>() {
                            @Override
                            public void onSuccess(String payInfo) {
                                // goZFBPay receives this presenter's handler, which later receives
                                // the result, and the context cast to VipPrivilegeActivity. A
                                // different context type throws ClassCastException. Loading is
                                // hidden once the call returns.
                                payUtils.goZFBPay(payInfo, handler,(VipPrivilegeActivity)getContext());
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                }
                            }
                            @Override
                            public void onFailure(String msg) {
                                if (isViewAttached()) {
                                    getView().showMessageTips(msg);
                                    getView().hideLoading();
                                }
                            }
                            @Override
                            public void onError(String msg) {
                                if (isViewAttached()) {
                                    getView().showMessageTips(msg);
                                    getView().hideLoading();
                                }
                            }
                            @Override
                            public void onComplete() {
                            }
                        });
                    }else{
                        // Same flow as the black VIP Alipay call, but the subject line is the tier
                        // title followed by "VIP".
                        payUtils.getZFBPayInfo(entity.getPrice() + "", entity.getTitile() + "VIP", OutOrderCode,type, new BaseCallBack<String>() {
                            @Override
                            public void onSuccess(String payInfo) {
                                payUtils.goZFBPay(payInfo, handler,(VipPrivilegeActivity)getContext());
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                }
                            }
                            @Override
                            public void onFailure(String msg) {
                                if (isViewAttached()) {
                                    getView().showMessageTips(msg);
                                    getView().hideLoading();
                                }
                            }
                            @Override
                            public void onError(String msg) {
                                if (isViewAttached()) {
                                    getView().showMessageTips(msg);
                                    getView().hideLoading();
                                }
                            }
                            @Override
                            public void onComplete() {
                            }
                        });
                    }

            }

    }

}
