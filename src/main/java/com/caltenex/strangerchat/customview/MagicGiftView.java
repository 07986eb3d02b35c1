/*
 * Runs a hold-to-send gift effect: setMagicData sets the gift and how many may be sent, holding
 * send_gift launches copies of its image along random paths, and once the last copy is removed the
 * GiveMagicGiftCallBack gets the count sent. On press the idle pulse stops, a looping fast pulse
 * starts, and a 66 ms timer thread messages the handler. The handler adds one ImageView per tick
 * to animation_container and animates it through start and destroyGift. Release, or reaching the
 * allowance, stops the timer and restores the idle pulse, which a 2000 ms executor drives. Shared
 * flags gate repeat presses, report gifts in flight and limit the callback.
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
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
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
import com.caltenex.strangerchat.entity.SoulGiftEntity;
import com.caltenex.strangerchat.interfaces.GiveMagicGiftCallBack;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyToast;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MagicGiftView extends RelativeLayout {

    @BindView(a = R.id.tv_gift_count)
    TextView tv_gift_count;//礼物飞入的个数

    @BindView(a = R.id.animation_container)
    RelativeLayout animation_container;//动画显示的容器

    @BindView(a = R.id.send_gift)
    ImageView send_gift;//发送的魔法礼物

    @BindView(a = R.id.iv_close)
    ImageView iv_close;

    @BindView(a = R.id.tv_surplus_count)
    TextView tv_surplus_count;//剩余礼物

    @BindView(a = R.id.gift_img)
    ImageView gift_img;//礼物图片

    RelativeLayout.LayoutParams layoutParams;

    ScheduledExecutorService executorService;
    ScheduledExecutorService createGiftExecutorService;

    private int smallWidthAndHeight = 120;
    private int maxWidthAndHeight = 200;

    private Integer currentCount = 0;//当前的数量
    private Integer magicGiftAllCount = 0;//头上所锁的魔法礼物个数

    /**
     * Set true by the first successful sendGift and never cleared in this class, so the callback
     * fires at most once per instance.
     */
    private Boolean isCallBack = false;

    /**
     * Cleared on the first ACTION_UP and never set back, so after one press-and-release both the
     * send button and iv_close stop responding.
     */
    private Boolean isCanClick = true;

    /**
     * False from a press until animation_container empties again; exposed through isCanBack().
     */
    private Boolean isCanBack = true;

    /**
     * Route x values are left edges of a smallWidthAndHeight square, so each route's centre falls
     * at a fixed fraction of Constant.width (see initView).
     */
    private int launcherStartX;//发射的开始横坐标
    private int launcherStartY = 0;//发射的开始纵坐标
    private int firstPointX;//路线1
    private int secondPointX;//路线2
    private int thirdPointX;//路线3
    private int fourPointX;//路线4
    private int fivePointX;//路线5
    private int sixPointX;//路线6
    private int sevenPointX = 0;//路线7
    private int bottomPointY = 0;
    private int offSetX = 0;

    private int destroyViewY=0;

    protected View contentView;

    private Context mContext;

    public MagicGiftView(Context context) {
        this(context, null);
    }

    public MagicGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    GiveMagicGiftCallBack giveMagicGiftCallBack;

    public void setGiveMagicGiftCallBack(GiveMagicGiftCallBack giveMagicGiftCallBack) {
        this.giveMagicGiftCallBack = giveMagicGiftCallBack;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mContext = getContext();
        // Inflating with this as root attaches the layout to this view and returns this, so
        // contentView is the view itself.
        RelativeLayout group = (RelativeLayout) RelativeLayout.inflate(mContext, R.layout.magic_gift_view_layout, this);
        contentView = group;
        // Binding must follow inflation because the @BindView fields are looked up in the inflated
        // children; setTextFont and the listeners below rely on them.
        ButterKnife.a(this, contentView);

        // Layout previews stop here, before Constant, fonts and listeners are touched, so only the
        // inflated layout shows.
        if (isInEditMode()) {
            return;
        }

        smallWidthAndHeight = DensityUtil.dip2px(100);
        maxWidthAndHeight = DensityUtil.dip2px(140);

        // Centres the launch square: with Constant.width 1080 and smallWidthAndHeight 300,
        // launcherStartX = (1080 - 300) / 2 = 390.
        launcherStartX = (Constant.width - smallWidthAndHeight) / 2;
        launcherStartY = Constant.height - DensityUtil.dip2px(215);
        // Both destroyViewY and bottomPointY subtract dip2px(100) from Constant.height, the same
        // amount as smallWidthAndHeight, so the two are equal.
        destroyViewY= Constant.height - DensityUtil.dip2px(100);

        af.e("发射的初始坐标：" + launcherStartX, launcherStartY);
        af.e("view消失的坐标：" + destroyViewY);

        firstPointX = Constant.width / 2 - smallWidthAndHeight / 2;
        af.e("第一条路线的坐标：" + firstPointX);
        bottomPointY = Constant.height - (smallWidthAndHeight);
        offSetX = DensityUtil.dip2px(15);
        // Route centres sit at 1/2, 1/4, 3/4, 1/8 and 7/8 of the width: for width 1080 and size
        // 300 the left edges are 390, 120, 660, -15 and 795, so route 3 starts slightly past the
        // left edge.
        secondPointX = Constant.width / 4 - smallWidthAndHeight / 2;
        thirdPointX = (Constant.width * 3 / 4) - smallWidthAndHeight / 2;
        fourPointX = Constant.width / 8 - smallWidthAndHeight / 2;
        fivePointX = (Constant.width * 7 / 8) - smallWidthAndHeight / 2;
        sixPointX = 0;
        sevenPointX = Constant.width - smallWidthAndHeight;

        layoutParams = new LayoutParams(smallWidthAndHeight, smallWidthAndHeight);
        setClickable(true);

        // pvhY animates SCALE_X and pvhZ SCALE_Y with the same keyframes, a drop to 0.9 followed
        // by a climb back to 1.0 in 0.01 steps; both pulse animators reuse these holders.
        pvhY = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f,
                0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1.0f);
        pvhZ = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f,
                0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1.0f);


        setTextFont();
        iv_close.setOnClickListener(view -> {
            if (isCanClick) {
                stopDefaultAnimation();
                stopBigAnimation();
                setVisibility(GONE);
            }
        });

        // Returning false passes each event on to send_gift's own touch handling, so ACTION_UP
        // reaches this listener only if that handling accepts the ACTION_DOWN.
        send_gift.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (isCanClick) {
                        isCanBack=false;
                        af.e("手势按下了---------------------------");
                        stopDefaultAnimation();
                        startBigAnimation();
                        // The gift timer's first tick has no delay, so one gift launches at once
                        // on press.
                        createGift();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;

                case MotionEvent.ACTION_UP:
                    if (isCanClick) {
                        isCanClick = false;
                        af.e("手势抬起了---------------------------");
                        //在这里抬起手势!
                        stopCreateGift();
                        stopBigAnimation();
                        startDefaultAnimation();
                    }
                    break;
            }
            return false;
        });
    }

    private void sendGift() {
        if (giveMagicGiftCallBack != null && currentCount > 0 && !isCallBack) {
            isCallBack = true;
            giveMagicGiftCallBack.giveMagicGift(soulGiftEntity, currentCount);
        }
    }

    /**
     * Resets the count and both labels and loads the gift image. It must run before the first
     * press because the handler reads soulGiftEntity, and a null entity throws here. It leaves
     * isCallBack and isCanClick as they are.
     */
    public void setMagicData(SoulGiftEntity soulGiftEntity, int giftCount) {
        this.magicGiftAllCount = giftCount;
        this.soulGiftEntity = soulGiftEntity;
        this.currentCount = 0;
        tv_gift_count.setText("" + currentCount);
        tv_surplus_count.setText("" + this.magicGiftAllCount);
        ImageLoadUtils.loadNormalPhoto(mContext,soulGiftEntity.getGiftImg(), gift_img);
        ImageLoadUtils.loadNormalPhoto(mContext,soulGiftEntity.getGiftImg(), send_gift);
    }

    SoulGiftEntity soulGiftEntity;

    /*

    魔法礼物开始发射

     */

    private void createGift() {
        // A new executor is made on every press; the previous one is stopped first, so
        // stopCreateGift always reaches the one that runs.
        stopCreateGift();
        // A 66 ms period gives about 15 gifts a second; the tick only sends a message, and handler
        // ignores what.
        createGiftExecutorService = Executors.newSingleThreadScheduledExecutor();
        createGiftExecutorService.scheduleAtFixedRate(() -> {
            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessage(message);
        }, 0, 66, TimeUnit.MILLISECONDS);
    }

    private void stopCreateGift() {
        if (createGiftExecutorService!=null){
            createGiftExecutorService.shutdownNow();
        }
    }

    private void setTextFont() {
        Typeface mtypeface = Typeface.createFromAsset(getContext().getAssets(), "font/ITCKRIST.TTF");
        tv_gift_count.setTypeface(mtypeface);
    }

    public Boolean isCanBack() {
        return isCanBack;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With magicGiftAllCount 3, ticks one to three launch gifts and raise currentCount to
            // 3, and the fourth tick takes the else branch. With an allowance of 0 the first tick
            // goes straight there.
            if (currentCount < magicGiftAllCount) {
                ImageView giftImg = new ImageView(mContext);
                // currentCount is tested before the increment, so the 1st, 11th, 21st and later
                // such gifts use the larger maxWidthAndHeight square.
                if (currentCount % 10 == 0) {
                    layoutParams = new LayoutParams(maxWidthAndHeight, maxWidthAndHeight);
                } else {
                    layoutParams = new LayoutParams(smallWidthAndHeight, smallWidthAndHeight);
                }
                giftImg.setLayoutParams(layoutParams);
                ImageLoadUtils.loadNormalPhoto(mContext,soulGiftEntity.getGiftImg(), giftImg);
                giftImg.setVisibility(GONE);
                animation_container.addView(giftImg);
                currentCount++;
                tv_gift_count.setText("" + String.valueOf(currentCount));
                tv_surplus_count.setText("" + ((magicGiftAllCount-currentCount) >=0 ? magicGiftAllCount-currentCount : 0 )  + "");
                start(giftImg);
            } else {
                // Allowance used: show the toast, stop the timer and fall back to the idle pulse,
                // even while the finger is still down.
                MyToast.showShortMsg("礼物已全部发送完毕");
                tv_surplus_count.setText("0");
                stopCreateGift();
                stopBigAnimation();
                startDefaultAnimation();

            }

        }
    };

    PropertyValuesHolder pvhY;
    PropertyValuesHolder pvhZ;

    ObjectAnimator objectAnimator;

    /*

    开始大动画

     */
    private void startBigAnimation() {
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(send_gift, pvhY, pvhZ);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // 150 ms cycles repeating without end, so send_gift dips and recovers about 6.7 times
            // a second until stopBigAnimation.
            objectAnimator.setDuration(150);
            objectAnimator.start();
        }
    }

    /*

    关闭大动画

     */
    private void stopBigAnimation() {
        try {
            if (objectAnimator != null) {
                objectAnimator.pause();
                objectAnimator.cancel();
                objectAnimator = null;
                send_gift.clearAnimation();
            }
        } catch (Exception e) {

        }
    }

    /*

    开始默认动画

     */
    ObjectAnimator defaultAnimator;
    /**
     * defaultAnimator is assigned only inside the posted runnable, so it stays null until the
     * first tick has run on the UI thread.
     */
    private void startDefaultAnimation() {
        if (defaultAnimator==null){
            executorService = Executors.newSingleThreadScheduledExecutor();
            executorService.scheduleAtFixedRate(() -> {
                send_gift.post(() -> {
                    defaultAnimator = ObjectAnimator.ofPropertyValuesHolder(send_gift, pvhY, pvhZ);
                    // Each 2000 ms tick plays the pulse twice (repeatCount 1) at 200 ms each,
                    // giving 400 ms of motion and 1600 ms of rest.
                    defaultAnimator.setRepeatCount(1);
                    defaultAnimator.setDuration(200);
                    defaultAnimator.start();
                });
            }, 0, 2000, TimeUnit.MILLISECONDS);
        }
    }

    /*
    关闭默认动画
     */
    private void stopDefaultAnimation() {
        try {
            if (defaultAnimator != null) {
                defaultAnimator.pause();
                defaultAnimator.cancel();
                defaultAnimator=null;
                send_gift.clearAnimation();
            }

            if (executorService != null) {
                executorService.shutdownNow();
                executorService = null;
            }
        } catch (Exception e) {

        }

    }

    public  void showMagicGiftView(){
        startDefaultAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopDefaultAnimation();
        stopBigAnimation();
    }

    /**
     * Animates one gift: picks a route, moves the view along its path for 1000 ms while spinning,
     * then hands it to destroyGift.
     */
    private void start(View view) {
        Path path = new Path();
        Random random = new Random();
        int line = random.nextInt(7);
        switch (line) {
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
                // Routes 5 and 6 first reach the left or right edge at y 400, a raw pixel value
                // not scaled by dip2px, before climbing to y 0.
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
        // The set's 1000 ms duration and linear interpolator override the children's own settings,
        // so path and spin share one timeline.
        AnimatorSet set = new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        ObjectAnimator roateAnimator = ObjectAnimator.ofFloat(view, View.ROTATION, 0.0f, 360.0f);
        roateAnimator.setInterpolator(new LinearInterpolator());
        // Spins without end until the view leaves the window, which cancels the set.
        roateAnimator.setRepeatCount(-1);
        roateAnimator.setDuration(1000);
        // Drives the view's x and y properties along the path; x and y are layout position plus
        // translation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "x", "y", path);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The fade is started by the path ending rather than by the set, because the
                // endless spin keeps the set running.
                destroyGift(line, view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.playTogether(roateAnimator, animator);
        set.setInterpolator(new LinearInterpolator());
        set.setDuration(1000);
        set.start();
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                set.cancel();
            }
        });
    }

    /**
     * Fades a landed gift over 1000 ms toward its route's x and destroyViewY, then removes it;
     * with the 1000 ms flight, each gift lives about 2000 ms.
     */
    private void destroyGift(int line, View view) {
        int translationX;
        int translationY;
        // Targets are translations, the same quantity the path animator moved through x and y when
        // gifts sit at the container's origin. Since destroyViewY equals bottomPointY, a gift
        // fades at the height where it landed. Routes 1 and 2 slide back by offSetX to their route
        // x, and the others keep their landing x.
        switch (line) {
            case 0:
                translationX = firstPointX;
                translationY = destroyViewY;
                break;
            case 1:
                translationX = secondPointX;
                translationY = destroyViewY;
                break;
            case 2:
                translationX = thirdPointX;
                translationY = destroyViewY;
                break;
            case 3:
                translationX = fourPointX;
                translationY = destroyViewY;
                break;
            case 4:
                translationX = fivePointX;
                translationY = destroyViewY;
                break;
            case 5:
                translationX = secondPointX + offSetX;
                translationY = destroyViewY;
                break;
            case 6:
                translationX = thirdPointX - offSetX;
                translationY = destroyViewY;
                break;
            default:
                translationX = 450;
                translationY = destroyViewY;
        }
        view.animate().translationX(translationX).translationY(translationY).alpha(0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                try {
                    // Each removal checks whether animation_container is empty; when it is, no
                    // gift is in flight, so isCanBack turns true and sendGift reports
                    // currentCount. With an allowance of 1, this happens about 2000 ms after the
                    // single launch.
                    animation_container.removeView(view);
                    af.e("隐藏动画执行完毕--------------------"+animation_container.getChildCount());
                    if (animation_container.getChildCount() == 0) {
                        af.e("礼物动画全部执行完毕------------------------------");
                        isCanBack=true;
                        sendGift();
                    }
                }catch (Exception e){

                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).setDuration(1000).start();
    }

}
