/*
 * Holds two custom typefaces loaded from app assets in a lazily created singleton, so views can
 * share them once initTypeFace has run; until then both fields are null.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.blankj.utilcode.util.af;

/**
 * 处理自定义字体的加载
 */
public class TypefaceUtils {
    private volatile static TypefaceUtils instance;
    public Typeface soulTypeFace;
    public Typeface giftCountTypeFace;

    private TypefaceUtils(){}

    public static TypefaceUtils getInstance(){
        if (instance == null){
            synchronized (TypefaceUtils.class){
                if (instance == null){
                    instance = new TypefaceUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化各种字体
     * @param context
     */
    public void initTypeFace(Context context){
        // Any failure while loading is caught. A failure on the first asset leaves both fields at
        // their earlier values (null on the first run), and a failure on the second leaves only
        // giftCountTypeFace unchanged.
        try {
            soulTypeFace = Typeface.createFromAsset(context.getAssets(), "font/FREESCPT.TTF");
            giftCountTypeFace = Typeface.createFromAsset(context.getAssets(), "font/ITCKRIST.TTF");
        }catch (Exception e){
            af.e("字体工具初始化失败："+e.toString());
        }


    }
}
