/*
 * Shows the logged-in user's photos and videos full-screen in a ViewPager, opening at the tapped
 * position. The current item can be deleted, and a female user can mark or unmark it as a
 * red-package item. Items come from the user info's photo content into uMultiList, and
 * MyPagerAdapter draws them with four reused page views. onPageSelected keeps the counter and
 * red-package label in step with the current page. The CatPhotoOrSetPermissionView callbacks
 * deleteSuccess and editSuccess change uMultiList, broadcast the change and refresh the adapter.
 * The types used are 0 photo, 1 red-package photo, 4 video and 5 red-package video.
 */
package com.caltenex.strangerchat.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;
import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.af;
import com.bumptech.glide.Glide;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.UMulti;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.presenter.CatPhotoOrSetPermissionPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.CatPhotoOrSetPermissionView;

import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.c.i;
import me.panpf.sketch.i.d;
import me.panpf.sketch.i.h;
import me.panpf.sketch.i.r;
import me.panpf.sketch.i.x;

/**
 * 功能描述: 查看图片或者视频，并设置红包
 */

public class CatPhotoOrSetPermissionActivity extends MvpBaseFragmentActivity implements ViewPager.OnPageChangeListener, CatPhotoOrSetPermissionView {

    @BindView(a = R.id.photo_count)
    TextView photo_count;//照片数量
    @BindView(a = R.id.container)
    RelativeLayout container;//正常状态相册装饰
    @BindView(a = R.id.photo_container_viewpager)
    ViewPager photo_container_viewpager;//相册容器
    @BindView(a = R.id.set_red_package)
    TextView set_red_package;//设置红包文字
    @BindView(a = R.id.delete_photo)
    TextView delete_photo;//删除照片
    @BindView(a = R.id.setting_red_container)
    RelativeLayout setting_red_container;//设置红包
    @BindView(a = R.id.title_container)
    RelativeLayout title_container;//顶部容器
    private int imgPotion;
    /**
     * Four page views inflated once in onCreate; MyPagerAdapter picks one by position % 4.
     */
    private List<View> viewList;
    /**
     * Items shown by the pager, taken from the logged-in user's photo content; every page index is
     * an index into this list.
     */
    private List<UMulti> uMultiList;
    private MyPagerAdapter myPagerAdapter;
    CatPhotoOrSetPermissionPresenter catPhotoOrSetPermissionPresenter;//逻辑presenter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicFunction.getIstance().setStatusBarWhite(this, "#00000000");
        setContentView(R.layout.activity_cat_photo_or_set_permission);//关联布局文件
        ButterKnife.a(this);//黄油刀控件注入
        // Records this screen as the top activity; onResume repeats this when the screen returns
        // to the front.
        MyActivityUtils.topStackActivity = this;
        catPhotoOrSetPermissionPresenter = new CatPhotoOrSetPermissionPresenter();
        // The presenter is attached before any click can reach it.
        catPhotoOrSetPermissionPresenter.attachView(this, this);
        // Any failure during setup is swallowed, leaving a black screen without pages.
        try {
            container.setBackgroundColor(getResources().getColor(R.color.black));
            title_container.setBackgroundColor(getResources().getColor(R.color.black));
            // The pager is set up only when photo content exists; otherwise uMultiList and
            // myPagerAdapter stay null.
            if (UserLoginUtils.getInstance().userInfoEntity.getPhotoContent() != null) {
                uMultiList = UserLoginUtils.getInstance().userInfoEntity.getPhotoContent();
                viewList = new ArrayList<>();
                // Always four views, whatever the item count, so memory stays flat for long
                // albums.
                for (int i = 0; i < 4; i++) {
                    View view = View.inflate(this, R.layout.photo_preview_layout, null);
                    viewList.add(view);
                }
                // Counter is one-based: tapped position 2 in a 5-item album shows "3/5".
                photo_count.setText((RuntimeVariableUtils.getInstace().currentClickPhotoPosition + 1) + "/" + uMultiList.size());
                myPagerAdapter = new MyPagerAdapter();
                photo_container_viewpager.addOnPageChangeListener(this);
                photo_container_viewpager.setAdapter(myPagerAdapter);
                photo_container_viewpager.setCurrentItem(RuntimeVariableUtils.getInstace().currentClickPhotoPosition, false);
                // Called directly so the counter and label match the starting item without relying
                // on the pager to report the selection.
                onPageSelected(RuntimeVariableUtils.getInstace().currentClickPhotoPosition);
                // 153 of 255 makes the bars about 60% opaque over the black background.
                title_container.getBackground().setAlpha(153);
                setting_red_container.getBackground().setAlpha(153);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 关闭、设置红包、删除照片的点击处理
     */
    @OnClick(a = {R.id.photo_count, R.id.setting_red_container, R.id.delete_photo})
    public void OnClick(View view) {
        // One handler serves all three clickable views, chosen by id.
        switch (view.getId()) {
            case R.id.photo_count://关闭图版
                finish();
                break;
            case R.id.setting_red_container://设置或取消红包
                // Male users only get a toast; everyone else goes on to the red-package dialogs.
                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                    MyToast.showShortMsg("男士不可以设置红包哦");
                } else {

                    try {
                        // Types 5 and 1 are already red-package items, so they get the cancel
                        // dialog; the other types get the set dialog.
                        if (uMultiList.get(photo_container_viewpager.getCurrentItem()).getPhotoType() == 5 || uMultiList.get(photo_container_viewpager.getCurrentItem()).getPhotoType() == 1) {//已是红包视频或红包照片
                            if (uMultiList.get(photo_container_viewpager.getCurrentItem()).getPhotoType() == 5) {
                                // The last argument is the matching plain type: 4 for a type-5
                                // video here, 0 for a type-1 photo below. The amount is shown with
                                // the "元" suffix.
                                catPhotoOrSetPermissionPresenter.showCancelRedPackageDialog(String.valueOf(uMultiList.get(photo_container_viewpager.getCurrentItem()).getMid()), uMultiList.get(photo_container_viewpager.getCurrentItem()).getPhotoMoney() + "元", 4);

                            }
                            if (uMultiList.get(photo_container_viewpager.getCurrentItem()).getPhotoType() == 1) {
                                catPhotoOrSetPermissionPresenter.showCancelRedPackageDialog(String.valueOf(uMultiList.get(photo_container_viewpager.getCurrentItem()).getMid()), uMultiList.get(photo_container_viewpager.getCurrentItem()).getPhotoMoney() + "元", 0);

                            }
                        } else {
                            // A type-4 video is offered type 5; every other type, including 0, is
                            // offered type 1.
                            if (uMultiList.get(photo_container_viewpager.getCurrentItem()).getPhotoType() == 4) {
                                catPhotoOrSetPermissionPresenter.showSetRedPackageDialog(String.valueOf(uMultiList.get(photo_container_viewpager.getCurrentItem()).getMid()), 5);
                            } else {
                                catPhotoOrSetPermissionPresenter.showSetRedPackageDialog(String.valueOf(uMultiList.get(photo_container_viewpager.getCurrentItem()).getMid()), 1);
                            }
                        }

                    } catch (Exception e) {
                        // A failed lookup, such as a null list or an index past its end, closes
                        // the screen.
                        finish();
                    }
                }
                break;
            case R.id.delete_photo://点击删除当前页
                // Deletion runs in the dialog's cancel() callback; callBack does nothing.
                DialogUtils.getInstance().showActionBaseNoticeDialog(this, "确定删除这张照片吗?", "", new CustomDialogCallBack<String>() {
                    @Override
                    public void callBack(String result) {
                    }

                    @Override
                    public void cancel() {
                        try {
                            // An empty or null list shows the failure tip instead of calling the
                            // presenter.
                            if (uMultiList != null && uMultiList.size() > 0) {
                                catPhotoOrSetPermissionPresenter.deletePhoto(String.valueOf(uMultiList.get(photo_container_viewpager.getCurrentItem()).getMid()));
                            } else {
                                showMessageTips("删除失败");
                            }
                        } catch (Exception e) {
                            showMessageTips("删除失败");
                        }
                    }
                });
                DialogUtils.getInstance().setActionBaseNoticeDialogMenuThem("确定删除", "按错了", Constant.DIALOG_MENU_COLOR.RED, Constant.DIALOG_MENU_COLOR.DEFAULT);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops presenter callbacks into this destroyed activity; Glide's memory cache
        // is then cleared to free the full-size images.
        catPhotoOrSetPermissionPresenter.detachView();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onBackPressed() {
        // The video player is given the back press first, and the activity closes only if the
        // player does not consume it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any video when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Updates the counter for the new page and sets the red-package label from the item's type; a
     * lookup failure closes the screen.
     */
    @Override
    public void onPageSelected(int position) {
        try {
            photo_count.setText((position + 1) + "/" + uMultiList.size());
            // Only users whose sex is "女" see the red-package control; for everyone else it is
            // hidden.
            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
                if (uMultiList.get(position).getPhotoType() == 5) {
                    set_red_package.setText("取消红包视频");
                } else if (uMultiList.get(position).getPhotoType() == 1) {
                    set_red_package.setText("取消红包照片");
                } else if (uMultiList.get(position).getPhotoType() == 0) {
                    set_red_package.setText("设为红包照片");
                } else if (uMultiList.get(position).getPhotoType() == 4) {
                    set_red_package.setText("设为红包视频");
                } else {
                    // Unknown types are labelled as a plain photo.
                    set_red_package.setText("设为红包照片");
                }
            } else {
                setting_red_container.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * ViewPageradapter
     */
    class MyPagerAdapter extends PagerAdapter {
        /**
         * Read from uMultiList when the adapter is built, so the adapter may only be created after
         * uMultiList is set.
         */
        int mChildCount = uMultiList.size();

        @Override
        public int getCount() {
            // Count is read live, so removing an item from uMultiList and then calling
            // notifyDataSetChanged shrinks the pager.
            return uMultiList.size();
        }

        @Override
        public void notifyDataSetChanged() {
            // 记录下子view数量
            this.mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages at or after the current item are reported as POSITION_NONE so they are rebuilt
            // after a delete or type change; earlier pages keep their views.
            if ((int) ((View) object).getTag() >= photo_container_viewpager.getCurrentItem()) {
                // With the pager on item 2, pages tagged 2 and 3 are rebuilt while page 1 keeps
                // its view.
                return -2; // POSITION_NONE
            }
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is its view, as returned from instantiateItem.
            return arg0 == arg1;
        }

        /**
         * Pages are not removed here; a reused view is taken off the container in instantiateItem
         * before it is added again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                // Example: position 5 reuses view 1, the same view as position 1.
                int localPosition = (position % 4);//循环复用预先创建的4个视图
                View view = viewList.get(localPosition);
                // The tag stores the page position, which getItemPosition compares with the
                // current item.
                view.setTag(position);
                // The pooled view may still be attached from an earlier position, and adding a
                // view that already has a parent throws IllegalStateException.
                if (container.getChildCount() != 0) {
                    container.removeView(view);
                }
                final UMulti uMulti = uMultiList.get(position);
                SketchImageView photo_container = view.findViewById(R.id.photo_container);
                final TextView img_load_progress = view.findViewById(R.id.img_load_progress);
                final JzvdStd jz_video_container = view.findViewById(R.id.jz_video_container);
                // Types 5 and 4 are videos and use the player; all other types use the zoomable
                // image view.
                if (uMulti.getPhotoType() == 5 || uMulti.getPhotoType() == 4) {
                    jz_video_container.setVisibility(View.VISIBLE);
                    img_load_progress.setVisibility(View.GONE);
                    photo_container.setVisibility(View.GONE);
                    // The video URL with a query suffix is loaded as the player's preview image,
                    // and the plain URL is given to the player.
                    Glide.with(CatPhotoOrSetPermissionActivity.this).load(uMulti.getPhotoUrl() + "?vframe/jpg/offset/1").into(jz_video_container.thumbImageView);
                    jz_video_container.setUp(uMulti.getPhotoUrl(), "", 0);
                } else {
                    // The progress text stays visible until onCompleted hides it; on error or
                    // cancel it stays shown.
                    img_load_progress.setVisibility(View.VISIBLE);
                    jz_video_container.setVisibility(View.GONE);
                    photo_container.setVisibility(View.VISIBLE);
                    try {
                        //添加加载图片的监听
                        photo_container.setDisplayListener(new h() {
                            @Override
                            public void onStarted() {
                            }

                            @Override
                            public void onCompleted(Drawable drawable, x imageFrom, i imageAttrs) {
                                img_load_progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(r errorCause) {
                            }

                            @Override
                            public void onCanceled(d cause) {

                            }

                        });
                        // Percentage of bytes downloaded, for example 512 of 2048 gives 25%; a
                        // total of zero gives 0% rather than dividing by zero, and 100L keeps the
                        // product in long arithmetic.
                        photo_container.setDownloadProgressListener((totalLength, completedLength) -> img_load_progress.setText((totalLength > 0 ? (int) (completedLength * 100L / totalLength) : 0) + "%"));
                    } catch (Exception e) {

                    }
                    photo_container.a(uMulti.getPhotoUrl());
                    photo_container.setZoomEnabled(true);
                    photo_container.getZoomer().a(true);
                }
                container.addView(view);
                return view;
            } catch (Exception e) {
                // Any failure closes the screen, and null is returned as the page object.
                finish();
            }
            return null;
        }
    }


    /**
     * Removes the current item from uMultiList, broadcasts the deletion and refreshes the pager,
     * or closes the screen when nothing is left.
     */
    @Override
    public void deleteSuccess() {
        try {
            if (uMultiList != null && uMultiList.size() > 0) {
                // An out-of-range current item closes the screen instead of removing anything.
                if (photo_container_viewpager.getCurrentItem() < uMultiList.size()) {
                    uMultiList.remove(photo_container_viewpager.getCurrentItem());
                } else {
                    finish();
                }
            }
            if (UserLoginUtils.getInstance().userInfoEntity.getPhotoContent() != null
                    && UserLoginUtils.getInstance().userInfoEntity.getPhotoContent().size() > photo_container_viewpager.getCurrentItem()) {//非最后一张,刷新当前数据
                PublicFunction.getIstance().sendBordCast(this, "com.caltenex.strangerchat.REFLASH_DATING");
            }
            // Sent after every deletion, whether or not the refresh broadcast above was sent.
            PublicFunction.getIstance().sendBordCast(this, "com.caltenex.strangerchat.DELETE_PHOTO_SUCCESS");
            if (uMultiList != null && uMultiList.size() > 0) {
                // Deleting item 3 of 5 leaves the pager on index 2, so the counter reads "3/4" for
                // the item that moved into that slot.
                photo_count.setText((photo_container_viewpager.getCurrentItem() + 1) + "/" + uMultiList.size());
                // Through getItemPosition this rebuilds the current and later pages, so the
                // shifted items are drawn again.
                myPagerAdapter.notifyDataSetChanged();
                af.e("当前刷新----------" + uMultiList.size());

            } else {
                finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Updates the red-package label for the new type, then after 1.5 seconds reloads the list and
     * refreshes the current page with that type.
     */
    @Override
    public void editSuccess(final int photoType) {
        try {
            switch (photoType) {
                case 0:
                    set_red_package.setText("设为红包照片");
                    set_red_package.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 1:
                    set_red_package.setText("取消红包照片");
                    set_red_package.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 4:
                    set_red_package.setText("设为红包视频");
                    set_red_package.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 5:
                    set_red_package.setText("取消红包视频");
                    set_red_package.setTextColor(getResources().getColor(R.color.white));
                    break;
                default:
                    set_red_package.setText("设为红包照片");
                    set_red_package.setTextColor(getResources().getColor(R.color.white));
                    break;

            }
            // The same action string as a deletion is broadcast after an edit.
            PublicFunction.getIstance().sendBordCast(this, "com.caltenex.strangerchat.DELETE_PHOTO_SUCCESS");
            showLoading();
            // A loading indicator covers the 1500 ms wait before the list is reloaded.
            new Handler().postDelayed(() -> {
                hideLoading();
                try {
                    if (UserLoginUtils.getInstance().userInfoEntity.getPhotoContent() != null) {
                        // The list is reloaded from the user info when present; otherwise the old
                        // list is kept.
                        uMultiList = UserLoginUtils.getInstance().userInfoEntity.getPhotoContent();
                    }
                    // Stamps the new type on the current item, so the rebuilt page and the next
                    // click follow it.
                    uMultiList.get(photo_container_viewpager.getCurrentItem()).setPhotoType(photoType);
                    myPagerAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    finish();
                }
            }, 1500);

        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }
}
