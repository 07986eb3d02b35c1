/*
 * Shows a dialog with a title, a message and two buttons, and reports which button was pressed to
 * a CustomDialogCallBack. The constructor only stores the text and the callback. onCreate sets the
 * layout, calls ButterKnife.a(this) and then writes the text into notice_title and notice_content.
 * setMenuView can relabel and recolour the buttons, and OnClick notifies the callback before
 * asking DialogUtils to hide the dialog.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

public class ActionBaseNoticeDialog extends Dialog {
    private Constant.DIALOG_MENU_COLOR leftColor = Constant.DIALOG_MENU_COLOR.DEFAULT;
    private Constant.DIALOG_MENU_COLOR rightColor = Constant.DIALOG_MENU_COLOR.DEFAULT;



    CustomDialogCallBack<String> baseDialogCallBack;
    @BindView(a = R.id.notice_title)
    TextView notice_title;
    @BindView(a = R.id.notice_content)
    TextView notice_content;
    @BindView(a = R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(a = R.id.tv_confirm)
    TextView tv_confirm;

    private String title;
    private String noticeContent;


    String leftMenuName = "取消";
    String rightMenuName = "确定";

    public ActionBaseNoticeDialog(Context context, String title, String noticeContent, final CustomDialogCallBack<String> baseDialogCallBack) {
        // Applies the R.style.MyDialog theme; no views exist yet, so the text is only stored here.
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.title = title;
        this.noticeContent = noticeContent;
    }

    /**
     * Writes to tv_cancel and tv_confirm at once, so those fields must already be bound; before
     * binding they are null. For each side, DEFAULT leaves the layout's colour, RED sets #F54141
     * and SPECIAL sets #8B68F2. For example, (RED, DEFAULT) colours only the left button.
     */
    public void setMenuView(String leftMenuName, String rightMenuName, Constant.DIALOG_MENU_COLOR leftColor, Constant.DIALOG_MENU_COLOR rightColor){
       this.leftMenuName = leftMenuName;
       this.rightMenuName = rightMenuName;
       this.leftColor = leftColor;
       this.rightColor = rightColor;
       tv_cancel.setText(this.leftMenuName);
       tv_confirm.setText(this.rightMenuName);

       switch (leftColor){
           case DEFAULT:
               break;
           case RED:
               tv_cancel.setTextColor(Color.parseColor("#F54141"));
               break;
           case SPECIAL:
               tv_cancel.setTextColor(Color.parseColor("#8B68F2"));
               break;
       }
       switch (rightColor){
           case DEFAULT:
               break;
           case RED:
               tv_confirm.setTextColor(Color.parseColor("#F54141"));
               break;
           case SPECIAL:
               tv_confirm.setTextColor(Color.parseColor("#8B68F2"));
               break;
       }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception from the layout, binding or setText steps is caught and handed to af.e, so
        // onCreate returns normally, but the steps after the failing one are skipped.
        try {
            setContentView(R.layout.action_base_notice_dialog_layout);
            ButterKnife.a(this);
            notice_title.setText(title);
            notice_content.setText(noticeContent);
        } catch (Exception e) {
            af.e("警告对话框："+e.toString());
        }
    }

    @OnClick(a = {R.id.tv_confirm, R.id.tv_cancel})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
               // Cancel reports through cancel() rather than callBack, so the receiver can tell
               // the two buttons apart.
               baseDialogCallBack.cancel();
                DialogUtils.getInstance().hideActionBaseNoticeDialog();
                break;
            case R.id.tv_confirm:
                // Confirm passes an empty string as its result. In both branches the callback runs
                // before the hide request.
                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideActionBaseNoticeDialog();
                break;
        }

    }
}
