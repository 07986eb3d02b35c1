/*
 * Runs the video red packet screen, chosen by the TAG intent extra. SEND lets the sender set a
 * price and upload a thumbnail, MYCAT only previews the sender's local video, and PAY checks
 * whether the viewer has bought the video, then handles payment and download. The file entity and
 * the Tencent IM file element are read from the RuntimeVariableUtils singleton, and the send path
 * also writes the price and thumbnail URL back onto it. Presenter results arrive through the
 * RedPackageVideoView methods: bitmapSuccess, bitMapFailed and photoUploadSuccess for sending, and
 * videoCheckData, orderError and the pay success and fail callbacks for buying.
 */
package com.caltenex.strangerchat.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;
import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.FileMessageEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.presenter.RedPackageVideoPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.aviewinterface.RedPackageVideoView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFileElem;

import java.io.File;

/**
 * 发送和观看红包视频Activity
 */
public class RedPackageVideoActivity extends MvpBaseFragmentActivity implements RedPackageVideoView {

    /**
     * Player view; its thumbImageView shows the preview, and setUp receives a local path, or an
     * empty one on the PAY path until the video is known to be bought.
     */
    @BindView(a = R.id.video_container)
    JzvdStd video_container;
    /**
     * Created and attached in onCreate and detached in onDestroy; every upload, purchase check and
     * payment call goes through it.
     */
    RedPackageVideoPresenter redPackageVideoPresenter;
    //文件消息的实体类
    FileMessageEntity fileMessageEntity;
    //腾讯云发送文件的实体类
    TIMFileElem timFileElem;
    //传递过来的操作类型
    private String currentActionType = "NOACTION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The colour has alpha 00, so a fully transparent colour is passed to setStatusBarWhite.
        PublicFunction.getIstance().setStatusBarWhite(RedPackageVideoActivity.this, "#00000000");
        setContentView(R.layout.activity_red_package_video);
        ButterKnife.a(this);
        redPackageVideoPresenter = new RedPackageVideoPresenter();
        redPackageVideoPresenter.attachView(this, RedPackageVideoActivity.this);
        //禁止点击
        video_container.setEnabled(false);
        //获取传递的数据
        currentActionType = getIntent().getStringExtra("TAG");

