package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.DatingPhotoAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.customview.MyNoScrollViewPager;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.entity.TabEntity;
import com.caltenex.strangerchat.fragment.AlreadyDianZanFragment;
import com.caltenex.strangerchat.fragment.AlreadyRegisteredFragment;
import com.caltenex.strangerchat.fragment.UserCommentFragment;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.flyco.tablayout.CommonTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Shows one appointment post taken from the shared RuntimeVariableUtils singleton, with three
 * paged tabs below it. onCreate reads appointmentPost once; if it is null, the post area is made
 * invisible and neither the tabs nor the data are set up, otherwise initView builds the tabs and
 * pages and setData fills the header views. The tab bar and the pager are kept in step by two
 * listeners, each moving the other when its own selection changes. mTitles, both icon arrays and
 * mFragments share indices, so a new tab needs an entry in all of them.
 */
public class AppointmentDetailsActivity extends MvpBaseFragmentActivity {
    @BindView(a = R.id.tab_title)
    CommonTabLayout tab_title;
    @BindView(a = R.id.viewpager_container)
    MyNoScrollViewPager viewpager_container;
    @BindView(a = R.id.dating_container)
    LinearLayout dating_container;
    @BindView(a = R.id.iv_user_head)
    CircleImageView iv_user_head;
    @BindView(a = R.id.user_nickname)
    TextView user_nickname;
    @BindView(a = R.id.tv_post_time)
    TextView tv_post_time;
    @BindView(a = R.id.tv_baoming_count)
    TextView tv_baoming_count;
    @BindView(a = R.id.user_party_place)
    TextView user_party_place;
    @BindView(a = R.id.user_party_time)
    TextView user_party_time;
    @BindView(a = R.id.user_party_content)
    TextView user_party_content;
    @BindView(a = R.id.photo_container)
    MyGridView photo_container;
    @BindView(a = R.id.party_comment_count)
    TextView party_comment_count;
    @BindView(a = R.id.dianzan_count)
    TextView dianzan_count;
    @BindView(a = R.id.delete_my_party)
    TextView delete_my_party;
    @BindView(a = R.id.user_is_auth)
    TextView user_is_auth;
    @BindView(a = R.id.tv_user_isvip)
    TextView tv_user_isvip;
    @BindView(a = R.id.tv_user_is_no_auth)
    TextView tv_user_is_no_auth;
    @BindView(a = R.id.tag_container)
    LinearLayout tag_container;
    @BindView(a = R.id.user_party_tag)
    TextView user_party_tag;

    /**
     * Tab labels in page order; index i labels the fragment at mFragments index i and is also
     * returned by getPageTitle.
     */
    private String[] mTitles = {"已报名","评论","点赞"};;

    /**
     * One icon per tab; the icon arrays must be at least as long as mTitles, or initView's loop
     * throws ArrayIndexOutOfBoundsException.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};

    /**
     * Filled in initView from the titles and icons, then handed to tab_title.setTabData.
     */
    private ArrayList<com.flyco.tablayout.a.a_2> mTabEntities = new ArrayList<>();
    /**
     * Page fragments created once in initView; MyPagerAdapter serves these same instances by
     * position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Read from RuntimeVariableUtils in onCreate only; it is not read again on resume.
     */
    AppointmentEntity.AppointmentPost appointmentPost;

