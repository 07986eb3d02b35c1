package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.caltenex.strangerchat.R;

/**
 * 蓝色玫瑰礼物动画：在屏幕中间显示蓝玫瑰，3秒后自动关闭
 */
public class BlueRoseGiftDialog extends Dialog {

    private static final int SHOW_TIME = 3000;

    public BlueRoseGiftDialog(Context context) {
        super(context, R.style.QiangLiaoDialogStyle);
    }

    /**
     * Closes only itself, so a newer rose dialog shown in the meantime stays up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blue_rose_gift);
        getWindow().getDecorView().postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
        }, SHOW_TIME);
    }
}
