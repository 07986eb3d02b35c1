package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.HallSerachUserEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.google.gson.JsonObject;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 大厅里点用户名弹出的用户信息卡片：头像、昵称、性别。点头像看资料，点“送礼物”把该用户回调出去
 */
public class HallUserInfoDialog extends Dialog {

    @BindView(a = R.id.user_head)
    CircleImageView user_head;
    @BindView(a = R.id.user_name)
    EmojiTextView user_name;
    @BindView(a = R.id.user_sex)
    TextView user_sex;

    private String uid, nickname, sex, headImg;
    BaseDialogCallBack<HallSerachUserEntity> baseDialogCallBack;

    public HallUserInfoDialog(Context context, String uid, String nickname, String sex, String headImg, BaseDialogCallBack<HallSerachUserEntity> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.uid = uid;
        this.nickname = nickname;
        this.sex = sex;
        this.headImg = headImg;
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hall_user_info);
        ButterKnife.a(this);
        ImageLoadUtils.loadNormalPhoto(getContext(), headImg, user_head);
        user_name.setEmojiText(nickname);
        user_sex.setText(sex);
    }

    @OnClick(a = {R.id.user_head, R.id.send_gift, R.id.close_dialog})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.user_head:
                PublicFunction.getIstance().checkIsCanCatUserInfo(getContext(), uid);
                break;
            case R.id.send_gift:
                // The entity is read from JSON like the hall search results, so it carries the
                // same fields.
                JsonObject user = new JsonObject();
                user.addProperty("uid", uid);
                user.addProperty("nickname", nickname);
                user.addProperty("sex", sex);
                user.addProperty("headImg", headImg);
                baseDialogCallBack.callBack(GsonUtils.returnEntity(user, HallSerachUserEntity.class));
                DialogUtils.getInstance().hideHallUserInfoDialog();
                break;
            case R.id.close_dialog:
                DialogUtils.getInstance().hideHallUserInfoDialog();
                break;
        }
    }
}
