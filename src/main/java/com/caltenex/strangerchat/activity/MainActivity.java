package com.caltenex.strangerchat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.HorizontalScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.BroadCastDanMuParentView;
import com.caltenex.strangerchat.customview.ForceUpdateDialog;
import com.caltenex.strangerchat.customview.MyNoScrollViewPager;
import com.caltenex.strangerchat.entity.TabEntity;
import com.caltenex.strangerchat.entity.UpdateEntity;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.fragment.HallChatFragment;
import com.caltenex.strangerchat.fragment.MessageCenterFragment;
import com.caltenex.strangerchat.fragment.QuanQuanContainerFragment;
import com.caltenex.strangerchat.fragment.UserInfoCenterFragment;
import com.caltenex.strangerchat.fragment.version15.HomePageNewFragment;
import com.caltenex.strangerchat.fragment.version15.KanKanContainerFragment;
import com.caltenex.strangerchat.fragment.version15.NoticeSettingFragment;
import com.caltenex.strangerchat.presenter.MainPresenter;
import com.caltenex.strangerchat.utils.BroadCastDanMuUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.MainView;
import com.flyco.tablayout.CommonTabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 主页面：底部标签切换首页、看看、圈圈、大厅、消息、我的，并承载消息监听、定位、升级与弹幕
 */
public class MainActivity extends MvpBaseFragmentActivity implements MainView {

    @BindView(a = R.id.viewpager_container)
    MyNoScrollViewPager viewpager_container;
    @BindView(a = R.id.main_tab)
    CommonTabLayout main_tab;
    @BindView(a = R.id.danmu_container)
    BroadCastDanMuParentView danmu_container;
    @BindView(a = R.id.horizontal_scrollview)
    HorizontalScrollView horizontal_scrollview;

    private static final int MESSAGE_TAB = 4;
    private String[] mTitles = {"音遇", "看看", "圈圈", "大厅", "消息", "我的"};
    private ArrayList<com.flyco.tablayout.a.a_2> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    MainPresenter mainPresenter;
    ForceUpdateDialog forceUpdateDialog;
    private long lastBackTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.a(this);
        MyActivityUtils.topStackActivity = this;
        // Every tab reads the logged-in user, so without one the app starts over.
        if (UserLoginUtils.getInstance().userInfoEntity == null) {
            protectApp();
            return;
        }
        // The main screen is the root of the task, so it is not closed by a swipe.
        setSwipeBackEnable(false);
        // The home lists start on the opposite sex of the user, as the home page's sex switch shows it.
        RuntimeVariableUtils.getInstace().currentSex = "女".equals(UserLoginUtils.getInstance().userInfoEntity.getSex()) ? "男" : "女";
        EventBus.getDefault().register(this);
        NoticeSettingFragment.loadNoticeSetting();
        mainPresenter = new MainPresenter();
        mainPresenter.attachView(this, this);
        BroadCastDanMuUtils.getInstance().setBroadCastDanMuParentView(danmu_container);
        BroadCastDanMuUtils.getInstance().setHorizontal_scrollview(horizontal_scrollview);
        initTab();

