/*
 * Second registration step, where the user picks an avatar, types a nickname, and chooses an age
 * and a sex; the next-step button is enabled only once all four are done. Four Boolean flags are
 * set from the name TextWatcher, the age dialog callback, the sex container clicks and
 * photoSuccess. Each of those updates calls checkIsCanUpload to recompute the button state. Sex is
 * written straight into the shared RuntimeVariableUtils registration entity. The photo path, name
 * and age are handed to NewFillALLUserInfoPresenter.checkData when next_step is tapped. The
 * presenter is attached in onCreateView and detached in onDetach, and the view-interface callbacks
 * carry results back in.
 */
package com.caltenex.strangerchat.fragment.login;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.customview.DefaultStyleButton;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.caltenex.strangerchat.entity.RegisterManInfoEntity;
import com.caltenex.strangerchat.presenter.NewFillALLUserInfoPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.NewFillALLUserInfoView;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册时填写用户信息
 */
public class NewFillALLUserInfoFragment extends BaseFragment implements NewFillALLUserInfoView {

    /**
     * RegisterGetCodeFragment uses this as the tag when it adds this fragment to LoginActivity.
     */
    public static String TAG = NewFillALLUserInfoFragment.class.getSimpleName();
    @BindView(a = R.id.select_user_head)
    CircleImageView select_user_head;
    @BindView(a = R.id.photo_tips)
    ImageView photo_tips;
    @BindView(a = R.id.et_user_name)
    EmojiEditText et_user_name;
    @BindView(a = R.id.tv_user_age)
    TextView tv_user_age;
    @BindView(a = R.id.register_women_container)
    RelativeLayout register_women_container;
    @BindView(a = R.id.register_man_container)
    RelativeLayout register_man_container;
    @BindView(a = R.id.register_man_img)
    ImageView register_man_img;
    @BindView(a = R.id.register_women_img)
    ImageView register_women_img;
    @BindView(a = R.id.register_man_sex_desc)
    TextView register_man_sex_desc;
    @BindView(a = R.id.register_women_sex_desc)
    TextView register_women_sex_desc;
    @BindView(a = R.id.next_step)
    DefaultStyleButton next_step;

