/*
 * Hosts three post feeds in a pager under a tab strip. A send button opens either the post
 * composer or the verification screen, and one of two like animations plays when a bus event
 * arrives. onCreateView binds the views and registers on the default EventBus, and onDestroy
 * unregisters; the pager and child fragments are built only on first load. Tab taps and page
 * swipes each keep the other control in step and call swapReflash for the newly shown child, which
 * relies on mFragments holding the three feeds in tab order.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.CertifyActivity;
import com.caltenex.strangerchat.activity.SendQuanQuanPostActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.MyNoScrollViewPager;
import com.caltenex.strangerchat.customview.MyTabGuideView;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class QuanQuanContainerFragment extends BaseFragment {
    @BindView(a = R.id.go_send_post)
    TextView go_send_post;
    @BindView(a = R.id.viewpager_post_container)
    MyNoScrollViewPager viewpager_post_container;
    /**
     * Child feeds in tab order; index i must match mTitles[i] and the cast used for i in
     * swapReflash.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(a = R.id.title_container)
    RelativeLayout title_container;
    @BindView(a = R.id.my_tab_view)
    MyTabGuideView my_tab_view;
    @BindView(a = R.id.dianzan_animation)
    SVGAImageView dianzan_animation;
    @BindView(a = R.id.women_dianzan_animation)
    SVGAImageView women_dianzan_animation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        // Views are bound before registering, so events delivered to onMessageEvent find the
        // animation fields already set.
        ButterKnife.a(this, mRootView);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_quan_quan_container;
    }

    @OnClick(a = R.id.go_send_post)
    public void OnClick(View view ){
        // Only go_send_post is handled and any other id does nothing. After the event is recorded,
        // checkIsCanAction chooses between the composer and CertifyActivity.
        switch (view.getId()){
            case R.id.go_send_post:
                PublicFunction.getIstance().eventAdd("圈圈广场发布按钮点击",
                        "",Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                if(PublicFunction.getIstance().checkIsCanAction()){
                    MyActivityUtils.startActivity(getActivity(),SendQuanQuanPostActivity.class);
                }else {
                    MyActivityUtils.startActivity(getActivity(), CertifyActivity.class);
                }

                break;

        }
    }

    /**
     * The arguments bundle is empty, and this class reads nothing from it.
     */
    public static QuanQuanContainerFragment newInstance() {
        Bundle args = new Bundle();
        QuanQuanContainerFragment fragment = new QuanQuanContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void onFragmentSeeChange(boolean see) {

    }

    @Override
    protected void onFragmentFirstLoad() {
        initView();
    }

    /**
     * Called from onFragmentFirstLoad, so the three children are added once per instance; running
     * it again would append three more feeds to mFragments.
     */
    private void initView(){
        try {
            RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) title_container.getLayoutParams();
            // Moves the title bar down by Constant.notifyHeight pixels; for example, a value of 72
            // gives a 72-pixel top margin.
            linearParams.topMargin = Constant.notifyHeight;// 标题栏下移通知栏的高度
            af.e("圈圈通知栏高度："+Constant.notifyHeight);
            title_container.setLayoutParams(linearParams);
            viewpager_post_container.setNoScroll(false);
            mFragments.add(QuanQuanNowsFragment.newInstance("nows"));
            mFragments.add(QuanQuanFragment.newInstance("RECOMMEND"));
            mFragments.add(SameCityQuanQuanFragment.newInstance("SAMECITY"));
            viewpager_post_container.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
            my_tab_view.setTitleData(mTitles);
            // A tab tap jumps to the page with no scroll animation (false) and asks the matching
            // child feed to refresh.
            my_tab_view.setOnTabSelectListener(position -> {
                viewpager_post_container.setCurrentItem(position,false);
                swapReflash(position);
            });
            viewpager_post_container.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    PublicFunction.getIstance().eventAdd("圈圈频道"+position,""
                            , Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    my_tab_view.setCurrentSelectPosition(position);
                    swapReflash(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // With three pages, a limit of 3 keeps every child fragment alive, so switching tabs
            // does not recreate their views.
            viewpager_post_container.setOffscreenPageLimit(3);
            viewpager_post_container.setCurrentItem(0,false);
        }catch (Exception e){

        }
    }

    /**
     * getPageTitle indexes this array by position, so its length must match the size of
     * mFragments.
     */
    private String[] mTitles = {"最新", "推荐", "同城"};

    /**
     * Backed directly by mFragments: getCount follows that list, and getItem returns the same
     * instances that swapReflash casts.
     */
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

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyMessageEvent event) {

        try {
            switch (event.getType()) {
                case "PLAY_DIANZAN_ANIMATION":

                    af.e("播放点赞动画---------------"+event.getObj());
                    try {
                        // A non-String payload throws ClassCastException and a null payload throws
                        // NullPointerException; the inner handler catches both.
                        if(((String)event.getObj()).equals("男")){
                            if(!dianzan_animation.a()) {
                                dianzan_animation.b();
                            }

                        }else{
                            if(!women_dianzan_animation.a()){
                                women_dianzan_animation.b();
                            }
                        }
                    }catch (Exception e){
                        af.e(e.toString());
                    }


                    break;
            }

        }catch (Exception e){

        }
    }

    /**
     * Positions 0, 1 and 2 map to QuanQuanNowsFragment, QuanQuanFragment and
     * SameCityQuanQuanFragment, the same order initView adds them. Any other position does
     * nothing.
     */
    private void swapReflash(int position){
        try{
            if (position == 0) {
                ((QuanQuanNowsFragment)mFragments.get(0)).reflashDating();
            }
            if (position == 1) {
                ((QuanQuanFragment)mFragments.get(1)).reflashDating();
            }
            if (position == 2) {
                ((SameCityQuanQuanFragment)mFragments.get(2)).reflashDating();
            }

        }catch (Exception e){

        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreateView and runs before the base class's teardown.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
