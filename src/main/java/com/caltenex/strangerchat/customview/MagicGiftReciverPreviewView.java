/*
 * Plays a shower of gift images on the receiving side. Each queued image URL spawns thirty
 * spinning copies that shoot up from below the bottom centre to the top, fall back along one of
 * seven random routes, then fade out. showMagicGiftView starts a timer that every 66 ms posts to
 * the handler, which adds one ImageView to animation_container and passes it to start. start moves
 * the image along a Path while rotating it, and when the path ends destroyGift fades and removes
 * it. The last removal drops the played URL from pathData and starts the next one if any remain.
 */
package com.caltenex.strangerchat.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.GiveMagicGiftCallBack;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * ================================================
 * 描   述: 接收者看到的送礼view
 * ================================================
 */

public class MagicGiftReciverPreviewView extends RelativeLayout {
    private Context mContext;
    protected View contentView;
    /**
     * These are placeholder pixel sizes; initView replaces them with 100dp and 140dp unless
     * running in edit mode.
     */
    private int smallWidthAndHeight = 120;
    private int maxWidthAndHeight = 200;
    @BindView(a = R.id.tv_gift_count)
    TextView tv_gift_count;
    @BindView(a = R.id.animation_container)
    RelativeLayout animation_container;
    @BindView(a = R.id.send_gift)
    ImageView send_gift;
    @BindView(a = R.id.iv_close)
    ImageView iv_close;
    @BindView(a = R.id.tv_surplus_count)
    TextView tv_surplus_count;
    @BindView(a = R.id.gift_img)
    ImageView gift_img;
    @BindView(a = R.id.magic_container)
    RelativeLayout magic_container;
    @BindView(a = R.id.parent_container)
    RelativeLayout parent_container;
    /**
     * Counts the images spawned this round; showMagicGiftView resets it to 0, and spawning stops
     * once it reaches magicGiftAllCount.
     */
    private Integer currentCount = 0;
    private Integer magicGiftAllCount = 30;
    private Integer currentPosition = 0;
    /**
     * Set true when spawning begins and set false each time a faded image is removed, even while
     * other images are still in flight.
     */
    private Boolean isRunning = false;
    private Boolean isCanClick = true;
    private Boolean isCanBack = true;
    /**
     * Route coordinates in pixels, computed in initView from Constant.width and Constant.height.
     * The X values are left edges, so each one subtracts half of smallWidthAndHeight to centre a
     * small image on its column.
     */
    private int launcherStartX;
    private int launcherStartY = 0;
    private int firstPointX;
    private int secondPointX;
    private int thirdPointX;
    private int fourPointX;
    private int fivePointX;
    private int sixPointX;
    private int sevenPointX = 0;
    private int bottomPointY = 0;
    RelativeLayout.LayoutParams layoutParams;
    /**
     * Queue of image URLs. Every image of a round shows index 0, which is removed only when that
     * round's container empties.
     */
    private List<String> pathData = new ArrayList<>();
    private int offSetX = 0;
    private int destroyViewY = 0;
    String path;
    ObjectAnimator objectAnimator;
    ObjectAnimator defaultAnimator;
    PropertyValuesHolder pvhY;
    PropertyValuesHolder pvhZ;
    /**
     * Timer of the current spawning round; createGift shuts the previous one down before replacing
     * it.
     */
    ScheduledExecutorService createGiftExecutorService;
    ScheduledExecutorService executorService;
    GiveMagicGiftCallBack giveMagicGiftCallBack;

    public MagicGiftReciverPreviewView(Context context) {
        this(context, null);
    }

