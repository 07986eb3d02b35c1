/*
 * Banner image loader that casts each path to an Integer resource id and loads it into the view
 * with Glide; any other path type throws ClassCastException.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * @Description Banner轮播图加载
 **/

public class MyImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //适用资源文件
        Glide.with(context).load((Integer) path).into(imageView);
    }

}
