/*
 * Shows the reward after a sign-in. The constructor takes the reward text, image resource and
 * streak day, onCreate binds the views, and bindView fills them. close cancels the dialog; commit
 * opens TaskActivity with the stored context and then cancels.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.TaskActivity;

//恭喜获得XXX的奖励
public class RegistedSuccessDialog extends Dialog {
    private Context context;
    private int res;//资源图片
    private String tipsString;//获得物品
    private int day;//连续签到天数
    @BindView(a = R.id.close)
    ImageView close;
    @BindView(a = R.id.item_img)
    ImageView item_img;
    @BindView(a = R.id.tips)
    TextView tips;
    @BindView(a = R.id.commit)
    TextView commit;
    @BindView(a = R.id.day_tips)
    TextView day_tips;

    public RegistedSuccessDialog(Context context,String tipsString,int res,int day) {
        super(context, R.style.MyDialog);
        this.res=res;
        this.tipsString=tipsString;
        this.day=day;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registed_success_dialog_layout);
        ButterKnife.a(this);
        // bindView writes to the bound views, so it must run after the bind call.
        bindView();
    }

    /**
     * 1、关闭回调
     * 2、跳转任务页回调
     */
    @OnClick(a = {R.id.close, R.id.commit})
    public void simpleOnclick(View view) {
        switch (view.getId()) {
            case R.id.close:
                cancel();
                break;
            case R.id.commit:
                Intent intent=new Intent();
                // Uses the context given to the constructor; the dialog is cancelled right after
                // the start call.
                intent.setClass(context,TaskActivity.class);
                context.startActivity(intent);
                cancel();
                break;
            default:
                break;
        }
    }
    private void bindView(){
        item_img.setImageResource(res);
        // The text is a fixed four-character prefix, then tipsString, then a fixed two-character
        // suffix; the span offsets below rely on those two lengths.
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder("恭喜获得"+tipsString+"奖励");
        // Prefix and suffix share one colour and the reward text gets another. With tipsString
        // "100" the text is nine characters, so the middle span runs 4 to 7 and the last 7 to 9.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF333333), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // An empty tipsString makes this span run 4 to 4, so it colours nothing.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFFE15353), 4, spannableStringBuilder.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF333333), spannableStringBuilder.length()-2, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.setText(spannableStringBuilder);
        // day is shown as given; the caller passes the count after the new sign-in.
        day_tips.setText("已连续签到"+day+"天");
    }
}
