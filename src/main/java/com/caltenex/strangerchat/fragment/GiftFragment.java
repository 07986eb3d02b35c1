/*
 * Shows the gift list held in RuntimeVariableUtils as pages of eight inside a ViewPager, with one
 * indicator dot per page. initView runs on first load and again from giftGetSuccess. It selects
 * the first gift, builds one page view and one dot per page, splits the list into per-page
 * sublists in initData and hands both to GiftPagerAdapter. Page changes repaint the dots through
 * notifyIndicationDataSetChanged.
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

public class GiftFragment extends BaseFragment implements GiftFragmentView {
    GiftFragmentPresenter giftFragmentPresenter;
    @BindView(a = R.id.gift_container)
    MyNoScrollViewPager gift_container;

    @BindView(a = R.id.indicator_container)
    LinearLayout indicator_container;

    GiftPagerAdapter giftPagerAdapter;

    @BindView(a = R.id.loaging_tips)
    TextView loaging_tips;

    /**
     * Number of pages computed in initView; initData reads it, so it must be set first.
     */
    private int pageCount = 0;

    private List<View> viewList;  //存放View 的集合
    private List<View> indicatorVIew;    //存放ViewPager小圆点View 的集合
    private Map<Integer, List<SoulGiftEntity>> giftListMap;  //存放礼物数据的集合
    private List<SoulGiftEntity> soulGiftEntityList;
    private List<View> pagerListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.a(this, mRootView);
        giftFragmentPresenter = new GiftFragmentPresenter();
        giftFragmentPresenter.attachView(getActivity(), this);
        return mRootView;
    }

    public static GiftFragment newInstance() {
        Bundle args = new Bundle();
        GiftFragment fragment = new GiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {

        return R.layout.fragment_gift;
    }

    @Override
    protected void onFragmentFirstLoad() {
        initView();
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    private void initView() {
        af.e("设置礼物数据" + "-------------------");
        // The list is shared runtime state, so the selection flags set here change the entities
        // for every other reader. The first gift also becomes the current gift in
        // RuntimeVariableUtils.
        soulGiftEntityList = RuntimeVariableUtils.getInstace().soulGiftEntityList;
        // A null list leaves the loading tip as it is and builds nothing.
        if(soulGiftEntityList ==null) {
            return;
        }
        if (soulGiftEntityList.size() > 0) {
            for (int i = 0; i < soulGiftEntityList.size(); i++) {
                if (i == 0) {
                    soulGiftEntityList.get(0).setSelect(true);
                    RuntimeVariableUtils.getInstace().soulGiftEntity = soulGiftEntityList.get(0);
                } else {
                    soulGiftEntityList.get(i).setSelect(false);
                }
            }
            loaging_tips.setVisibility(View.GONE);
        }else{
            // An empty list keeps the tip visible with the no-gifts message. pageCount is then 0,
            // so no pages, dots or adapter are created.
            loaging_tips.setText("当前列表暂无礼物");
        }

        viewList = new ArrayList<>();
        indicatorVIew = new ArrayList<>();

        // Rounds up so a partly filled last page still counts; for example, 19 gifts give ceil(19
        // / 8.0) = 3 pages. The divisor 8 must match pageSize.
        pageCount = (int) Math.ceil(Double.valueOf(soulGiftEntityList.size() / (double) 8));
        // Clearing first keeps dots from piling up when initView runs again.
        indicator_container.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            View giftContainerView = View.inflate(getActivity(), R.layout.gift_container_layout, null);
            viewList.add(giftContainerView);
            View indicatorView = View.inflate(getActivity(), R.layout.indicator_item_view_layout, null);
            indicatorVIew.add(indicatorView);
            // Every dot after the first gets a 4dp left margin as spacing.
            if (i > 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtil.dip2px(4f);
                indicatorView.setLayoutParams(params);
            }
            indicator_container.addView(indicatorView);
        }
        initData();
        // The adapter is only set when there is at least one page.
        if (viewList.size() > 0 && giftListMap.size() > 0) {
            gift_container.setNoScroll(false);
            giftPagerAdapter = new GiftPagerAdapter(getContext(), "giftStores", viewList, giftListMap);
            gift_container.setAdapter(giftPagerAdapter);
            gift_container.setCurrentItem(0,false);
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
            // The listener is registered after setCurrentItem, so the dot for page 0 is painted
            // here directly.
            notifyIndicationDataSetChanged(0);
        }
    }

    /**
     * Fills the dot at position and outlines all the others.
     */
    private void notifyIndicationDataSetChanged(int position) {
        for (int i = 0; i < indicatorVIew.size(); i++) {
            View v = indicatorVIew.get(i).findViewById(R.id.indicator_view);
            if (i == position) {
                v.setBackgroundResource(R.drawable.shape_circle_gift_select_bg);
            } else {
                v.setBackgroundResource(R.drawable.shape_circle_gift_select_bg_boder);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception while clearing the dots is swallowed so destruction carries on.
        try {
            indicator_container.removeAllViews();
        }
        catch(Exception e){

        }
    }
    @Override
    public void giftGetSuccess() {
        initView();
    }

    /**
     * Maps each page index to a sublist of at most pageSize gifts, with the last page ending
     * early. With 19 gifts, page 0 is 0 to 8, page 1 is 8 to 16 and page 2 is 16 to 19. The
     * sublists are views over soulGiftEntityList, not copies.
     */
    private void initData() {
        giftListMap = new HashMap<>();
        for (int i = 1; i <= pageCount; i++) {
            int startPos = pageSize * (i - 1);
            int endPos = startPos + pageSize;
            // Clamps endPos to the list size for the last page.
            endPos = (endPos >= soulGiftEntityList.size()) ? soulGiftEntityList.size() : endPos;
            af.e("当前第" + i + "页----------------" + startPos, endPos);
            List<SoulGiftEntity> currentDataList = soulGiftEntityList.subList(startPos, endPos);
            giftListMap.put(i - 1, currentDataList);
        }
    }

    /**
     * Initialized when the fragment is constructed, so it already holds 8 when initData runs, even
     * though it is declared last.
     */
    private int pageSize = 8;
}
