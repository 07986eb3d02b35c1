/*
 * Full-screen dialog that slides in the signed-in user's head image and a target head image, then
 * pulses the heart, tips text and add button and plays a Lottie heart animation. Construction only
 * stores the context, target image and callback; views are bound and animated in onCreate, and
 * show resizes the window to fill the screen. Tapping the add button passes an empty string to the
 * callback and closes the dialog through DialogUtils, which is also how a setup failure closes it.
 */
package com.caltenex.strangerchat.customview;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.TypefaceUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SoulMateAddFriendDialog extends Dialog {

    private Context mContext;
    @BindView(a = R.id.my_head)
    CircleImageView my_head;
    @BindView(a = R.id.user_head_img)
    CircleImageView user_head_img;
    @BindView(a = R.id.tv_tips)
    TextView tv_tips;
    @BindView(a = R.id.heart_animaition)
    LottieAnimationView heart_animaition;


    @BindView(a = R.id.btn_add_friend)
    Button btn_add_friend;

    @BindView(a = R.id.heart_img)
    ImageView heart_img;

    /**
     * Passed unchanged to ImageLoadUtils for the user_head_img view.
     */
    private String targetHead;

    private BaseDialogCallBack<String> baseCallBack;

    Animation rightEnterAnimation;
    Animation leftEnterAnimation;

    public SoulMateAddFriendDialog(Context context, String targetHead, final BaseDialogCallBack<String> baseCallBack) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.baseCallBack = baseCallBack;
        this.targetHead = targetHead;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soul_mate_add_friend_dialog_layout);

        ButterKnife.a(this);
        // initView uses the @BindView fields, so it must follow setContentView and the binding
        // call.
        initView();
    }

    private void initView() {

        try {

            // The typeface is cached on the TypefaceUtils singleton, so the font asset is read
            // only while that field is still null.
            if (TypefaceUtils.getInstance().soulTypeFace != null) {
                tv_tips.setTypeface(TypefaceUtils.getInstance().soulTypeFace);
            } else {
                Typeface soulTypeFace = Typeface.createFromAsset(mContext.getAssets(), "font/FREESCPT.TTF");
                TypefaceUtils.getInstance().soulTypeFace = soulTypeFace;
                tv_tips.setTypeface(soulTypeFace);
            }

            // Reads the logged-in user's entity from UserLoginUtils; if it is null the resulting
            // exception lands in the catch below and the dialog is hidden.
            ImageLoadUtils.loadNormalPhoto(mContext, UserLoginUtils.getInstance().userInfoEntity.getHeadImg(), my_head);
            ImageLoadUtils.loadNormalPhoto(mContext, targetHead, user_head_img);

            leftEnterAnimation = AnimationUtils.loadAnimation(mContext, R.anim.qiangliao_dialog_enter);
            user_head_img.setAnimation(leftEnterAnimation);
            leftEnterAnimation.start();
            rightEnterAnimation = AnimationUtils.loadAnimation(mContext, R.anim.right_dialog_enter);
            my_head.setAnimation(rightEnterAnimation);
            rightEnterAnimation.start();
            // The follow-up sequence hangs only off the left animation ending; the right one,
            // started at the same time, has no listener.
            leftEnterAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setOtherAnimation(heart_img);
                    setOtherAnimation(btn_add_friend);
                    setOtherAnimation(tv_tips);

                    // Example timeline from the left animation's end: the pulses grow for 300 ms
                    // and shrink for 200 ms, and the Lottie heart starts at 450 ms, just before
                    // the shrink finishes at 500 ms.
                    tv_tips.postDelayed(() -> {
                        heart_animaition.playAnimation();
                    }, 450);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            // Any failure during setup, such as a missing font asset or a null user entity, closes
            // the dialog instead of leaving it half-built.
            DialogUtils.getInstance().hideSoulMateAddFriendDialog();
        }

    }

    @OnClick(a = {R.id.btn_add_friend})
    public void simpleOnclick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_friend:
                // The callback always receives an empty string; the click itself is the signal.
                baseCallBack.callBack("");
                DialogUtils.getInstance().hideSoulMateAddFriendDialog();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        try {
            // Runs after super.show() so the window's attributes apply to the shown dialog; zero
            // decor padding lets the MATCH_PARENT size reach the screen edges.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(attributes);
        } catch (Exception e) {
            af.e(e.toString());
        }
    }

    /**
     * Pulses a view: scales it to 130% over 300 ms, then the end listener scales it back to 100%
     * over 200 ms.
     */
    private void setOtherAnimation(final View view) {
        view.animate()
                .scaleX(1.3f)
                .scaleY(1.3f)
                .setDuration(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate()
                                .scaleY(1.0f)
                                .scaleX(1.0f)
                                .setDuration(200)
                                .start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

}
