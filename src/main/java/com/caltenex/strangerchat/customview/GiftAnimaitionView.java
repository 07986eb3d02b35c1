/*
 * A gift banner row that shows who sent a gift, the gift picture, its name and a count, then plays
 * a timed sequence on itself. setData fills the row from a custom message and stores giftCount, so
 * it must run before startAnimaiton1. startAnimaiton1 shows the shared parent view from
 * GiftAnimationUtils and slides this row left; when the slide ends, startAnimaiton2 runs.
 * startAnimaiton2 ticks the count up on a background scheduler while the count badge pops, and
 * animatorListener then fades the row out and hands control back to the parent for the next item.
 * The executor is shared state that onDetachedFromWindow shuts down.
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
import com.caltenex.strangerchat.utils.GiftAnimationUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 功能：礼物动画View布局
 */

public class GiftAnimaitionView extends LinearLayout {

    protected Context mContext;
    protected View contentView;

    CircleImageView user_head;

    EmojiTextView user_nickname;

    TextView gift_name;

    ImageView gift_picture;

    TextView gift_count;

    LinearLayout gift_contaienr;

    RelativeLayout gift_count_container;

    /**
     * Distance in pixels the row slides left in startAnimaiton1: Constant.width minus 16dp
     * converted by DensityUtil.
     */
    int leftMargin = 0;

    int giftCount = 0;//礼物总数量

    int currentCount = 0;//当前显示的礼物数量

    int equalValue = 0;//均差值，均分为6等份

    int cycleTimes = 0;//轮询次数


    /**
     * A new single-thread scheduler is made on every startAnimaiton2 call. It is shut down by its
     * own last tick or by onDetachedFromWindow.
     */
    ScheduledExecutorService executorService;

    public GiftAnimaitionView(Context context) {
        this(context, null);
    }

