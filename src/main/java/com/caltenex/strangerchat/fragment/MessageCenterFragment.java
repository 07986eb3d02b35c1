/*
 * Message center screen. It inflates its layout and binds views, moves the title bar down by a top
 * margin, and shows the message conversation page inside a ViewPager with a tab strip above it.
 * Selecting a tab switches the page and records an event, and a page change selects the matching
 * tab, so the two stay in step. Tapping iv_like_me opens MyFriendsListActivity. View binding must
 * run before initView, because initView uses the bound fields.
 */
package com.caltenex.strangerchat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.MyFriendsListActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.MyNoScrollViewPager;
import com.caltenex.strangerchat.entity.TabEntity;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;

public class MessageCenterFragment extends BaseFragment {

    @BindView(a = R.id.tab_title)
    CommonTabLayout tab_title;
    @BindView(a = R.id.message_page_viewpager)
    MyNoScrollViewPager message_page_viewpager;
    @BindView(a = R.id.title_container)
    RelativeLayout title_container;

    /**
     * A single title, so initView builds one tab. The icon arrays hold two entries, but only index
     * 0 is read.
     */
    private String mTitles[] = {"消息"};
    private int mIconUnselectIds[] = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int mIconSelectIds[] = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    //tab的实体集合
    private ArrayList<com.flyco.tablayout.a.a_2> mTabEntities = new ArrayList<>();
    //fragment集合，将tab对应的fragment放入其中
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        // The annotated view fields are read right after this call, so it has to come before
        // setNoScroll and initView.
        ButterKnife.a(this, mRootView);
        message_page_viewpager.setNoScroll(false);
        initView();
        return mRootView;
    }

    /**
     * 获取到一个新的实例
     */
    public static MessageCenterFragment newInstance() {
        // Empty arguments Bundle; the page needs no parameters.
        Bundle args = new Bundle();
        MessageCenterFragment fragment = new MessageCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentFirstLoad() {

    }

    @Override
    public void reflashTopTipsView() {

    }

    @Override
    public void showDotInSystemTab() {

    }

    @OnClick(a = {R.id.iv_like_me})
    public void OnClick(View v) {
        // Only iv_like_me is wired to this method, so the id check always matches here.
        if (v.getId()==R.id.iv_like_me){
            MyActivityUtils.startActivity(getActivity(), MyFriendsListActivity.class);
        }
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // This cast assumes the title container's parent is a LinearLayout; any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) title_container.getLayoutParams(); //取控件当前的布局参数
        // Margins in LayoutParams are in pixels, so the title bar is pushed down by
        // Constant.notifyHeight pixels.
        linearParams.topMargin = Constant.notifyHeight;
        af.e("通知栏高度：" + Constant.notifyHeight);
        // Setting the params again requests a new layout; changing the field alone would not be
        // applied on screen.
        title_container.setLayoutParams(linearParams);
        //创建tab实体，添加到tab集合中
        for (int i = 0; i < mTitles.length; i++) {
            // The same index reads both icon arrays, so they must be at least as long as mTitles.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        //将tab的fragment添加到Fragment集合中
        mFragments.add(MessageConvastionFragment.newInstance());
        // The adapter uses the child fragment manager, so the pages are owned by this fragment.
        message_page_viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // The tab count comes from mTabEntities. It matches the adapter's page count only while
        // mTitles and mFragments have the same length, here one each.
        tab_title.setTabData(mTabEntities);
        tab_title.setOnTabSelectListener(new com.flyco.tablayout.a.b() {
            @Override
            public void onTabSelect(int position) {
                // Passing false jumps straight to the page with no scroll animation.
                message_page_viewpager.setCurrentItem(position, false);
                // The event name ends with the tab index, so tapping tab 0 records "消息页面顶部TAB0".
                PublicFunction.getIstance().eventAdd("消息页面顶部TAB" + position, "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //设置监听
        message_page_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors page changes back onto the tab strip, completing the two-way sync with
                // onTabSelect.
                tab_title.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first and only page without animation.
        message_page_viewpager.setCurrentItem(0, false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_message_center;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    /**
     * 装配fragment到viewpager中的适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows mFragments, which initView has already filled before the
            // adapter is set.
            return mFragments.size();

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes mTitles by page, so every fragment in mFragments needs a title at the same
            // position.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance stored in mFragments rather than creating a new one.
            return mFragments.get(position);
        }
    }

}
