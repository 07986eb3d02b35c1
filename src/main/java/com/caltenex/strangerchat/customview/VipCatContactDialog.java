/*
 * Bottom-anchored dialog that shows vipCount followed by 次 and takes the count and a callback in
 * its constructor. onCreate inflates the layout and fills tv_can_cat_count. A tap on
 * tv_vip_free_cat hands vipCount back through the callback and then asks DialogUtils to hide the
 * dialog. show() stretches the window to full width along the bottom edge.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

public class VipCatContactDialog extends Dialog {

    /**
     * Count that is displayed and passed back on click; it stays 0 until the constructor sets it.
     */
    int vipCount =0;
    BaseDialogCallBack<Integer> baseDialogCallBack;

    @BindView(a = R.id.tv_can_cat_count)
    TextView tv_can_cat_count;

    @BindView(a = R.id.tv_vip_free_cat)
    TextView tv_vip_free_cat;

    /**
     * baseDialogCallBack is called on each tap of tv_vip_free_cat, so it must be non-null whenever
     * the dialog is used.
     */
    public VipCatContactDialog(Context context, int vipCount,BaseDialogCallBack<Integer>baseDialogCallBack) {
        super(context, R.style.BottomMenuDialog);

        this.baseDialogCallBack = baseDialogCallBack;
        this.vipCount = vipCount;


    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_cat_contact_dialog_layout);
        ButterKnife.a(this);
        getWindow().setGravity(Gravity.BOTTOM);

        // The field must already be bound by the ButterKnife call above. For example, vipCount 3
        // displays 3次.
        tv_can_cat_count.setText(vipCount +"次");

    }

    @OnClick(a = {R.id.tv_vip_free_cat})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_vip_free_cat:

                // The callback receives vipCount before DialogUtils is asked to hide the dialog.
                baseDialogCallBack.callBack(vipCount);
                DialogUtils.getInstance().hideVipCatContactDialog();

                break;


        }
    }


    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public void show() {
        // Layout params are changed only after super.show(). An exception here is caught and
        // passed to af.e instead of propagating out of show.
        super.show();
        try {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Zero decor padding together with MATCH_PARENT width lets the content span the full
            // window width.
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(params);
        } catch (Exception e) {
            af.e(e.toString());
        }
    }


}
