/*
 * Shows one broadcast banner message: setData picks either a gift layout or a plain text layout
 * and sets how long the banner stays, startAnimaiton1 slides it in after a random delay, and
 * startAnimaiton2 slides it out and hands control back to the BroadCastDanMuUtils singleton. Both
 * animation methods work on the parent view held by that singleton. They switch its visibility and
 * isShowing flag, and the parent is asked for the next item with showNextDanMuView only after the
 * exit animation ends. setData has to run before startAnimaiton1, because the hold time DealyTime
 * is set there and is read when the slide-in finishes.
 */
package com.caltenex.strangerchat.customview;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.BroadCastDanMuEntity;
import com.caltenex.strangerchat.utils.BroadCastDanMuUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

/**
 * 广播弹幕
 */
public class BroadCastDanMuView extends LinearLayout {
    protected Context mContext;
    protected View contentView;
    /**
     * The plain layout uses user_head, user_name and tv_content inside normal_container; the gift
     * layout uses the *_love views, gift_img and gift_count inside love_container. setData shows
     * one container and hides the other.
     */
    CircleImageView user_head, user_head_love, user_head_love_second;
    TextView user_name, user_name_love, tv_content, tv_content_love, gift_count;
    LinearLayout normal_container, love_container;
    ImageView gift_img;
    // 弹幕停留时间（毫秒）
    private Integer DealyTime = 3000;

    public BroadCastDanMuView(Context context) {
        this(context, null);
    }

