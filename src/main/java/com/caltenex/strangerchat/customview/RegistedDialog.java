/*
 * Shows a daily sign-in dialog and sends the sign-in when asked. onCreate sets the layout, binds
 * views, builds a SignModel, fills the reward labels, day count and masks from the entity, then
 * logs a show event. Tapping commit sends the sign-in through signModel unless the entity or
 * isRegist says today is already done. On a non-empty reply it opens a success dialog, advances
 * the day text and masks by one, broadcasts a sign-success action and marks the button as signed.
 * The entity itself is never updated, so isRegist is what blocks a second commit from the same
 * dialog.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.RegistedGiftEntity;
import com.caltenex.strangerchat.model.SignModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;

public class RegistedDialog extends Dialog {
    @BindView(a = R.id.commit)
    TextView commit;
    @BindView(a = R.id.gift_num1)
    TextView gift_num1;
    @BindView(a = R.id.gift2_num)
    TextView gift2_num;
    @BindView(a = R.id.gift4_num)
    TextView gift4_num;
    @BindView(a = R.id.gift5_num)
    TextView gift5_num;
    @BindView(a = R.id.gift6_num)
    TextView gift6_num;
    @BindView(a = R.id.sign_day)
    TextView sign_day;
    private  RegistedGiftEntity registedGiftEntity;
    private Context context;
    private SignModel signModel;
    /**
     * Seven mask ids, shown in order by setMask, whose count must not exceed 7, the length of this
     * array.
     */
    private Integer[] mask={R.id.mask1,R.id.mask2,R.id.mask3,R.id.mask4,R.id.mask5,R.id.mask6,R.id.mask7};
    /**
     * Set only after a successful commit, since registedGiftEntity keeps its old isRegistToday
     * value.
     */
    private boolean isRegist=false;
    public RegistedDialog(Context context, RegistedGiftEntity registedGiftEntity) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.registedGiftEntity=registedGiftEntity;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registed_dialog_layout);
        // Views must be bound before initView, which writes to the bound TextViews.
        ButterKnife.a(this);
        signModel=new SignModel();
        initView(registedGiftEntity);
        // Reads the uid from UserLoginUtils' userInfoEntity, so that entity must be set before the
        // dialog is created.
        PublicFunction.getIstance().eventAdd("签到弹出", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());

    }
    /**
     * 1、关闭回调
     * 2、签到回调
     */
    @OnClick(a = {R.id.close,R.id.commit})
    public void simpleOnclick(View view){
        switch (view.getId()){
            case R.id.close:
                // close only cancels; commit is the only path that reaches signModel.
                cancel();
                break;
            case R.id.commit:
                PublicFunction.getIstance().eventAdd("签到领取", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                // Either flag blocks the request: isRegistToday covers a sign-in before the dialog
                // opened, isRegist one made while it is open.
                if(isRegist||registedGiftEntity.isRegistToday()){
                    MyToast.showShortMsg("您今天已经签到了");
                }else
                commit();
                break;
                default:
                    break;
        }
    }
private void commit(){
    DialogUtils.getInstance().showLoadingDialog(context);
    signModel.commitRegistedGift(UserLoginUtils.getInstance().userInfoEntity.getUid(), new BaseCallBack<String>() {
        @Override
        public void onSuccess(String info) {
            // Only a non-null, non-empty info counts as success; the same text is passed on to the
            // success dialog as the reward.
            if(info!=null&&!"".equals(info)){
                af.e(info);
                DialogUtils.getInstance().hideLoadingDialog();
                // The picture depends on the day count before this sign-in: 2 gets the gift-bag
                // image, 6 the other gift-bag image, any other value the ordinary one. All pass
                // registDay+1, so a registDay of 2 shows day 3.
                if(registedGiftEntity.getRegistDay()==2){
                    DialogUtils.getInstance().showRegistedSuccessDialog(getContext(),info,R.mipmap.sign_windows_img_giftbag,registedGiftEntity.getRegistDay()+1);
                }else if(registedGiftEntity.getRegistDay()==6){
                    DialogUtils.getInstance().showRegistedSuccessDialog(getContext(),info,R.mipmap.sign_windows_img_giftbag_mysterious,registedGiftEntity.getRegistDay()+1);
                }else
                    DialogUtils.getInstance().showRegistedSuccessDialog(getContext(),info,R.mipmap.sign_windows_img_ordinary,registedGiftEntity.getRegistDay()+1);
                // Both use registDay+1 because the entity still holds the count from before this
                // sign-in; with registDay 3 the first four masks show and the text reads four
                // days.
                setMask(registedGiftEntity.getRegistDay()+1);
                setDay(registedGiftEntity.getRegistDay()+1);
                // The action string must match what receivers register for, or they never hear of
                // the sign-in.
                PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.SIGN_SUCCESS");
                DialogUtils.getInstance().hideRegistedDialog();
                commit.setBackgroundResource(R.drawable.shape_is_regist);
                PublicFunction.getIstance().eventAdd("签到领取成功", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                commit.setText("已签到");
                // Set after the UI changes; a later tap on commit then only shows the
                // already-signed toast.
                isRegist=true;
            }
        }

        @Override
        public void onFailure(String failureCode) {
            // On failure or error the loading dialog is hidden and the message shown, and isRegist
            // stays false so the user can tap again.
            DialogUtils.getInstance().hideLoadingDialog();
            MyToast.showShortMsg(failureCode);
        }

        @Override
        public void onError(String error) {
            DialogUtils.getInstance().hideLoadingDialog();
            MyToast.showShortMsg(error);
        }

        @Override
        public void onComplete() {
        }
    });
}
    public void initView(RegistedGiftEntity registedGiftEntity){
        // The five labels take silverConfig entries 0 to 4 in order, so the list needs at least
        // five entries; gift_num1 gets index 0 and gift6_num index 4.
        gift_num1.setText("+"+String.valueOf(registedGiftEntity.getSilverConfig().get(0)));
        gift2_num.setText("+"+String.valueOf(registedGiftEntity.getSilverConfig().get(1)));
        gift4_num.setText("+"+String.valueOf(registedGiftEntity.getSilverConfig().get(2)));
        gift5_num.setText("+"+String.valueOf(registedGiftEntity.getSilverConfig().get(3)));
        gift6_num.setText("+"+String.valueOf(registedGiftEntity.getSilverConfig().get(4)));
        setDay(registedGiftEntity.getRegistDay());
        setMask(registedGiftEntity.getRegistDay());
    }
    public void setDay(Integer count){
        sign_day.setText("已连续签到"+count+"天");
    }
    public void setMask(Integer count){
        // Only makes masks visible and never hides any; with count 0 nothing changes.
        for(int index=0;index<count;index++){
           findViewById(mask[index]).setVisibility(View.VISIBLE);
        }

    }
}
