/*
 * Presenter for a feed fragment: it forwards load, delete and like requests to
 * QuanQuanFragmentModel and passes results to the view only while the view is attached. The model
 * holds the feed list, and deleteTheParty removes items from it by index. A friend-card payment
 * starts in goPayFriend, which stores the position, feed entry and card in fields and sets the
 * global pay type before asking PayUtils for order data. The Alipay result comes back through the
 * handler; unlockFace reports success separately. Both read the stored fields, so goPayFriend must
 * run first for them to refer to the right item.
 */
package com.caltenex.strangerchat.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.PayEntity;
import com.caltenex.strangerchat.entity.PayResult;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.SendFriendCardEntity;
import com.caltenex.strangerchat.model.QuanQuanFragmentModel;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.QuanQuanFragmentView;

import java.util.List;
import java.util.Map;

public class QuanQuanFragmentPresenter extends BaseContextPresenter<QuanQuanFragmentView> {

    /**
     * Owns the feed list that getQuanQuanDynamicEntities exposes and that deleteTheParty removes
     * items from.
     */
    QuanQuanFragmentModel quanQuanFragmentModel;
    /**
     * Stays -1 until goPayFriend stores a position. The handler and unlockFace pass it to
     * payFriendSuccess unchanged.
     */
    private int position = -1;
    /**
     * These two fields, like position, hold the pending purchase between goPayFriend and the later
     * payment result. A second goPayFriend call overwrites them.
     */
    private QuanQuanDynamicEntity quanQuanDynamicEntity;
    private SendFriendCardEntity sendFriendCardEntity;

    public QuanQuanFragmentPresenter() {
        quanQuanFragmentModel = new QuanQuanFragmentModel();
    }

    /**
     * Delegates to the model on every call, so the view sees whatever list the model currently
     * holds, including removals made by deleteTheParty.
     */
    public List<QuanQuanDynamicEntity> getQuanQuanDynamicEntities() {
        return quanQuanFragmentModel.getQuanQuanDynamicEntities();
    }

