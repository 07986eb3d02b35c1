/*
 * Bottom-anchored dialog that shows a red-packet price for a video and reports it through a
 * CustomDialogCallBack. The type passed to the constructor picks the content in onCreate. Type 0
 * draws a random price and sets one set of titles. Any other value takes the price from the file
 * message entity held by RuntimeVariableUtils and sets another set. The confirm button sends
 * currentPrice behind a one-second repeat guard and leaves the dialog open, while the close icon
 * calls cancel and then asks DialogUtils to hide the dialog.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

public class VideoRedPackageSettingDialog extends Dialog {
    @BindView(a = R.id.dialog_title)
    TextView dialog_title;

    @BindView(a = R.id.close_dialog)
    ImageView close_dialog;

    @BindView(a = R.id.video_price)
    TextView video_price;

    @BindView(a = R.id.price_tips)
    TextView price_tips;

    @BindView(a = R.id.action_tips)
    TextView action_tips;

    @BindView(a = R.id.btn_confirm)
    TextView btn_confirm;

    private int type = -1;
    /**
     * Stays 0.0 when type is not 0 and no file message entity is set; in that case the layout's
     * default texts are also left unchanged.
     */
    private Double currentPrice = 0.0;

    /**
     * -1 means no confirm has been accepted yet. After the first accepted confirm it holds that
     * confirm's time in milliseconds.
     */
    Long lastClickTime = -1L;

    CustomDialogCallBack<Double> baseDialogCallBack ;

    public VideoRedPackageSettingDialog(Context context,int type, CustomDialogCallBack<Double> baseDialogCallBack) {
        super(context, R.style.BottomRecordVoiceDialog);
        this.baseDialogCallBack = baseDialogCallBack ;
        this.type = type ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_redpackage_setting_dialog_layout);
        ButterKnife.a(this);
        // Gravity is applied again in show(), together with full width and wrapped height.
        getWindow().setGravity(Gravity.BOTTOM);

        if(type==0){
            currentPrice = PublicFunction.getIstance().getRandomPrice();
            // Concatenation uses Double's text form, so a price of 5 shows as "5.0".
            video_price.setText(currentPrice+"");

            dialog_title.setText("随机红包生成");
            price_tips.setText("生成的红包金额");
            action_tips.setText("对方需给你发送红包才能查看视频");
            btn_confirm.setText("发送视频");
        }else {
            if(RuntimeVariableUtils.getInstace().fileMessageEntity!=null){
                currentPrice = RuntimeVariableUtils.getInstace().fileMessageEntity.getPrice();
                video_price.setText(currentPrice+"");

                dialog_title.setText("红包小视频");
                price_tips.setText("需要支付的红包金额");
                action_tips.setText("向对方发送红包后可查看该视频哦");
                btn_confirm.setText("发送红包");
            }
        }


    }

    @OnClick(a = {R.id.close_dialog, R.id.btn_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.close_dialog:
                // cancel is called before the hide request, and no price is sent on this path.
                baseDialogCallBack.cancel();
                DialogUtils.getInstance().hideVideoRedPackageSettingDialog();
                break;
            case R.id.btn_confirm:
                // Example: a first tap, with lastClickTime at -1, sends the price at once and
                // records the time. A later tap while checkTimeSeconds reports 0 sends nothing and
                // keeps the old time, so the interval is measured from the last accepted tap.
                if(lastClickTime>0){
                    /**判断时间间隔*/
                    if(PublicFunction.getIstance().checkTimeSeconds(lastClickTime)>=1){
                        af.e("当前点击时间超过一秒了");
                        lastClickTime = System.currentTimeMillis();
                        baseDialogCallBack.callBack(currentPrice);
                    }else {
                        af.e("当前点击时间没超过一秒");

                    }
                }else {
                    lastClickTime = System.currentTimeMillis();
                    baseDialogCallBack.callBack(currentPrice);
                }
                break;
        }
    }


    @Override
    public void show() {
        super.show();
        try {
            // These parameters stretch the window to full width, wrap its height and remove decor
            // padding. Any exception is caught and passed to af.e, so show() still returns
            // normally.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            af.e(e.toString());
        }
    }

    @Override
    public void dismiss() {
        // Adds nothing to Dialog's dismiss. Hiding from OnClick goes through DialogUtils instead.
        super.dismiss();
    }
}
