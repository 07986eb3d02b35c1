/*
 * Runs the red-packet video screen. It can snapshot an ImageView into a bitmap, upload a bitmap
 * and hand back its address, check whether the user already bought a file, and start a WeChat or
 * Alipay purchase through PayUtils. Each action shows loading on the view, then passes a
 * BaseCallBack to a model or utility. Every callback updates the view only while it is still
 * attached. Alipay results come back later as a Message to this presenter's handler, which turns
 * the status into a success or failure callback on the view.
 */
package com.caltenex.strangerchat.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.activity.RedPackageVideoActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.FileMessageEntity;
import com.caltenex.strangerchat.entity.PayEntity;
import com.caltenex.strangerchat.entity.PayResult;
import com.caltenex.strangerchat.model.RedPackageVideoModel;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.view.aviewinterface.RedPackageVideoView;

import java.util.Map;

public class RedPackageVideoPresenter extends BaseContextPresenter<RedPackageVideoView> {

    public Bitmap thrumPhoto;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter. The
     * handler is passed to goZFBPay so that the Alipay outcome is delivered back here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 支付宝支付结果
                case 10051:
                    // The sender must put a Map<String, String> in msg.obj. The cast is unchecked,
                    // so any other object type throws a ClassCastException here.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    af.e("支付宝付款信息：" + GsonUtils.toJson(payResult));
                    // TextUtils.equals treats null as unequal to "9000", so a missing status takes
                    // the failure branch. For example, a null status or "6001" calls zfbPayFail,
                    // and only exactly "9000" calls zfbPaySuccess.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        if (isViewAttached()) {
                            getView().showMessageTips("支付成功");
                            getView().zfbPaySuccess();
                        }
                    } else {
                        // 支付失败
                        if (isViewAttached()) {
                            getView().showMessageTips("支付失败");
                            getView().zfbPayFail();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    RedPackageVideoModel redPackageVideoModel;

    /**
     * One model per presenter. checkIsBuy reuses it for every call.
     */
    public RedPackageVideoPresenter() {
        redPackageVideoModel = new RedPackageVideoModel();
    }


    /**
     * 去截取用户聊天信息的缩略图
     *
     * @param imageView 获取缩略图的view
     */
    public void uploadThrumPhoto(ImageView imageView) {
        // Loading is shown but never hidden in this method. Only the callbacks of uploadPhoto call
        // hideLoading, so the spinner stays up until an upload finishes.
        if (isViewAttached()) {
            getView().showLoading();
        }
        try {
            // The drawing cache is turned on only long enough to copy it. createBitmap makes a
            // separate Bitmap, so the result stays usable after the cache is turned off again. If
            // getDrawingCache returns null, for example on a zero-size view, createBitmap throws,
            // and the catch block reports bitMapFailed.
            imageView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
            imageView.setDrawingCacheEnabled(false);
            if (bitmap != null) {
                if (isViewAttached()) {
                    getView().bitmapSuccess(bitmap);
                }
            } else {
                if (isViewAttached()) {
                    getView().bitMapFailed();
                }
            }
        } catch (Exception e) {
            if (isViewAttached()) {
                getView().bitMapFailed();
            }
        }
    }

    public void uploadPhoto(Bitmap bitmap) {
        // The upload result is a key, which is appended to a fixed CDN base to form the address
        // passed to photoUploadSuccess. This method shows no loading of its own.
        new QiNiuUtils().uploadFile(bitmap, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().photoUploadSuccess("http://cdn.example/" + result);
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorCode);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 检查该用户是否购买过该视频
     *
     * @param fileId 文件ID
     */
    public void checkIsBuy(String fileId) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        // If the check fails or errors, the tip is shown and the hosting screen is closed. This
        // requires getContext() to be an Activity, or the cast throws.
        redPackageVideoModel.checkIsBuy(fileId, new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().videoCheckData(result);
                }
            }

            @Override
            public void onFailure(String errorCode) {
                // The user cannot stay on the video page when the purchase state is unknown, so
                // the page is finished.
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorCode);
                    ((Activity) getContext()).finish();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                    ((Activity) getContext()).finish();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 微信支付购买视频
     *
     * @param price      视频价格
     * @param fileEntity 文件
     */
    public void payWxVideo(String price, Double priceDouble, FileMessageEntity fileEntity) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        PayUtils payUtils = new PayUtils(getContext());
        // The price is sent twice, as the given string and as the Double converted by
        // String.valueOf. For example, 5.0 becomes "5.0", and a null Double becomes "null".
        // fileEntity must not be null, since getFileId is called on it directly.
        payUtils.getWXPayVideoInfo(String.valueOf(priceDouble), "购买红包视频", price, fileEntity.getFileId(), PayUtils.PAY_SUBJECT.BUY_RED_VIDEO, new BaseCallBack<PayEntity>() {
            @Override
            public void onSuccess(PayEntity result) {
                if (isViewAttached()) {
                    // On success, loading stays visible and the WeChat payment is launched with
                    // the order data. Only a failure hides loading and calls orderError.
                    payUtils.goWXPay(result);
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorCode);
                    getView().orderError();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                    getView().orderError();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 支付宝支付购买视频
     *
     * @param price      视频价格
     * @param fileEntity 文件
     */
    public void payZFBVideo(String price, Double priceDouble, FileMessageEntity fileEntity) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        PayUtils payUtils = new PayUtils(getContext());
        payUtils.getZFBPayVideoInfo(String.valueOf(priceDouble), "购买红包视频", price, fileEntity.getFileId(), PayUtils.PAY_SUBJECT.BUY_RED_VIDEO, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (isViewAttached()) {
                    // The context must be a RedPackageVideoActivity. Passing the handler is what
                    // routes the Alipay result into handleMessage above.
                    payUtils.goZFBPay(result, handler, (RedPackageVideoActivity) getContext());
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorCode);
                    getView().orderError();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                    getView().orderError();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
