/*
 * A Dialog built around any layout resource, with an optional close button, optional placement at
 * the bottom of the screen and a chosen window background. A constructor stores the settings and
 * onCreate applies them. Cancelling clears the shared isTalkJump flag in RuntimeVariableUtils, and
 * both cancel and back press report to the BaseCallBack.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

/**
 * 自定义的dialog
 */


public class MyOtherDialog extends Dialog {
    private Context mContext;
    private int layoutId;
    private int closeId;
    private int drawableId = 0;
    private boolean isBottom = false;

    BaseCallBack<Boolean> baseCallBack;

    public MyOtherDialog(Context context, int resource, int closeId, int drawableId,boolean isBottom, BaseCallBack<Boolean> baseCallBack) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.layoutId = resource;
        this.closeId = closeId;
        this.drawableId = drawableId;
        this.baseCallBack = baseCallBack;
        this.isBottom = isBottom;
    }

    /**
     * This leaves drawableId at 0 and isBottom false, so the dialog gets the default
     * shape_alert_layout background and standard placement.
     */
    public MyOtherDialog(Context context, int resource, int closeId, BaseCallBack<Boolean> baseCallBack) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.layoutId = resource;
        this.closeId = closeId;
        this.baseCallBack = baseCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        initView();
    }

    private void initView() {
        if (isBottom) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The changed attributes take effect only once they are set back on the window.
            getWindow().setAttributes(layoutParams);
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setWindowAnimations(R.style.dialog_animation);
        }
        if (closeId != 0) {
            // The view found must be an ImageView, or the assignment throws a ClassCastException.
            close = getWindow().findViewById(closeId);
            // The close click reports onSuccess(null) once, through cancel().
            close.setOnClickListener(v -> {
                cancel();
            });
        }
        if(drawableId==0){
            getWindow().setBackgroundDrawableResource(R.drawable.shape_alert_layout);
        }else{
            getWindow().setBackgroundDrawableResource(drawableId);
        }
    }

    /**
     * This stays null before onCreate and whenever closeId is 0, and goneClose and changeClose
     * need it to be set.
     */
    private ImageView close;

    public void goneClose() {
        close.setVisibility(View.GONE);
    }

    public void changeClose() {
        close.setImageResource(R.mipmap.data_ico_close);
    }

    @Override
    public void onBackPressed() {
        // If the dialog is cancelable, this call runs cancel(), so the callback gets
        // onSuccess(null) first and then onSuccess(true).
        super.onBackPressed();
        if (baseCallBack != null) {
            baseCallBack.onSuccess(true);
        }

    }

    @Override
    public void cancel() {
        af.e(getWindow().getAttributes().height, getWindow().getAttributes().width);
        super.cancel();
        // The flag is cleared after the window is cancelled and before the callback runs.
        RuntimeVariableUtils.getInstace().isTalkJump = false;
        if (baseCallBack != null) {
            baseCallBack.onSuccess(null);
        }
    }


}