        mainPresenter.setMessageListener();
        mainPresenter.startLocation();
        mainPresenter.getUpdateVersion();
        mainPresenter.checkPopWindowConfig();
        mainPresenter.getFirstData();
        checkIntent(getIntent());
    }

    private void initTab() {
        mFragments.add(HomePageNewFragment.newInstance());
        mFragments.add(KanKanContainerFragment.newInstance());
        mFragments.add(QuanQuanContainerFragment.newInstance());
        mFragments.add(HallChatFragment.newInstance());
        mFragments.add(MessageCenterFragment.newInstance());
        mFragments.add(UserInfoCenterFragment.newInstance());
        setTabData(0);
        viewpager_container.setNoScroll(true);
        // All pages stay alive, so the IM listeners of the message and hall pages keep running.
        viewpager_container.setOffscreenPageLimit(mFragments.size());
        viewpager_container.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        main_tab.setOnTabSelectListener(new com.flyco.tablayout.a.b() {
            @Override
            public void onTabSelect(int position) {
                PublicFunction.getIstance().eventAdd("首页底部TAB" + position, "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                viewpager_container.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpager_container.setCurrentItem(0, false);
    }

    /**
     * The message tab's title carries the unread total, since the tab row is rebuilt from its
     * entities.
     */
    private void setTabData(long unreadCount) {
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            String title = i == MESSAGE_TAB && unreadCount > 0 ? mTitles[i] + "(" + (unreadCount > 99 ? "99+" : unreadCount) + ")" : mTitles[i];
            mTabEntities.add(new TabEntity(title, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        main_tab.setTabData(mTabEntities);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        checkIntent(intent);
    }

    /**
     * A tap on the ongoing-call notification comes back here and reopens the call screen.
     */
    private void checkIntent(Intent intent) {
        if ("connecting".equals(intent.getStringExtra("voice")) && RuntimeVariableUtils.getInstace().IsItOnThePhone) {
            vivoReciverCall("IN_THE_CALL");
        }
    }

    private void selectTab(int position) {
        main_tab.setCurrentTab(position);
        viewpager_container.setCurrentItem(position, false);
    }

    /**
     * IM and call events. Events named after a broadcast action are passed on as that local
     * broadcast, which the screens and pages listen for; call events go to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyMessageEvent event) {
        if (event.getType() == null) {
            return;
        }
        if (event.getType().startsWith("com.caltenex.strangerchat.")) {
            PublicFunction.getIstance().sendBordCast(this, event.getType());
        } else {
            mainPresenter.checkMessage(event);
        }
    }

    @Override
    public void locationSuccess(boolean gSex) {
        PublicFunction.getIstance().sendBordCast(this, "com.caltenex.strangerchat.LOCATIONSUCCESS");
    }

    /**
     * LocationUtils sends this once it has copied the latitude and longitude, so the upload sends them.
     */
    @Override
    public void qqLocationSuccess() {
        // Without a logged-in user onCreate made no presenter, but the base class still listens.
        if (mainPresenter != null) {
            mainPresenter.updateUserLocation();
        }
    }

    /**
     * A forced update blocks the app on its own screen; any other update is offered in a dialog.
     */
    @Override
    public void showUpdateDialog(UpdateEntity updateEntity) {
        if (updateEntity == null) {
            return;
        }
        if (updateEntity.getCompel() != null && updateEntity.getCompel() == 1) {
            RuntimeVariableUtils.getInstace().updateEntity = updateEntity;
            MyActivityUtils.startActivity(this, ForceUpdateActivity.class);
        } else {
            forceUpdateDialog = new ForceUpdateDialog(this, updateEntity, data -> forceUpdateDialog.startDownload());
            forceUpdateDialog.show();
        }
    }

    @Override
    public void showUnReadMessageCount() {
        RuntimeVariableUtils runtime = RuntimeVariableUtils.getInstace();
        setTabData(runtime.unreadCount + runtime.unreadGuanjiaCount + runtime.unreadSystemNoticeCount);
    }

    @Override
    public void showDanMu() {
        if (!danmu_container.isShowing) {
            danmu_container.showNextDanMuView();
        }
    }

    @Override
    public void reflashUnreadCount() {
        showUnReadMessageCount();
    }

    @Override
    public void setToMessageSence() {
        selectTab(MESSAGE_TAB);
    }

    /**
     * Call actions sent while the app was in the background; they reopen the call screen that is
     * running.
     */
    @Override
    public void vivoReciverCall(String callData) {
        if (callData == null) {
            return;
        }
        if (RuntimeVariableUtils.getInstace().VOICE_TYPE == 1) {
            MyActivityUtils.startActivity(this, ChatTopicVoiceCallingActivity.class, callData);
        } else {
            MyActivityUtils.startActivity(this, SendVoiceCallActivity.class, callData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
        // A tap on a message notification asks for the message tab.
        if (RuntimeVariableUtils.getInstace().isSelectMessageItem) {
            RuntimeVariableUtils.getInstace().isSelectMessageItem = false;
            selectTab(MESSAGE_TAB);
        }
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            lastBackTime = System.currentTimeMillis();
            MyToast.showShortMsg("再按一次退出程序");
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mainPresenter != null) {
            mainPresenter.stopGetDanMu();
            mainPresenter.detachView();
        }
        BroadCastDanMuUtils.getInstance().setBroadCastDanMuParentView(null);
        BroadCastDanMuUtils.getInstance().setHorizontal_scrollview(null);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
