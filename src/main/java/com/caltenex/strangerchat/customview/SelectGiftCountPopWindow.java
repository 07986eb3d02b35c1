/*
 * Shows a popup listing ten fixed gift quantities and reports the quantity the user taps. The
 * constructor builds everything in initView: it inflates the layout, fills giftCountList, wraps
 * the list in SelectCountAdapter and configures the popup window. The adapter reports a tapped row
 * by position, and the lambda maps that position back to its count and passes the count to the
 * listener stored through setOnItemClick. That listener must therefore be set before any row can
 * be tapped. A touch outside the popup closes it.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.SelectCountAdapter;
import com.caltenex.strangerchat.interfaces.OnItemClick;

import java.util.ArrayList;
import java.util.List;

public class SelectGiftCountPopWindow extends PopupWindow {
    NoScrollListView list_container;

    private LayoutInflater mInflater;
    private View mContentView;
    private Context mContext;
    /**
     * Order matters because the adapter's row positions index into this list: position 0 yields 1
     * and position 9 yields 1314.
     */
    private List<Integer> giftCountList;
    SelectCountAdapter selectCountAdapter;
    OnItemClick onItemClick;

    /**
     * initView runs here, so the content, list and window settings are all in place before any
     * show call.
     */
    public SelectGiftCountPopWindow(Context context) {
        super(context);
        mContext=context;
        initView();
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private void initView() {
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.select_gift_count_layout, null);
        list_container=mContentView.findViewById(R.id.list_container);
        giftCountList=new ArrayList<>();
        giftCountList.add(1);
        giftCountList.add(5);
        giftCountList.add(8);
        giftCountList.add(11);
        giftCountList.add(50);
        giftCountList.add(99);
        giftCountList.add(100);
        giftCountList.add(520);
        giftCountList.add(999);
        giftCountList.add(1314);
        selectCountAdapter=new SelectCountAdapter(mContext,giftCountList);
        // The onItemClick field is read when a row is clicked, not captured now, so a listener set
        // after construction still receives the count.
        selectCountAdapter.setOnItemClick((pos) -> {
            onItemClick.onItemClick(giftCountList.get(pos));
        });
        list_container.setAdapter(selectCountAdapter);

        setContentView(mContentView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A non-null background lets the popup receive outside touches and back presses on
        // platform versions that need one.
        setBackgroundDrawable(new ColorDrawable());

        setFocusable(true);

        setOutsideTouchable(true);

        setTouchable(true);

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE arrives only because outside touches are enabled above, and
                // returning true consumes it after dismissing.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // 如果点击了PopupWindow之外的其他地方，让PopupWindow消失
                    dismiss();
                    return true;
                }
                // Every other event passes on unchanged, so list rows still receive their taps.
                return false;
            }
        });
    }
    @Override
    public void showAsDropDown(View parent) {
        super.showAsDropDown(parent);

    }
}
