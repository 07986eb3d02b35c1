/*
 * Shows the gifts from a shared runtime list as pages of eight in a view pager, with one indicator
 * dot per page. initView reads the list, marks the first gift selected, stores it as the shared
 * current gift, and inflates one grid view and one dot per page. initData then slices the list
 * into per-page sublists, and both are handed to a GiftPagerAdapter tagged "giftBacks". Page
 * changes repaint the dots. giftGetSuccess rebuilds everything, and giftSendSuccess refreshes
 * counts on the visible page.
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
import com.caltenex.strangerchat.utils.UserLoginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageGiftFragment extends BaseFragment {


    /**
     * Assigned by the companion ViewBinder's bind and nulled by its unbinder.
     */
    @BindView(a = R.id.gift_container2)
    MyNoScrollViewPager gift_container;

    @BindView(a = R.id.indicator_container)
    LinearLayout indicator_container;

    @BindView(a = R.id.loaging_tips)
    TextView loaging_tips;
    /**
     * One inflated grid layout per page, in page order, passed to the adapter.
     */
    private List<View> viewList;
    GiftPagerAdapter giftPagerAdapter;
    /**
     * One dot view per page, in the same order as viewList, so dot i belongs to page i.
     */
    private List<View> indicatorVIew;
    /**
     * Recomputed on every initView and read by initData to decide how many slices to make.
     */
    private int pageCount = 0;
    private List<SoulGiftEntity> soulGiftEntityList;
    /**
     * Maps zero-based page index to that page's gifts; the values are subList views backed by
     * soulGiftEntityList.
     */
    private Map<Integer,List<SoulGiftEntity>> giftListMap;
    /**
     * initView computes pageCount from the literal 8.0 rather than this field, so the page count
     * and the slices agree only while this stays 8.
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
        // Binds the annotated fields against the inflated root so initView can use them.
        ButterKnife.a(this, mRootView);
        return mRootView;
    }

    @Override
    protected void onFragmentFirstLoad() {
        initView();
    }

    public static PackageGiftFragment newInstance() {
        Bundle args = new Bundle();

        PackageGiftFragment fragment = new PackageGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        soulGiftEntityList = RuntimeVariableUtils.getInstace().packageGiftEntityList;
        // With no shared list, nothing is rebuilt and the previous pages and dots stay as they
        // were.
        if (null == soulGiftEntityList) return;
        // Only the first gift is marked selected and stored as the shared current gift; every
        // other gift is cleared, so reloading resets the selection.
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
            // With an empty list, the message chosen depends on the logged-in user's sex value.
            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")){
                loaging_tips.setText("每日签到可获得礼物");
            }else {
                loaging_tips.setText("口袋里暂无礼物哦");
            }
        }
        // Clears dots from any earlier build so repeated calls through giftGetSuccess do not stack
        // them.
        indicator_container.removeAllViews();
        viewList = new ArrayList<>();
        indicatorVIew = new ArrayList<>();
        // Floating division makes a partial page count: 17 gifts gives ceil(2.125) = 3 pages, and
        // 0 gifts gives 0 pages.
        pageCount = (int) Math.ceil(soulGiftEntityList.size()/8.0);
        for (int i = 0; i < pageCount; i++) {
            View gridView = View.inflate(getActivity(), R.layout.gift_container_layout, null);
            viewList.add(gridView);
            View indicatorItemView = View.inflate(getActivity(), R.layout.indicator_item_view_layout, null);
            indicatorVIew.add(indicatorItemView);
            // Only dots after the first get a 4dp left margin, converted to pixels, which spaces
            // them apart.
            if (i>0){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DensityUtil.dip2px(4);
                indicatorItemView.setLayoutParams(layoutParams);
            }
            indicator_container.addView(indicatorItemView);
        }
        // Must run after pageCount is set, because initData slices exactly pageCount pages.
        initData();
        // An empty list removes the adapter, so the pager shows no pages; the listener stays.
        if (viewList.size()>0&&giftListMap.size()>0){
            gift_container.setNoScroll(false);
            giftPagerAdapter = new GiftPagerAdapter(getContext(),"giftBacks",viewList,giftListMap);
            gift_container.setAdapter(giftPagerAdapter);
            gift_container.setCurrentItem(0,false);
            // The listener reads the indicatorVIew field when it is called, so after a rebuild it
            // repaints the newest dots.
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
            // The listener is added after setCurrentItem, so the first dot is painted as selected
            // here directly.
            notifyIndicationDataSetChanged(0);
        }else {
            gift_container.setAdapter(null);
            giftPagerAdapter = null;
        }
    }

    /**
     * Paints the dot at selectIndex white and gives every other dot the border shape; an index
     * outside the list leaves no dot selected.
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
     * endIndex is the smaller of start + 8 and the list size. For 17 gifts, page 3 (i = 3) gets
     * start 16 and end min(24, 17) = 17, so it holds one gift.
     */
    private void initData() {
        giftListMap = new HashMap<>();
        for (int i = 1; i <=pageCount; i++) {
            int startIndex =  pageSize*(i-1);
            int endIndex = pageSize*(i-1)+pageSize<soulGiftEntityList.size()?pageSize*(i-1)+pageSize:soulGiftEntityList.size();
            af.e(new Object[]{"当前第"+i+"页----------------"+startIndex,endIndex});
            // Keys are zero-based so they match the pager positions used by the adapter.
            giftListMap.put(i-1,soulGiftEntityList.subList(startIndex,endIndex));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception while clearing the dots is swallowed, so onDestroy finishes after the base
        // call.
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