    /**
     * Only success reaches the view. Failure, error and completion are ignored, so the view keeps
     * whatever it showed before.
     */
    public void loadOperationlData(String locationid) {
        quanQuanFragmentModel.loadOperationlData(locationid, new BaseCallBack<List<OperationalLocationEntity>>() {
            @Override
            public void onSuccess(List<OperationalLocationEntity> locationList) {
                if (isViewAttached())
                    getView().showOpernationalView(locationList);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same pattern as loadOperationlData: only a successful topic list is shown, and every other
     * outcome is silent.
     */
    public void loadTopicData() {
        quanQuanFragmentModel.loadTopicData(new BaseCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> topicList) {
                if (isViewAttached()) {
                    getView().showTopicView(topicList);
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * The refresh flag and filters go to the model unchanged. Every callback calls
     * changeLoadingStatus so the view's loading indicator is reset whatever the outcome; onError
     * also calls netWorkError, and onComplete calls allComplete.
     */
    public void getQuanQuanData(final int reflash, String nation, String typeValue, String grade) {
        quanQuanFragmentModel.getQuanQuanData(reflash, nation, typeValue, grade, new BaseCallBack<List<QuanQuanDynamicEntity>>() {
            @Override
            public void onSuccess(List<QuanQuanDynamicEntity> datingEntities) {
                if (isViewAttached()) {
                    getView().notifyDataSetChangedList(datingEntities);
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                    getView().netWorkError();
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().allComplete();
                    getView().changeLoadingStatus();
                }
            }
        });
    }

    /**
     * Same callback handling as getQuanQuanData. The position parameter here is passed to the
     * model and has nothing to do with the position field.
     */
    public void getTopicQuanQuanData(int position, String city, String age, String onlineTime, final String topic) {
        quanQuanFragmentModel.getTopicQuanQuanData(position, city, age, onlineTime, topic, new BaseCallBack<List<QuanQuanDynamicEntity>>() {
            @Override
            public void onSuccess(List<QuanQuanDynamicEntity> datingEntities) {
                if (isViewAttached()) {
                    getView().notifyDataSetChangedList(datingEntities);
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                    getView().netWorkError();
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().allComplete();
                    getView().changeLoadingStatus();
                }
            }
        });
    }

    /**
     * The loading indicator is shown before the request. Every outcome except onComplete hides it
     * again.
     */
    public void deleteTheParty(String dynamicid, final int position) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        quanQuanFragmentModel.deleteTheParty(dynamicid, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                if (isViewAttached()) {
                    // Removes by index, so position must still point at the deleted item when the
                    // response arrives. List.remove(int) throws if the index is outside the list.
                    // If the view is detached, the list is left unchanged.
                    quanQuanFragmentModel.getQuanQuanDynamicEntities().remove(position);
                    getView().deleteDatingSuccess();
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The dynamicid alone is sent to the model. On success an analytics event is recorded and
     * loading is hidden, but only while the view is attached; failure and error do nothing.
     */
    public void dianZanAction(String dynamicid, Boolean islike, int position) {
        quanQuanFragmentModel.dianZanAction(dynamicid, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                if (isViewAttached()) {
                    PublicFunction.getIstance().eventAdd("圈圈点赞成功", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Mirror of dianZanAction without the analytics event: success only hides loading.
     */
    public void cancelDianZanAction(String dynamicid, Boolean islike, int position) {
        quanQuanFragmentModel.cancelDianZanAction(dynamicid, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Either null argument shows a tip and returns before any state changes or any request starts.
     */
    public void goPayFriend(int position, QuanQuanDynamicEntity quanQuanDynamicEntity, SendFriendCardEntity sendFriendCardEntity) {
        if (quanQuanDynamicEntity == null || sendFriendCardEntity == null) {
            if (isViewAttached()) {
                getView().showMessageTips("缺少必要的支付参数");
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        // Stored before the request because the result arrives later through the handler or
        // unlockFace, which have no other access to these values.
        this.position = position;
        this.quanQuanDynamicEntity = quanQuanDynamicEntity;
        this.sendFriendCardEntity = sendFriendCardEntity;
        // The handler and unlockFace compare against this global value. If another flow changes it
        // before the result arrives, payFriendSuccess is not called.
        RuntimeVariableUtils.getInstace().currentPayType = PayUtils.PAY_SUBJECT.BUY_CAT_USER_INFO;
        // PayUtils is built from this presenter's context. The Alipay branch below also casts that
        // context to MainActivity.
        final PayUtils payUtils = new PayUtils(getContext());
        // 10001: WeChat pay, 10002: Alipay
        if (sendFriendCardEntity.getPayWay().intValue() == 10001) {
            // The amount is turned into a string by concatenation. On success the PayEntity goes
            // straight to goWXPay, and loading is not hidden in this branch. Failure and error
            // show the message and hide loading.
            payUtils.getUserDetailsWXPayInfo(sendFriendCardEntity.getMoney() + "", "购买密友卡", sendFriendCardEntity.getAid(), PayUtils.PAY_SUBJECT.BUY_CAT_USER_INFO, sendFriendCardEntity.getTargetUid(), new BaseCallBack<PayEntity>() {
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
        } else if (sendFriendCardEntity.getPayWay().intValue() == 10002) {
            // Any payWay value other than the two checked here starts no request, and the loading
            // indicator shown above stays visible.
            payUtils.getUserDetailsZFBPayInfo(sendFriendCardEntity.getMoney() + "", "购买密友卡", sendFriendCardEntity.getAid(), PayUtils.PAY_SUBJECT.BUY_CAT_USER_INFO, sendFriendCardEntity.getTargetUid(), new BaseCallBack<String>() {
                @Override
                public void onSuccess(String orderInfo) {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                    // The handler receives the Alipay result message. The context must be a
                    // MainActivity, or this cast throws ClassCastException.
                    payUtils.goZFBPay(orderInfo, handler, ((MainActivity) getContext()));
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

    public void findUserContact() {

    }

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the presenter, because
     * field initializers run during construction. Construct it on a thread with a Looper such as
     * the main thread. As an inner class it holds a reference to the presenter.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 10051: Alipay result message
            if (msg.what == 10051) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Logs the whole parsed result as JSON before any status check.
                af.e("支付宝付款信息：" + GsonUtils.toJson(payResult));
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (isViewAttached()) {
                        getView().showMessageTips("支付成功");
                        // A success tip is shown for any successful Alipay result, but
                        // payFriendSuccess runs only when the pending pay type is still the
                        // friend-card purchase.
                        if (RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.BUY_CAT_USER_INFO) {
                            PublicFunction.getIstance().eventAdd("圈圈付款购买密友卡成功", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                            getView().payFriendSuccess(position, quanQuanDynamicEntity, sendFriendCardEntity);
                        }
                    }
                } else {
                    // Any status other than "9000", including null (TextUtils.equals handles
                    // null), counts as a failed payment.
                    if (isViewAttached()) {
                        getView().showMessageTips("支付失败");
                    }
                }
            }
        }
    };

    /**
     * Runs the same success path as the handler without checking isViewAttached. The caller must
     * make sure a view is attached, or getView may not return a usable view.
     */
    public void unlockFace() {
        if (RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.BUY_CAT_USER_INFO) {
            PublicFunction.getIstance().eventAdd("圈圈付款购买密友卡成功", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            getView().payFriendSuccess(position, quanQuanDynamicEntity, sendFriendCardEntity);
        }
    }
}
