package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.RegistedGiftEntity;
import com.caltenex.strangerchat.presenter.SignPresenter;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.SignView;

/**
 * 每日签到：七天一轮，第三天和第七天是礼包，其余各天领银币
 */
public class SignActivity extends MvpBaseFragmentActivity implements SignView {
    TextView sign_day;
    TextView commit;
    FrameLayout network_error;
    /**
     * Silver amounts for days 1, 2, 4, 5 and 6, in silverConfig order.
     */
    private int[] giftNum = {R.id.gift_num1, R.id.gift2_num, R.id.gift4_num, R.id.gift5_num, R.id.gift6_num};
    private int[] mask = {R.id.mask1, R.id.mask2, R.id.mask3, R.id.mask4, R.id.mask5, R.id.mask6, R.id.mask7};

    private SignPresenter signPresenter;
    private int registDay = 0;
    private boolean isRegist = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        sign_day = (TextView) findViewById(R.id.sign_day);
        commit = (TextView) findViewById(R.id.commit);
        network_error = (FrameLayout) findViewById(R.id.network_error);
        MyActivityUtils.topStackActivity = this;
        signPresenter = new SignPresenter();
        signPresenter.attachView(this, this);
        commit.setOnClickListener(v -> {
            PublicFunction.getIstance().eventAdd("签到页点击签到", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            if (isRegist) {
                showMessageTips("您今天已经签到了");
            } else {
                signPresenter.commitRegisted(registDay);
            }
        });
        network_error.setOnClickListener(v -> {
            network_error.setVisibility(View.GONE);
            signPresenter.getRegistedGift();
        });
        signPresenter.getRegistedGift();
    }

    @Override
    public void initView(RegistedGiftEntity data) {
        if (data.getSilverConfig() != null) {
            for (int i = 0; i < giftNum.length && i < data.getSilverConfig().size(); i++) {
                ((TextView) findViewById(giftNum[i])).setText("+" + data.getSilverConfig().get(i));
            }
        }
        registDay = data.getRegistDay() == null ? 0 : data.getRegistDay();
        setDay(registDay);
        setMask(registDay);
        if (data.isRegistToday()) {
            setRegistedTrue();
        }
    }

    /**
     * Shows the masks of the days already signed, at most the seven of one round.
     */
    @Override
    public void setMask(Integer taskState) {
        for (int index = 0; index < mask.length; index++) {
            findViewById(mask[index]).setVisibility(taskState != null && index < taskState ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setDay(Integer signedInDay) {
        registDay = signedInDay == null ? 0 : signedInDay;
        sign_day.setText("已连续签到" + registDay + "天");
    }

    @Override
    public void setRegistedTrue() {
        isRegist = true;
        commit.setText("已签到");
        commit.setAlpha(0.5f);
    }

    @Override
    public void showNoNetWork() {
        network_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        signPresenter.detachView();
    }
}
