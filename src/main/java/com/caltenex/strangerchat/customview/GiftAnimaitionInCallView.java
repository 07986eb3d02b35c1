/*
 * Displays one in-call gift notice (sender avatar and name, gift image, gift name and count) and
 * plays it as a timed sequence. After setData fills the views, startAnimaiton1 makes the shared
 * parent from GiftAnimationInCallUtils visible, waits 500 ms and slides this view left over 1000
 * ms; 200 ms later startAnimaiton2 counts the shown number up on a background executor while the
 * count badge pops to 1.2x and back. When the pop ends, animatorListener waits 1000 ms, fades out
 * over 1000 ms, clears the view and its data, hides the parent and asks it for the next notice.
 */
package com.caltenex.strangerchat.customview;

import android.animation.Animator;
import android.app.Activity;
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
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.caltenex.strangerchat.entity.SendGiftEntity;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.GiftAnimationInCallUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;


public class GiftAnimaitionInCallView extends LinearLayout {

    protected android.content.Context mContext;
    protected View contentView;

    LinearLayout gift_contaienr;

    ImageView gift_picture;

    CircleImageView user_head;
    EmojiTextView user_nickname;
    TextView gift_name;
    TextView gift_count;
    RelativeLayout gift_count_container;

    /**
     * Distance slid left by startAnimaiton1: Constant.width less 16 dp, set once in initView.
     */
    int leftMargin = 0;
    /**
     * giftCount is the target total, currentCount is the value on screen, and equalValue is the
     * step size used only for totals above 11.
     */
    int giftCount = 0;
    int currentCount = 0;
    int equalValue = 0;

    /**
     * Counts executor ticks in the above-11 path; the seventh tick, when this is 6, jumps to
     * giftCount and stops the executor.
     */
    int cycleTimes = 0;

    /**
     * Holds the current ticker so onDetachedFromWindow can shut it down; each startAnimaiton2 call
     * replaces it.
     */
    ScheduledExecutorService executorService;

    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

            // With no context, the fade, cleanup and advance to the next notice are all skipped.
            Context context1 = getContext();
            if (context1 == null) {
                return;
            }

