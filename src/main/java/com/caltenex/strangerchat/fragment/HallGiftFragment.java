/*
 * Shows the hall gift list as pages of four gifts in a view pager, with one dot indicator per
 * page. The list is read from the shared RuntimeVariableUtils instance rather than from arguments.
 * initView runs on first load and again when the presenter calls giftGetSuccess. It preselects the
 * first gift, builds one page view and one dot per page, then has initData split the list into
 * per-page sublists keyed by page index; the adapter gets both, and page changes repaint the dots.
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
import com.caltenex.strangerchat.presenter.GiftFragmentPresenter;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.GiftFragmentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements GiftFragmentView so the attached presenter can call giftGetSuccess.
 */
public class HallGiftFragment extends BaseFragment implements GiftFragmentView {
    @BindView(a = R.id.gift_container)
    MyNoScrollViewPager gift_container;
    @BindView(a = R.id.indicator_container)
    LinearLayout indicator_container;
    @BindView(a = R.id.loaging_tips)
    TextView loaging_tips;

    GiftPagerAdapter giftPagerAdapter;
    GiftFragmentPresenter giftFragmentPresenter;
    /**
     * Set in initView before initData reads it as its loop bound.
     */
    private int pageCount = 0;
    /**
     * Gifts per page; it drives both the page count and the split in initData.
     */
    private int pageSize = 4;
    private List<View> viewList;
    private List<View> indicatorVIew;
    /**
     * Keys run from 0 to pageCount - 1; each value is a subList view of soulGiftEntityList.
     */
    private Map<Integer, List<SoulGiftEntity>> giftListMap;
    private List<SoulGiftEntity> soulGiftEntityList;
    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment framework.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.a(this, mRootView);
        // A new presenter is created and attached with the activity and this view each time the
        // view is created.
        giftFragmentPresenter = new GiftFragmentPresenter();
        giftFragmentPresenter.attachView(getActivity(), this);
        return mRootView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_gift;
    }

    public static HallGiftFragment newInstance() {
        Bundle args = new Bundle();
        HallGiftFragment fragment = new HallGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentFirstLoad() {
        initView();
    }

    private void initView() {
        af.e("设置礼物数据-------------------");
        // The shared list itself is used, not a copy, so the setSelect calls below change entries
        // seen by every other user of that list.
        soulGiftEntityList = RuntimeVariableUtils.getInstace().hallGiftEntityList;
        // A null list means no data yet; nothing is built and the tips view is left unchanged
        // until initView runs again.
        if (soulGiftEntityList == null) {
            return;
        }
        if (soulGiftEntityList.size() > 0) {
            for (int i = 0; i < soulGiftEntityList.size(); i++) {
                // Only the first gift ends up selected, and it is also stored as the shared
                // current gift.
                if (i == 0) {
                    soulGiftEntityList.get(0).setSelect(true);
                    RuntimeVariableUtils.getInstace().soulGiftEntity = soulGiftEntityList.get(0);
                } else {
                    soulGiftEntityList.get(i).setSelect(false);
                }
            }
            loaging_tips.setVisibility(View.GONE);
        } else {
            // With an empty list the tips text is set, pageCount becomes 0, no pages or dots are
            // built and no adapter is set.
            loaging_tips.setText("当前列表暂无礼物");
        }
        viewList = new ArrayList<>();
        indicatorVIew = new ArrayList<>();
        // Rounds up so a partial page still counts, for example 10 gifts give ceil(2.5) = 3 pages
        // and 8 gifts give 2.
        pageCount = (int) Math.ceil(soulGiftEntityList.size() / (double) pageSize);
        // Cleared first so running initView again does not leave the previous dots in the row.
        indicator_container.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            View giftContainerView = View.inflate(getActivity(), R.layout.gift_container_layout, null);
            viewList.add(giftContainerView);
            View indicatorView = View.inflate(getActivity(), R.layout.indicator_item_view_layout, null);
            indicatorVIew.add(indicatorView);
            // every indicator after the first gets spacing on its left
            if (i > 0) {
                LinearLayout.LayoutParams lipt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lipt.leftMargin = DensityUtil.dip2px(4);
                indicatorView.setLayoutParams(lipt);
            }
            indicator_container.addView(indicatorView);
        }
        // Must follow the pageCount computation, which initData uses to split the list.
        initData();
        // Both are non-empty only when the list held at least one gift.
        if(viewList.size() > 0 && giftListMap.size()>0){
            gift_container.setNoScroll(false);
            giftPagerAdapter = new GiftPagerAdapter(getContext(),"giftStores",viewList,giftListMap);
            gift_container.setAdapter(giftPagerAdapter);
            // Jumps to the first page without a smooth-scroll animation.
            gift_container.setCurrentItem(0,false);
            gift_container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    notifyIndicationDataSetChanged(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // The listener was added after page 0 was set, so the first dot is painted here by
            // hand.
            notifyIndicationDataSetChanged(0);
        }
    }

    /**
     * The dot at postion gets the selected background and each other dot the border one; an
     * out-of-range postion leaves every dot with the border.
     */
    private void notifyIndicationDataSetChanged(int postion) {
        for (int i = 0; i < indicatorVIew.size(); i++) {
            View view = indicatorVIew.get(i);
            View indicator_view = view.findViewById(R.id.indicator_view);
            if (i == postion) {
                indicator_view.setBackgroundResource(R.drawable.shape_circle_gift_select_bg);
            } else {
                indicator_view.setBackgroundResource(R.drawable.shape_circle_gift_select_bg_boder);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            indicator_container.removeAllViews();
        }catch (Exception e){

        }

    }

    /**
     * Builds giftListMap from soulGiftEntityList and pageCount; it relies on initView having set
     * both.
     */
    private void initData() {
        giftListMap = new HashMap<>();
        for (int i = 1; i <= pageCount; i++) {
            // For 10 gifts on page 3, start is 8 and end is 12, clamped to 10, giving subList(8,
            // 10) with two gifts.
            int startPosition = pageSize * (i - 1);
            int endPostion = pageSize * (i - 1) + pageSize;
            if (endPostion >= soulGiftEntityList.size()) {
                endPostion = soulGiftEntityList.size();
            }
            af.e("当前第" + i + "页----------------" + startPosition, endPostion);
            // subList returns a view backed by soulGiftEntityList, so each page shares its entries
            // with the shared list.
            final List<SoulGiftEntity> giftEntityList = soulGiftEntityList.subList(startPosition, endPostion);
            giftListMap.put(i - 1, giftEntityList);
        }

    }

    /**
     * Rebuilds pages, dots and adapter from whatever the shared list holds now.
     */
    @Override
    public void giftGetSuccess() {
        initView();
    }
}