    public MagicGiftReciverPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicGiftReciverPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setGiveMagicGiftCallBack(GiveMagicGiftCallBack giveMagicGiftCallBack) {
        this.giveMagicGiftCallBack = giveMagicGiftCallBack;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mContext = getContext();
        // Inflating with this view as root attaches the layout, and binding then fills the
        // annotated fields before anything below reads them.
        contentView = inflate(mContext, R.layout.magic_gift_view_layout, this);
        ButterKnife.a(this, contentView);
        magic_container.setVisibility(GONE);
        parent_container.setClickable(false);
        // Layout-editor previews stop here, before density conversion and the Constant screen
        // sizes are used.
        if (isInEditMode()) {
            return;
        }
        smallWidthAndHeight = DensityUtil.dip2px(100f);
        maxWidthAndHeight = DensityUtil.dip2px(140f);
        //中间的X轴位置
        launcherStartX = (Constant.width - smallWidthAndHeight) / 2;
        //高度 Y轴位置
        launcherStartY = Constant.height;
        //礼物消失的最终Y轴位置
        destroyViewY = Constant.height - DensityUtil.dip2px(100f);
        af.e("发射的初始坐标：" + launcherStartX, launcherStartY);
        af.e("view消失的坐标：" + destroyViewY);
        //第一条路线
        firstPointX = Constant.width / 2 - smallWidthAndHeight / 2;
        af.e("第一条路线的坐标：" + firstPointX);
        // Every route ends its fall here: the top edge of a small image resting on the screen
        // bottom.
        bottomPointY = Constant.height - smallWidthAndHeight;
        offSetX = DensityUtil.dip2px(15f);
        // Example with width 1080 px and a small size of 300 px: first is 390, second 120, third
        // 660, four -15, five 795 and seven 780. The columns centre on 1/2, 1/4, 3/4, 1/8 and 7/8
        // of the width, so route four can start partly off the left edge.
        secondPointX = Constant.width / 4 - smallWidthAndHeight / 2 ;
        thirdPointX = (Constant.width * 3 / 4 - smallWidthAndHeight / 2);
        fourPointX = Constant.width / 8 - smallWidthAndHeight / 2 ;
        fivePointX = Constant.width * 7 / 8 - smallWidthAndHeight / 2;
        sixPointX = 0;
        sevenPointX = Constant.width - smallWidthAndHeight;
        layoutParams = new RelativeLayout.LayoutParams(smallWidthAndHeight, smallWidthAndHeight);

        pvhY = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.90f, 0.90f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1.0f);
        pvhZ = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.90f, 0.90f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1.0f);


    }

    /**
     * Only appends the URL. Playback starts through showMagicGiftView, or automatically when a
     * finished round leaves entries in the queue.
     */
    public void addData(String url) {
        pathData.add(url);
    }

    public Boolean getRunning() {
        return isRunning;
    }

    /**
     * @description 创建礼物
     */
    private void createGift() {
        // Shutting down any earlier timer first keeps two timers from spawning into one round. The
        // new timer fires at once and then every 66 ms, so thirty images launch over about 29 × 66
        // = 1914 ms.
        isRunning = true;
        stopCreateGift();
        createGiftExecutorService = Executors.newSingleThreadScheduledExecutor();
        createGiftExecutorService.scheduleAtFixedRate(() -> {
            // The timer thread does no view work; it only posts what=1 to the handler, which runs
            // on the looper of the thread that constructed this view.
            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessage(message);
        }, 0, 66, TimeUnit.MILLISECONDS);
    }

    private void stopCreateGift() {
        if (createGiftExecutorService != null) {
            createGiftExecutorService.shutdownNow();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick spawns one image until thirty exist; the first tick after that shuts the
            // timer down.
            if (currentCount < magicGiftAllCount) {
                ImageView imageView = new ImageView(mContext);
                // Spawn indexes 0, 10 and 20 get the larger size and the other 27 the small one.
                // The route columns are computed for the small size.
                if (currentCount % 10 == 0) {
                    layoutParams = new RelativeLayout.LayoutParams(maxWidthAndHeight, maxWidthAndHeight);
                } else {
                    layoutParams = new RelativeLayout.LayoutParams(smallWidthAndHeight, smallWidthAndHeight);
                }
                imageView.setLayoutParams(layoutParams);
                // pathData stays unchanged until the round ends, so every image of the round shows
                // the same head URL.
                ImageLoadUtils.loadNormalPhoto(mContext, pathData.get(0), imageView);
                // The image stays hidden until its animation set starts and makes it visible.
                imageView.setVisibility(GONE);
                animation_container.addView(imageView);
                currentCount++;
                start(imageView);
            } else {
                stopCreateGift();
            }
        }
    };

    public Boolean isCanBack() {
        return isCanBack;
    }

    public void showMagicGiftView() {
        // Resetting the count lets a new round spawn thirty again. isCanBack is cleared even when
        // the queue is empty and nothing starts.
        isCanBack = false;
        currentCount = 0;
        if (pathData.size() > 0) {
            createGift();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    //布局路线开始
    private void start(View view) {
        Path path = new Path();
        // nextInt(7) yields 0 to 6, so the default branch is not reached. Routes 1, 2, 5 and 6
        // drift offSetX sideways while falling. Routes 5 and 6 first swing to the left or right
        // edge at y 400 px before climbing to the top.
        int type = new Random().nextInt(7);
        switch (type) {
            case 0:
                path.moveTo(launcherStartX, launcherStartY);
                path.lineTo(firstPointX, 0);
                path.lineTo(firstPointX, bottomPointY);
                break;
            case 1:
                path.moveTo(launcherStartX, launcherStartY);
                path.lineTo(secondPointX, 0);
                path.lineTo(secondPointX - offSetX, bottomPointY);
                break;
            case 2:
                path.moveTo(launcherStartX, launcherStartY);
                path.lineTo(thirdPointX, 0);
                path.lineTo(thirdPointX + offSetX, bottomPointY);
                break;
            case 3:
                path.moveTo(launcherStartX, launcherStartY);
                path.lineTo(fourPointX, 0);
                path.lineTo(fourPointX, bottomPointY);
                break;
            case 4:
                path.moveTo(launcherStartX, launcherStartY);
                path.lineTo(fivePointX, 0);
                path.lineTo(fivePointX, bottomPointY);
                break;
            case 5:
                path.moveTo(launcherStartX, launcherStartY);
                path.lineTo(sixPointX, 400);
                path.lineTo(secondPointX, 0);
                path.lineTo(secondPointX + offSetX, bottomPointY);
                break;
            case 6:
                path.moveTo(launcherStartX, launcherStartY);
                path.lineTo(sevenPointX, 400);
                path.lineTo(thirdPointX, 0);
                path.lineTo(thirdPointX - offSetX, bottomPointY);
                break;
            default:
                Log.e("创建路线：", "没有对应值--------走默认");
                path.moveTo(launcherStartX, launcherStartY);
                path.lineTo(firstPointX, 0);
                path.lineTo(firstPointX, bottomPointY);
                break;
        }
        // Rotation repeats infinitely, so the set does not end on its own. It is cancelled when
        // the gift view is detached from the window.
        AnimatorSet set = new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // One full turn per second, repeated forever; the linear interpolator keeps the spin speed
        // constant.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ValueAnimator.INFINITE);  //设置动画重复次数
        rotation.setDuration(1000);
        // Animates the x and y properties together from the Path, so the image's top-left corner
        // follows the route.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "x", "y", path);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the path animator ends by itself. Its end hands the still-spinning image to
                // destroyGift.
                destroyGift(type, view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The set's 1000 ms duration is applied to both children, so the whole climb and fall take
        // one second.
        set.playTogether(rotation,  animator);
        set.setInterpolator(new LinearInterpolator());
        set.setDuration(1000);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The removeView in destroyGift detaches the image, and that detachment is what
                // reaches this cancel.
                set.cancel();
            }
        });
        set.start();
    }

    private void destroyGift(int type, View view) {
        // If the image sits at the container's origin, translation equals the x and y the path
        // set. The image then fades where it landed, because startY equals bottomPointY. Routes 1
        // and 2 slide back by offSetX, while routes 5 and 6 keep their drifted column.
        int startX = 0;
        int startY = destroyViewY;
        switch (type) {
            case 0:
                startX = firstPointX;
                break;
            case 1:
                startX = secondPointX;
                break;
            case 2:
                startX = thirdPointX;
                break;
            case 3:
                startX = fourPointX;
                break;
            case 4:
                startX = fivePointX;
                break;
            case 5:
                startX = secondPointX + offSetX;
                break;
            case 6:
                startX = thirdPointX - offSetX;
                break;
            default:
                startX = 450;
                break;
        }
        view.animate()
                .translationX(startX)
                .translationY(startY)
                .alpha(0.0f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try {
                            animation_container.removeView(view);
                            isRunning = false;
                            af.e("隐藏动画执行完毕--------------------" + animation_container.getChildCount());
                            // Only the image that empties the container ends the round. It
                            // re-enables back, drops the URL just played and starts the next round
                            // if one is queued.
                            if (animation_container.getChildCount() == 0) {
                                af.e("礼物动画全部执行完毕------------------------------");
                                isCanBack = true;
                                pathData.remove(0);
                                af.e("移除第一个魔法效果-------------------");
                                if (pathData.size() > 0) {
                                    af.e("移除第一个魔法效果后还有数据-------------------" + pathData.size());
                                    showMagicGiftView();
                                }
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
                })
                .setDuration(1000)
                .start();
    }
}
