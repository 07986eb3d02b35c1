/*
 * Binds one Activity and one View, then shows or hides the soft keyboard for that view through the
 * Activity's InputMethodManager. Any exception, including one from a null activity or view, is
 * caught instead of being thrown.
 */
package com.caltenex.strangerchat.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.af;

public class InputMethodManagerUtils {

    Activity activity;
    View editText;

    public InputMethodManagerUtils(Activity activity,View editText){

        this.activity=activity;
        this.editText=editText;
    }

    public void showKeyBoard(){
        try {
            //唤起软键盘
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 makes this an explicit request; the view normally has to be focused for the
            // keyboard to appear.
            imm.showSoftInput(editText, 0);
        }catch (Exception e){
            af.e("显示输入法异常："+e.toString());
        }

    }

    public void hideKeyBoard() {
        try {
            //隐藏软键盘
            InputMethodManager imm2 = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding uses the view's window token, so a view that is not attached to a window has
            // a null token and the keyboard stays open.
            imm2.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }catch (Exception e){
            af.e("关闭输入法异常："+e.toString());
        }

    }
}
