/*
 * Bid dialog for a pinned message slot. It shows the current auction price, reads a bid from
 * input_money, and passes the bid to the callback only if it is a multiple of 10 and above the
 * current price. Send clicks are throttled through lastClickTime: after the first click, a later
 * click runs check only when PublicFunction's checkTimeSeconds reports at least 1 since the last
 * run. Closing the dialog with an empty input also records an event through
 * PublicFunction.eventAdd.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;

/**
 * Package: com.caltenex.strangerchat.customview
 * ClassName: TopHallMsgPriceDialog
 * Description: 置顶消息竞价弹框
 */
public class TopHallMsgPriceDialog extends Dialog {
    @BindView(a = R.id.current_price)
    TextView current_price;
    //输入金额
    @BindView(a = R.id.input_money)
    EditText input_money;
    //发送
    @BindView(a = R.id.send_top_msg)
    TextView send_top_msg;

    BaseDialogCallBack<Integer> baseDialogCallBack;

    /**
     * This is the price to beat. The comparison in check unboxes it, so if it is null that
     * comparison throws inside check's try block and the click shows nothing.
     */
    Integer currentPrice;

    public TopHallMsgPriceDialog(Context context, Integer currentPrice, BaseDialogCallBack<Integer> baseDialogCallBack) {
        //参数2是对话框的样式
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.currentPrice = currentPrice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_hall_msg_price_layout);
        ButterKnife.a(this);
        // String concatenation does not unbox, so a null currentPrice shows as the text "null"
        // rather than throwing.
        current_price.setText("当前竞拍价格" + currentPrice + "金币");
    }

    /**
     * -1 means no click has run yet. The first click always runs check and starts the timing.
     */
    Long lastClickTime = -1L; //点击判断
    @OnClick(a = R.id.send_top_msg)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.send_top_msg: //发送
                if (lastClickTime > 0) {
                    // lastClickTime is updated only when check actually runs, so blocked clicks do
                    // not push back the next allowed one.
                    if (PublicFunction.getIstance().checkTimeSeconds(lastClickTime) >= 1L) {
                        af.e("当前点击时间超过一秒了");
                        lastClickTime = System.currentTimeMillis();
                        check();
                    } else {
                        af.e("当前点击时间没超过一秒");
                    }
                } else {
                    lastClickTime = System.currentTimeMillis();
                    check();
                }
                break;
        }
    }

    private void check() {
        try {
            // Empty or whitespace-only input shows a prompt and stops before any parsing.
            if (input_money.getText().toString().trim().equals("")) {
                MyToast.showShortMsg("请输入竞拍价格");
                return;
            }
            // Text that is not numeric or is outside int range throws NumberFormatException here;
            // the empty catch below swallows it with no message.
            Integer price = Integer.parseInt(input_money.getText().toString());
            // Worked example with currentPrice 100: 105 gives 5, so the multiple-of-10 prompt
            // shows; 100 passes this test but is not greater, so the higher-price prompt shows;
            // 110 reaches callBack(110).
            if (price % 10 > 0) {
                MyToast.showShortMsg("请输入10的整数倍价格");
            } else if (price > currentPrice) {
                // check does not dismiss the dialog after a valid bid; it only hands the price to
                // the callback.
                baseDialogCallBack.callBack(price);
            } else {
                MyToast.showShortMsg("请输入更高的价格，才可以拍下该位置");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        //未输入价格就关闭时记录一次事件
        if (input_money.getText().toString().equals("")) {

            PublicFunction.getIstance().eventAdd("关闭置顶消息竞价框","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
        }
        super.dismiss();
    }
}
