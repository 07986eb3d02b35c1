/*
 * Shows another user's photos and videos in a full-screen pager opened at a chosen index, with
 * screenshots blocked, and charges for or records a view of each page as it is selected. onCreate
 * sets up the presenter and calls bindView, which loads the list through initmView and installs
 * the touch handling; initmView builds or refreshes the pages, and through the page listener it
 * drives setSelect on each selection. The presenter calls back through setProgres, setCatTime,
 * setFragments and paySuccess, and payment results arrive through the handler. images, potion and
 * timecount are shared by all of these, with potion as the current index into images.
 */
package com.caltenex.strangerchat.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.af;
import com.bumptech.glide.Glide;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.CatOtherUserPhotoAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.CatOtherPhotoPagerView;
import com.caltenex.strangerchat.entity.PayResult;
import com.caltenex.strangerchat.entity.UMulti;
import com.caltenex.strangerchat.fragment.OtherUserPhotoFragment;
import com.caltenex.strangerchat.presenter.CatOtherUserPhotoPresenter;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.CatOtherUserPhotoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CatOtherUserPhotoActivity extends MvpBaseFragmentActivity implements CatOtherUserPhotoView {

    @BindView(a = R.id.photo_container)
    CatOtherPhotoPagerView mPager;
    @BindView(a = R.id.cat_progress_bar_empty)
    View empty_bar;
    @BindView(a = R.id.cat_other_photo_status_bar)
    FrameLayout cat_other_photo_status_bar;

    @BindView(a = R.id.cat_other_user_button)
    FrameLayout buttonBack;
    @BindView(a = R.id.cat_other_user_background)
    FrameLayout background;

    @BindView(a = R.id.photo_count)
    TextView count;
    @BindView(a = R.id.other_photo)
    TextView otherPhoto;
    @BindView(a = R.id.cat_progress_bar)
    ProgressBar progressBar;
    @BindView(a = R.id.cat_other_user_time)
    TextView catTime;


    private Context mContext;
    /**
     * Owner of the photos, read from the "targetuid" extra and passed to the presenter either as
     * an int or as a string.
     */
    private int targetUID;
    private int UID;
    private float oldX;
    private CatOtherUserPhotoPresenter catOtherUserPhotoPresenter;
    /**
     * Goes up by 10 on each timer tick while a finger is down; zero means no tick has run yet, and
     * only then can a move count as a swipe.
     */
    private int clickTime = 0;
    private Timer timer;
    private TimerTask timerTask;
    private float oldY;
    List<OtherUserPhotoFragment> fragments;
    /**
     * Index of the page on screen into images; page selection updates it, and every per-photo
     * action reads it.
     */
    private int potion;
    /**
     * Viewing allowance: set to 6 or 2 from the user's VIP flag or status, then overwritten by
     * setCatTime with the seconds left.
     */
    private int timecount;
    /**
     * Stays false for the first second after onCreate, so finish() is ignored during that window.
     */
    private boolean canFinish = false;

    /**
     * Shared list of photo entries; this screen changes their isBuy, isView and type values in
     * place and publishes the list on pause and on back.
     */
    private ArrayList<UMulti> images;
    private CatOtherUserPhotoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_other_user_photo);
        // 不截屏
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        ButterKnife.a(this);
        MyActivityUtils.topStackActivity = this;
        mContext = CatOtherUserPhotoActivity.this;
        catOtherUserPhotoPresenter = new CatOtherUserPhotoPresenter(this, mHandler);
        catOtherUserPhotoPresenter.attachView(mContext, this);
        com.jaeger.library.b.a(this, 0, 0);
        buttonBack.setBackgroundColor(getResources().getColor(R.color.black));
        mPager.setBackgroundColor(getResources().getColor(R.color.black));
        background.setBackgroundColor(getResources().getColor(R.color.black));
        timer = new Timer();
        this.setSwipeBackEnable(false);
        // Must come after the view binding and the presenter setup, because it reads bound views
        // and, through initmView and setSelect, calls the presenter.
        bindView();
        // Opens the one-second window after which finish() is allowed; a downward swipe or back
        // tap before then is ignored.
        new Handler().postDelayed(() -> {
            canFinish = true;
        }, 1000);
    }

    /**
     * 将界面添加触摸事件,当手指触摸界面时,判断是上滑还是下滑，
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindView() {
        // Passing null makes initmView read the list and the start index from the intent extras.
        initmView(null);
        // Bar maximum and allowance are 6 for VIP users or status 2 or 3, and 2 for everyone else.
        if (UserLoginUtils.getInstance().userInfoEntity.isVip() || UserLoginUtils.getInstance().userInfoEntity.getStatus() == 2 || UserLoginUtils.getInstance().userInfoEntity.getStatus() == 3) {
            progressBar.setMax(6);
            timecount = 6;
        } else {
            progressBar.setMax(2);
            timecount = 2;
        }
        mPager.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 按下activity的时候，进行计时
                    oldX = event.getX();
                    oldY = event.getY();
                    // Each press starts a fresh timer, task and counter.
                    timer = new Timer();
                    clickTime = 0;
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // The first tick comes after a 100 ms delay and lifts clickTime from 0
                            // to 10. The tick at 600 ms is the first to pass this check, so a
                            // press must last about 0.6 s to count as a hold, and later ticks keep
                            // checking every 500 ms until release.
                            if (clickTime > 1) {
                                // 阅后即焚照片处理
                                if (images.get(potion).getPhotoType() == 2 && images.get(potion).getIsView() == 0) {
                                    // Only an unviewed type 2 entry gets here; the running timer
                                    // is stopped and a new one is stored and handed to photoFen.
                                    timer.cancel();
                                    timerTask.cancel();
                                    timer = new Timer();
                                    catOtherUserPhotoPresenter.photoFen(images, potion, timer, timerTask, targetUID + "");
                                }
                            } else {
                                clickTime = clickTime + 10;
                            }

                        }
                    };
                    timer.schedule(timerTask, 100, 500);
                    break;
                case MotionEvent.ACTION_UP:
                    if (timerTask != null) {
                        timer.cancel();
                        timerTask.cancel();
                    }
                    // Releasing a type 6 entry stops the presenter's countdown, turns the entry
                    // back into type 2, fills the bar to 6 and rebuilds the pages.
                    if (images.get(potion).getPhotoType() == 6) {
                        catOtherUserPhotoPresenter.cancelTimer();
                        images.get(potion).setPhotoType(2);
                        setProgres(6);
                        initmView(images);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Straight-line distance in pixels from the press point.
                    double s = Math.sqrt(Math.pow(Math.abs(event.getX() - oldX), 2) + Math.pow(Math.abs(event.getY() - oldY), 2));
                    // Moves count only before the first timer tick, while clickTime is still 0, so
                    // a hold that has already ticked never turns into a swipe.
                    if (s > 0.1 && clickTime == 0) {
                        if (timerTask != null) {
                            timer.cancel();
                            timerTask.cancel();
                        }
                        // Closes on a drag of more than 120 dp downward whose horizontal change is
                        // below 0.1 dp; that comparison is signed, so any leftward drift also
                        // passes. finish() still honours canFinish.
                        if (DensityUtil.px2dip(event.getY() - oldY) > 120) {
                            if (DensityUtil.px2dip(event.getX() - oldX) < 0.1) {
                                //手指向下滑动
                                finish();
                            }
                        }
                    }
                    break;
            }
            // Returning false leaves the event to the pager, so paging still works alongside these
            // checks.
            return false;
        });
    }

    private void setSelect(int potion) {
        // Stops any video left playing from the previous page before the new one is set up.
        Jzvd.releaseAllVideos();
        int imageType = images.get(potion).getPhotoType();
        // Both labels are hidden first, so a type not listed below leaves neither of them visible.
        otherPhoto.setVisibility(View.GONE);
        catTime.setVisibility(View.GONE);
        // Unbought paid entries of type 1 or 5 open the VIP check for VIP male users and the
        // wallet dialog for everyone else; the label is set whether or not the entry is bought.
        if (imageType == 1) {// 红包
            af.e(images.get(potion).getIsBuy());
            if (images.get(potion).getIsBuy() == 0) {
                if (UserLoginUtils.getInstance().userInfoEntity.isVip() && UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                    catOtherUserPhotoPresenter.getVipCheckCount(potion, images, targetUID);
                } else {
                    catOtherUserPhotoPresenter.showWalletPhotoDialog(potion, images, targetUID);
                }
            }

            otherPhoto.setText("红包照片");
            otherPhoto.setVisibility(View.VISIBLE);
        } else if (imageType == 2) {// 普通阅后即焚
            otherPhoto.setText("普通图片");
            otherPhoto.setVisibility(View.VISIBLE);
            if (images.get(potion).getIsView() == 0) {
                catOtherUserPhotoPresenter.setPhotoView(images, potion, targetUID + "");
                // Setting isView locally right after reporting keeps a return to this page from
                // reporting the view again.
                images.get(potion).setIsView(1);
            }
        } else if (imageType == 4) {// 普通视频
            otherPhoto.setText("普通视频");
            otherPhoto.setVisibility(View.VISIBLE);
            if (images.get(potion).getIsView() == 0) {
                catOtherUserPhotoPresenter.setPhotoView(images, potion, targetUID + "");
                images.get(potion).setIsView(1);
            }
        } else if (imageType == 5) {// 红包视频
            if (images.get(potion).getIsBuy() == 0) {
                if (UserLoginUtils.getInstance().userInfoEntity.isVip() && UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                    catOtherUserPhotoPresenter.getVipCheckCount(potion, images, targetUID);
                } else {
                    catOtherUserPhotoPresenter.showWalletPhotoDialog(potion, images, targetUID);
                }
            }
            otherPhoto.setText("红包视频");
            otherPhoto.setVisibility(View.VISIBLE);
        } else if (imageType == 0) {// 一般照片
            otherPhoto.setText("普通图片");
            otherPhoto.setVisibility(View.VISIBLE);
            if (images.get(potion).getIsView() == 0) {
                catOtherUserPhotoPresenter.setPhotoView(images, potion, targetUID + "");
                images.get(potion).setIsView(1);
            }
        } else if (imageType == 6) { // 正在观看的照片
            catTime.setVisibility(View.VISIBLE);
            otherPhoto.setText("正在观看");
            otherPhoto.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(a = {R.id.cat_other_user_back})
    public void simpleOnclick(View v) {
        // The only handled id closes the screen, which is still subject to the canFinish window.
        switch (v.getId()) {
            case R.id.cat_other_user_back:
                finish();
                break;
        }
    }

    @Override
    public void initmView(List<UMulti> uMultis) {
        // Pushes the status bar row below the system status bar and the pager 48 dp lower still;
        // this runs on every refresh, not only on the first.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cat_other_photo_status_bar.getLayoutParams();
        params.topMargin = getStatusBarHeight(this);
        cat_other_photo_status_bar.setLayoutParams(params);
        FrameLayout.LayoutParams paramsRe = (FrameLayout.LayoutParams) mPager.getLayoutParams();
        paramsRe.topMargin = getStatusBarHeight(CatOtherUserPhotoActivity.this) + DensityUtil.dip2px(48);
        mPager.setLayoutParams(paramsRe);
        // null means first load: the list, start index, owner id and own id come from the intent
        // extras, and a fresh fragment list is created. Otherwise the given list replaces images
        // and the current index is kept.
        if (uMultis == null) {
            Bundle extras = this.getIntent().getExtras();
            fragments = new ArrayList<>();
            images = (ArrayList<UMulti>) extras.getSerializable("image");
            potion = (Integer) extras.getSerializable("imagePotion");
            targetUID = extras.getInt("targetuid");
            UID = extras.getInt("uid");
        } else {
            images = (ArrayList<UMulti>) uMultis;
        }
        // The counter is 1-based: potion 0 in a list of 5 shows "1/5".
        count.setText((potion + 1) + "/" + images.size());
        setFragments(images);
        // The adapter is built once; later calls reset it with the fragment list and the new
        // images.
        if (mAdapter == null) {
            mAdapter = new CatOtherUserPhotoAdapter(getSupportFragmentManager(), fragments, images);
            mPager.setAdapter(mAdapter);
        } else {
            mAdapter.resetAdtapter(fragments, images);
        }

        mPager.setCurrentItem(potion);
        // On the first call no page listener exists yet, so this direct call handles the starting
        // page.
        setSelect(potion);
        // setOnPageChangeListener replaces the previous listener, so repeated refreshes do not
        // stack handlers.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps potion in step with the visible page before setSelect runs.
                potion = position;
                count.setText((position + 1) + "/" + images.size());
                setSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void setProgres(int a) {
        progressBar.setProgress(a);
        // A value of 0 refills the bar to the full allowance, 6 for VIP users or status 2 or 3 and
        // 2 otherwise, and resets timecount to match.
        if (a == 0) {
            if (UserLoginUtils.getInstance().userInfoEntity.isVip() || UserLoginUtils.getInstance().userInfoEntity.getStatus() == 2 || UserLoginUtils.getInstance().userInfoEntity.getStatus() == 3) {
                timecount = 6;
            } else {
                timecount = 2;
            }
            progressBar.setProgress(timecount);
        }
    }

    @Override
    public void setFragments(List<UMulti> image) {
        // images is replaced first, even on the update path.
        images = (ArrayList<UMulti>) image;
        // The first call builds one fragment per entry, carrying its url, type, isBuy and isView
        // as arguments. Later calls only push the current entry's values into the fragment at
        // potion.
        if (fragments == null || fragments.size() == 0) {
            for (int i = 0; i < image.size(); i++) {
                OtherUserPhotoFragment item = new OtherUserPhotoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("imageID", image.get(i).getPhotoUrl());
                bundle.putInt("imageType", image.get(i).getPhotoType());
                bundle.putInt("isbuy", image.get(i).getIsBuy());
                bundle.putInt("isview", image.get(i).getIsView());
                item.setArguments(bundle);
                fragments.add(item);
            }
        } else {
            fragments.get(potion).changeView(image.get(potion).getPhotoUrl(), image.get(potion).getPhotoType(), image.get(potion).getIsBuy(), image.get(potion).getIsView());
        }
    }

    @Override
    public void setCatTime(int time) {
        // Either branch ends with the label visible, showing the seconds, and timecount set to
        // them.
        if (catTime.getVisibility() == View.VISIBLE) {
            catTime.setText(time + "s");
            timecount = time;
        } else {
            catTime.setVisibility(View.VISIBLE);
            catTime.setText(time + "s");
            timecount = time;
        }
    }

    @Override
    public void paySuccess() {
        // For a paid photo or video, the current entry is marked bought, a broadcast is sent, a
        // view is reported and flagged, and the pages are rebuilt through initmView. For any VIP
        // purchase type, only the local VIP flag is set, which changes the branches taken in
        // setSelect and setProgres from then on.
        if (RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.BUY_REDPACKAGE_PHOTO || RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.BUY_REDPACKAGE_VIDEO) {
            PublicFunction.getIstance().eventAdd("红包照片/视频已付费", images.get(potion).getUid() + "", Constant.EVENT_GROUP.INFO_DETAILS.toString());
            images.get(potion).setIsBuy(1);
            PublicFunction.getIstance().sendBordCast(this, "com.caltenex.strangerchat.RED_PACKAGE_PAY_SUCCESS");
            catOtherUserPhotoPresenter.setPhotoView(images, potion, targetUID + "");
            images.get(potion).setIsView(1);
            initmView(images);
        } else if (RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.PAY_VIP ||
                RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.HALF_VIP ||
                RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.ONE_MONTH_VIP ||
                RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.THREE_MONTH_VIP ||
                RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.HALF_YEAR_VIP ||
                RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.ONE_YEAR_VIP) {
            UserLoginUtils.getInstance().userInfoEntity.setVip(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the touch timer if a press ever started one, then the presenter's countdown.
        if (timerTask != null) {
            timer.cancel();
            timerTask.cancel();
        }
        if (timecount >= 0 || timecount < 6) {
            catOtherUserPhotoPresenter.cancelTimer();
        }
        af.e("点击返回按钮");
        // Frees Glide's in-memory image cache as the viewer closes.
        Glide.get(this).clearMemory();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10051:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    af.e("支付宝付款信息：" + GsonUtils.toJson(payResult));
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Nothing is updated once the presenter reports the view detached.
                        if (catOtherUserPhotoPresenter.isViewAttached()) {
                            showMessageTips("支付成功");

                            if (RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.BUY_REDPACKAGE_PHOTO) {
                                af.e("红包照片支付成功");
                                PublicFunction.getIstance().sendBordCast(CatOtherUserPhotoActivity.this, "com.caltenex.strangerchat.RED_PACKAGE_PAY_SUCCESS");
                            } else if (RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.BUY_REDPACKAGE_VIDEO) {
                                af.e("红包视频支付成功");
                                PublicFunction.getIstance().sendBordCast(CatOtherUserPhotoActivity.this, "com.caltenex.strangerchat.RED_PACKAGE_PAY_SUCCESS");
                            }
                            images.get(potion).setIsBuy(1);
                            setFragments(images);
                        }
                    } else {
                        if (catOtherUserPhotoPresenter.isViewAttached()) {
                            showMessageTips("支付失败");
                            // Clears the presenter's commit flag on a failed payment, the same as
                            // payFail does.
                            catOtherUserPhotoPresenter.setIsCommit(false);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the screen stays open.
        if (Jzvd.backPress()) {
            return;
        }
        // Stores the current list, with any changed isBuy and isView flags, in the shared runtime
        // holder before closing.
        RuntimeVariableUtils.getInstace().targetImages = images;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground, and publishes the list just as
        // a back press does.
        Jzvd.releaseAllVideos();
        RuntimeVariableUtils.getInstace().targetImages = images;
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    private int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension; an id of 0 means it was not found,
        // so the height stays 0 and initmView's margins become 0 and 48 dp.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void showMaskDialog() {
        // The same choice setSelect makes for unbought paid entries, applied to the current index.
        if (UserLoginUtils.getInstance().userInfoEntity.isVip() && UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
            catOtherUserPhotoPresenter.getVipCheckCount(potion, images, targetUID);
        } else {
            catOtherUserPhotoPresenter.showWalletPhotoDialog(potion, images, targetUID);
        }

    }

    @Override
    public void payFail() {
        super.payFail();
        // Clears the presenter's commit flag after the base class has handled the failure.
        catOtherUserPhotoPresenter.setIsCommit(false);
    }

    @Override
    public void finish() {
        // The swipe, the back tap and the default back press all close through here, so each of
        // them is ignored within the first second.
        if (!canFinish) {
            af.e("当前不能关闭页面");
            return;
        }
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this screen as the top activity again each time it returns, matching the
        // assignment in onCreate.
        MyActivityUtils.topStackActivity = this;
    }

}