    public BroadCastDanMuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every instance is vertical, centred, clickable and
     * focusable, and its child views are looked up before any setData call.
     */
    public BroadCastDanMuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);
        setClickable(true);
        setFocusable(true);
        mContext = getContext();
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // search its new children.
        contentView = RelativeLayout.inflate(mContext, R.layout.broadcast_danmu_layout, this);
        user_head = contentView.findViewById(R.id.user_head);
        user_name = contentView.findViewById(R.id.user_name);
        tv_content = contentView.findViewById(R.id.tv_content);
        user_head_love = contentView.findViewById(R.id.user_head_love);
        user_name_love = contentView.findViewById(R.id.user_name_love);
        tv_content_love = contentView.findViewById(R.id.tv_content_love);
        user_head_love_second = contentView.findViewById(R.id.user_head_love_second);
        gift_img = contentView.findViewById(R.id.gift_img);
        gift_count = contentView.findViewById(R.id.gift_count);

        normal_container = contentView.findViewById(R.id.normal_container);
        love_container = contentView.findViewById(R.id.love_container);
    }

    public void setData(BroadCastDanMuEntity broadCastDanMuEntity) {
        if (getContext() == null) {
            return;
        }
        // Only the type string "LOVER" selects the gift layout; every other type falls back to the
        // text layout.
        if (broadCastDanMuEntity.getType().equals("LOVER")) {
            // Gift banners stay 5000 ms and text banners 3000 ms. The slide-in end callback reads
            // this value later.
            DealyTime = 5000;
            love_container.setVisibility(VISIBLE);
            normal_container.setVisibility(GONE);
            //爱情礼物弹幕
            ImageLoadUtils.loadNormalPhoto(getContext(), broadCastDanMuEntity.getUserHead(), user_head_love);
            ImageLoadUtils.loadNormalPhoto(getContext(), broadCastDanMuEntity.getTargetUserHead(), user_head_love_second);
            ImageLoadUtils.loadNormalPhoto(getContext(), broadCastDanMuEntity.getGiftImg(), gift_img);
            // The count gets an X prefix, so a count of 3 shows as X3.
            gift_count.setText("X" + broadCastDanMuEntity.getCount());
            user_name_love.setText(PublicFunction.getEmoji(broadCastDanMuEntity.getUserName()));
            // Each listener captures the entity. Tapping the first avatar checks the sender's uid,
            // and the second avatar uses getTargetuid.
            user_head_love.setOnClickListener(v -> {
                PublicFunction.getIstance().checkIsCanCatUserInfo(getContext(), broadCastDanMuEntity.getUid());
            });
            user_head_love_second.setOnClickListener(v -> {
                PublicFunction.getIstance().checkIsCanCatUserInfo(getContext(), broadCastDanMuEntity.getTargetuid());
            });
        } else {
            // The value is reset here because the same view may have been set up as a gift banner
            // before.
            DealyTime = 3000;
            love_container.setVisibility(GONE);
            normal_container.setVisibility(VISIBLE);
            //普通文本弹幕
            ImageLoadUtils.loadNormalPhoto(getContext(), broadCastDanMuEntity.getUserHead(), user_head);
            user_name.setText(PublicFunction.getEmoji(broadCastDanMuEntity.getUserName()));
            tv_content.setText(broadCastDanMuEntity.getContent());
            user_head.setOnClickListener(v -> {
                PublicFunction.getIstance().checkIsCanCatUserInfo(getContext(), broadCastDanMuEntity.getUid());
            });
        }
    }

    /**
     * Timeline: wait getNextRandom() seconds (5 to 10), show the parent and mark it showing, wait
     * 500 ms more, slide in over 1000 ms, then hold for DealyTime ms before calling
     * startAnimaiton2.
     */
    public void startAnimaiton1() {
        try {
            new Handler().postDelayed(() -> {
                // If the singleton no longer has a parent view when the delay fires, nothing
                // animates and startAnimaiton2 is never reached.
                if (BroadCastDanMuUtils.getInstance().broadCastDanMuParentView != null) {
                    BroadCastDanMuUtils.getInstance().broadCastDanMuParentView.setVisibility(VISIBLE);
                    BroadCastDanMuUtils.getInstance().broadCastDanMuParentView.isShowing = true;
                    new Handler().postDelayed(() -> {
                        // The distance is (Constant.width - width) / 2 + width. With
                        // Constant.width 1080 and a view 600 wide, that is 240 + 600 = 840 px to
                        // the left of the layout position.
                        BroadCastDanMuView.this.animate().translationX(-((Constant.width - getWidth()) / 2 + getWidth())).setDuration(1000).setInterpolator(new DecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // The hold time comes from the DealyTime set by the latest
                                // setData.
                                new Handler().postDelayed(() -> {
                                    startAnimaiton2();
                                }, DealyTime);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).start();
                    }, 500);
                }
            }, getNextRandom() * 1000);
        } catch (Exception e) {
            af.e("异常：" + e.toString());
        }

    }

    /**
     * 动画播放，出屏播放
     */
    public void startAnimaiton2() {
        // The target is an absolute translationX of twice the slide-in distance. In the 1080/600
        // example the view goes from -840 to -1680, travelling another 840 px.
        try {
            //  向左边出屏
            BroadCastDanMuView.this.animate().translationX(((Constant.width - getWidth()) / 2 + getWidth()) * -2).setDuration(1000).setInterpolator(new DecelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            try {
                                // The singleton drops this child and its data first. Then the
                                // parent is hidden, its isShowing is cleared, and only after that
                                // is it asked for the next item, so the next banner starts from an
                                // idle parent.
                                BroadCastDanMuUtils.getInstance().removeChildView();
                                BroadCastDanMuUtils.getInstance().removeData();
                                if (BroadCastDanMuUtils.getInstance().broadCastDanMuParentView != null) {
                                    BroadCastDanMuUtils.getInstance().broadCastDanMuParentView.setVisibility(GONE);
                                    BroadCastDanMuUtils.getInstance().broadCastDanMuParentView.isShowing = false;
                                    BroadCastDanMuUtils.getInstance().broadCastDanMuParentView.showNextDanMuView();
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
        } catch (Exception e) {
            af.e("异常：" + e.toString());
        }
    }

    /**
     * 获取 5-10之间的随机数
     */
    private int getNextRandom() {
        // nextInt(10) gives 0 to 9. Taking % 6 and adding 5 yields 5 to 10, with 5 through 8 twice
        // as likely as 9 and 10; for example 7 gives 7 % 6 + 5 = 6.
        int random = new Random().nextInt(10);
        return (random % 6 + 5);
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
