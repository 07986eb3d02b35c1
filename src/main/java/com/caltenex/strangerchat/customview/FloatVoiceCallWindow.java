/*
 * Shows a draggable overlay window during a voice call that displays the call time and, when
 * tapped, returns the user to the matching call screen. The constructor inflates the layout and
 * prepares the window parameters once. showFloatWindow attaches the view at a start position,
 * updateTheTime refreshes the time text while the window is shown, and hideFloatWindow detaches
 * it. onTouch moves the window by editing the same shared layout parameters, and tells a tap from
 * a drag by comparing against the position saved when the last drag ended. isShow tracks whether
 * the view is attached, so time updates are skipped while it is hidden.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.ChatTopicVoiceCallingActivity;
import com.caltenex.strangerchat.activity.SendVoiceCallActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.utils.FloatWindowUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

/**
 * 语音电话通话中悬浮窗
 */
public class FloatVoiceCallWindow implements View.OnTouchListener {
    private View mFloatLayout;
    private TextView tv_call_time;
    private WindowManager.LayoutParams mWindowParams;
    private WindowManager mWindowManager;
    private float mStartX;
    private float mStartY;
    private Context mContext;
    private int statusHeight;
    /**
     * Holds the window position at the end of the last drag, or at show time; ACTION_UP measures
     * the distance from here to decide between a tap and a drag.
     */
    private float lastStartX;
    private float lastStartY;
    /**
     * True only between a successful addView and hideFloatWindow; updateTheTime and getShow read
     * it.
     */
    private Boolean isShow = false;

    public FloatVoiceCallWindow(Context context) {
        this.mContext = context;
        statusHeight = PublicFunction.getIstance().getStatusBarHeight(mContext);//状态栏高度

        initFloatWindow();
    }

    private void initFloatWindow() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        //获取浮动窗口视图所在布局
        if (inflater == null) {
            // An early return leaves mFloatLayout, mWindowParams and mWindowManager null.
            return;
        }
        mFloatLayout = inflater.inflate(R.layout.float_voice_call_window_layout, null);

        tv_call_time = mFloatLayout.findViewById(R.id.tv_call_time);

        mFloatLayout.setOnTouchListener(this);
        //浮动窗口参数
        mWindowParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // On API 26 and later, app overlays must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= 26) {
            mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mWindowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        mWindowParams.format = PixelFormat.RGBA_8888;
        //设置悬浮窗口长宽数据 WRAP_CONTENT
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

    }

    /**
     * 实现电话窗口随手指自由移动
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //getRawX是触摸位置相对于屏幕的坐标，getX是相对于按钮的坐标
                mStartX = event.getRawX();
                mStartY = event.getRawY();

                break;

            case MotionEvent.ACTION_MOVE:
                // The compound assignment narrows the float sum back to int, so each move adds the
                // finger's travel since the previous event; for example, raw X going from 300.0 to
                // 312.5 moves x by 12.
                mWindowParams.x += (event.getRawX() - mStartX);
                mWindowParams.y += (event.getRawY() - mStartY);
                af.e("当前的x值：" + mWindowParams.x);
                mWindowManager.updateViewLayout(mFloatLayout, mWindowParams);  //刷新显示

                // Resetting the start point makes each MOVE apply only the new delta, not the
                // total travel since ACTION_DOWN.
                mStartX = event.getRawX();
                mStartY = event.getRawY();

                break;
            case MotionEvent.ACTION_UP:
                // 位移很小时视为点击，返回通话界面
                if (Math.abs((int) (mWindowParams.x - lastStartX)) < 20 && Math.abs((int) (mWindowParams.y - lastStartY)) < 20) {
                    PublicFunction.getIstance().eventAdd("语音中点击悬浮窗口返回", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    if (RuntimeVariableUtils.getInstace().IsItOnThePhone) {
                        // A VOICE_TYPE of 0 returns to SendVoiceCallActivity and 1 returns to
                        // ChatTopicVoiceCallingActivity. Any other value, or no call in progress,
                        // hides the window through FloatWindowUtils instead.
                        if (RuntimeVariableUtils.getInstace().VOICE_TYPE.intValue() == 0) {
                            MyActivityUtils.startNewTaskActivity(mContext, SendVoiceCallActivity.class, "IN_THE_CALL");
                        } else if (RuntimeVariableUtils.getInstace().VOICE_TYPE.intValue() == 1) {
                            MyActivityUtils.startNewTaskActivity(mContext, ChatTopicVoiceCallingActivity.class, "IN_THE_CALL");
                        } else {
                            FloatWindowUtils.getInstance().hide();
                        }
                    } else {
                        FloatWindowUtils.getInstance().hide();
                    }
                } else {
                    lastStartX = mWindowParams.x;
                    lastStartY = mWindowParams.y;
                }
                break;

            default:
                break;
        }
        // Returning true consumes every event, so the view keeps receiving MOVE and UP after DOWN.
        return true;
    }

    public void showFloatWindow() {

        try {

            // The view is added only when it is detached, so repeated calls while it is shown do
            // nothing and keep its current position.
            if (mFloatLayout.getParent() == null) {
                DisplayMetrics dm = new DisplayMetrics();
                mWindowManager.getDefaultDisplay().getMetrics(dm);

                //参数为正，窗口在gravity的右边；参数为负，窗口在gravity的左边
                mWindowParams.x = Constant.width / 2;
                //参数为正，窗口在gravity的下边；参数为负，窗口在gravity的上边
                mWindowParams.y = -(Constant.height / 2);

                // Seeding the reference position here means a tap before any drag is still
                // recognized as a tap.
                lastStartX = mWindowParams.x;
                lastStartY = mWindowParams.y;
                mWindowManager.addView(mFloatLayout, mWindowParams);  //创建View

                isShow = true;
            }
        } catch (Exception e) {
        }
    }

    public void updateTheTime(final int time) {
        try {

            if (mWindowManager != null && isShow) {
                // post runs the text change on the view's UI thread, so callers may pass the time
                // from a timer or background thread.
                tv_call_time.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_call_time.setText(PublicFunction.getIstance().getStringTime(time));
                    }
                });
            } else {
                af.e("刷新时间不执行----------------");
            }

        } catch (Exception e) {

            af.e("刷新时间异常：" + e.toString());
        }

    }

    public void hideFloatWindow() {

        // removeView runs only while the view is attached, but isShow is cleared in either case.
        if (mFloatLayout.getParent() != null) {
            mWindowManager.removeView(mFloatLayout);
        }
        isShow = false;
    }

    public Boolean getShow() {
        return isShow;
    }
}
