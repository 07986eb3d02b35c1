/*
 * Shows the media paths held in the shared RuntimeVariableUtils singleton as a full-screen pager
 * with an "n/total" counter, and opens a reward dialog through the presenter. On create, the
 * layout is set and then initView builds the presenter, four reusable page views and the adapter.
 * Each page shows either a video player or a zoomable image, chosen by the shared
 * currentSelectPhotoType. onPageSelected keeps the counter in step with the pager. onPause
 * releases video playback, and onDestroy detaches the presenter and clears Glide's memory cache.
 */
package com.caltenex.strangerchat.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.presenter.RedPackageSettingPresenter;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.aviewinterface.RedPackageSettingView;

import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.SketchImageView;

public class RedPackageSettingActivity extends MvpBaseFragmentActivity implements ViewPager.OnPageChangeListener, RedPackageSettingView {

    LinearLayout bottom_container;
    RelativeLayout container;
    TextView delete_photo;
    ViewPager photo_container_viewpager;
    TextView photo_count;
    RelativeLayout title_container;

    private MyPagerAdapter myPagerAdapter;
    private List<View> viewList;

    RedPackageSettingPresenter redPackageSettingPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicFunction.getIstance().setStatusBarWhite(RedPackageSettingActivity.this, "#00000000");
        setContentView(R.layout.activity_cat_photo_or_set_permission);
        ButterKnife.a(this);
        // initView reads the view fields, so it must run after the layout is set; any exception
        // inside it is swallowed, leaving the screen only partly set up.
        initView();
    }

    private void initView() {
        try {
            /**
             * 红包设置presenter
             */
            redPackageSettingPresenter = new RedPackageSettingPresenter();
            // The presenter is attached here because OnClick calls it for the settings container.
            redPackageSettingPresenter.attachView(this, this);

            container.setBackgroundColor(getResources().getColor(R.color.black));
            //大图Adapter
            viewList = new ArrayList<>();
            // Exactly four views exist because instantiateItem reuses them by position % 4; with
            // the pager's default off-screen limit of one, at most three pages are live, so they
            // never share a view.
            for (int i = 0; i < 4; i++) {
                View inflate = View.inflate(RedPackageSettingActivity.this, R.layout.photo_preview_layout, null);
                viewList.add(inflate);
            }
            // The counter starts at the first page, e.g. three paths show "1/3"; an empty list
            // shows "1/0".
            photo_count.setText(1 + "/" + RuntimeVariableUtils.getInstace().photoPaths.size());
            myPagerAdapter = new MyPagerAdapter();
            photo_container_viewpager.setAdapter(myPagerAdapter);
            photo_container_viewpager.addOnPageChangeListener(this);

            delete_photo.setVisibility(View.GONE);
            bottom_container.setBackgroundColor(Color.parseColor("#ff000000"));
            title_container.setBackgroundColor(Color.parseColor("#ff000000"));
            // Alpha 153 of 255 makes both black bars 60 percent opaque.
            bottom_container.getBackground().setAlpha(153);
            title_container.getBackground().setAlpha(153);
        } catch (Exception e) {
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based, so selecting index 2 of five paths shows "3/5".
        photo_count.setText((position + 1) + "/" + RuntimeVariableUtils.getInstace().photoPaths.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return RuntimeVariableUtils.getInstace().photoPaths.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself because instantiateItem returns the view it
            // added.
            return view == object;
        }


        /**
         * Nothing is removed here; instead instantiateItem detaches a reused view before adding it
         * again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // four preview views are recycled across all pages
            int pos = position % 4;
            // The reused view may still sit in the pager from an earlier position, and adding a
            // view that still has a parent throws IllegalStateException.
            if (container.getChildCount() != 0) {
                container.removeView(viewList.get(pos));
            }
            SketchImageView photo_container = viewList.get(pos).findViewById(R.id.photo_container);
            JzvdStd jz_video_container = viewList.get(pos).findViewById(R.id.jz_video_container);


            // Type 5 shows the video player, with its thumbnail loaded by Glide from the same
            // path; type 1 shows the image view with zoom enabled. For any other value, both views
            // keep the visibility they last had.
            if (RuntimeVariableUtils.getInstace().currentSelectPhotoType == 5) {
                jz_video_container.setVisibility(View.VISIBLE);
                photo_container.setVisibility(View.GONE);
                Glide.with(RedPackageSettingActivity.this).load(RuntimeVariableUtils.getInstace().photoPaths.get(position)).into(jz_video_container.thumbImageView);
                jz_video_container.setUp(RuntimeVariableUtils.getInstace().photoPaths.get(position), "", 0);
            }
            if (RuntimeVariableUtils.getInstace().currentSelectPhotoType == 1) {
                jz_video_container.setVisibility(View.GONE);
                photo_container.setVisibility(View.VISIBLE);
                photo_container.a(RuntimeVariableUtils.getInstace().photoPaths.get(position));
                photo_container.setZoomEnabled(true);
                photo_container.getZoomer().a(true);
            }
            container.addView(viewList.get(pos));
            return viewList.get(pos);
        }
    }


    /**
     * yuehoujifen_container is wired here but has no case below, so a tap on it does nothing.
     */
    @OnClick(a = {R.id.yuehoujifen_container, R.id.photo_count, R.id.setting_red_container})
    public void OnClick(View view) {
        switch (view.getId()) {
            // The counter doubles as a close control.
            case R.id.photo_count:
                finish();
                break;
            //弹出设置积分奖励Dialog
            case R.id.setting_red_container:
                // The dialog always receives the first path, whatever page is showing; with an
                // empty list, get(0) throws IndexOutOfBoundsException.
                redPackageSettingPresenter.showSetRedPackageDialog(RuntimeVariableUtils.getInstace().photoPaths.get(0));
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached so it no longer refers to this finished activity.
        redPackageSettingPresenter.detachView();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // Video is released after the base class pauses, so playback stops whenever the screen
        // leaves the foreground.
        super.onPause();
        // Jzvd.releaseAllVideos() is called every time the screen pauses.
        Jzvd.releaseAllVideos();
    }
}
