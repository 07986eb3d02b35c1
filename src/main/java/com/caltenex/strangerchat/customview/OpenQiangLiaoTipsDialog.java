/*
 * Shows a small non-modal banner at the top left of the screen with the avatar from a
 * QiangLiaoEntity, and closes it after 2.5 seconds. onCreate loads the avatar and schedules the
 * auto-hide on a single-thread executor. A tap on item_container reports the entity through the
 * callback at most once and then hides the dialog. dismiss shuts the executor down, so a pending
 * hide does not run.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.QiangLiaoEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class OpenQiangLiaoTipsDialog extends Dialog {

    @BindView(a = R.id.user_head)
    CircleImageView user_head;

    QiangLiaoEntity qiangLiaoEntity;

    ScheduledExecutorService executorService;

    /**
     * A one-shot guard: the first tap sets it false and nothing here resets it, so later taps skip
     * the callback but still hide the dialog.
     */
    private Boolean isCanClick = true;

    BaseDialogCallBack<QiangLiaoEntity> baseDialogCallBack;

    public OpenQiangLiaoTipsDialog(Context context, QiangLiaoEntity qiangLiaoEntity, BaseDialogCallBack<QiangLiaoEntity> baseDialogCallBack) {
        super(context, R.style.QiangLiaoDialogStyle);
        this.qiangLiaoEntity = qiangLiaoEntity;
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_qiangliao_tips_layout);
        ButterKnife.a(this);
        // An exception from loading or scheduling is swallowed; if it happens before the executor
        // is created, the dialog gets no auto-hide.
        try {
            ImageLoadUtils.loadNormalPhoto(getContext(), qiangLiaoEntity.getHeadImg(), user_head);
            executorService = Executors.newSingleThreadScheduledExecutor();
            executorService.schedule(() -> {
                // The scheduled task runs on the executor thread, so the hide is posted through
                // user_head to run on the UI thread.
                user_head.post(() -> {
                    DialogUtils.getInstance().hideOpenQiangLiaoTipsDialog();
                });
            }, 2500, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
        }
    }

    @OnClick(a = {R.id.item_container})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.item_container:
                if (isCanClick) {
                    isCanClick = false;
                    // A null entity skips both the event and the callback, but the guard is
                    // already spent and the dialog still hides below.
                    if (qiangLiaoEntity != null) {
                        PublicFunction.getIstance().eventAdd("抢聊消息弹框点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        baseDialogCallBack.callBack(qiangLiaoEntity);
                    }
                }
                DialogUtils.getInstance().hideOpenQiangLiaoTipsDialog();
                break;

        }
    }

    @Override
    public void show() {
        super.show();
        try {
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // FLAG_NOT_TOUCH_MODAL lets touches outside this wrap-content window reach the screen
            // behind it, so the banner does not block the underlying activity.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            layoutParams.x = 0;
            layoutParams.y = DensityUtil.dip2px(120);
            this.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            af.e(e.toString());
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            // shutdownNow keeps the pending 2500 ms task from calling hide after the dialog is
            // gone; the null check covers a dismiss that comes before onCreate has created the
            // executor.
            if (executorService != null && !executorService.isShutdown()) {
                executorService.shutdownNow();
            }
        } catch (Exception e) {
            af.e("抢聊对话框停止异常：" + e.toString());
        }
    }
}
