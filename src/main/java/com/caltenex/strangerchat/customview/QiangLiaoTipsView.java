/*
 * Shows a tip card with a user's head image that slides away on its own or when tapped. The
 * constructor inflates and binds the layout and loads the animations, and onAttachedToWindow plays
 * the enter animation. setCurrentData supplies the entity and parent, loads the image and
 * schedules stop after 2500 ms on a background scheduler, which posts back to the UI thread. A tap
 * calls stop and passes the entity to baseDialogCallBack. stop slides the card off to the left
 * and, when the slide ends, calls animationBaseDialogCallBack.
 */
package com.caltenex.strangerchat.customview;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.QiangLiaoEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class QiangLiaoTipsView extends LinearLayout {

    @BindView(a = R.id.user_head)
    CircleImageView user_head;
    /**
     * Limits each setCurrentData to at most one baseDialogCallBack call from a tap, and is reset
     * to true on every setCurrentData.
     */
    private Boolean isCanClick = true;
    /**
     * Field initializers run after the LinearLayout constructor returns, so getContext() is
     * already set when initView reads mContext.
     */
    protected Context mContext = getContext();
    protected View contentView;
    ScheduledExecutorService executorService;
    QiangLiaoEntity qiangLiaoEntity;
    BaseDialogCallBack<QiangLiaoEntity> baseDialogCallBack;
    BaseDialogCallBack<String> animationBaseDialogCallBack;
    Animation enterAnimation, exitAnimation;
    FrameLayout contentParent;


    public QiangLiaoTipsView(Context context) {
        this(context, null);
    }

    public QiangLiaoTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public QiangLiaoTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout under this view, so the binding
        // searches this view's own children.
        this.contentView = RelativeLayout.inflate(mContext, R.layout.open_qiangliao_tips_layout, this);
        ButterKnife.a(this, contentView);

        enterAnimation = AnimationUtils.loadAnimation(mContext, R.anim.qiangliao_dialog_enter);
        exitAnimation = AnimationUtils.loadAnimation(mContext, R.anim.qiangliao_dialog_exit);
    }
    public void setCurrentData(FrameLayout contentParent,QiangLiaoEntity qiangLiaoEntity){
        try {
            this.qiangLiaoEntity=qiangLiaoEntity;
            this.contentParent=contentParent;
            isCanClick=true;
            ImageLoadUtils.loadNormalPhoto(getContext(),this.qiangLiaoEntity.getHeadImg(),user_head);
            //2.5秒后自动收起
            executorService = Executors.newSingleThreadScheduledExecutor();
            executorService.schedule(() -> {
                user_head.post(() -> stop());
            }, 2500, TimeUnit.MILLISECONDS);
        }catch (Exception e){

        }

    }
    public void setBaseDialogCallBack(BaseDialogCallBack<QiangLiaoEntity> baseDialogCallBack){
        this.baseDialogCallBack=baseDialogCallBack;
    }
    public void setAnimationEndCallBack(BaseDialogCallBack<String> animationBaseDialogCallBack){
        this.animationBaseDialogCallBack=animationBaseDialogCallBack;
    }
    @OnClick(a = R.id.item_container)
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.item_container:
                // Any exception raised in this branch, including one from the callback, is caught
                // and dropped.
                try {
                    if(isCanClick){
                        // stop cancels the pending 2.5-second timer and starts the exit slide
                        // before the entity is handed on.
                        stop();
                        isCanClick=false;
                        if(qiangLiaoEntity!=null){
                            PublicFunction.getIstance().eventAdd("抢聊消息弹框点击","",Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                            baseDialogCallBack.callBack(qiangLiaoEntity);
                        }
                    }
                }catch (Exception e){

                }
                break;
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (enterAnimation != null) {
            startAnimation(enterAnimation);
        }
    }
    private void stop() {
        try {
            // shutdownNow also drops the delayed task that is still queued, so an early tap keeps
            // the timer from calling stop again.
            if(executorService!=null&&!executorService.isShutdown()){
                executorService.shutdownNow();
            }
            // Only setCurrentData sets contentParent, so before that call there is no slide and no
            // end callback.
            if(contentParent!=null){
                // Translating by minus the current width moves the card fully past the left edge.
                // For a width of 720 px it ends at x = -720 after 500 ms, and only then does the
                // end callback fire with an empty string.
                QiangLiaoTipsView.this.animate()
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if(animationBaseDialogCallBack!=null){
                                animationBaseDialogCallBack.callBack("");
                            }
                        }
                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }
                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).translationX(-getWidth())
                    .setDuration(500)
                    .start();
            }
        }catch (Exception e){

        }
    }
}
