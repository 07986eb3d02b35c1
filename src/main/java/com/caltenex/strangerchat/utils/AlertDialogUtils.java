/*
 * Keeps one non-cancelable AlertDialog and its window in static fields, so a screen can show a
 * custom layout, fill a tag picker inside it and later read the chosen tags. init must run before
 * showDialog, and showDialog before setTagFlowAdapter, because the tag layout is looked up in the
 * window's content. getTagString maps the selected positions back to the stored labels. Calling
 * init again replaces the dialog and context for every later call.
 */
package com.caltenex.strangerchat.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.b;
import com.zhy.view.flowlayout.c;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AlertDialogUtils {
    private static Window mWindow;
    /**
     * The context from init is held statically and used to inflate each tag view until init runs
     * again.
     */
    private static Context mContext;
    private static TagFlowLayout mTagFlowLayout;
    private static AlertDialog mAlertDialog;
    private static String[] data;


    public static void init(Context mContext) {
        //获取当前上下文
        AlertDialogUtils.mContext = mContext;
        //初始化dialog显示窗口Aleart
        mAlertDialog = new AlertDialog.Builder(AlertDialogUtils.mContext).create();
        //设置dialog不可取消
        mAlertDialog.setCancelable(false);
        //获取窗口
        mWindow = mAlertDialog.getWindow();
    }


    /**
     * show() runs before setContentView, and the width is set to 90% of Constant.width; for
     * example, 1080 gives 972.
     */
    public static void showDialog(int layoutID,int shapeID) {
        //展示dialog
        mAlertDialog.show();
        //展示布局
        mWindow.setContentView(layoutID);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        //设置dialog的宽度
        lp.width = (int) (Constant.width * 0.9);
        //dialog设置属性
        mWindow.setAttributes(lp);
        // Any nonzero shapeID applies the same fixed background, so the id's own value is never
        // used.
        if(shapeID!=0){
            mWindow.setBackgroundDrawableResource(R.drawable.shape_alert_layout);//设置背景
        }

    }

    /**
     * 设置标签适配器
     *
     * @param data     标签的数据
     * @param ItemID   标签的布局
     * @param FParItem 标签所在的父类id
     */
    public static void setTagFlowAdapter(String[] data, final int ItemID, int FParItem) {
        // FParItem must exist in the layout given to showDialog; otherwise findViewById returns
        // null and setAdapter throws.
        mTagFlowLayout = mWindow.findViewById(FParItem);
        // The labels are stored so that getTagString can turn selected positions back into text.
        AlertDialogUtils.data=data;
        mTagFlowLayout.setAdapter(new c<String>(data) {
            @Override
            public View getView(b parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(ItemID,
                        mTagFlowLayout, false);
                tv.setText(o);
                return tv;
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onSelected(int position, View view) {
                TextView textView = (TextView) view;
                //选中后的背景
                textView.setBackgroundResource(R.drawable.shape_text_tag_sel);
                //选中后文本颜色
                textView.setTextColor(0xFFAA3FD7);
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void unSelected(int position, View view) {
                TextView textView = (TextView) view;
                //未选中时背景颜色
                textView.setBackgroundResource(R.drawable.shape_text_tag_nor);
                //未选中时文本颜色
                textView.setTextColor(0xFF666666);
            }
        });

        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.b() {
            @Override
            public boolean onTagClick(View view, int position, b parent) {

                // When three tags are already in the selected set, the next click shows the limit
                // toast; the check itself does not block the click.
                if(mTagFlowLayout.getSelectedList().size()+1==4){
                    //达到上限
                    MyToast.showShortMsg("当前选择标签已达到上限");
                }
                return true;
            }
        });
    }


    public static void cancelDialog(){
        mAlertDialog.cancel();
    }

    //获取当前dialog的布局实例
    public static Window getmWindow() {
        return mWindow;
    }

    public static Set<Integer> getFlowTagSelect(){
        // Throws if setTagFlowAdapter has not run yet, because mTagFlowLayout is still null.
        return mTagFlowLayout.getSelectedList();
    }

    public static List<String> getTagString() {
        List<String> tagList=new ArrayList<>();
        // data stays null until setTagFlowAdapter runs, and in that case an empty list is
        // returned.
        if (data != null) {
            Set<Integer> select = mTagFlowLayout.getSelectedList();
            for (Integer itemID : select) {
                tagList.add(data[itemID]);
                af.e(data[itemID]);
            }

        }
        return tagList;
    }
}
