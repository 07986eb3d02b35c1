package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltenex.strangerchat.R;

/**
 * 加载中转圈弹窗，可带一行提示文字
 */
public class LoadingDialog extends Dialog {

    @BindView(a = R.id.loading_tips)
    TextView loading_tips;

    private String tips = "";

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        ButterKnife.a(this);
        showTips();
    }

    /**
     * May be called before the first show; the text is kept and applied once the view exists.
     */
    public void setLoading_tips(String tips) {
        this.tips = tips;
        if (loading_tips != null) {
            showTips();
        }
    }

    private void showTips() {
        loading_tips.setText(tips);
        loading_tips.setVisibility(tips == null || tips.equals("") ? View.GONE : View.VISIBLE);
    }
}