    public GiftAnimaitionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so layout setup and inflation happen for every
     * construction path.
     */
    public GiftAnimaitionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.VERTICAL);
        setClickable(true);
        setFocusable(true);
        mContext = getContext();
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the item layout as children of this view, so
        // contentView is this view itself and findViewById searches its children.
        contentView = RelativeLayout.inflate(mContext, R.layout.gift_animation_item_layout, this);
        user_head = contentView.findViewById(R.id.user_head);
        user_nickname = contentView.findViewById(R.id.user_nickname);
        gift_name = contentView.findViewById(R.id.gift_name);
        gift_picture = contentView.findViewById(R.id.gift_picture);
        gift_count = contentView.findViewById(R.id.gift_count);
        gift_contaienr = contentView.findViewById(R.id.gift_contaienr);
        gift_count_container = contentView.findViewById(R.id.gift_count_container);
        // Computed once at construction, so a later change to Constant.width does not affect a row
        // that already exists.
        leftMargin = Constant.width - DensityUtil.dip2px(16);
    }


    /**
     * Parses the message's extra JSON into a SendGiftEntity and fills every child view from it.
     * Any exception, such as a missing sender or a missing gift, is caught and logged, and the row
     * is left partly filled.
     */
    public void setData(CustomMessageEntity entity) {
        try {
            if (this.getContext() == null) return;
            SendGiftEntity info = GsonUtils.returnEntity(GsonUtils.getJsonObject(entity.getExtra()), SendGiftEntity.class);
            ImageLoadUtils.loadNormalPhoto(getContext(), entity.getSendUserInfo().getUserHead(),
                    user_head);
            user_nickname.setEmojiText(entity.getSendUserInfo().getUserName());
            // Shows the final count at once; startAnimaiton2 later overwrites it with the running
            // count, starting from 1.
            gift_count.setText("x" + info.getGitCount());
            // giftCount picks the counting branch in startAnimaiton2: above 11 it jumps in sixths,
            // otherwise it steps by one.
            giftCount = info.getGitCount();
            ImageLoadUtils.loadNormalPhoto(getContext(),
                    info.getSoulGiftEntity().getGiftImg(), gift_picture);
            gift_name.setText("赠送了" + info.getGitCount() + "个" + info.getSoulGiftEntity().getName());
        } catch (Exception e) {
            af.e("礼物动画异常：" + e.toString());
        }
    }


    /**
     * If the shared parent view is null, only a log call runs, so no slide, count or fade happens
     * and the parent is never asked for the next item.
     */
    public void startAnimaiton1() {
        try {
            if (GiftAnimationUtils.getInstance().broadCastDanMuParentView != null) {
                GiftAnimationUtils.getInstance().broadCastDanMuParentView.setVisibility(VISIBLE);
                // Marks the parent busy; the fade-out end in animatorListener sets it back to
                // false.
                GiftAnimationUtils.getInstance().broadCastDanMuParentView.isShowing = true;
                // The Handler binds to the calling thread's Looper, so this method must be called
                // on a thread that has one, such as the main thread. The slide starts after a 500
                // ms delay.
                new Handler().postDelayed(() -> {
                    try {
                        // Moves the row left by leftMargin pixels over 1 s and slows down near the
                        // end.
                        animate().translationX(-leftMargin).setDuration(1000).setInterpolator(new DecelerateInterpolator()).setListener(
                                new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {
                                        af.e("礼物动画执行：-----------------------------");
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        // Waits 200 ms after the slide finishes before counting
                                        // starts.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                startAnimaiton2();
                                            }
                                        }, 200);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {
                                    }

                                }

                        ).start();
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


    /**
     * Runs two things side by side: the count text updates at 150 ms intervals on the executor
     * thread, and the badge scale animation runs on the UI thread.
     */
    public void startAnimaiton2() {
        try {
            /**
             * 当礼物数大于11的时候，采用截取数字的方式实现快速显示当前累加数,
             * 其缺陷就是有的时候显示的数字可能会和具体的数字有差别。
             * 当礼物数等于0~11的时候显示的数字全是正确的，并且是累加的。
             */
            if (giftCount > 11) {
                //平分6等份，不要末值，因为末尾要设置最终值
                equalValue = giftCount / 6;
                //动态显示累加计数逻辑
                executorService = Executors.newSingleThreadScheduledExecutor();
                // Worked example: giftCount 30 gives equalValue 5, and ticks with cycleTimes 0 to
                // 5 show 1, 6, 11, 16, 21, 26. Tick 6 shows 30 and stops, so there are seven
                // updates about 900 ms in total.
                executorService.scheduleAtFixedRate(() -> {
                    currentCount = currentCount + 1;
                    if (cycleTimes == 6) {
                        //最后一次轮询时直接设为实际值，避免粗略统计时漏掉多出来的量
                        currentCount = giftCount;
                        //当轮询次数等于6的时候则结束循环
                        executorService.shutdown();
                    } else {
                        // Overwrites the increment on the line above. The shown value depends only
                        // on cycleTimes, never on the previous count.
                        currentCount = equalValue * cycleTimes + 1;
                    }
                    /**
                     * 将轮询次数加一
                     */
                    cycleTimes++;
                    //更新UI要在主线程更新
                    ((Activity) getContext()).runOnUiThread(() -> gift_count.setText("x" + currentCount));
                }, 0, 150, TimeUnit.MILLISECONDS);
            } else {
                //动态显示累加计数逻辑
                executorService = Executors.newSingleThreadScheduledExecutor();
                // Used for counts up to 11, stepping by one per 150 ms tick. For example,
                // giftCount 3 shows x1, x2 and x3 over about 300 ms and then stops.
                executorService.scheduleAtFixedRate(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            currentCount = currentCount + 1;
                                                            if (currentCount == giftCount) {
                                                                // Shutdown only stops future ticks, so this tick
                                                                // still posts its final value below.
                                                                executorService.shutdown();
                                                            }
                                                            af.e("当前显示礼物数：" + currentCount);
                                                            //更新UI要在主线程更新
                                                            ((Activity) getContext()).runOnUiThread(() -> gift_count.setText("x"
                                                                    + currentCount));
                                                        }
                                                    },
                        0, 150, TimeUnit.MILLISECONDS);


            }
        } catch (Exception e) {
            af.e("礼物数字变化异常：" + e.toString());
        }

        try {
            // Fades the badge to full opacity and grows it to 1.2x over 800 ms, then shrinks it
            // back to 1.0x over 500 ms. The end of the shrink triggers animatorListener.
            gift_count_container.animate().alpha(1.0f).scaleX(1.2f).scaleY(1.2f).setDuration(800).setListener(new Animator.AnimatorListener() {


                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    af.e("动画执行完毕了------------执行隐藏");
                    // No start() call is needed, because a ViewPropertyAnimator starts by itself
                    // on the next frame.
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

    /**
     * Final stage of the sequence. It holds the row for 1 s after the badge settles, fades the
     * whole row to alpha 0 over 1 s, then removes the row and its data through GiftAnimationUtils.
     */
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Stops the fade if the view no longer has a context.
            if (GiftAnimaitionView.this.getContext() == null) {
                return;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GiftAnimaitionView.this.animate().alpha(0).setDuration(1000)
                            .setListener(new Animator.AnimatorListener() {


                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    try {
                                        // The row and its data are removed from GiftAnimationUtils
                                        // before the parent is hidden and asked for the next item.
                                        GiftAnimationUtils.getInstance().removeChildView();
                                        GiftAnimationUtils.getInstance().removeData();
                                        if (GiftAnimationUtils.getInstance().broadCastDanMuParentView != null) {
                                            GiftAnimationUtils.getInstance().broadCastDanMuParentView.setVisibility(GONE);
                                            // Clears the busy flag set in startAnimaiton1 before
                                            // showNextDanMuView is called.
                                            GiftAnimationUtils.getInstance().broadCastDanMuParentView.isShowing = false;
                                            //显示下一条动画
                                            GiftAnimationUtils.getInstance().broadCastDanMuParentView.showNextDanMuView();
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
                }
            }, 1000);

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    /**
     * Stops the counter if the row is removed while counting, so no more tick updates are posted
     * to it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        af.e("当前view移除了----------------------------");
        if (executorService != null) {
            executorService.shutdown();
        }
    }

}
