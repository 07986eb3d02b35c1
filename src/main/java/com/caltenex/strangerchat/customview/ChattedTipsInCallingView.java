/*
 * Shows a rotating chat topic inside a call screen: a random entry from the shared chattedList
 * fades in, stays, then fades out, and the next one follows, until the view is detached, stopTips
 * is called, or an exception ends it. startTips only acts while the view is attached, and it first
 * fetches the list through PublicFunction when the list is still null. startShowView and
 * startDestoryView call each other from animation end listeners. Each waits 10 s on its own
 * single-thread scheduler before posting a 1 s alpha animation to the UI thread, so one topic
 * takes about 22 s.
 */
package com.caltenex.strangerchat.customview;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.entity.ChattedTipsEntity;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint("AppCompatCustomView")
public class ChattedTipsInCallingView extends RelativeLayout {

    protected Context mContext;
    protected View contentView;

    @BindView(a = R.id.tv_tips_content)
    TextView tv_tips_content;
    /**
     * Each scheduler is replaced on every phase; stopTips shuts both down with shutdownNow, which
     * also drops a delay still pending.
     */
    ScheduledExecutorService startExecutorService;
    ScheduledExecutorService destoryExecutorService;
    Random random;

    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; startTips checks it so that
     * no cycle starts while the view is off screen.
     */
    private Boolean isStartTips = false;
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isStartTips = false;
        // Detaching cancels the pending delay of whichever phase is waiting.
        stopTips();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isStartTips = true;
    }

    public ChattedTipsInCallingView(Context context) {
        this(context, null);
    }

    public ChattedTipsInCallingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChattedTipsInCallingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        mContext = getContext();
        contentView = View.inflate(mContext, R.layout.chatted_in_voice_tips_layout, this);
        ButterKnife.a(this, contentView);
        random = new Random();
    }

    public void startTips(){
        if (isStartTips) {
            // A null list means topics have not been loaded yet; the cycle starts only from
            // onSuccess, and the other three outcomes leave it stopped.
            if (RuntimeVariableUtils.getInstace().chattedList==null) {
                PublicFunction.getIstance().getChattedContent(new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        startShowView();
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }else {
                startShowView();
            }
        }
    }

    public void stopTips(){
        af.e("停止一切倒计时活动------------");
        if (destoryExecutorService!=null) {
            destoryExecutorService.shutdownNow();
        }
        if (startExecutorService!=null) {
            startExecutorService.shutdownNow();
        }
    }

    private void startShowView(){
        try {
            int index=0;
            // With one topic that topic is always shown; otherwise nextInt picks from 0 to size-1,
            // e.g. 0..4 for five topics. An empty or null list throws here, and the catch below
            // ends the cycle without scheduling a fade.
            if (RuntimeVariableUtils.getInstace().chattedList.size()==1) {
                index = 0;
            }else {
                index = random.nextInt(RuntimeVariableUtils.getInstace().chattedList.size());
            }
            af.e("当前话题的随机位置：" + index);
            ChattedTipsEntity map = RuntimeVariableUtils.getInstace().chattedList.get(index);
            tv_tips_content.setText(map.getContent());

            //显示
            if (startExecutorService!=null) {
                // shutdown() only stops the old scheduler from taking new tasks, so the previous
                // phase's executor is retired before a fresh one is created for this delay.
                startExecutorService.shutdown();
            }
            startExecutorService = Executors.newSingleThreadScheduledExecutor();
            startExecutorService.schedule(() -> {
                // The scheduled task runs on the executor thread, so post() moves the animation
                // onto the view's UI thread; setListener replaces the listener on the view's
                // shared ViewPropertyAnimator each time.
                post(() -> animate().alpha(1f).setDuration(1000).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        //隐藏
                        startDestoryView();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start());
            }, 10000, TimeUnit.MILLISECONDS);
        }catch (Exception ignored){}
    }

    private void startDestoryView(){
        try {
             //停留时间结束
            if (destoryExecutorService!=null) {
                destoryExecutorService.shutdown();
            }
            destoryExecutorService = Executors.newSingleThreadScheduledExecutor();
            destoryExecutorService.schedule(() -> {
                post(() -> animate().alpha(0f).setDuration(1000).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    // At this point alpha is 0, so startShowView swaps in the next topic while it
                    // is invisible and then waits another 10 s before fading it in.
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        //再次显示
                        startShowView();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start());
            }, 10000, TimeUnit.MILLISECONDS);
        }catch (Exception ignored){}
    }
}
