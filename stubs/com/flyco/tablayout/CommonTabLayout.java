// Stand-in for FlycoTabLayout's CommonTabLayout: a row of tabs (icon over title) built from the tab
// entities, the current one in its selected icon and colour with a line under it; a tap selects the tab
// and calls the OnTabSelectListener. Given fragments, it switches them through the project's own
// FragmentChangeManager (com.flyco.tablayout.utils.FragmentChangeManager).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.a.a_2;
import com.flyco.tablayout.a.b;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private static final int SELECTED = 0xFFFF4081, UNSELECTED = 0xFF888888;
    private final Paint line = new Paint();
    private ArrayList<a_2> tabs = new ArrayList<>();
    private com.flyco.tablayout.utils.FragmentChangeManager fragmentChanger;
    private b listener;
    private int current;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        line.setColor(SELECTED);
    }

    public void setTabData(ArrayList<a_2> tabEntities) {
        tabs = tabEntities;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabs.get(i).getTabTitle());
            tab.setOnClickListener(v -> {
                if (position == current) {
                    if (listener != null) listener.onTabReselect(position);
                    return;
                }
                setCurrentTab(position);
                if (listener != null) listener.onTabSelect(position);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(Math.min(current, Math.max(0, tabs.size() - 1)));
    }

    public void setTabData(ArrayList<a_2> tabEntities, FragmentActivity activity, int containerViewId, ArrayList<Fragment> fragments) {
        fragmentChanger = new com.flyco.tablayout.utils.FragmentChangeManager(activity.getSupportFragmentManager(), containerViewId, fragments);
        setTabData(tabEntities);
    }

    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            int icon = i == position ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            tab.setTextColor(i == position ? SELECTED : UNSELECTED);
        }
        if (fragmentChanger != null) fragmentChanger.setFragments(position);
        invalidate();
    }

    public void setOnTabSelectListener(b listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(current);
        if (tab != null) canvas.drawRect(tab.getLeft(), getHeight() - 2 * getResources().getDisplayMetrics().density, tab.getRight(), getHeight(), line);
    }
}
