package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏查看图片：图片列表来自RuntimeVariableUtils.currentCatPhotoList，起始位置是字符串extra "TAG"，点击图片关闭
 */
public class PhotoCatActivity extends MvpBaseFragmentActivity {
    ViewPager photo_pager;
    TextView photo_index;

    private List<String> photoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicFunction.getIstance().setStatusBarWhite(this, "#000000");
        setContentView(R.layout.activity_photo_cat);
        photo_pager = (ViewPager) findViewById(R.id.photo_pager);
        photo_index = (TextView) findViewById(R.id.photo_index);
        MyActivityUtils.topStackActivity = this;
        photoList = RuntimeVariableUtils.getInstace().currentCatPhotoList;
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        int index = 0;
        try {
            index = Integer.parseInt(getIntent().getStringExtra("TAG"));
        } catch (Exception e) {
            // A missing or non-numeric index opens the first photo.
        }
        photo_pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photoList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoCatActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoadUtils.loadNormalPhoto(PhotoCatActivity.this, photoList.get(position), imageView);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        photo_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        if (index >= 0 && index < photoList.size()) {
            photo_pager.setCurrentItem(index, false);
        }
        showIndex(photo_pager.getCurrentItem());
    }

    private void showIndex(int position) {
        photo_index.setText(photoList.isEmpty() ? "" : (position + 1) + "/" + photoList.size());
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }
}