    DatingPhotoAdapter datingPhotoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_details);
        ButterKnife.a(this);
        MyActivityUtils.topStackActivity = this;
        appointmentPost = RuntimeVariableUtils.getInstace().appointmentPost;
        // Without a post nothing is built, so the tab bar and pager stay empty and only the post
        // area is hidden.
        if (appointmentPost != null) {
            initView();
            setData();
        } else {
            dating_container.setVisibility(View.INVISIBLE);
        }
    }

    private void setData() {
        // Any exception in the block below, for example a null from getImg or getSex before
        // equals, stops the remaining views from being set and is swallowed.
        try {
            ImageLoadUtils.loadNormalPhoto(this, appointmentPost.getHeadImg(), iv_user_head);
            user_nickname.setText(appointmentPost.getNickname());
            // Images arrive as one comma-separated string; e.g. "a.jpg,b.jpg" yields two adapter
            // items, while an empty string leaves photo_container at its layout visibility.
            if (!appointmentPost.getImg().equals("")) {
                photo_container.setVisibility(View.VISIBLE);
                datingPhotoAdapter = new DatingPhotoAdapter(this, appointmentPost.getImg().split(","));
                photo_container.setAdapter(datingPhotoAdapter);
            }
            // The enrollment count is shown only when status equals 4; any other status hides it.
            if (appointmentPost.getStatus() == 4) {
                tv_baoming_count.setVisibility(View.VISIBLE);
                tv_baoming_count.setText("已报名" + appointmentPost.getEnrollCount() + "个");
            } else {
                tv_baoming_count.setVisibility(View.GONE);
            }
            tv_post_time.setText(appointmentPost.getCreatetime());
            user_party_place.setText("约会地点：" + appointmentPost.getDatecity());
            user_party_time.setText("约会时间：" + appointmentPost.getDate() + " " + appointmentPost.getDatetime());
            user_party_content.setText(PublicFunction.getEmoji(appointmentPost.getContent()));
            // Appending "" hands setText a string whatever type the count has.
            party_comment_count.setText(appointmentPost.getCommCount() + "");
            dianzan_count.setText(appointmentPost.getLikeCount() + "");
            // Posts whose sex is "女" never show the VIP badge; all other posts hide both
            // authentication badges and show the VIP badge only when getVip() is true.
            if (appointmentPost.getSex().equals("女")) {
                tv_user_isvip.setVisibility(View.GONE);
                // A userStatus of 1 shows tv_user_is_no_auth; any other value shows user_is_auth.
                if (appointmentPost.getUserStatus() != 1) {
                    user_is_auth.setVisibility(View.VISIBLE);
                    tv_user_is_no_auth.setVisibility(View.GONE);
                } else {
                    user_is_auth.setVisibility(View.GONE);
                    tv_user_is_no_auth.setVisibility(View.VISIBLE);
                }
            } else {
                user_is_auth.setVisibility(View.GONE);
                tv_user_is_no_auth.setVisibility(View.GONE);
                if (appointmentPost.getVip()) {
                    tv_user_isvip.setVisibility(View.VISIBLE);
                } else {
                    tv_user_isvip.setVisibility(View.GONE);
                }
            }
            // A null tag and an empty tag are treated alike: the container is hidden and the text
            // cleared.
            if (appointmentPost.getBroadcastTag() != null && !appointmentPost.getBroadcastTag().equals("")) {
                tag_container.setVisibility(View.VISIBLE);
                user_party_tag.setText(appointmentPost.getBroadcastTag());
            } else {
                tag_container.setVisibility(View.GONE);
                user_party_tag.setText("");
            }
        } catch (Exception e) {

        }

    }

    private void initView() {
        // Builds one tab entry per title, taking the icons at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mFragments.add(AlreadyRegisteredFragment.newInstance());
        mFragments.add(UserCommentFragment.newInstance());
        mFragments.add(AlreadyDianZanFragment.newInstance());
        // The adapter is set before the tab data and listeners, so a page exists for each tab
        // position they select.
        viewpager_container.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        tab_title.setTabData(mTabEntities);

        // Tab clicks move the pager without animation, and onPageSelected below moves the tab back
        // in step, so either side can drive the selection without looping.
        tab_title.setOnTabSelectListener(new com.flyco.tablayout.a.b() {
            @Override
            public void onTabSelect(int position) {
                viewpager_container.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpager_container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the page changes from the pager side.
                tab_title.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first tab, the registered list, without animation.
        viewpager_container.setCurrentItem(0, false);
        // A limit of 3 is above the two neighbours any of the three pages can have, so every
        // fragment is kept alive while switching tabs.
        viewpager_container.setOffscreenPageLimit(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache, which is shared by the whole app, when this screen is
        // destroyed.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = AppointmentDetailsActivity.this;
    }

    /**
     * Returns the prebuilt fragments rather than creating new ones; the page count follows
     * mFragments, so it matches the tab count only while mTitles has the same length.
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
            // Indexed by position, so it relies on mTitles having an entry for every page.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
