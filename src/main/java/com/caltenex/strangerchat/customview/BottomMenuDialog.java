package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.BottomMenuListAdapter;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

import java.util.List;

/**
 * 底部菜单弹窗：顶部提示文字，下面是菜单列表，点某一项把它的位置回调出去
 */
public class BottomMenuDialog extends Dialog {

    @BindView(a = R.id.menu_tips)
    TextView menu_tips;
    @BindView(a = R.id.menu_list)
    ListView menu_list;

    private String tip;
    private List<String> menuList;
    BaseDialogCallBack<Integer> baseDialogCallBack;

    public BottomMenuDialog(Context context, String tip, List<String> menuList, BaseDialogCallBack<Integer> baseDialogCallBack) {
        super(context, R.style.BottomMenuDialog);
        this.tip = tip;
        this.menuList = menuList;
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_menu);
        ButterKnife.a(this);
        menu_tips.setText(tip);
        menu_tips.setVisibility(tip == null || tip.equals("") ? View.GONE : View.VISIBLE);
        menu_list.setAdapter(new BottomMenuListAdapter(getContext(), menuList));
        menu_list.setOnItemClickListener((parent, view, position, id) -> {
            baseDialogCallBack.callBack(position);
            DialogUtils.getInstance().hideBottomMenuDialog();
        });
    }

    @OnClick(a = R.id.menu_cancel)
    public void OnClick(View v) {
        DialogUtils.getInstance().hideBottomMenuDialog();
    }

    /**
     * Full width at the bottom of the screen, as the other bottom sheets.
     */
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