            // Keeps the finished notice on screen for 1000 ms before the fade starts.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                GiftAnimaitionInCallView.this.animate().alpha(0).setDuration(1000).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Order matters: the view and its data are removed before the parent is
                        // hidden, and only then is the parent's showNextDanMuView called to decide
                        // what plays next.
                        try {
                            GiftAnimationInCallUtils.getInstance().removeChildView();
                            GiftAnimationInCallUtils.getInstance().removeData();
                            if (GiftAnimationInCallUtils.getInstance().broadCastDanMuParentView != null) {
                                GiftAnimationInCallUtils.getInstance().broadCastDanMuParentView.setVisibility(GONE);
                                GiftAnimationInCallUtils.getInstance().broadCastDanMuParentView.isShowing = false;
                                GiftAnimationInCallUtils.getInstance().broadCastDanMuParentView.showNextDanMuView();
                            }

                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }, 1000);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public GiftAnimaitionInCallView(Context context) {
        this(context, null);
    }

    public GiftAnimaitionInCallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftAnimaitionInCallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.VERTICAL);
        setClickable(true);
        setFocusable(true);
        mContext = getContext();
        initView();
    }

    private void initView() {
        // Inflates the item layout into this LinearLayout (attached, since the root is this), so
        // the lookups below search that layout.
        contentView = RelativeLayout.inflate(mContext, R.layout.gift_animation_item_layout, this);
        user_head = contentView.findViewById(R.id.user_head);
        user_nickname = contentView.findViewById(R.id.user_nickname);
        gift_name = contentView.findViewById(R.id.gift_name);
        gift_picture = contentView.findViewById(R.id.gift_picture);
        gift_count = contentView.findViewById(R.id.gift_count);
        gift_contaienr = contentView.findViewById(R.id.gift_contaienr);
        gift_count_container = contentView.findViewById(R.id.gift_count_container);
        // With the parent placing this view Constant.width from its left, sliding left by this
        // amount ends the view 16 dp from that edge; e.g. width 1080 and 16 dp as 48 px give 1032,
        // leaving the left edge at 48 px.
        leftMargin = Constant.width - DensityUtil.dip2px(16);

    }


    public void setData(final CustomMessageEntity customMessageEntity) {
        try {
            Context context = getContext();
            if (context == null) {
                return;
            }
            // Gift details come from the message's extra JSON parsed into SendGiftEntity; any
            // failure in parsing or loading is caught and passed to af.e, leaving the views only
            // partly filled.
            final SendGiftEntity sendGiftEntity = GsonUtils.returnEntity(GsonUtils.getJsonObject(customMessageEntity.getExtra()), SendGiftEntity.class);
            ImageLoadUtils.loadNormalPhoto(getContext(), customMessageEntity.getSendUserInfo().getUserHead(), user_head);
            user_nickname.setEmojiText(customMessageEntity.getSendUserInfo().getUserName());
            gift_count.setText("x" + sendGiftEntity.getGitCount());
            // Stored for startAnimaiton2; the label shows the full total until the ticker
            // overwrites it, starting from 1.
            giftCount = sendGiftEntity.getGitCount();
            ImageLoadUtils.loadNormalPhoto(getContext(), sendGiftEntity.getSoulGiftEntity().getGiftImg(), gift_picture);
            gift_name.setText("赠送了" + sendGiftEntity.getGitCount() + "个" + sendGiftEntity.getSoulGiftEntity().getName());
        } catch (Exception e) {
            af.e("礼物动画异常：" + e.toString());
        }
    }

    public void startAnimaiton1() {
        try {
            // Without a registered parent this view never slides, and its sequence stops here.
            if (GiftAnimationInCallUtils.getInstance().broadCastDanMuParentView != null) {
                GiftAnimationInCallUtils.getInstance().broadCastDanMuParentView.setVisibility(VISIBLE);
                // Marks the parent busy; the fade-out cleanup in animatorListener sets it back to
                // false.
                GiftAnimationInCallUtils.getInstance().broadCastDanMuParentView.isShowing = true;

                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    try {
                        GiftAnimaitionInCallView.this.animate().translationX(-leftMargin).setDuration(1000).setInterpolator(new DecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                af.e("礼物动画执行：-----------------------------");
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                Handler handler1 = new Handler();
                                handler1.postDelayed(() -> {
                                    startAnimaiton2();
                                }, 200);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).start();
                    } catch (Exception e) {
                    }
                }, 500);
            } else {
                af.e("礼物动画父布局为空---------------------------");
            }

        } catch (Exception e) {
            af.e("异常：" + e.toString());

        }

    }

    public void startAnimaiton2() {
        try {
            // Totals above 11 advance in six equal steps instead of one per tick; e.g. 30 gives
            // equalValue 5 and shows 1, 6, 11, 16, 21, 26, then 30, at 150 ms intervals.
            if (giftCount > 11) {
                equalValue = giftCount / 6;
                executorService = Executors.newSingleThreadScheduledExecutor();
                executorService.scheduleAtFixedRate(() -> {
                    currentCount = currentCount + 1;
                    if (cycleTimes == 6) {
                        // The final tick shows the exact total, because giftCount / 6 drops any
                        // remainder.
                        currentCount = giftCount;
                        executorService.shutdown();
                    } else {
                        currentCount = equalValue * cycleTimes + 1;
                    }
                    cycleTimes++;
                    af.e("当前显示礼物数：" + currentCount);
                    ((Activity) getContext()).runOnUiThread(() -> {
                        gift_count.setText("x" + currentCount);
                    });
                }, 0, 150, TimeUnit.MILLISECONDS);
            } else {
                executorService = Executors.newSingleThreadScheduledExecutor();
                executorService.scheduleAtFixedRate(() -> {
                    // Totals of 11 or less count up by one per 150 ms tick; e.g. 3 shows 1, 2, 3,
                    // and the executor stops when the total is reached.
                    currentCount = currentCount + 1;
                    if (currentCount == giftCount) {
                        executorService.shutdown();
                    }
                    af.e("当前显示礼物数：" + currentCount);
                    ((Activity) getContext()).runOnUiThread(() -> {
                        gift_count.setText("x" + currentCount);
                    });
                }, 0, 150, TimeUnit.MILLISECONDS);
            }
        } catch (Exception e) {
            af.e("礼物数字变化异常：" + e.toString());
        }

        try {
            // Runs alongside the ticker: the badge fades in and grows to 1.2x over 800 ms, then
            // shrinks back over 500 ms with animatorListener attached, whose end starts the hold
            // and fade.
            gift_count_container.animate().alpha(1).scaleX(1.2f).scaleY(1.2f).setDuration(800).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    af.e("动画执行完毕了------------执行隐藏");
                    gift_count_container.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).setListener(animatorListener);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).start();
        } catch (Exception e) {
            af.e("异常：" + e.toString());
        }

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        af.e("当前view移除了----------------------------");
        // Stops any ticker still running once the view leaves the window, e.g. when a parent's
        // addDanMuView removes all its children.
        if (executorService != null) {
            executorService.shutdown();
        }
    }
}
