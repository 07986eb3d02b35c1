package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

import java.util.List;

/**
 * 单选列表弹窗：currentPosition那一项先标为选中，点任一项把它回调出去并关闭
 */
public class DefaultTagSelectDialog extends Dialog {

    @BindView(a = R.id.title)
    TextView tv_title;
    @BindView(a = R.id.tag_list)
    ListView tag_list;

    private String title;
    private List<String> list;
    private int currentPosition;
    BaseDialogCallBack<String> baseDialogCallBack;

    public DefaultTagSelectDialog(Context context, String title, List<String> list, int currentPosition, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.list = list;
        this.currentPosition = currentPosition;
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_default_tag_select);
        ButterKnife.a(this);
        tv_title.setText(title);
        tag_list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, list));
        // A position outside the list marks nothing.
        if (currentPosition >= 0 && currentPosition < list.size()) {
            tag_list.setItemChecked(currentPosition, true);
        }
        tag_list.setOnItemClickListener((parent, view, position, id) -> {
            baseDialogCallBack.callBack(list.get(position));
            DialogUtils.getInstance().hideDefaultTagSelectDialog();
        });
    }

    @OnClick(a = R.id.close_dialog)
    public void OnClick(View v) {
        DialogUtils.getInstance().hideDefaultTagSelectDialog();
    }
}
