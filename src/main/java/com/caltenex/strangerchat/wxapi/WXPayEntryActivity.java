/*
 * Shows the outcome of a WeChat Pay request and applies its local effects. onCreate and
 * onNewIntent pass the launching intent to the WeChat API, which calls back into onResp. onResp
 * sets the result image and text, broadcasts success or failure, and on success sets isSuccess,
 * then runs checkIsVip and goldAdd. checkIsVip reads the shared currentPayType, credits a VIP
 * purchase to the cached user, and finishes the activity in every branch. The back button and the
 * system back key also end in checkIsVip, so it is the one exit path.
 */
package com.caltenex.strangerchat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{


	private static final String TAG = "WXPayEntryActivity";

	/**
	 * Created in onCreate and reused by onNewIntent, which the platform only calls on an already
	 * created activity.
	 */
	private IWXAPI api;
    @BindView(R.id.pay_result_img)
    ImageView pay_result_img;
    @BindView(R.id.pay_result_shuoming)
    TextView pay_result_shuoming;

    @BindView(R.id.pay_back)
    Button pay_back;

    /**
     * Set only when the payment succeeds (errCode 0); checkIsVip updates local VIP data only while
     * this is true.
     */
    private Boolean isSuccess = false;
    /**
     * Set only on errCode -1; a user cancel (-2) leaves it false, so only real failures are logged
     * when the back button is pressed.
     */
    private Boolean isPayFaile = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
        ButterKnife.bind(this);
		api = WXAPIFactory.createWXAPI(this, Constant.APPID);
        // handleIntent parses the WeChat result carried by the intent and calls onReq or onResp on
        // this handler.
        api.handleIntent(getIntent(), this);
	}

    @OnClick({R.id.pay_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.pay_back:{
                if (isPayFaile){
                    PublicFunction.getIstance().eventAdd("购买VIP失败返回按钮点击","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                }
               checkIsVip();
                break;
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest payment result
        // rather than the launching one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e(TAG, "onPayFinish,errCode = " + resp.errCode+resp.errStr);

		// Responses of any other command type are ignored and leave the screen unchanged.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case 0: {
                    pay_result_img.setImageResource(R.mipmap.pay_success);
                    pay_result_shuoming.setText("支付成功");
                    // Must be set before checkIsVip runs, because checkIsVip reads it to decide
                    // whether to credit the purchase.
                    isSuccess  = true;
                    PublicFunction.getIstance().sendBordCast(WXPayEntryActivity.this,"com.caltenex.strangerchat.PAYSUCCESS");

                    // checkIsVip calls finish in every branch, so a successful payment closes this
                    // screen at once. finish only schedules the close, so goldAdd below still
                    // runs.
                    checkIsVip();

                    //判断是否是金币支付
                    goldAdd();
                    break;
                }
                // errCode -1 is a payment error. Codes other than 0, -1 and -2 change nothing, so
                // the layout's default image and text stay on screen.
                case -1:{
                    isPayFaile = true;
                    pay_result_img.setImageResource(R.mipmap.pay_error);
                    pay_result_shuoming.setText("支付失败");
                    PublicFunction.getIstance().sendBordCast(WXPayEntryActivity.this,"com.caltenex.strangerchat.PAYFAILE");

                    break;
                }
                // errCode -2 is a user cancel; it sends the same failure broadcast as -1 but does
                // not set isPayFaile.
                case -2:{
                    pay_result_img.setImageResource(R.mipmap.pay_error);
                    pay_result_shuoming.setText("取消支付");
                    PublicFunction.getIstance().sendBordCast(WXPayEntryActivity.this,"com.caltenex.strangerchat.PAYFAILE");

                    break;
                }

            }

        }
	}



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly; it always goes through
        // checkIsVip, which finishes it.
        checkIsVip();
    }

    private void checkIsVip(){
        // Six VIP subjects share this branch; the switch below only extends days for five of them.
        if (RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.PAY_VIP
                || RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.HALF_VIP
                || RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.ONE_MONTH_VIP
                || RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.THREE_MONTH_VIP
                || RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.HALF_YEAR_VIP
                || RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.ONE_YEAR_VIP){

            if (isSuccess){
                // With no cached user the local update is skipped, but the toast below is still
                // shown.
                if (UserLoginUtils.getInstance().userInfoEntity != null){
                    UserLoginUtils.getInstance().userInfoEntity.setVip(true);
                    LogUtils.e("购买vip成功，本地设置为VIP");

                    // Extends the current day count. For example, ONE_MONTH_VIP with 10 days left
                    // gives 40. PAY_VIP has no case here, so it marks the user as VIP without
                    // adding days.
                    switch (RuntimeVariableUtils.getInstace().currentPayType){
                        case HALF_VIP:{
                            UserLoginUtils.getInstance().userInfoEntity.setVipDay(UserLoginUtils.getInstance().userInfoEntity.getVipDay() + 15 );
                            break;
                        }
                        case ONE_MONTH_VIP:{
                            UserLoginUtils.getInstance().userInfoEntity.setVipDay(UserLoginUtils.getInstance().userInfoEntity.getVipDay() + 30 );

                            break;
                        }
                        case THREE_MONTH_VIP:{
                            UserLoginUtils.getInstance().userInfoEntity.setVipDay(UserLoginUtils.getInstance().userInfoEntity.getVipDay() + 90 );

                            break;
                        }
                        case HALF_YEAR_VIP:{
                            UserLoginUtils.getInstance().userInfoEntity.setVipDay(UserLoginUtils.getInstance().userInfoEntity.getVipDay() + 182 );
                            break;
                        }
                        case ONE_YEAR_VIP:{
                            UserLoginUtils.getInstance().userInfoEntity.setVipDay(UserLoginUtils.getInstance().userInfoEntity.getVipDay() + 365 );
                            break;
                        }
                    }

                    // Lets other screens reload the VIP day count and the profile from the updated
                    // cached user.
                    PublicFunction.getIstance().sendBordCast(WXPayEntryActivity.this,"com.caltenex.strangerchat.REFLASH_VIP_DAY");
                                PublicFunction.getIstance().sendBordCast(WXPayEntryActivity.this,"com.caltenex.strangerchat.ReflashPersonInfo");



                }
                MyToast.showShortMsg("VIP开通成功");
            }

            finish();

        }else  if (RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.BLACK_VIP){
            if (isSuccess){
                if (UserLoginUtils.getInstance().userInfoEntity != null){
                    UserLoginUtils.getInstance().userInfoEntity.setVip(true);
                    UserLoginUtils.getInstance().userInfoEntity.setVipType("blackGlod");
                    LogUtils.e("购买vip成功，本地设置为黑金VIP");

                    UserLoginUtils.getInstance().userInfoEntity.setVipDay(UserLoginUtils.getInstance().userInfoEntity.getVipDay() + 365 );

                    PublicFunction.getIstance().sendBordCast(WXPayEntryActivity.this,"com.caltenex.strangerchat.REFLASH_VIP_DAY");
                    PublicFunction.getIstance().sendBordCast(WXPayEntryActivity.this,"com.caltenex.strangerchat.ReflashPersonInfo");

                }
            }
            finish();

        }else {
            // Other subjects, such as coin purchases, only close the screen; their effects are
            // handled in goldAdd.
            finish();
        }



    }

    /**
     * 金币的相加
     */
    private void goldAdd(){
        // Adds the purchased amount to the running coin total. For example, 100 coins plus a
        // coinEntity whose getIcon returns 60 gives 160. A null coinEntity skips both the update
        // and the event.
        if (RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.BUY_GOLD_COINS){
            if ( RuntimeVariableUtils.getInstace().coinEntity != null){
                RuntimeVariableUtils.getInstace().currentMyCoins = RuntimeVariableUtils.getInstace().currentMyCoins + RuntimeVariableUtils.getInstace().coinEntity.getIcon();
                EventBus.getDefault().post(new MyMessageEvent("BUYGOLDSUCCESS",""));
                // The balance is re-checked only while a voice call is active, since it applies to
                // a call in progress.
                if (RuntimeVariableUtils.getInstace().IsItOnThePhone && VoiceCallUtils.getInstance().isCalling){
                    VoiceCallUtils.getInstance().checkMoneyIsEdit();
                }else {
                    LogUtils.e("当前通话已经结束--------------不检查余额");
                }
            }
        }
    }
}
