/*
 * Dialog with two single-choice selectors. The first lists "保密" followed by the even numbers 30 to
 * 40, and the second lists the letters A to J. On confirm it passes the chosen values to
 * baseDialogCallBack, either "保密" alone or a number and a letter joined by a space, then asks
 * DialogUtils to hide the dialog. The close view only asks to hide it. The lists are filled in the
 * constructor and in onCreate, and OnClick reads them by each selector's current position.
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

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class XiongWeiSelectDialog extends Dialog {
    @BindView(a = R.id.xiongweidaxiao_container)
    SingleSelectWhereView xiongweidaxiao_container;
    @BindView(a = R.id.zhaobei_container)
    SingleSelectWhereView zhaobei_container;
    @BindView(a = R.id.title)
    TextView tv_title;

    private List<String> xiongWeiData = new ArrayList<>();
    private List<String> zhaoBeiData = new ArrayList<>();

    private String titleString = "";

    BaseDialogCallBack<String> baseDialogCallBack;

    public XiongWeiSelectDialog(Context context, String titleString, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.titleString = titleString;
        // Added in the constructor, ahead of the numbers onCreate appends, so it sits at position
        // 0.
        xiongWeiData.add("保密");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiongwei_select_dialog_layout);
        ButterKnife.a(this);
        // Adds 30, 32, 34, 36, 38 and 40, giving seven entries together with the first one.
        for (int i = 30; i <= 40; i++) {
            if (i % 2 == 0) {
                xiongWeiData.add(i + "");
            }
        }
        for (int i = 1; i <= 10; i++) {
            // i + 64 maps 1 to 'A' (65) through 10 to 'J' (74), so position 0 is A.
            zhaoBeiData.add(new Character((char) (i + 64)).toString());
        }
        // The selectors receive these same list objects, so their positions index straight into
        // the lists in OnClick.
        xiongweidaxiao_container.setSelectData(xiongWeiData);
        zhaobei_container.setSelectData(zhaoBeiData);
        tv_title.setText(titleString);
    }

    @OnClick(a = {R.id.close_dialog, R.id.confirm_setting})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.close_dialog:
                DialogUtils.getInstance().hideXiongWeiSelectDialog();
                break;
            case R.id.confirm_setting:
                // Position 0 yields "保密", and the letter choice is then dropped from the result.
                if (xiongWeiData.get(xiongweidaxiao_container.getCurrentPosition()).equals("保密")) {
                    baseDialogCallBack.callBack("保密");
                } else {
                    // Example: positions 2 and 1 give "32" and "B", so the callback gets "32 B".
                    baseDialogCallBack.callBack(xiongWeiData.get(xiongweidaxiao_container.getCurrentPosition()) + " " + zhaoBeiData.get(zhaobei_container.getCurrentPosition()));
                }
                DialogUtils.getInstance().hideXiongWeiSelectDialog();
                break;
        }
    }

}
