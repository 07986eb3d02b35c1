package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

import java.util.List;

/**
 * 底部标签选择框：标签每行三个，点中哪个就把哪个回调出去并关闭
 */
public class BottomTagSelectDialog extends Dialog {

    @BindView(a = R.id.title)
    TextView tv_title;
    @BindView(a = R.id.tag_grid)
    GridView tag_grid;

    private String title;
    private List<String> tags;
    BaseDialogCallBack<String> baseDialogCallBack;

    public BottomTagSelectDialog(Context context, String title, List<String> tags, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.BottomMenuDialog);
        this.title = title;
        this.tags = tags;
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_tag_select);
        ButterKnife.a(this);
        tv_title.setText(title);
        tag_grid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, tags));
        tag_grid.setOnItemClickListener((parent, view, position, id) -> {
            baseDialogCallBack.callBack(tags.get(position));
            DialogUtils.getInstance().hideBottomTagSelectDialog();
        });
    }

    @OnClick(a = R.id.close_dialog)
    public void OnClick(View v) {
        DialogUtils.getInstance().hideBottomTagSelectDialog();
    }

    @Override
    public void show() {
        super.show();
        try {
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.gravity = Gravity.BOTTOM;
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(p);
        } catch (Exception e) {
            af.e(e.toString());
        }
    }
}
