/*
 * Glide wrappers that build RequestOptions and load a URL or resource id into an ImageView through
 * Glide.with(context). The variants differ by placeholder, fixed size, blur or rounded corners.
 * Each one returns at once on a null context and catches exceptions thrown while the request is
 * being set up. Failures during the download itself happen later inside Glide, outside these catch
 * blocks.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.af;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caltenex.strangerchat.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoadUtils {


    /**
     * 加载普通照片
     * @param context 上下文环境
     * @param url 网络地址
     * @param view 目标控件
     */
    public static void loadNormalPhoto(Context context, String url, ImageView view){
        // A null context skips the load and leaves whatever the view already shows.
        if(context!=null){
            try {
                // Fresh options on each call, so a placeholder or size from one load never carries
                // over to another.
                RequestOptions options = new RequestOptions();//当前在跟这个activity走，如果context变化，加载还是会出现一闪而过的情况
                options.placeholder(R.mipmap.photo_loading);//设置占位图
                //创建Glide图片加载对象
                Glide.with(context)
                        .load(url)//照片网址
                        .apply(options).into(view);
            }catch (Exception e){
                af.e("加载图片失败："+e.toString());
            }


        }

    }



    /**
     * 加载首页头部照片
     * @param context 上下文环境
     * @param url 网络地址
     * @param view 目标控件
     */
    public static void loadHomeHeadNormalPhoto(Context context, String url, ImageView view){
        if(context!=null){
            try {
                RequestOptions options = new RequestOptions();//当前在跟这个activity走，如果context变化，加载还是会出现一闪而过的情况
                // Differs from loadNormalPhoto only in its placeholder, R.mipmap.mask.
                options.placeholder(R.mipmap.mask);//设置占位图
                //创建Glide图片加载对象
                Glide.with(context)
                        .load(url)//照片网址
                        .apply(options).into(view);
            }catch (Exception e){
                af.e("加载图片失败："+e.toString());
            }


        }

    }


    /**
     * 加载指定尺寸的普通照片
     * @param context 上下文环境
     * @param url 网络地址
     * @param view 目标控件
     */
    public static void loadNormalPhoto(Context context, String url, ImageView view,int width,int height){
        if(context!=null){
            try {
                RequestOptions options = new RequestOptions();//当前在跟这个activity走，如果context变化，加载还是会出现一闪而过的情况
                options.placeholder(R.mipmap.photo_loading);//设置占位图
                // override makes Glide decode at the given pixel size instead of the view's
                // measured size; 200, 200 yields a 200x200 image.
                options.override(width,height);
                //创建Glide图片加载对象
                Glide.with(context)
                        .load(url)//照片网址
                        .apply(options).into(view);
            }catch (Exception e){
                af.e("加载图片失败："+e.toString());
            }


        }

    }


    /**
     * 加载本地资源图片
     * @param context 上下文环境
     * @param resource 资源id
     * @param view 目标控件
     */
    public static void loadNormalPhoto(Context context, int resource, ImageView view){
        if(context!=null){

            try {
                //当前在跟这个activity走，如果context变化，加载还是会出现一闪而过的情况
                RequestOptions options = new RequestOptions();

                Glide.with(context)
                        .load(Integer.valueOf(resource))
                        .apply(options).into(view);
            }catch (Exception e){
                af.e("加载图片失败："+e.toString());

            }


        }

    }

    /**
     * 加载模糊照片
     * @param context 上下文环境
     * @param url 网络地址
     * @param view 目标控件
     */
    public static void loadNormalBlurPhoto(Context context, String url, ImageView view){
        if(context!=null){

            try {
                //当前在跟这个activity走，如果context变化，加载还是会出现一闪而过的情况
                RequestOptions options = new RequestOptions();
                // The radius 12 and sampling 10 arguments make the image shrink before blurring.
                // No placeholder is set, so the view keeps its old content until the blurred image
                // arrives.
                options.transform(new BlurTransformation(12, 10));//模糊

                Glide.with(context)
                        .load(url)
                        .apply(options).into(view);
            }catch (Exception e){
                af.e("加载图片失败："+e.toString());

            }


        }

    }


    /**
     * 加载指定尺寸的模糊照片
     * @param context 上下文环境
     * @param url 网络地址
     * @param view 目标控件
     */
    public static void loadNormalBlurPhoto(Context context, String url, ImageView view, int width, int height){
        if(context!=null){


            try {

                //当前在跟这个activity走，如果context变化，加载还是会出现一闪而过的情况
                RequestOptions options = new RequestOptions();
                options.transform(new BlurTransformation(12, 10));//模糊

                // Same blur as the three-argument version, plus a placeholder and a fixed decode
                // size.
                options.placeholder(R.mipmap.photo_loading);
                options.override(width,height);
                Glide.with(context)
                        .load(url)
                        .apply(options).into(view);
            }catch (Exception e){
                af.e("加载图片失败："+e.toString());

            }

        }

    }

    /**
     * 清除控件上的图片加载
     * @param context 上下文环境
     * @param imageView 目标控件
     */
    public static void clearImageViewCache(Context context, ImageView imageView){
        if(context!=null){
            try {
                // clear cancels any pending load for the view and releases its image, so a late
                // result cannot land on a view that has been reused.
                Glide.with(context)
                        .clear(imageView);
            }catch (Exception e){
                af.e("清理图片缓存："+e.toString());
            }

        }

    }

    /**
     * 加载圆角照片
     * @param context 上下文环境
     * @param url 网络地址
     * @param view 目标控件
     */
    public static void loadRoundPhoto(Context context, String url, final int round, ImageView view){
        if(context!=null){
            try {

                RequestOptions options = new RequestOptions();

                options.placeholder(R.mipmap.photo_loading);//设置占位图
                //圆角
                options.transform(new GlideRoundTransform(context, round));
                //创建Glide图片加载对象
                Glide.with(context)
                        .load(url)//照片网址
                        .apply(options).into(view);

            }catch (Exception e){
                af.e("加载图片失败："+e.toString());
            }


        }

    }

}
