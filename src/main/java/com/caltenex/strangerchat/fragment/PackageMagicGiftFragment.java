/*
 * Pages the magic gifts from a shared runtime list into groups of eight in a view pager, with a
 * row of indicator dots. initView takes the list, selects its first gift as the shared current
 * gift, and inflates a grid view and a dot for each page. It then lets initData cut the list into
 * per-page sublists and gives both to a GiftPagerAdapter tagged "giftMagic". A page listener keeps
 * the dots in step, giftGetSuccess rebuilds, and giftSendSuccess refreshes the current page's
 * counts.
 */
package com.caltenex.strangerchat.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.GiftPagerAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.customview.MyNoScrollViewPager;
import com.caltenex.strangerchat.entity.SoulGiftEntity;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageMagicGiftFragment extends BaseFragment {

    /**
     * Set by the companion ViewBinder's bind; its unbinder sets them back to null.
     */
    @BindView(a = R.id.gift_container2)
    MyNoScrollViewPager gift_container;

    @BindView(a = R.id.indicator_container)
    LinearLayout indicator_container;
    @BindView(a = R.id.loaging_tips)
    TextView loaging_tips;
    /**
     * Grid views, one per page, passed to the adapter in page order.
     */
    private List<View> viewList;
    GiftPagerAdapter giftPagerAdapter;
    /**
     * Dot views in page order; position i is the dot for page i.
     */
    private List<View> indicatorVIew;
    private int pageCount = 0;
    /**
     * Holds the shared magic gift list read at the last initView; initData slices it.
     */
    private List<SoulGiftEntity> soulGiftEntityList;
    /**
     * Zero-based page index to a subList view of soulGiftEntityList holding at most eight gifts.
     */
    private Map<Integer,List<SoulGiftEntity>> giftListMap;
    /**
     * pageCount uses the literal 8.0 in initView, not this field; the two match only while this is
     * 8.
     */
    private int pageSize = 8;
    private List<View> pagerListView;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_package_gift;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        // Binds the annotated fields to views in the new root before initView uses them.
        ButterKnife.a(this, mRootView);
        return mRootView;
    }

    @Override
    protected void onFragmentFirstLoad() {
        initView();
    }

    public static PackageMagicGiftFragment newInstance() {
        Bundle args = new Bundle();

        PackageMagicGiftFragment fragment = new PackageMagicGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        soulGiftEntityList = RuntimeVariableUtils.getInstace().magicGiftEntityList;
        // A missing shared list leaves the current pages and dots untouched.
        if (null == soulGiftEntityList) return;
        // The loop marks gift 0 selected and clears the rest, and the shared current gift becomes
        // gift 0 each time the view is rebuilt.
        if (soulGiftEntityList.size()>0){
            for (int i = 0; i < soulGiftEntityList.size(); i++) {
                if (i==0){
                    soulGiftEntityList.get(0).setSelect(true);
                    RuntimeVariableUtils.getInstace().soulGiftEntity = soulGiftEntityList.get(0);
                }else {
                    soulGiftEntityList.get(i).setSelect(false);
                }
            }
            loaging_tips.setVisibility(View.GONE);
        }else {
            loaging_tips.setText("暂无礼物哦");
        }
        // Removing the old dots first keeps a rebuild from adding a second row.
        indicator_container.removeAllViews();
        viewList = new ArrayList<>();
        indicatorVIew = new ArrayList<>();
        // Pages round up: 9 gifts gives ceil(1.125) = 2 pages, the second holding one gift; an
        // empty list gives 0.
        pageCount = (int) Math.ceil(soulGiftEntityList.size()/8.0);
        for (int i = 0; i < pageCount; i++) {
            View gridView = View.inflate(getActivity(), R.layout.gift_container_layout, null);
            viewList.add(gridView);
            View indicatorItemView = View.inflate(getActivity(), R.layout.indicator_item_view_layout, null);
            indicatorVIew.add(indicatorItemView);
            // The first dot keeps default params, and each later one gets a 4dp left margin in
            // pixels.
            if (i>0){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DensityUtil.dip2px(4);
                indicatorItemView.setLayoutParams(layoutParams);
            }
            indicator_container.addView(indicatorItemView);
        }
        // Depends on pageCount from above, so it must follow that assignment.
        initData();
        // With no gifts the adapter and listener setup is skipped and any previous adapter is detached.
        if (viewList.size()>0&&giftListMap.size()>0){
            gift_container.setNoScroll(false);
            giftPagerAdapter = new GiftPagerAdapter(getContext(),"giftMagic",viewList,giftListMap);
            gift_container.setAdapter(giftPagerAdapter);
            gift_container.setCurrentItem(0,false);
            // The listener reads indicatorVIew at call time, so after a rebuild it updates the
            // current dots.
            gift_container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
                @Override
                public void onPageSelected(int position) {
                    notifyIndicationDataSetChanged(position);
                }
                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The listener is registered after setCurrentItem, so the first dot is painted here
            // rather than by onPageSelected.
            notifyIndicationDataSetChanged(0);
        } else {
            giftPagerAdapter = null;
            gift_container.setAdapter(null);
        }
    }
    /**
     * The dot at selectIndex gets the white circle and all others the border shape; an
     * out-of-range index selects none.
     */
    private void notifyIndicationDataSetChanged(int selectIndex) {
        for (int i = 0; i < indicatorVIew.size(); i++) {
            View view = indicatorVIew.get(i).findViewById(R.id.indicator_view);
            if (i == selectIndex) {
                view.setBackgroundResource(R.drawable.shape_circle_white_bg);
            } else {
                view.setBackgroundResource(R.drawable.shape_gift_item_bg_boder);
            }
        }
    }
    /**
     * Each page i (from 1) covers indices 8(i-1) up to the smaller of 8i and the size; for 9
     * gifts, page 2 is subList(8, 9).
     */
    private void initData() {
        giftListMap = new HashMap<>();
        for (int i = 1; i <=pageCount; i++) {
            int startIndex =  pageSize*(i-1);
            int endIndex = pageSize*(i-1)+pageSize<soulGiftEntityList.size()?pageSize*(i-1)+pageSize:soulGiftEntityList.size();
            af.e(new Object[]{"当前第"+i+"页----------------"+startIndex,endIndex});
            // The map key is i-1, so page 1 is stored at position 0 as the pager expects.
            giftListMap.put(i-1,soulGiftEntityList.subList(startIndex,endIndex));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions from clearing the dots are ignored so destruction continues.
        try{
            indicator_container.removeAllViews();
        }catch (Exception e){

        }
    }
    @Override
    public void giftGetSuccess() {
        initView();
    }

    @Override
    public void giftSendSuccess() {
        if (null!=giftPagerAdapter){
            giftPagerAdapter.reflashCount(gift_container.getCurrentItem());
        }
    }
}
