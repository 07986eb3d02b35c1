/*
 * Notice dialog showing a title and message, a confirm button, a close control, and an optional
 * tv_cancel button that opens VipPrivilegeActivity. onCreate fills the texts and decides whether
 * tv_cancel shows, based on the logged-in user's sex, leftMenuName and a runtime switch. For the
 * labels "去完善" and "去修改", PublicFunction.eventAdd is called on display and on each tap. Every
 * handled tap ends with DialogUtils.hideShowUserDataNotExamineDialog rather than dismiss().
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

public class ShowUserDataNotExamineDialog extends Dialog {

    @BindView(a = R.id.notice_title)
    TextView notice_title;
    @BindView(a = R.id.notice_content)
    TextView tv_notice_content;
    @BindView(a = R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(a = R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * cancel() is invoked for tv_cancel, and callBack with an empty string for tv_confirm;
     * close_dialog invokes neither.
     */
    CustomDialogCallBack<String> baseDialogCallBack;
    /**
     * leftMenuName labels tv_confirm and steers both tv_cancel visibility and the event calls.
     * onCreate calls equals on it unconditionally, so it must not be null.
     */
    private String title = "",notice_content = "",leftMenuName = "",rightMenuName = "";

    public ShowUserDataNotExamineDialog(Context context,String title,String notice_content,String leftMenuName,String rightMenuName, CustomDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.title = title;
        this.notice_content = notice_content;
        this.leftMenuName = leftMenuName;
        this.rightMenuName = rightMenuName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_user_data_no_examine_dialog_layout);
        ButterKnife.a(this);
        notice_title.setText(title);
        tv_notice_content.setText(notice_content);
        // Only tv_confirm gets a label here; tv_cancel's text is not set in this class.
        tv_confirm.setText(leftMenuName);


        // For sex "女", tv_cancel is always hidden. Otherwise it is hidden for "去修改" and else shown
        // only when nowCatSwitch is true. For example, sex "男", label "去完善" and switch false give
        // GONE. getSex() must return non-null or equals throws.
        if(UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")){
            tv_cancel.setVisibility(View.GONE);
        }else {
            // This VISIBLE is provisional; each inner branch below sets the final state.
            tv_cancel.setVisibility(View.VISIBLE);
            if(leftMenuName.equals("去修改")){
                tv_cancel.setVisibility(View.GONE);
            }else {
                // The switch value is passed to af.e before the test, in the same read order as
                // the check that follows.
                af.e("当前开关值：" + RuntimeVariableUtils.getInstace().nowCatSwitch);
                if (RuntimeVariableUtils.getInstace().nowCatSwitch) {
                    tv_cancel.setVisibility(View.VISIBLE);
                } else {
                    tv_cancel.setVisibility(View.GONE);
                }
            }
        }

        // Both labels count as the same prompt and trigger one display event here; any other label
        // triggers none.
        if(leftMenuName.equals("去完善")||leftMenuName.equals("去修改")) {
            PublicFunction.getIstance().eventAdd("去完善对话框显示", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
        }
    }

    @OnClick(a = {R.id.close_dialog,R.id.tv_confirm,R.id.tv_cancel})
    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                //立即查看
                baseDialogCallBack.cancel();
                MyActivityUtils.startActivity(getContext(), VipPrivilegeActivity.class,"DAILOG");
                PublicFunction.getIstance().eventAdd("去完善弹窗点击立即查看",UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());

                DialogUtils.getInstance().hideShowUserDataNotExamineDialog();
                break;
            case R.id.tv_confirm:
                // The callback runs first. The confirm event is recorded only for the two prompt
                // labels, matching the display event in onCreate.
                baseDialogCallBack.callBack("");
                if(leftMenuName.equals("去完善")||leftMenuName.equals("去修改")) {
                   PublicFunction.getIstance().eventAdd("弹窗点击去完善", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                }
                DialogUtils.getInstance().hideShowUserDataNotExamineDialog();
                break;
            // No callback is invoked on close; only the optional event and the hide happen.
            case R.id.close_dialog:
                if(leftMenuName.equals("去完善")||leftMenuName.equals("去修改")) {
                    //关闭
                    PublicFunction.getIstance().eventAdd("去完善弹窗点击关闭", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                }
                DialogUtils.getInstance().hideShowUserDataNotExamineDialog();
                break;
        }
    }
}
