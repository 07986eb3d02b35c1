/*
 * Confirmation dialog whose text and look depend on isOpen. The constructors pick a title and a
 * string resource for the notice. onCreate sets the layout, then fills the bound views. When
 * isOpen is true it hides the price row and uses a red confirm button. When it is false it shows
 * the price per minute and a green button. Confirm calls baseDialogCallBack and then asks
 * DialogUtils to hide the dialog, while the close view only asks to hide it. The view fields are
 * assigned by WheatTipsDialog$$ViewBinder.bind and are null before that.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

public class WheatTipsDialog extends Dialog {
    @BindView(a = R.id.notice_title)
    TextView notice_title;
    @BindView(a = R.id.notice_content)
    TextView tv_notice_content;
    @BindView(a = R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(a = R.id.my_setting_coins)
    TextView my_setting_coins;
    @BindView(a = R.id.my_coins_container)
    LinearLayout my_coins_container;
    /**
     * Boxed Boolean. The constructors unbox it in the if test, so passing null throws a
     * NullPointerException.
     */
    private Boolean isOpen = false;
    private String title = "";
    private String notice_content = "";
    /**
     * Stays empty with the three-argument constructor. With isOpen false, onCreate then shows only
     * "/分钟".
     */
    private String price = "";

    BaseDialogCallBack<String> baseDialogCallBack;

    public WheatTipsDialog(Context context, Boolean isOpen, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.isOpen = isOpen;
        if (isOpen) {
            title = "是否关麦";
            notice_content = getContext().getResources().getString(R.string.close_wheat_tips);
        } else {
            title = "是否开麦";
            notice_content = getContext().getResources().getString(R.string.open_wheat_tips);
        }
    }

    /**
     * Same as the other constructor, but it also stores price, which onCreate shows only when
     * isOpen is false.
     */
    public WheatTipsDialog(Context context, Boolean isOpen, String price, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.isOpen = isOpen;
        this.price = price;
        if (isOpen) {
            title = "是否关麦";
            notice_content = getContext().getResources().getString(R.string.close_wheat_tips);
        } else {
            title = "是否开麦";
            notice_content = getContext().getResources().getString(R.string.open_wheat_tips);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheat_tips_dialog_layout);
        ButterKnife.a(this);
        // These text views must already be assigned by the view binder, or these calls throw.
        notice_title.setText(title);
        tv_notice_content.setText(notice_content);
        if (isOpen) {
            my_coins_container.setVisibility(View.GONE);
            tv_confirm.setBackgroundResource(R.drawable.shape_close_wheat_btn_red_bg);
            tv_confirm.setText("确定关麦");
        } else {
            my_coins_container.setVisibility(View.VISIBLE);
            // Plain string concatenation: price "5" shows "5/分钟", and a null price shows
            // "null/分钟".
            my_setting_coins.setText(price + "/分钟");
            tv_confirm.setBackgroundResource(R.drawable.shape_open_wheat_btn_green_bg);
            tv_confirm.setText("确定开麦");
        }

    }

    /**
     * Handles both bound ids. The confirm path runs the callback before the hide request, so the
     * callback runs while the dialog is not yet dismissed.
     */
    @OnClick(a = {R.id.tv_confirm, R.id.close_dialog})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Always receives an empty string, so the call itself is the confirmation and
                // carries no data.
                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideWheatTipsDialog();
                break;
            case R.id.close_dialog:
                DialogUtils.getInstance().hideWheatTipsDialog();
                break;
        }
    }
}
