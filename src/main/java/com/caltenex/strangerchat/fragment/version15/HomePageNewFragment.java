/*
 * Builds a two-page home screen: a MyTabGuideView tab strip over a MyNoScrollViewPager holding a
 * LiaoWoFragment and a LiaoRenFragment, with a listener on each side keeping the selected tab and
 * page in step. Views are bound in onCreateView, but the tabs, pages and title margin are set up
 * only in onFragmentFirstLoad through initView. OnClick opens ChatTopicsFragment from the settings
 * icon. showNextGuide shows a guide whose button records, in memory and in shared preferences per
 * user, that it was seen.
 */
package com.caltenex.strangerchat.fragment.version15;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.FragmentContainerActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.customview.MyNoScrollViewPager;
import com.caltenex.strangerchat.customview.MyTabGuideView;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import java.util.ArrayList;

import zhy.com.highlight.b_2;

public class HomePageNewFragment extends BaseFragment{
    @BindView(a = R.id.my_tab_view)
    MyTabGuideView my_tab_view;
    @BindView(a = R.id.viewpager_new_container)
    MyNoScrollViewPager viewpager_new_container;
    @BindView(a = R.id.title_container)
    RelativeLayout title_container;
    @BindView(a = R.id.chatted_setting)
    ImageView chatted_setting;
    @BindView(a = R.id.guide_man_2)
    ImageView guide_man_2;
    /**
     * Titles are indexed by page position, so their length must match mFragments; a third page
     * would make getPageTitle throw for position 2.
     */
    private String[] mTitles = new String[2];
    private ArrayList<com.flyco.tablayout.a.a_2> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(),container, false);
        ButterKnife.a(this,mRootView);
        return mRootView;
    }

    public static HomePageNewFragment newInstance() {
        Bundle args = new Bundle();
        HomePageNewFragment fragment = new HomePageNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        // Any exception in setup is caught and dropped, so a failure at one step leaves every
        // later step, including the pager adapter, undone.
        try {
            viewpager_new_container.setNoScroll(false);
            // The cast holds only while title_container sits in a LinearLayout; the top margin
            // Constant.notifyHeight is also logged.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title_container.getLayoutParams();
            layoutParams.topMargin = Constant.notifyHeight;

            af.e(new Object[]{"通知栏高度："+Constant.notifyHeight});
            title_container.setLayoutParams(layoutParams);
            // Title order follows fragment order: index 0 is LiaoWoFragment, index 1 is
            // LiaoRenFragment.
            mTitles[0] = "音遇";
            mTitles[1] = "眼缘";
            my_tab_view.settextColor(R.color.white,R.color.text_color_white_unselect);
            chatted_setting.setVisibility(View.GONE);
            // initView adds pages on every call, so it must run once per instance or the pager
            // would list duplicates.
            mFragments.add(LiaoWoFragment.newInstance());
            mFragments.add(LiaoRenFragment.newInstance());
            my_tab_view.setTitleData(mTitles);
            // Tab taps switch pages without animation, and onPageSelected moves the tab on page
            // changes, so each side keeps the other in step.
            my_tab_view.setOnTabSelectListener(new MyTabGuideView.OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    viewpager_new_container.setCurrentItem(position,false);
                }
            });
            // Uses the child fragment manager because the pages are nested inside this fragment;
            // the adapter reads mFragments and mTitles, filled above.
            viewpager_new_container.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

            viewpager_new_container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Logs an event named by a prefix plus the page index, e.g. selecting page 1
                    // logs "语聊页频道1".
                    PublicFunction.getIstance().eventAdd("语聊页频道"+i,"", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    my_tab_view.setCurrentSelectPosition(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            viewpager_new_container.setCurrentItem(0,false);


        }catch (Exception e){

        }

    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_page_new;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
    }

    @OnClick(a = {R.id.chatted_setting})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.chatted_setting:
                MyActivityUtils.startActivity(getContext(),
                        FragmentContainerActivity.class,
                        "ChatTopicsFragment");
                break;
            default:;
        }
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
    b_2 mHightLight;
    @Override
    public void showNextGuide() {
        showGuideView();
    }

    public void showGuideView(){
        // The lambdas read mHightLight when they run, not when they are created, so they see the
        // object assigned here as long as they fire after this chain finishes.
        mHightLight = new b_2(getContext())
                .b(false)
                .a(true)
                .e()
                .a(R.id.guide_man_2, R.layout.guide_yanyuan_layout, new zhy.com.highlight.b.b(-30.0F),new zhy.com.highlight.c.b())
                .a((zhy.com.highlight.a.a_2.b) () -> mHightLight.h())
                .a((info, view, marginView) ->
                        marginView.findViewById(R.id.btn_i_know).setOnClickListener(v ->{
                            // The flag is set in memory and saved under the user's uid followed by
                            // IS_SHOW_MAN_GUIDE, so it is kept per account; userInfoEntity must be
                            // non-null here.
                            mHightLight.g();
                            RuntimeVariableUtils.getInstace().isShowManGuide=true;
                            SharedPrefencesUtils.getInstance().saveData(UserLoginUtils.getInstance().userInfoEntity.getUid()+ SharedPrefencesConstant.IS_SHOW_MAN_GUIDE,true);
                        }));
    }

    @Override
    protected void onFragmentFirstLoad() {
        initView();
    }
}
