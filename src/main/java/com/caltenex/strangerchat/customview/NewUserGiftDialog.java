/*
 * Dialog that shows the silver and gold amounts of a new-user gift and claims the gift when commit
 * is tapped. onCreate sets the layout, fills the two labels from the entity and logs a shown
 * event. commit logs a claim event, shows a loading dialog and calls
 * PublicFunction.commitNewUserGift. The callback hides the loading dialog and closes this dialog
 * only on a true success.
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
import com.caltenex.strangerchat.entity.NewUserGiftEntity;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;

public class NewUserGiftDialog extends Dialog {

    @BindView(a = R.id.gold_gift)
    TextView gold_gift;

    @BindView(a = R.id.yin_gift)
    TextView yin_gift;

    @BindView(a = R.id.commit)
    TextView commit;

    private NewUserGiftEntity newUserGiftEntity;

    private Context context;

    /**
     * context is kept so that commit can show the loading dialog on it.
     */
    public NewUserGiftDialog(Context context, NewUserGiftEntity newUserGiftEntity) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.newUserGiftEntity = newUserGiftEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null entity, onCreate returns before setContentView, so no layout is set and
        // initView never runs.
        if(newUserGiftEntity == null){
            return;
        }else {
            setContentView(R.layout.new_user_gift_dialog_layout);
            ButterKnife.a(this);
            initView();
            PublicFunction.getIstance().eventAdd("新手礼包弹出",
                    UserLoginUtils.getInstance().userInfoEntity.getUid(),
                    Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
        }
    }

    private void initView() {
        // Each label is its prefix text followed by the entity's amount; a silver value of 100
        // shows "银币+100".
        yin_gift.setText("银币+"+newUserGiftEntity.getSilver());
        gold_gift.setText("金币+"+newUserGiftEntity.getIcon());
    }


    @OnClick(a = {
            R.id.commit
    })
    public void simpleOnclick(View view) {
        // Only the commit id is handled, the one view routed to this method.
        switch (view.getId()){
            case R.id.commit:{
                commit();
            }
        }
    }

    private void commit() {
        PublicFunction.getIstance().eventAdd("新手礼包领取",
                UserLoginUtils.getInstance().userInfoEntity.getUid(),
                Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
        DialogUtils.getInstance().showLoadingDialog(context);
        PublicFunction.getIstance().commitNewUserGift(new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                DialogUtils.getInstance().hideLoadingDialog();
                if(success){
                    MyToast.showShortMsg("领取成功");
                    PublicFunction.getIstance().eventAdd("新手礼包领取成功",
                            UserLoginUtils.getInstance().userInfoEntity.getUid(),
                            Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    NewUserGiftDialog.this.cancel();
                }
            }

            @Override
            public void onFailure(String message) {
                DialogUtils.getInstance().hideLoadingDialog();
                MyToast.showShortMsg(message);
                af.e(new Object[]{message});
            }

            @Override
            public void onError(String message) {
                DialogUtils.getInstance().hideLoadingDialog();
                MyToast.showShortMsg(message);
                af.e(new Object[]{message});
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
