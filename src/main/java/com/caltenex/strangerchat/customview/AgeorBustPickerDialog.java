/*
 * Lets the user pick a range on two wheel pickers and returns it through a callback. The range is
 * either cup sizes A to G or ages 18 to 45. The constructor fills the two option lists, and
 * onCreate sizes the card and links the wheels so the left choice never sits after the right one.
 * Confirming joins the two selected values, calls the callback and cancels the dialog.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 年龄或胸围范围选择对话框
 */

public class AgeorBustPickerDialog extends Dialog {

    @BindView(a = R.id.xiongweidaxiao_container)
    SingleSelectWhereView left;
    @BindView(a = R.id.zhaobei_container)
    SingleSelectWhereView right;
    @BindView(a = R.id.title)
    TextView tv_title;
    @BindView(a = R.id.dialog_container)
    CardView dialog_container;

    private String title;
    private List<String> min;
    private List<String> max;
    private BaseDialogCallBack<String> baseDialogCallBack;

    // type 为 1 时选择胸围，否则选择年龄
    public AgeorBustPickerDialog(Context context, String title, int type, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.baseDialogCallBack = baseDialogCallBack;
        if (type == 1) {
            min = Arrays.asList("A", "B", "C", "D", "E", "F", "G");
            max = Arrays.asList("A", "B", "C", "D", "E", "F", "G");
        } else {
            min = new ArrayList<>();
            max = new ArrayList<>();
            // The upper bound is exclusive, so each age list holds 28 entries, "18" through "45",
            // with the same values on both wheels.
            for (int i = 18; i < 46; i++) {
                min.add(i + "");
                max.add(i + "");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_select_dialog_layout);
        ButterKnife.a(this);
        ViewGroup.LayoutParams layoutParams = dialog_container.getLayoutParams();
        // The card takes nine tenths of Constant.width; for example, 1080 gives 972, since the
        // multiply happens before the integer division.
        layoutParams.width = Constant.width * 9 / 10;
        dialog_container.setLayoutParams(layoutParams);
        left.setSelectData(min);
        right.setSelectData(max);
        tv_title.setText(title);
        left.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
                // Moving the left wheel past the right one pushes the right one along. For
                // example, left at 10 with right at 5 moves right to 10, so left never ends up
                // greater than right.
                if (position > right.getCurrentPosition()) {
                    right.setCurrentPosition(position);
                }
            }
        });

        right.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
                if (position < left.getCurrentPosition()) {
                    left.setCurrentPosition(position);
                }
            }
        });
    }

    @OnClick(a = {R.id.confirm_setting, R.id.close_dialog})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.close_dialog:
                cancel();
                break;
            case R.id.confirm_setting:
                // The two values are joined with two tab characters, giving "20\t\t30" for ages or
                // "B\t\tD" for cup sizes. The callback runs before cancel().
                String callBackString = left.getDataList().get(left.getCurrentPosition()) + "\t\t" + right.getDataList().get(right.getCurrentPosition());
                baseDialogCallBack.callBack(callBackString);
                cancel();
                break;
        }
    }
}