        //判断当前的操作类型
        if (currentActionType != null && !currentActionType.equals("NOACTION")) {
            // The extra replaces the NOACTION default, so a missing extra gives null and lands in
            // the else branch; a value other than SEND, MYCAT or PAY matches no case and leaves
            // the screen open with no setup.
            switch (currentActionType) {
                case "SEND":
                    // The sender's entity must already be in the shared RuntimeVariableUtils slot;
                    // without it the screen closes at once.
                    if (RuntimeVariableUtils.getInstace().fileMessageEntity != null) {
                        fileMessageEntity = RuntimeVariableUtils.getInstace().fileMessageEntity;
                        //在其上面展示（本地路径）
                        video_container.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoadUtils.loadNormalPhoto(RedPackageVideoActivity.this, fileMessageEntity.getLocalFilePath(), video_container.thumbImageView);
                        // The same local file path feeds the thumbnail loader and the player, so
                        // the sender previews their own file before anything is uploaded.
                        video_container.setUp(fileMessageEntity.getLocalFilePath(),"",0);
                        //展示视频红包设置弹窗
                        DialogUtils.getInstance().showVideoRedPackageSettingDialog(RedPackageVideoActivity.this, 0, new CustomDialogCallBack<Double>() {
                            // Receives the chosen price and writes it onto the shared entity,
                            // which is the same object this activity holds, then starts the
                            // thumbnail upload from the player's thumbnail view.
                            @Override
                            public void callBack(Double data) {

                                //彻底事件统计
                                PublicFunction.getIstance().
                                        eventAdd("聊天详情页确认发送视频",
                                                "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());

                                //设置fileMessageEntity的参数
                                //价格
                                RuntimeVariableUtils.getInstace().fileMessageEntity.setPrice(data);
                                //开始上传视频的缩略图
                                redPackageVideoPresenter.uploadThrumPhoto(video_container.thumbImageView);
                            }

                            // Closing the price dialog without confirming ends the send flow by
                            // finishing the activity.
                            @Override
                            public void cancel() {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                    break;
                // MYCAT only previews the local file; no dialog, upload or purchase check is
                // started.
                case "MYCAT":
                    if (RuntimeVariableUtils.getInstace().fileMessageEntity != null) {
                        fileMessageEntity = RuntimeVariableUtils.getInstace().fileMessageEntity;
                        //在其上面展示（本地路径）
                        video_container.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoadUtils.loadNormalPhoto(RedPackageVideoActivity.this, fileMessageEntity.getLocalFilePath(), video_container.thumbImageView);
                        video_container.setUp(fileMessageEntity.getLocalFilePath(),"",0);
                    } else {
                        finish();
                    }
                    break;
                case "PAY":
                    //彻底事件统计
                    PublicFunction.getIstance().
                            eventAdd("点击查看红包视频",
                                    "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    // Viewing needs both the entity, for the file id and the thumbnail URL in
                    // extra, and the IM file element, for the uuid and the download; if either is
                    // missing the screen closes.
                    if (RuntimeVariableUtils.getInstace().fileMessageEntity != null && RuntimeVariableUtils.getInstace().timFileElem != null) {
                        timFileElem = RuntimeVariableUtils.getInstace().timFileElem;
                        //设置不可点击
                        video_container.setClickable(false);
                        fileMessageEntity = RuntimeVariableUtils.getInstace().fileMessageEntity;
                        //进入视频红包查看页面时，在其上面展示缩略图
                        video_container.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The thumbnail comes from the entity's extra, the URL that
                        // photoUploadSuccess stores on the send side.
                        ImageLoadUtils.loadNormalPhoto(RedPackageVideoActivity.this, fileMessageEntity.getExtra(), video_container.thumbImageView);
                        // An empty path leaves the player without a source until videoCheckData or
                        // a pay success callback supplies the cached file.
                        video_container.setUp("","",0);
                        //开始检查该视频是否已经被购买过
                        redPackageVideoPresenter.checkIsBuy(fileMessageEntity.getFileId());
                    } else {
                        finish();
                    }
                    break;
            }
        } else {
            MyToast.showShortMsg("数据异常，已退出");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress() returns true when the player consumed the key, for example to leave
        // full screen; only otherwise does the activity handle back.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The setting dialog is held by the DialogUtils singleton, so it is hidden here
        // explicitly, and all players are released before super.onDestroy().
        redPackageVideoPresenter.detachView();
        //隐藏弹窗
        DialogUtils.getInstance().hideVideoRedPackageSettingDialog();
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void bitmapSuccess(Bitmap bitmap) {
        // A null bitmap is ignored and the screen stays as it is; only a real bitmap goes on to
        // uploadPhoto.
        if (bitmap != null) {
            af.e("开始上传缩略图-------------------------");
            //上传bitmap
            redPackageVideoPresenter.uploadPhoto(bitmap);
        }
    }

    @Override
    public void bitMapFailed() {
        //Bitmap设置异常，退出
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                //弹窗提示一下用户
                showLoading("设置红包出现异常，已退出");
                finish();
            }
        });
    }

    @Override
    public void photoUploadSuccess(String photoUrl) {
        //图片上传成功后获取缩略图地址并将其设置在本地保存的FileMessageEntity中
        if (!photoUrl.equals("")) {
            RuntimeVariableUtils.getInstace().fileMessageEntity.setExtra(photoUrl);
            af.e("视频缩略图地址："+photoUrl);
            //发送广播
            PublicFunction.getIstance().sendBordCast(RedPackageVideoActivity.this, "com.caltenex.strangerchat.SEND_RED_VIDEO");
            finish();
        }else {
            finish();
        }
    }

    @Override
    public void videoCheckData(Boolean aBoolean) {
        // False means not bought: the pay prompt in mode 1 leads to the pay-way chooser, and
        // cancelling it closes the screen. True means bought, and the cached file is played.
        if (!aBoolean) {
            //弹窗要求充值
            DialogUtils.getInstance().showVideoRedPackageSettingDialog(RedPackageVideoActivity.this, 1, new CustomDialogCallBack<Double>() {
                @Override
                public void callBack(Double data) {
                    //显示收银台
                    DialogUtils.getInstance().showSelectPayWayDialog(RedPackageVideoActivity.this, new BaseDialogCallBack<Integer>() {
                        @Override
                        public void callBack(Integer type) {
                            //关闭视频红包设置弹窗
                            DialogUtils.getInstance().hideVideoRedPackageSettingDialog();
                            // Code 10001 starts the WeChat flow and 10002 the Alipay flow, each
                            // with the current video user id, the dialog's amount and the entity;
                            // any other code only closes the setting dialog.
                            if (type == 10001) {
                                //选择了微信支付，开启微信支付流程
                                redPackageVideoPresenter.payWxVideo(RuntimeVariableUtils.getInstace().currentVideoUserId, data, fileMessageEntity);
                            }
                            if (type == 10002) {
                                //选择了支付宝支付，开启支付宝支付流程
                                redPackageVideoPresenter.payZFBVideo(RuntimeVariableUtils.getInstace().currentVideoUserId, data, fileMessageEntity);
                            }

                        }
                    });

                }

                @Override
                public void cancel() {
                    finish();
                }
            });
        } else {
            //已购买，直接播放本地视频文件
            String videoRedPackageCachePath =
                    RuntimeVariableUtils.getInstace().videoPath + File.separator + timFileElem.getUuid() + ".mp4";
            // For example, with videoPath /cache/video and uuid abc the player gets
            // /cache/video/abc.mp4, the path the pay success callbacks download to; this branch
            // does not download, so the file must already be there.
            video_container.setUp(videoRedPackageCachePath,"",0);
        }
    }

    /**
     * Repeats the unpaid branch of videoCheckData: the pay prompt, the pay-way chooser and the
     * same two payment codes, with cancel closing the screen.
     */
    @Override
    public void orderError() {
        //弹窗要求充值
        DialogUtils.getInstance().showVideoRedPackageSettingDialog(RedPackageVideoActivity.this, 1, new CustomDialogCallBack<Double>() {
            @Override
            public void callBack(Double data) {
                //显示收银台
                DialogUtils.getInstance().showSelectPayWayDialog(RedPackageVideoActivity.this, new BaseDialogCallBack<Integer>() {
                    @Override
                    public void callBack(Integer type) {
                        //关闭视频红包设置弹窗
                        DialogUtils.getInstance().hideVideoRedPackageSettingDialog();
                        if (type == 10001) {
                            //选择了微信支付，开启微信支付流程
                            redPackageVideoPresenter.payWxVideo(RuntimeVariableUtils.getInstace().currentVideoUserId, data, fileMessageEntity);
                        }
                        if (type == 10002) {
                            //选择了支付宝支付，开启支付宝支付流程
                            redPackageVideoPresenter.payZFBVideo(RuntimeVariableUtils.getInstace().currentVideoUserId, data, fileMessageEntity);
                        }

                    }
                });

            }

            @Override
            public void cancel() {
                finish();
            }
        });
    }

    /**
     * Announces success, broadcasts SEND_RED_VIDEO_PAY_SUCCESS, then downloads the video through
     * the IM file element into the cache path and plays it.
     */
    @Override
    public void zfbPaySuccess() {
        //显示支付成功信息
        showMessageTips("支付成功，视频正在下载");
        //发送广播
        PublicFunction.getIstance().sendBordCast(RedPackageVideoActivity.this, "com.caltenex.strangerchat.SEND_RED_VIDEO_PAY_SUCCESS");
        //开始回调下载和播放视频
        if (timFileElem != null) {
            // timFileElem is set only on the PAY path and by the fail callbacks; without it there
            // is nothing to download, so the screen closes.
            String videoRedPackageCachePath =
                    RuntimeVariableUtils.getInstace().videoPath + File.separator + timFileElem.getUuid() + ".mp4";
            // Downloads to the same cache path that videoCheckData plays from when the video is
            // reported as bought.
            timFileElem.getToFile(videoRedPackageCachePath, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    // On a download error the user is told to re-enter and try again, loading is
                    // cleared and the screen closes, all on the UI thread.
                    af.e("视频文件下载失败：" + desc + code);
                    //弹窗提示一下用户
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMessageTips("视频下载失败，请重新进入在尝试下载");
                            hideLoading();
                            finish();
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    //关闭视频红包设置弹窗
                    DialogUtils.getInstance().hideVideoRedPackageSettingDialog();
                    //开始播放
                    video_container.setUp(videoRedPackageCachePath,"",0);
                    // Only the tip and the delayed hideLoading are posted to the UI thread; the
                    // dialog hide and setUp above run directly in this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMessageTips("视频下载成功");
                            //关闭提示框
                            new Handler().postDelayed(new Runnable() {
                                // Loading is hidden 1000 ms (1 * 1000) after the success tip
                                // appears.
                                @Override
                                public void run() {
                                    hideLoading();
                                }
                            }, 1 * 1000);
                        }
                    });
                }
            });

        } else {
            finish();
        }
    }

    @Override
    public void zfbPayFail() {
        //显示支付失败信息
        showMessageTips("支付失败");
        // Reloads both objects from the shared slot and runs checkIsBuy again, so the purchase
        // check decides afresh whether to prompt; loading is hidden on both branches.
        if (RuntimeVariableUtils.getInstace().fileMessageEntity != null && RuntimeVariableUtils.getInstace().timFileElem != null) {
            timFileElem = RuntimeVariableUtils.getInstace().timFileElem;
            //设置不可点击
            video_container.setClickable(false);
            fileMessageEntity = RuntimeVariableUtils.getInstace().fileMessageEntity;
            ImageLoadUtils.loadNormalPhoto(RedPackageVideoActivity.this, fileMessageEntity.getExtra(), video_container.thumbImageView);
            //开始检查该视频是否已经被购买过
            redPackageVideoPresenter.checkIsBuy(fileMessageEntity.getFileId());
            hideLoading();
        } else {
            hideLoading();
            finish();
        }
    }


    /**
     * Same steps as zfbPaySuccess: success tip, SEND_RED_VIDEO_PAY_SUCCESS broadcast, download to
     * videoPath plus uuid.mp4, then play.
     */
    @Override
    public void paySuccess() {
        //显示支付成功信息
        showMessageTips("支付成功，视频正在下载");
        //发送广播
        PublicFunction.getIstance().sendBordCast(RedPackageVideoActivity.this, "com.caltenex.strangerchat.SEND_RED_VIDEO_PAY_SUCCESS");
        //开始回调下载和播放视频
        if (timFileElem != null) {
            String videoRedPackageCachePath =
                    RuntimeVariableUtils.getInstace().videoPath + File.separator + timFileElem.getUuid() + ".mp4";
            // On success the setting dialog is hidden and the downloaded file is played; on error
            // the screen closes after a tip.
            timFileElem.getToFile(videoRedPackageCachePath, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    af.e("视频文件下载失败：" + desc + code);
                    //弹窗提示一下用户
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMessageTips("视频下载失败，请重新进入在尝试下载");
                            hideLoading();
                            finish();
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    //关闭视频红包设置弹窗
                    DialogUtils.getInstance().hideVideoRedPackageSettingDialog();
                    //开始播放
                    video_container.setUp(videoRedPackageCachePath,"",0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMessageTips("视频下载成功");
                            //关闭提示框
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                }
                            }, 1 * 1000);
                        }
                    });
                }
            });

        } else {
            finish();
        }
    }

    @Override
    public void payFail() {
        //显示支付失败信息
        showMessageTips("支付失败");
        // Unlike zfbPayFail, loading is hidden before the shared objects are checked; then either
        // the purchase check runs again or the screen closes.
        hideLoading();
        if (RuntimeVariableUtils.getInstace().fileMessageEntity != null && RuntimeVariableUtils.getInstace().timFileElem != null) {
            timFileElem = RuntimeVariableUtils.getInstace().timFileElem;
            //设置不可点击
            video_container.setClickable(false);
            fileMessageEntity = RuntimeVariableUtils.getInstace().fileMessageEntity;
            ImageLoadUtils.loadNormalPhoto(RedPackageVideoActivity.this, fileMessageEntity.getExtra(), video_container.thumbImageView);
            //开始检查该视频是否已经被购买过
            redPackageVideoPresenter.checkIsBuy(fileMessageEntity.getFileId());
        } else {
            finish();
        }
    }
}
