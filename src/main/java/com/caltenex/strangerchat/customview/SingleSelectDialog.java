/*
 * Bottom sheet that lists strings in a SingleSelectWhereView wheel under a title. On confirm, it
 * passes the chosen string to a BaseDialogCallBack. The constructors only store the inputs;
 * onCreate loads the list into the wheel and presets its position, after setContentView and
 * ButterKnife.a. Both buttons close through DialogUtils.hideSingleSelectDialog. show() sets full
 * width and content height once super.show() has run.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

import java.util.List;

public class SingleSelectDialog extends Dialog {

    @BindView(a = R.id.single_select_container)
    SingleSelectWhereView single_select_container;

    @BindView(a = R.id.title)
    TextView tv_title;

    private String titleString = "";
    private List<String> singleData;
    /**
     * Stays 0 when the shorter constructor is used, which onCreate treats the same as no preset.
     */
    private int currentPosition;
    BaseDialogCallBack<String> baseDialogCallBack;

    public SingleSelectDialog(Context context, String title, List<String> singleData, int currentPosition,BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.BottomMenuDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.singleData = singleData;
        this.titleString = title;
        this.currentPosition = currentPosition;
    }

    public SingleSelectDialog(Context context, String title, List<String> singleData,BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.BottomMenuDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.singleData = singleData;
        this.titleString = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_select_dialog_layout);
        ButterKnife.a(this);
        single_select_container.setSelectData(singleData);
        // For 0, setCurrentPosition is not called, so a preset of 0 and no preset behave alike.
        // Any other value, such as 3, is passed to the wheel.
        if(currentPosition!=0){
            single_select_container.setCurrentPosition(currentPosition);
        }
        tv_title.setText(titleString);

    }

    @OnClick(a = {R.id.close_dialog, R.id.confirm_setting})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.close_dialog:
                DialogUtils.getInstance().hideSingleSelectDialog();
                break;

            case R.id.confirm_setting:
                // The bound check covers a wheel position at or past the list end, such as 5 for a
                // five-item list. In that case no callback fires, but the dialog still hides.
                if(single_select_container.getCurrentPosition()<singleData.size()) {
                    baseDialogCallBack.callBack(singleData.get(single_select_container.getCurrentPosition()));
                }
                DialogUtils.getInstance().hideSingleSelectDialog();
                break;
        }
    }


    @Override
    public void show() {
        super.show();
        // An exception here goes to af.e as text, and the dialog stays shown with its style's
        // layout.
        try {
            WindowManager.LayoutParams p = getWindow().getAttributes();

            p.gravity = Gravity.BOTTOM;// 设置位于底部
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;// 设置宽度
            // WRAP_CONTENT keeps the bottom sheet only as tall as its content, unlike
            // SettlementDialog's full-height window.
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 设置高度

            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(p);
        } catch (Exception e) {
            af.e(e.toString());
        }

    }
}
