/*
 * Pages through the gift panel. Each page is a prebuilt view from viewList whose grid shows
 * giftListMap's list for the same page index. Grid adapters are cached by page index, so a page
 * that is destroyed and then instantiated again reuses its adapter and its selection flags.
 * Tapping a gift selects it across every page and stores it in RuntimeVariableUtils'
 * soulGiftEntity field. viewList and giftListMap are expected to share page indexes.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.entity.SoulGiftEntity;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftPagerAdapter extends PagerAdapter {
    private Context mContext;
    List<View> viewList;
    int width = 0;
    /**
     * Filled lazily in instantiateItem and never cleared, not even in destroyItem.
     */
    private Map<Integer, GiftGridAdapter> giftGridAdapterMap;
    private Map<Integer, List<SoulGiftEntity>> giftListMap;
    String giftType;

    public GiftPagerAdapter(Context mContext, String giftType, List<View> viewList, Map<Integer, List<SoulGiftEntity>> giftListMap) {
        this.mContext = mContext;
        this.viewList = viewList;
        this.giftListMap = giftListMap;
        this.giftType = giftType;
        giftGridAdapterMap = new HashMap<>();
        width = (Constant.width - DensityUtil.dip2px(64)) / 4;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Redraws one page's grid. If that page has not been instantiated yet, the map returns null
     * and the resulting exception is swallowed, so the call does nothing.
     */
    public void reflashCount(int position) {
        try {
            giftGridAdapterMap.get(position).notifyDataSetChanged();
        } catch (Exception e) {

        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        try {
            com.blankj.utilcode.util.af.e(new Object[]{"当前的位置：" + position});
            View view = viewList.get(position);
            MyGridView mainGridView = view.findViewById(R.id.gift_grid_container);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
            // The grid is two rows of square cells plus an 8dp gap. For example, a width of 222px
            // and 8dp = 24px give 468px.
            linearParams.height = (width * 2) + DensityUtil.dip2px(8);

            mainGridView.setLayoutParams(linearParams);
            if (giftGridAdapterMap.get(position) != null) {
                mainGridView.setAdapter(giftGridAdapterMap.get(position));
            } else {
                GiftGridAdapter mainGridViewAdapter = new GiftGridAdapter(mContext, giftType, giftListMap.get(position));
                giftGridAdapterMap.put(position, mainGridViewAdapter);
                mainGridView.setAdapter(mainGridViewAdapter);
            }
            // The listener is set again on every instantiation and captures this page's position.
            giftGridAdapterMap.get(position).setOnItemClick(pos -> {
                // Tapping the gift that is already selected changes nothing, including the stored
                // global selection.
                if (giftListMap.get(position).get(pos).getSelect()) {
                    return;
                }
                // Exactly the tapped gift on this page ends up selected, and that entity becomes
                // the global selection.
                for (int i = 0; i < giftListMap.get(position).size(); i++) {
                    if (i == pos) {
                        giftListMap.get(position).get(i).setSelect(true);
                        RuntimeVariableUtils.getInstace().soulGiftEntity = giftListMap.get(position).get(i);
                    } else {
                        giftListMap.get(position).get(i).setSelect(false);
                    }
                }
                giftGridAdapterMap.get(position).notifyDataSetChanged();

                //让其他页面都不选中
                for (int j = 0; j < giftListMap.size(); j++) {
                    // j runs over keys 0 to size-1, so it reaches every page only when the map is
                    // keyed by consecutive indexes from 0. Pages whose grid adapter does not exist
                    // yet only have their flags cleared.
                    if (j != position) {
                        List<SoulGiftEntity> giftEntities1 = giftListMap.get(j);
                        for (SoulGiftEntity giftEntities2 : giftEntities1) {
                            giftEntities2.setSelect(false);
                        }
                        if (giftGridAdapterMap.get(j) != null) {
                            giftGridAdapterMap.get(j).notifyDataSetChanged();
                        }
                    }
                }
            });

            com.blankj.utilcode.util.af.e(new Object[]{"当前的位置22：" + position});

            // The page view is attached here and detached in destroyItem, so the same view object
            // moves in and out of the container.
            container.addView(view);

            return view;
        } catch (Exception e) {
            com.blankj.utilcode.util.af.e(new Object[]{"礼物界面异常：" + e.toString()});
            return null;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
