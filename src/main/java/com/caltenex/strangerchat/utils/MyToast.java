/*
 * Shows centered toasts that all reuse one inflated layout and its TextView, built once by
 * initToast. initToast must run first; until mContext is set every show call does nothing. The
 * showShortMsg variants cancel any previous toast and create a new Toast each time. showLengthMsg
 * reuses an existing Toast and only updates its text and duration. Null or empty text is ignored,
 * and exceptions are caught and passed to af.e.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;

/**
 * @Description 自定义Toast工具类
 **/

public class MyToast{
    /**
     * Set only by initToast; while null, the show methods return without doing anything.
     */
    static Context mContext;
    private static TextView mTextView;
    static Toast toastStart;
    static View toastRoot;

    //初始化
    public static void initToast(Context context){
        mContext = context;
        // Inflated once with no parent; this same view is given to every Toast created afterwards.
        toastRoot = LayoutInflater.from(mContext).inflate(R.layout.toast_layout, null);
        mTextView = toastRoot.findViewById(R.id.tv_toast_content);
    }

    public static void showShortMsg(String msgText){
        if(mContext !=null){
            if(msgText!=null){
                try{
                    if(!msgText.equals("")){
                        if(toastStart!=null){
                            // Cancelling first hides the old toast at once instead of leaving it
                            // queued ahead of the new one.
                            toastStart.cancel();
                            toastStart = new Toast(mContext);

                            // The text goes on the shared view, so it also changes a toast that is
                            // still showing that view.
                            mTextView.setText(msgText);
                            toastStart.setGravity(Gravity.CENTER, 0, 0);
                            toastStart.setDuration(Toast.LENGTH_SHORT);
                            toastStart.setView(toastRoot);
                            toastStart.show();
                        }else{
                            toastStart = new Toast(mContext);

                            mTextView.setText(msgText);
                            toastStart.setGravity(Gravity.CENTER, 0, 0);
                            toastStart.setDuration(Toast.LENGTH_SHORT);
                            toastStart.setView(toastRoot);
                            toastStart.show();
                        }
                    }
                }catch (Exception e){
                    af.e("TOAST异常："+e.toString());
                }

            }
        }

    }

    /**
     * length goes straight to setDuration, so pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showShortMsg(String msgText,int length){
        if(mContext !=null){
            if(msgText!=null){
                try{
                    if(!msgText.equals("")){
                        if(toastStart!=null){
                            toastStart.cancel();
                            toastStart = new Toast(mContext);

                            mTextView.setText(msgText);
                            toastStart.setGravity(Gravity.CENTER, 0, 0);
                            toastStart.setDuration(length);
                            toastStart.setView(toastRoot);
                            toastStart.show();
                        }else{
                            toastStart = new Toast(mContext);

                            mTextView.setText(msgText);
                            toastStart.setGravity(Gravity.CENTER, 0, 0);
                            toastStart.setDuration(length);
                            toastStart.setView(toastRoot);
                            toastStart.show();
                        }
                    }
                }catch (Exception e){
                    af.e("TOAST异常："+e.toString());
                }

            }
        }
    }

    public static void showLengthMsg(String msgText){
        if(mContext !=null){
            if(msgText!=null){
                try{
                    if(!msgText.equals("")){
                        // Reuses the existing Toast without cancelling it; its gravity and view
                        // were set when one of these methods created it.
                        if(toastStart!=null){
                            mTextView.setText(msgText);
                            toastStart.setDuration(Toast.LENGTH_LONG);
                        }else{
                            toastStart = new Toast(mContext);

                            mTextView.setText(msgText);

                            toastStart.setGravity(Gravity.CENTER, 0, 0);
                            toastStart.setDuration(Toast.LENGTH_LONG);
                            toastStart.setView(toastRoot);
                        }
                        // Shows the reused or newly built toast with the long duration.
                        toastStart.show();
                    }
                }catch (Exception e){
                    af.e("TOAST异常："+e.toString());
                }

            }
        }

    }

    /**
     * toastStart is not cleared, so a later showLengthMsg reuses this cancelled Toast.
     */
    public static void cancelToast(){
        try{
            if(toastStart!=null){
                toastStart.cancel();
            }
        }catch (Exception e){
            af.e("取消toast异常："+e.toString());
        }
    }
}
