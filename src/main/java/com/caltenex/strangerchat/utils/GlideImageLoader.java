/*
 * Banner image loader that passes an item's img field to ImageLoadUtils.loadNormalPhoto when the
 * item is an OperationalLocationEntity; for any other item type the ImageView is left as it was.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object item, ImageView imageView) {
        // Serializes every item before the type check, which requires GsonUtils.initGson to have
        // run.
        af.e("运营位数据源："+GsonUtils.toJson(item));
        if(item instanceof OperationalLocationEntity){//如果Banner数据源为运营位实体
            ImageLoadUtils.loadNormalPhoto(context,
                    ((OperationalLocationEntity)item).getImg(),imageView);
        }
    }

}
