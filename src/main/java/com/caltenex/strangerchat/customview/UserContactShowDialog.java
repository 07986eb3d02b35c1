/*
 * Dialog with the BottomMenuDialog style that shows one user's avatar, nickname and two contact
 * values from a UserInfoEntity. onCreate fills the views once. Each contact view is set only when
 * its value is non-null and non-empty; otherwise it keeps the layout's own text. With no entity,
 * the dialog asks DialogUtils to hide it instead of filling anything.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;

/**
 * Package: com.caltenex.strangerchat.customview
 * ClassName: UserContactShowDialog
 * Description: 用户联系方式展示弹框
 */
public class UserContactShowDialog extends Dialog {
    BaseDialogCallBack<Integer> baseDialogCallBack;

    /**
     * This entity may be null; onCreate checks it before reading any of its values.
     */
    UserInfoEntity userInfoEntity;

    public UserContactShowDialog(Context context, UserInfoEntity userInfoEntity, BaseDialogCallBack<Integer> baseDialogCallBack) {
        //参数2是对话框的样式
        super(context, R.style.BottomMenuDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.userInfoEntity = userInfoEntity;
    }

    @BindView(a = R.id.user_name)
    EmojiTextView user_name; //用户名

    @BindView(a = R.id.user_head)
    ImageView user_head;

    @BindView(a = R.id.user_wechat)
    TextView user_wechat; //微信

    @BindView(a = R.id.user_qq_num)
    TextView user_qq_num; //qq号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_contact_show_dialog_layout);
        ButterKnife.a(this);
        if (userInfoEntity != null) {
            //加载头像和用户名
            ImageLoadUtils.loadNormalPhoto(getContext(), userInfoEntity.getHeadImg(), user_head);
            user_name.setEmojiText(userInfoEntity.getNickname());
            //显示微信和qq联系
            if (userInfoEntity.getWeixin() != null && !userInfoEntity.getWeixin().equals("")) {
                user_wechat.setText(userInfoEntity.getWeixin());
            }
            // This follows the same rule as the user_wechat check above: only a non-null,
            // non-empty value replaces the layout text.
            if (userInfoEntity.getQq() != null && !userInfoEntity.getQq().equals("")) {
                user_qq_num.setText(userInfoEntity.getQq());
            }
        }else{

            // Without an entity there is nothing to show, so the hide request is made during
            // onCreate rather than leaving the layout placeholders on screen.
            DialogUtils.getInstance().hideUserContactShowDialog();
        }
    }
}
