/*
 * Builds the home screen: a four-tab pager of user lists, a city label, a sex switch and a filter
 * bar, with a HomePagePresenter attached as helper. onCreateView inflates and binds the layout,
 * attaches the presenter, starts location when no city is known, and initView builds the tabs and
 * pages. The tab bar and pager listeners keep each other in step and set the city label. Clicks
 * and view callbacks write shared state in the RuntimeVariableUtils singleton (current sex,
 * selected cities, filter entity) and then send an app broadcast. onCreateView must run before any
 * click or callback, and onDestroyView detaches the presenter.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.bumptech.glide.Glide;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.fragment.version15.KanKanContainerFragment;
import com.caltenex.strangerchat.activity.ManDataEditorActivity;
import com.caltenex.strangerchat.activity.WomenDataEditorActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.MyNoScrollViewPager;
import com.caltenex.strangerchat.customview.MyScreenDialog;
import com.caltenex.strangerchat.entity.ScreenEntity;
import com.caltenex.strangerchat.entity.TabEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.presenter.HomePagePresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.LocationUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.HomePageView;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;

public class HomePageFragment extends BaseFragment implements HomePageView{
    @BindView(a = R.id.tab_title)
    CommonTabLayout tab_title;
    @BindView(a = R.id.home_page_viewpager)
    MyNoScrollViewPager home_page_viewpager;
    @BindView(a = R.id.location_container)
    LinearLayout location_container;
    @BindView(a = R.id.switch_sex)
    ImageView switch_sex;
    @BindView(a = R.id.user_location)
    TextView user_location;
    @BindView(a = R.id.action_container)
    RelativeLayout action_container;
    @BindView(a = R.id.home_page_title)
    TextView home_page_title;
    @BindView(a = R.id.shaixuan_container)
    RelativeLayout shaixuan_container;
    @BindView(a = R.id.filter_container)
    LinearLayout filter_container;
    @BindView(a = R.id.already_setting)
    TextView already_setting;
    @BindView(a = R.id.clear_filter)
    TextView clear_filter;
    @BindView(a = R.id.shaixuan_tip)
    TextView shaixuan_tip;
    /**
     * Created and attached in onCreateView and detached in onDestroyView; the location_container
     * click goes through it.
     */
    private HomePagePresenter homePagePresenter;
    /**
     * Titles, icon arrays, mTabEntities and mFragments are index-aligned: index i gives the title,
     * tab entity and page of tab i, so they must keep the same order.
     */
    private String[] mTitles = {"推荐", "在线", "附近", "排行"};
    /**
     * Holds the same ids as mIconSelectIds, so a tab's icon looks the same selected or not.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    /**
     * Filled in initView from the titles and icon arrays.
     */
    private ArrayList<com.flyco.tablayout.a.a_2> mTabEntities = new ArrayList<com.flyco.tablayout.a.a_2>();
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Not read: the sex switch uses KanKanContainerFragment.isClickSwitchSex, which the user lists reset.
     */
    public static Boolean isClickSwitchSex=true;
    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView =inflater.inflate(getContentViewId(), container, false);
        // Binding must come before every later line that touches a @BindView field, starting with
        // home_page_viewpager below.
        ButterKnife.a(this,mRootView);
        mContext=getActivity();
        homePagePresenter=new HomePagePresenter();
        homePagePresenter.attachView(getActivity(), this);
        home_page_viewpager.setNoScroll(false);//设置ViewPager可以滑动
        // Each new home view resets the home city to the same label the online tab shows; initView
        // then puts it in user_location.
        RuntimeVariableUtils.getInstace().currentHomePageSelectCity="全国";
        // Location starts only when currentCity is null or empty; locationSuccess later shows
        // currentCity when it is non-empty.
        if(UserLoginUtils.getInstance().currentCity==null||UserLoginUtils.getInstance().currentCity.equals("")){
            LocationUtils.getInstance().startLocation();//立马定位
        }
        initView();
        try {
            // A female user gets the male icon and anyone else the female one; any exception, such
            // as a null sex, is swallowed and leaves the layout's default image.
            if (UserLoginUtils.getInstance().userInfoEntity != null && UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
                switch_sex.setImageResource(R.mipmap.home_nav_ico_male);
            } else {
                switch_sex.setImageResource(R.mipmap.home_nav_ico_female);
            }
        }catch (Exception e){

        }
        return mRootView;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    private void initView() {
        user_location.setText(RuntimeVariableUtils.getInstace().currentHomePageSelectCity);
        // One TabEntity per title, e.g. i = 2 takes mTitles[2] with the icons at index 2; the loop
        // runs to mTitles.length, so both icon arrays need at least that many entries.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // Page order must match mTitles, since the listeners treat position 1 as the online page.
        mFragments.add(RecommendContainerFragment.newInstance());
        mFragments.add(OnLineUserFragment.newInstance());
        mFragments.add(NearbyUserFragment.newInstance());
        mFragments.add(WhoHasSeenMeFragment.newInstance());
        // Uses the child fragment manager, so the pages belong to this fragment.
        home_page_viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        tab_title.setTabData(mTabEntities);
        // Tab taps and page swipes run the same steps: move the other control, log the position as
        // an event, and set the location label.
        tab_title.setOnTabSelectListener(new com.flyco.tablayout.a.b() {
            @Override
            public void onTabSelect(int position) {
                home_page_viewpager.setCurrentItem(position, false);
                PublicFunction.getIstance().eventAdd("首页顶部TAB"+position,"",Constant.EVENT_GROUP.HOME_PAGE.toString());
                // Position 1 shows the fixed nationwide-style label and sends ONLINE_SELECTED; any
                // other position restores currentHomePageSelectCity, e.g. going from tab 1 back to
                // tab 0 shows the chosen city again.
                if (position==1) {
                    user_location.setText("全国");
                    PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.ONLINE_SELECTED");
                }else {
                    user_location.setText(RuntimeVariableUtils.getInstace().currentHomePageSelectCity);
                }
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        home_page_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes can reach here because onCreateView called setNoScroll(false); this keeps
                // the tab bar on the swiped page.
                tab_title.setCurrentTab(position);
                PublicFunction.getIstance().eventAdd("首页顶部TAB"+position,"", Constant.EVENT_GROUP.HOME_PAGE.toString());
                if (position==1) {
                    user_location.setText("全国");
                    PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.ONLINE_SELECTED");
                }else {
                    user_location.setText(RuntimeVariableUtils.getInstace().currentHomePageSelectCity);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // An offscreen limit of 3 with four pages keeps every loaded page alive, so switching tabs
        // does not rebuild them.
        home_page_viewpager.setCurrentItem(0, false);
        home_page_viewpager.setOffscreenPageLimit(3);//设置了每个预加载的
    }
    /**
     * Returns the prebuilt instances from mFragments instead of creating pages, and reads titles
     * from mTitles at the same index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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
    @Override
    public void showListDataView() {

    }
    //点击事件
    @OnClick(a = {R.id.location_container,R.id.switch_sex,R.id.shaixuan_container,R.id.clear_filter})
    public void OnClick(View view){
        // The four ids match the @OnClick list and the listeners set by the binder; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.location_container:
                homePagePresenter.showCitySelect();
                break;
            case R.id.shaixuan_container:
                // Filtering is refused when the user's own sex equals the sex currently shown.
                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals(RuntimeVariableUtils.getInstace().currentSex)) {
                    MyToast.showShortMsg("您不可筛选同性别用户");
                    return;
                }
                //跳转到筛选对话框
                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                    if (PublicFunction.getIstance().checkIsCanAction()) {
                        PublicFunction.getIstance().eventAdd("筛选按钮点击次数", "", Constant.EVENT_GROUP.HOME_PAGE.toString());
                        DialogUtils.getInstance().showMyScreenDialog(getActivity(), "女", new MyScreenDialog.ScreenCallBack() {
                            @Override
                            public void onSuccess(ScreenEntity s) {
                                // The chosen filter is stored in shared state before the
                                // FILTER_USER broadcast, so code reading screenEntity on that
                                // broadcast sees it.
                                RuntimeVariableUtils.getInstace().screenEntity=s;
                                PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.FILTER_USER");
                                clear_filter.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        DialogUtils.getInstance().showCustomMenuDialog(getContext(), new CustomDialogCallBack<String>() {
                            @Override
                            public void callBack(String s) {
                                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
                                    MyActivityUtils.startActivity(getActivity(), WomenDataEditorActivity.class);
                                } else {
                                    MyActivityUtils.startActivity(getActivity(), ManDataEditorActivity.class);
                                }
                            }
                            @Override
                            public void cancel() {
                            }
                        });
                    }
                } else {
                    if (PublicFunction.getIstance().checkIsCanAction()) {
                        PublicFunction.getIstance().eventAdd("筛选按钮点击次数", "", Constant.EVENT_GROUP.HOME_PAGE.toString());
                        DialogUtils.getInstance().showMyScreenDialog(getActivity(), "男", new MyScreenDialog.ScreenCallBack() {
                            @Override
                            public void onSuccess(ScreenEntity s) {
                               RuntimeVariableUtils.getInstace().screenEntity=s;
                               clear_filter.setVisibility(View.VISIBLE);
                               PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.FILTER_USER");
                            }
                        });
                    } else {
                        DialogUtils.getInstance().showCustomMenuDialog(getContext(), new CustomDialogCallBack<String>() {
                            @Override
                            public void callBack(String s) {
                                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
                                    MyActivityUtils.startActivity(getActivity(), WomenDataEditorActivity.class);
                                } else {
                                    MyActivityUtils.startActivity(getActivity(), ManDataEditorActivity.class);
                                }
                            }
                            @Override
                            public void cancel() {
                            }
                        });
                    }
                }
                break;
            case R.id.switch_sex:
                try {
                    // Glide's memory cache is cleared on every tap, even when the guard below
                    // blocks the switch.
                    Glide.get(getActivity()).clearMemory();
                    // Guard: the user lists clear it while they load and set it again when their data arrives.
                    if(KanKanContainerFragment.isClickSwitchSex){
                        KanKanContainerFragment.isClickSwitchSex=false;
                    // Flips currentSex between the two values: the female value becomes male and
                    // anything else becomes female, and the icon then matches the new value.
                    if (RuntimeVariableUtils.getInstace().currentSex.equals("女")) {
                        RuntimeVariableUtils.getInstace().currentSex = "男";
                        switch_sex.setImageResource(R.mipmap.home_nav_ico_male);
                    } else {
                        RuntimeVariableUtils.getInstace().currentSex = "女";
                        switch_sex.setImageResource(R.mipmap.home_nav_ico_female);
                    }
                    //发送切换性别广播
                    PublicFunction.getIstance().sendBordCast(getActivity(), "com.caltenex.strangerchat.SWITCHSEX");
                    // Logged only when the switch went through, after the SWITCHSEX broadcast.
                    PublicFunction.getIstance().eventAdd("首页和排行切换性别", "", Constant.EVENT_GROUP.HOME_PAGE.toString());
                }
                }catch (Exception e){

                }
                break;
            case R.id.clear_filter:
                // Reverses filterUser: drops the shared filter, hides the clear and already-set
                // views, shows the filter bar again, then broadcasts CLEAR_FILTER_DATA.
                RuntimeVariableUtils.getInstace().screenEntity=null;
                clear_filter.setVisibility(View.GONE);
                already_setting.setVisibility(View.GONE);
                filter_container.setVisibility(View.VISIBLE);
                PublicFunction.getIstance().sendBordCast(getActivity(), "com.caltenex.strangerchat.CLEAR_FILTER_DATA");
                break;
        }
    }
    @Override
    public void filterUser() {
        // Acts only when a filter is stored; with null screenEntity the bar stays as it is.
        if(RuntimeVariableUtils.getInstace().screenEntity!=null){
            filter_container.setVisibility(View.GONE);
            clear_filter.setVisibility(View.VISIBLE);
            already_setting.setVisibility(View.VISIBLE);
        }
    }
    public static HomePageFragment newInstance() {
        Bundle args = new Bundle();
        HomePageFragment fragment = new HomePageFragment();
        // The bundle is empty, but setting it means getArguments() is non-null for fragments made
        // here.
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void changeCity(String city) {
        af.e("当前的城市：" +city);
        // One city choice overwrites the home, ranking and online cities together, then updates
        // the label and sends HOMEPAGE_CHANGE_CITY.
        RuntimeVariableUtils.getInstace().currentHomePageSelectCity=city;
        RuntimeVariableUtils.getInstace().currentRankingSelectCity=city;
        RuntimeVariableUtils.getInstace().currentOnLineSelectCity=city;
        user_location.setText(city);
        //发送城市切换广播
        PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.HOMEPAGE_CHANGE_CITY");
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the superclass tears down the view.
        homePagePresenter.detachView();
        super.onDestroyView();
    }
    @Override
    public void locationSuccess() {
        // An empty currentCity keeps the label as set by onCreateView or changeCity.
        if(!UserLoginUtils.getInstance().currentCity.equals("")){
            user_location.setText(UserLoginUtils.getInstance().currentCity);
        }
    }

    @Override
    public void guideToChat() {
        // Sets the tab bar and the pager to page 1 directly, the page the listeners treat as
        // online.
        tab_title.setCurrentTab(1);
        home_page_viewpager.setCurrentItem(1, false);
    }
}
