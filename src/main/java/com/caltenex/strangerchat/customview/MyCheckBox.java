/*
 * An ImageView that acts as a check box: it keeps a boolean checked state and shows one of two
 * mipmap icons for it. setCheck changes the state from code and tells no one, while tapping
 * toggles the state only after setCheckListener has installed the click handler, which then
 * reports the new state to the listener.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.CheckBoxListener;

@SuppressLint("AppCompatCustomView")
public class MyCheckBox extends ImageView {
    /**
     * This must stay non-null because every read unboxes it, so setCheck(null) throws a
     * NullPointerException.
     */
    private Boolean isCheck = false;

    CheckBoxListener checkListener;

    public MyCheckBox(Context context) {
        super(context);
        init();
    }

    public MyCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * The unchecked icon is set as the background, and setCheck draws its icon as the image on top
     * of it.
     */
    private void init() {
        setBackground(getResources().getDrawable(R.mipmap.date_publish_ico_check_nor));
    }


    public void setCheck(Boolean mIsCheck) {
        this.isCheck = mIsCheck;
        af.e("当前是否选中：" + isCheck);
        if (isCheck) {
            setImageResource(R.mipmap.date_publish_ico_check_sel);
        } else {
            setImageResource(R.mipmap.date_publish_ico_check_nor);
        }
    }


    public void setCheckListener(CheckBoxListener checkListener) {
        this.checkListener = checkListener;
        // Until this is called, taps do nothing; a null listener still makes taps toggle the
        // state, only with no callback.
        setOnClickListener(v -> {
            if (isCheck) {
                isCheck = false;
                setImageResource(R.mipmap.date_publish_ico_check_nor);
            } else {
                isCheck = true;
                setImageResource(R.mipmap.date_publish_ico_check_sel);
            }
            if (checkListener != null) {
                checkListener.checkListener(isCheck);
            }
        });
    }


    public Boolean getCheck() {
        return isCheck;
    }


}