    NewFillALLUserInfoPresenter newFillALLUserInfoPresenter;
    /**
     * Bottom-border drawables swapped onto the name and age fields. selectDrawable is shown once a
     * value is present, and unSelectDrawable when the name is emptied.
     */
    Drawable selectDrawable;
    Drawable unSelectDrawable;
    /**
     * Completion flags for the four required inputs; checkIsCanUpload enables next_step only when
     * all four are true. They start false, and only isInputName can go back to false.
     */
    private Boolean isSelectHead = false;
    private Boolean isSelectSex = false;
    private Boolean isInputName = false;
    private Boolean isSelectAge = false;
    /**
     * Compressed path of the accepted avatar, later passed to checkData. It stays empty until
     * photoSuccess accepts a photo.
     */
    private String selectPhoto = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the drawables and the watcher below use them, and the drawables
        // are loaded before the watcher can fire.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        ButterKnife.a(this, mRootView);
        selectDrawable = getResources().getDrawable(R.drawable.shape_bg_focuse_bottom_boder);
        unSelectDrawable = getResources().getDrawable(R.drawable.shape_bg_ccc_bottom_boder);
        // Replaces the shared registration entity each time the view is created. The sex clicks in
        // OnClick write into this instance.
        RuntimeVariableUtils.getInstace().registerManInfoEntity = new RegisterManInfoEntity();
        newFillALLUserInfoPresenter = new NewFillALLUserInfoPresenter();
        newFillALLUserInfoPresenter.attachView(getActivity(), this);
        et_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text counts as a name, including whitespace only: " " has length 1
                // and sets the flag.
                if (s.toString().length() > 0) {
                    isInputName = true;
                    et_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, selectDrawable);
                } else {
                    isInputName = false;
                    et_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, unSelectDrawable);
                    // Disables the button here and again through checkIsCanUpload, which also
                    // yields false because isInputName was just cleared.
                    next_step.setEnabled(false);
                }
                checkIsCanUpload();
            }
        });

        return mRootView;
    }


    @OnClick(a = {R.id.back_close, R.id.tv_user_age, R.id.select_user_head, R.id.next_step, R.id.register_man_container
            , R.id.register_women_container})
    public void OnClick(View view) {
        // Filled only in the age branch; the other branches leave it empty.
        List<String> ages = new ArrayList<>();
        switch (view.getId()) {
            case R.id.back_close:
                ((LoginActivity) getActivity()).GoBack();
                break;
            case R.id.tv_user_age:
                // 18 through 45 inclusive gives 28 entries, each the number followed by the 岁
                // suffix. Index 7, passed below, is the "25岁" entry.
                for (int currentCount = 18; currentCount <= 45; currentCount++) {
                    ages.add(currentCount + "岁");
                }
                // The callback receives the chosen label. It becomes the field's text and has its
                // suffix stripped when next_step is tapped.
                DialogUtils.getInstance().showCurrentPositionSingleSelectDialog(getActivity(), "年龄", ages, 7, age -> {
                    isSelectAge = true;
                    checkIsCanUpload();
                    tv_user_age.setCompoundDrawablesWithIntrinsicBounds(null, null, null, selectDrawable);
                    tv_user_age.setText(age);
                });
                break;
            case R.id.select_user_head:
                DialogUtils.getInstance().showUploadHeadTipsDialog(getActivity(), aVoid -> {
                   // Marks the pick as an avatar upload before the picker opens, because
                   // photoSuccess ignores results unless currentSelect has this value.
                   RuntimeVariableUtils.getInstace().currentSelect= RuntimeVariableUtils.PhotoSelectType.REGISTER_UPLOAD_HEAD;
                    ((MvpBaseFragmentActivity) getActivity()).goSelectSingleNoCropPhoto(false);
                });
                break;
            case R.id.next_step:
                // The age text loses its suffix, so "25岁" is sent as "25". The fourth argument is
                // always an empty string.
                newFillALLUserInfoPresenter.checkData(selectPhoto, et_user_name.getEmojiString(), tv_user_age.getText()
                        .toString().replace("岁", ""), "");
                break;
            // The man and women branches mirror each other. Both mark sex as chosen and store 男 or
            // 女 in the shared entity. Both swap the two containers' backgrounds, the label colors
            // and the icons so that only the tapped option looks selected.
            case R.id.register_man_container:
                isSelectSex = true;
                checkIsCanUpload();
                RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserSex("男");
                register_man_container.setBackgroundResource(R.drawable.shape_man_sex_register_select_bg);
                register_women_container.setBackgroundResource(R.drawable.shape_sex_register_unselect_bg);
                register_man_sex_desc.setTextColor(Color.parseColor("#8B68F2"));
                register_women_sex_desc.setTextColor(Color.parseColor("#646464"));
                register_man_img.setBackgroundResource(R.drawable.shape_circle_register_man_sex_default);
                register_women_img.setBackgroundResource(R.drawable.shape_circle_sex_default);
                break;
            case R.id.register_women_container:
                isSelectSex = true;
                checkIsCanUpload();
                RuntimeVariableUtils.getInstace().registerManInfoEntity.setUserSex("女");
                register_man_container.setBackgroundResource(R.drawable.shape_sex_register_unselect_bg);
                register_women_container.setBackgroundResource(R.drawable.shape_women_sex_register_select_bg);
                register_man_sex_desc.setTextColor(Color.parseColor("#646464"));
                register_women_sex_desc.setTextColor(Color.parseColor("#F8719E"));
                register_man_img.setBackgroundResource(R.drawable.shape_circle_sex_default);
                register_women_img.setBackgroundResource(R.drawable.shape_circle_register_women_sex_default);
                break;
        }
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void onFragmentFirstLoad() {
        // Requests a token through PublicFunction once, on the fragment's first load.
        PublicFunction.getIstance().getQiNiuToken();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the attachView call made in onCreateView.
        newFillALLUserInfoPresenter.detachView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_new_fill_alluser_info;
    }

    /**
     * The arguments are an empty Bundle; the screen reads its shared data from
     * RuntimeVariableUtils instead.
     */
    public static NewFillALLUserInfoFragment newInstance() {
        Bundle args = new Bundle();
        NewFillALLUserInfoFragment fragment = new NewFillALLUserInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Example: with a name typed and an age and sex chosen but no accepted photo, isSelectHead is
     * false, so next_step stays disabled.
     */
    private void checkIsCanUpload() {
        if (isSelectSex && isInputName && isSelectAge && isSelectHead) {
            next_step.setEnabled(true);
        } else {
            next_step.setEnabled(false);
        }
    }

    @Override
    public void photoSuccess() {
        // Only picks flagged as avatar uploads in OnClick are handled here; results of any other
        // pick are ignored.
        if (RuntimeVariableUtils.getInstace().currentSelect == RuntimeVariableUtils.PhotoSelectType.REGISTER_UPLOAD_HEAD) {
            try {
                // Uses the first selected item. An empty list makes get(0) throw, and the catch
                // below then leaves every field as it was.
                LocalMedia currentPhoto = RuntimeVariableUtils.getInstace().selectPhotoList.get(0);
                // Either dimension below 400 rejects the photo; for example, 380 by 1200 is
                // refused even though it is tall.
                if (currentPhoto.getWidth() < 400 || currentPhoto.getHeight() < 400) {
                    showMessageTips("请选择质量较好的照片");
                    return;
                }
                // A false result from calculationPhotoSize means the photo is acceptable. A true
                // result shows the too-long message and keeps the previous avatar.
                if (!PublicFunction.getIstance().calculationPhotoSize(currentPhoto.getWidth(), currentPhoto.getHeight
                        ())) {
                    // The compressed path, not the original, is what gets displayed and what
                    // checkData later receives.
                    selectPhoto = currentPhoto.getCompressPath();
                    isSelectHead = true;
                    checkIsCanUpload();
                    ImageLoadUtils.loadNormalPhoto(getActivity(), selectPhoto, select_user_head);
                    // Hides the tip overlay once an avatar is shown.
                    photo_tips.setVisibility(View.GONE);
                } else {
                    showMessageTips("请不要选择过长的图片作为头像");
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void goToMainSence() {
        // Clears the invite code on the logged-in user's info, then starts MainActivity and
        // finishes the current activity.
        UserLoginUtils.getInstance().userInfoEntity.setInviteCode("");
        MyActivityUtils.startActivity(getActivity(), MainActivity.class);
        getActivity().finish();
    }

    /**
     * Replaces LoginActivity's fragment stack with the choose-login-way screen.
     */
    @Override
    public void clearStackToLogin() {
        ((LoginActivity) getActivity()).clearStack(SelectLoginWayFragment.newInstance(), SelectLoginWayFragment.TAG);
    }
}
