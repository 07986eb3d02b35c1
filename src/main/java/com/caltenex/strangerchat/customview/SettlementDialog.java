/*
 * Bottom-anchored dialog that shows one of two settlement summaries and reports a tap on
 * upload_score through a BaseDialogCallBack. Which summary appears depends on the constructor
 * used. The Double constructor sets currentSex to "女" and fills the coin texts; the Integer
 * constructor sets "男" and shows a duration. onCreate calls ButterKnife.a after setContentView and
 * before touching any @BindView field. show() adjusts the window only after super.show(). The
 * callback receives currentSex, so the caller can tell which variant was confirmed.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;

public class SettlementDialog extends Dialog {

    /**
     * Picks the branch in onCreate and is handed back on confirm. Each constructor overwrites the
     * empty default, so only "女" or "男" reach onCreate.
     */
    private String currentSex = "";
    BaseDialogCallBack<String> baseDialogCallBack;
    /**
     * Defaults to 0 so the "女" path, which never sets it, still holds a value. rewardCoins and
     * settlementCoins stay null on the "男" path.
     */
    private Integer voiceTime = 0;
    Double rewardCoins,settlementCoins;
    @BindView(a = R.id.women_settlement_container)
    LinearLayout women_settlement_container;

    @BindView(a = R.id.man_settlement_container)
    LinearLayout man_settlement_container;

    @BindView(a = R.id.income_coins)
    TextView income_coins;
    @BindView(a = R.id.lianmai_coins)
    TextView lianmai_coins;
    @BindView(a = R.id.lianmai_jiangli)
    TextView lianmai_jiangli;
    @BindView(a = R.id.voice_time)
    TextView voice_time;


    /**
     * Coin variant. onCreate adds the two amounts, which unboxes both, so a null in either throws
     * there.
     */
    public SettlementDialog(Context context, Double rewardCoins, Double settlementCoins, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.BottomMenuDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        currentSex = "女";
        this.rewardCoins = rewardCoins;
        this.settlementCoins = settlementCoins;
    }


    /**
     * Duration variant. voiceTime is split by 60 into minutes and seconds in onCreate; a null
     * value throws on unboxing.
     */
    public SettlementDialog(Context context, Integer voiceTime, BaseDialogCallBack<String> baseDialogCallBack){
        super(context, R.style.BottomMenuDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        currentSex = "男";
        this.voiceTime = voiceTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.settlement_dialog_layout);
        ButterKnife.a(this);
        // Only the active variant's container is set VISIBLE; the other container's visibility is
        // not touched here.
        if (currentSex.equals("男")) {
            man_settlement_container.setVisibility(View.VISIBLE);
            // Example: voiceTime 135 gives m = 2 and s = 15, shown as "2分15秒". Integer division
            // drops the remainder, which % recovers.
            int m =  (voiceTime/60);//分
            int s = voiceTime%60;//秒
            voice_time.setText(m +"分"+s+"秒");

        }else if(currentSex.equals("女")){
            women_settlement_container.setVisibility(View.VISIBLE);
            // The sum is computed on doubles before it is turned into text. For example, 12.5 and
            // 3.0 show "15.5", and 10.0 and 5.0 show "15.0", since double text keeps a decimal.
            income_coins.setText(""+(settlementCoins+rewardCoins));
            lianmai_coins.setText("连麦："+settlementCoins);
            lianmai_jiangli.setText("奖励："+rewardCoins);
        }
    }

    @OnClick(a = {R.id.upload_score})
    public void OnClick(View v) {
        // Any id other than upload_score passes through the switch with no effect.
        switch (v.getId()) {
            case R.id.upload_score:
                // This does not dismiss the dialog; only the callback is invoked.
                baseDialogCallBack.callBack(currentSex);
                break;
        }
    }


    @Override
    public void show() {
        super.show();
        // Attributes are read after super.show() so the window is already attached. Any exception
        // goes to af.e as text, and the dialog stays shown with its style's sizing.
        try {
            WindowManager.LayoutParams p = getWindow().getAttributes();

            p.gravity = Gravity.BOTTOM;// 设置位于底部
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;// 设置宽度
            // MATCH_PARENT height makes the window fill the screen. SingleSelectDialog, by
            // contrast, wraps its content height.
            p.height = ViewGroup.LayoutParams.MATCH_PARENT;// 设置高度
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(p);
        } catch (Exception e) {
            af.e(e.toString());
        }

    }
}
