/*
 * Horizontal scrolling strip of tabs kept in step with a ViewPager. setViewPager needs a pager
 * that already has an adapter; it takes over the pager's page-change listener, picks the starting
 * page from the packages' download state and the tab config, and then builds one tab view per
 * adapter page inside a single horizontal LinearLayout. Scroll callbacks store currentPosition and
 * positionOffset, which onDraw uses to slide an indicator bar between tabs, and they also scroll
 * the strip so the current tab stays in view. Selection is shown by tinting tab backgrounds, and
 * pager events are forwarded to an optional outside listener and a TopPageChangeListener.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnezo.api2.ConfigProvider;
import com.valnezo.sdk.config.model.data.TabConfig;
import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.baseframe.utils.Logger;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.manager.EmojiPackageManager;
import com.ixdetec.bqmmsdk.resourceutil.ResourceDimens;
import com.ixdetec.bqmmsdk.ui.FragmentViewFactory;
import com.ixdetec.bqmmsdk.view.ColorResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int[] TEXT_ATTRS = {
            android.R.attr.textSize,
            android.R.attr.textColor
    };
    /**
     * Set by setViewPager; package-private so TabClickListener can read its adapter and change its
     * current item.
     */
    ViewPager viewPager;
    /**
     * Optional outside listener; setViewPager takes the pager's single listener slot, so
     * TabPageChangeListener forwards each event here after its own handling.
     */
    public ViewPager.OnPageChangeListener pageListener;
    private final TabPageChangeListener internalPageListener;
    private final LinearLayout tabsContainer;
    /**
     * Notified with the last scrolled position and the tab count, only when the user starts
     * dragging the pager.
     */
    private TopPageChangeListener listener;
    /**
     * Adapter page count at the last updateTabs; the loops and onDraw assume it matches
     * tabsContainer's child count.
     */
    private int tabCount;
    /**
     * Left page of the current scroll as reported by onPageScrolled; also the only value saved and
     * restored with instance state.
     */
    int currentPosition;
    /**
     * Fraction from 0 to 1 of the way from currentPosition to the next page, used by onDraw to
     * blend the indicator between two tabs.
     */
    private float positionOffset;
    private final Paint indicatorPaint;
    private final Paint dividerPaint;
    private int indicatorColor;
    private int underlineColor;
    private int dividerColor;
    private boolean shouldExpand;
    private boolean textAllCaps;
    private int tabWidth;
    /**
     * The sizes from here to tabTextSize are set as dp (text as sp) in the constructor and hold
     * pixels once converted there.
     */
    private int indicatorHeight;
    private int underlineHeight;
    private int tabPadding;
    private int tabPaddingLeftRight;
    private int dividerWidth;
    private int tabTextSize;
    private int tabTextColor;
    private Typeface tabTypeface;
    private int tabTypefaceStyle;
    private int defaultTabPosition;
    /**
     * Stays true until updateTabs places the first highlight; it also gates setViewPager's choice
     * of starting page, so later setViewPager calls keep the pager's current item.
     */
    private boolean firstLayout;
    /**
     * Used to upper-case tab text on API levels below 14, where setAllCaps is not called.
     */
    private Locale locale;
    /**
     * Both LayoutParams objects are shared by every tab: wrap-content width, or zero width with
     * weight 1 so tabs split the strip evenly when shouldExpand is set.
     */
    private final LinearLayout.LayoutParams defaultTabLayoutParams;
    private final LinearLayout.LayoutParams expandedTabLayoutParams;

    /**
     * Adapters implementing this get a FragmentViewFactory tab view filled by bindTabView for each
     * page instead of a plain text tab.
     */
    public interface TabViewBinder {
        void bindTabView(int tabPosition, View tabRootView);
    }

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.internalPageListener = new TabPageChangeListener();
        this.currentPosition = 0;
        this.positionOffset = 0.0F;
        this.indicatorColor = -10066330;
        this.underlineColor = 436207616;
        this.dividerColor = 436207616;
        this.shouldExpand = false;
        this.textAllCaps = true;
        // These starting values are dp counts (text size in sp) and are turned into pixels once
        // the display metrics are read below.
        this.tabWidth = 52;
        this.indicatorHeight = 8;
        this.underlineHeight = 2;
        this.tabPadding = 12;
        this.tabPaddingLeftRight = 24;
        this.dividerWidth = 1;
        this.tabTextSize = 12;
        this.tabTextColor = -10066330;
        this.tabTypeface = null;
        this.tabTypefaceStyle = 1;
        this.defaultTabPosition = 0;
        this.firstLayout = true;
        // setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, and onDraw
        // paints the indicator, underline and dividers itself.
        this.setFillViewport(true);
        this.setWillNotDraw(false);
        this.tabsContainer = new LinearLayout(context);
        // 0 is LinearLayout.HORIZONTAL, so tabs are laid out left to right.
        this.tabsContainer.setOrientation(0);
        this.tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(this.tabsContainer);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();

        // Example: at a density of 2.0, indicatorHeight 8 dp becomes 16 px; the int cast drops any
        // fraction.
        this.tabWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) tabWidth, dm);
        this.indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) indicatorHeight, dm);
        this.underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) underlineHeight, dm);
        this.tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) tabPadding, dm);
        this.tabPaddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) tabPaddingLeftRight, dm);
        this.dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dividerWidth, dm);
        this.tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) tabTextSize, dm);
        
        this.indicatorPaint = new Paint();
        this.indicatorPaint.setAntiAlias(true);
        this.indicatorPaint.setStyle(Paint.Style.FILL);
        this.dividerPaint = new Paint();
        this.dividerPaint.setAntiAlias(true);
        
        // Divider lines drawn in onDraw are 1 pixel wide.
        dividerPaint.setStrokeWidth(1.0F);
        this.defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        this.expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F);
        // The field is still null at this point, so it always takes the locale of the resource
        // configuration.
        if(this.locale == null) {
            this.locale = this.getResources().getConfiguration().locale;
        }

    }

    /**
     * viewPager is stored before the adapter check, so it stays set even when
     * IllegalStateException is thrown for a pager without an adapter.
     */
    public void setViewPager(final ViewPager pager) {
    	this.viewPager = pager;
        if(pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        } else {
            // Replaces any listener already on the pager; outside code must use pageListener to
            // receive the events.
            pager.setOnPageChangeListener(this.internalPageListener);
            Boolean hasUndownload = hasUndownloadedPackage(EmojiPackageManager.getInstance().getDownloadedPackages());
            // On the first layout only, start at page 1 when a package is not downloaded, unless
            // the config's default tab is "recommend"; otherwise page 0. Example: one package with
            // downstate "0" and defaultTab "recommend" gives page 0.
            if(firstLayout){
                boolean isRecommendExist = false;
                TabConfig config = ConfigProvider.getConfig();
                // With no config, isRecommendExist stays false, so an undownloaded package alone
                // selects page 1.
                if(config != null){
                    isRecommendExist = TextUtils.equals(config.defaultTab, "recommend");
                }
                if(hasUndownload && !isRecommendExist){
                    pager.setCurrentItem(1);
                }else{
                    pager.setCurrentItem(0);
                }
            }
            // Runs after the current item is set so that updateTabs reads the chosen page as the
            // one to highlight.
            this.updateTabs();
        }
    }

    /**
     * True when at least one package has downstate "0"; a null list gives false, and an empty list
     * also gives false since nothing is collected. Each getDownstate must be non-null or equals
     * throws.
     */
    private boolean hasUndownloadedPackage(List<EmojiPackage> mPackages) {
        if (mPackages == null || mPackages.size() < 0) {
            return false;
        }
        List<EmojiPackage> undownloads = new ArrayList<>();
        for (int i = 0; i < mPackages.size(); ++i) {
            if (mPackages.get(i).getDownstate().equals("0")) {
                undownloads.add(mPackages.get(i));
            }
        }
        if (undownloads.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rebuilds every tab from the adapter. A TabViewBinder adapter gets a factory view bound per
     * position; any other adapter gets a text tab from getPageTitle, which must be non-null. On
     * the first layout the highlight goes on the page setViewPager selected. firstLayout is
     * cleared once that highlight is placed.
     * Later rebuilds highlight the pager's current item.
     */
    private void updateTabs() {
        Logger.debug("pagerSlidingTabStrip notifyDataSetChanged -----ssss");
        // Read before the views are removed; every highlight decision below compares tab indices
        // with this page.
        int selectedPage = this.viewPager.getCurrentItem();
        // All tab views are dropped and rebuilt, so backgrounds set earlier by updateTabSelection
        // do not survive a rebuild.
        this.tabsContainer.removeAllViews();
        this.tabCount = this.viewPager.getAdapter().getCount();
        for(int i = 0; i < this.tabCount; ++i) {
            if(viewPager.getAdapter() instanceof TabViewBinder) {
            	View tabItemView = FragmentViewFactory.createTabItemView(this.getContext());
                ((TabViewBinder) viewPager.getAdapter()).bindTabView(i, tabItemView);
                this.addTab(i, tabItemView);
                // Rechecked for each tab: with undownloaded packages the first-layout highlight
                // follows selectedPage, without them the first layout marks tab 0.
                Boolean hasUndownloadPackage = hasUndownloadedPackage(EmojiPackageManager.getInstance().getDownloadedPackages());
                if(hasUndownloadPackage){
                    if(firstLayout && i == selectedPage){
                        GradientDrawable drawable = new GradientDrawable();  
                        // The highlight is a solid GradientDrawable over the whole tab view, with
                        // 0x33BCBCBC passed to ColorResources.getColor as its default.
                        drawable.setColor(ColorResources.getColor("bqmm_tab_selected_color", 0x33BCBCBC));  
                        tabItemView.setBackgroundDrawable(drawable);
                        firstLayout = false;
                    }else if(i ==selectedPage){
                     	GradientDrawable drawable = new GradientDrawable();
                     	drawable.setColor(ColorResources.getColor("bqmm_tab_selected_color", 0x33BCBCBC));
                     	tabItemView.setBackgroundDrawable(drawable);
                    }
                }else {
                    if(firstLayout && i==0){
                        GradientDrawable drawable = new GradientDrawable();  
                        drawable.setColor(ColorResources.getColor("bqmm_tab_selected_color", 0x33BCBCBC));  
                        tabItemView.setBackgroundDrawable(drawable);
                        firstLayout = false;
                    }else if(i == selectedPage){
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(ColorResources.getColor("bqmm_tab_selected_color", 0x33BCBCBC));
                        tabItemView.setBackgroundDrawable(drawable);
                    }
                }
                
            } else {
            	this.addTextTab(i, this.viewPager.getAdapter().getPageTitle(i).toString());
            }
        }
        // Only TextView children are restyled; other tab views keep what the factory and
        // bindTabView gave them.
        this.updateTabStyles();
        // A new global-layout callback holding this strip is registered on every rebuild.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new TabStripGlobalLayoutListener(this));
        Logger.debug("pagerSlidingTabStrip notifyDataSetChanged -----eeee");
    }
    


    /**
     * Builds a centred single-line TextView; size, typeface, colour and caps are applied later by
     * updateTabStyles.
     */
    private void addTextTab(int position, String title) {
        TextView textView = new TextView(this.getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        this.addTab(position, textView);
    }

    /**
     * Each tab gets a TabClickListener bound to its index and left/right padding of
     * tabPaddingLeftRight; because the view is inserted at position, tabs must be added in index
     * order from 0.
     */
    private void addTab(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new TabClickListener(this, position));
        tabView.setPadding(this.tabPaddingLeftRight, 0, this.tabPaddingLeftRight, 0);
        // The LayoutParams are chosen when the tab is added, so a later setShouldExpand only
        // affects tabs built by the next updateTabs.
        this.tabsContainer.addView(tabView, position, this.shouldExpand?this.expandedTabLayoutParams:this.defaultTabLayoutParams);
    }

    /**
     * Tab views without a tag are skipped; others carry a Map tag whose "tabItemRelativeLayout"
     * value is the id of a RelativeLayout inside it. The background is set on that inner layout,
     * while updateTabs colours the whole tab view.
     */
    final void updateTabSelection(final int position) {
        for(int i = 0; i < this.tabCount; i++) {
            final View tabView = this.tabsContainer.getChildAt(i);
            // The tag is cast without a check, so every tagged tab must carry a Map.
            Map<String, Object>map = (Map<String, Object>)tabView.getTag();
            if(map == null) {
                continue;
            }
            Object tabId = map.get("tabItemRelativeLayout");
            // The tagged id must name a RelativeLayout inside this tab, and the map must hold that
            // key, since the value is unboxed as an Integer.
            RelativeLayout tableLayout = tabView.findViewById((Integer)tabId);
            boolean isTabFocused = i == position;
            if(isTabFocused) {
            	GradientDrawable drawable = new GradientDrawable();
            	// An identifier of 0 selects the fixed colour 0x33BCBCBC; any other value reads
            	// the colour from the app resources.
            	int color = ColorResources.getIdentifier("color", "bqmm_tab_selected_color");
            	if (color == 0) {
            		drawable.setColor(0x33BCBCBC); 
            	}else {
            		drawable.setColor(this.getContext().getResources().getColor(color));
            	}
            	tableLayout.setBackgroundDrawable(drawable);
            } else {
            	// Colour 0 is fully transparent, so every other tab loses an earlier highlight.
            	GradientDrawable drawable = new GradientDrawable();  
            	drawable.setColor(0); 
            	tableLayout.setBackgroundDrawable(drawable);
            }
        
        }
    }

    private void updateTabStyles() {
        for(int i = 0; i < this.tabCount; ++i) {
            View v = this.tabsContainer.getChildAt(i);
            if(v instanceof TextView) {
                TextView tab = (TextView)v;
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching tabTextSize, which the
                // constructor already converted to pixels.
                tab.setTextSize(0, this.tabTextSize);
                tab.setTypeface(this.tabTypeface, this.tabTypefaceStyle);
                tab.setTextColor(this.tabTextColor);
                if(this.textAllCaps) {
                    // Below API 14, caps are applied by rewriting the text with the strip's
                    // locale, so the text itself changes.
                    if(Build.VERSION.SDK_INT >= 14) {
                        tab.setAllCaps(true);
                    } else {
                        tab.setText(tab.getText().toString().toUpperCase(this.locale));
                    }
                }
            }
        }

    }

    /**
     * Scrolls only when the tab's right edge plus dip2px(60) falls outside the window from
     * scrollOffsetX + 2·dip2px(60) to scrollOffsetX + screen width; offset is unused. Example, if
     * dip2px(60) is 120 and dip2px(4) is 8, width 1080: at scrollOffsetX 0 a tab ending at 1100
     * gives 1220 and scrolls to 140; at scrollOffsetX 500 a tab ending at 300 gives 420 and
     * scrolls to 188.
     */
    private void scrollToChild(int position, int offset) {
        // With no tabs there is nothing to scroll to; otherwise a child must exist at position.
        if(this.tabCount != 0) {
        	DisplayMetrics dm  = getResources().getDisplayMetrics();
        	int width = dm.widthPixels;
        	int newScrollX = tabsContainer.getChildAt(position).getRight() + DensityUtil2.dip2px(60.0F);
        	if(newScrollX <= scrollOffsetX + DensityUtil2.dip2px(60.0F) * 2 || newScrollX >=  scrollOffsetX + width){
        		if(newScrollX >  scrollOffsetX + width){
        			this.scrollTo(newScrollX - width, 0);
        		}else if(newScrollX < scrollOffsetX + DensityUtil2.dip2px(60.0F) * 2){
        			this.scrollTo(newScrollX - DensityUtil2.dip2px(60.0F) * 2 + DensityUtil2.dip2px(4.0F), 0);
        		}
        	}
        }
    }

    /**
     * Last horizontal scroll of this strip, kept by onScrollChanged so scrollToChild can compare
     * tab edges with the visible window.
     */
    private int scrollOffsetX = 0;
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    	scrollOffsetX = l;
    	super.onScrollChanged(l, t, oldl, oldt);
    }
    
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped in the layout editor and when there are no tabs; otherwise a child must exist at
        // currentPosition.
        if(!this.isInEditMode() && this.tabCount != 0) {
            int height = this.getHeight();
            this.indicatorPaint.setColor(this.indicatorColor);
            View currentTab = this.tabsContainer.getChildAt(this.currentPosition);
            float lineLeft = (float)currentTab.getLeft();
            float lineRight = (float)currentTab.getRight();
            float lineTop;
            float lineBottom;
            // While moving toward the next page the indicator edges are a linear blend of both
            // tabs. Example: current tab spans 0–100, next 100–250, offset 0.4 gives left 40 and
            // right 160.
            if(this.positionOffset > 0.0F && this.currentPosition < this.tabCount - 1) {
                View nextTab = this.tabsContainer.getChildAt(this.currentPosition + 1);
                // lineTop and lineBottom briefly hold the next tab's left and right edges before
                // they are reused for the bar's vertical extent.
                lineTop = (float)nextTab.getLeft();
                lineBottom = (float)nextTab.getRight();
                lineLeft = this.positionOffset * lineTop + (1.0F - this.positionOffset) * lineLeft;
                lineRight = this.positionOffset * lineBottom + (1.0F - this.positionOffset) * lineRight;
            }

            // The indicator fills the bottom indicatorHeight pixels; the underline drawn next
            // spans the whole container in the bottom underlineHeight pixels and so lies over it.
            lineTop = (float)(height - this.indicatorHeight);
            lineBottom = (float)height;
            canvas.drawRect(lineLeft, lineTop, lineRight, lineBottom, this.indicatorPaint);
            this.indicatorPaint.setColor(this.underlineColor);
            canvas.drawRect(0.0F, (float)(height - this.underlineHeight), (float)this.tabsContainer.getWidth(), lineBottom, this.indicatorPaint);
            this.dividerPaint.setColor(this.dividerColor);

            // One full-height divider at the right edge of every tab except the last.
            for(int i = 0; i < this.tabCount - 1; ++i) {
                View tab = this.tabsContainer.getChildAt(i);
                canvas.drawLine((float)tab.getRight(), 0.0F, (float)tab.getRight(), (float)(height+0), this.dividerPaint);
            }

        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        this.invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        this.invalidate();
    }

    /**
     * Tabs already added keep their LayoutParams; only tabs built by a later updateTabs use the
     * new choice.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        this.requestLayout();
    }
    
    /**
     * addTab reads this value, so it applies to tabs built by the next updateTabs; updateTabStyles
     * does not set padding.
     */
    public void setTabPaddingLeftRight(int paddingPx) {
		this.tabPaddingLeftRight = paddingPx;
		this.updateTabStyles();
	}


    /**
     * Only currentPosition is stored beyond the superclass state.
     */
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPosition = this.currentPosition;
        return savedState;
    }

    /**
     * The state must be the SavedState made by onSaveInstanceState, or the cast throws;
     * requestLayout then lays the strip out again with the restored position.
     */
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState)state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.currentPosition = savedState.currentPosition;
        this.requestLayout();
    }
    
	public void setOnTopPageChangeListener(TopPageChangeListener topPageChangeListener)
	{
		listener = topPageChangeListener;
	}

    /**
     * Installed on the pager by setViewPager; each callback updates this strip first and then
     * forwards the same arguments to pageListener.
     */
    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    	 
        public TabPageChangeListener() {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            PagerSlidingTabStrip.this.currentPosition = position;
            PagerSlidingTabStrip.this.positionOffset = positionOffset;
            // Guards positions that have no tab view yet, such as during a rebuild.
            if(PagerSlidingTabStrip.this.tabsContainer.getChildAt(position) != null){
            	PagerSlidingTabStrip.this.scrollToChild(position, (int)((float)PagerSlidingTabStrip.this.tabsContainer.getChildAt(position).getWidth() * positionOffset));
            }
            // Redraw so onDraw moves the indicator to the new position and offset.
            PagerSlidingTabStrip.this.invalidate();
            if(PagerSlidingTabStrip.this.pageListener != null) {
                PagerSlidingTabStrip.this.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        public void onPageScrollStateChanged(int state) {
            // State 0 is idle: once a scroll settles, the strip scrolls to the pager's current
            // item.
            if(state == 0) {
                PagerSlidingTabStrip.this.scrollToChild(PagerSlidingTabStrip.this.viewPager.getCurrentItem(), 0);
            }
            
            if(PagerSlidingTabStrip.this.pageListener != null) {
                PagerSlidingTabStrip.this.pageListener.onPageScrollStateChanged(state);
            }
            
            // Fires only when a drag begins, passing the position last stored by onPageScrolled
            // rather than the page being moved to.
            if(state == ViewPager.SCROLL_STATE_DRAGGING && listener != null){
            	listener.onTopPageChanged(currentPosition, tabCount);
            }

        }

        /**
         * Highlights the new tab, forwards the event, and then stores the position in the static
         * ResourceDimens.selectedTabPosition.
         */
        public void onPageSelected(final int position) {
        	PagerSlidingTabStrip.this.updateTabSelection(position);
            if(PagerSlidingTabStrip.this.pageListener != null) {
                PagerSlidingTabStrip.this.pageListener.onPageSelected(position);
            }
            
            ResourceDimens.selectedTabPosition = position;
         
        }
    }

    /**
     * Parcel layout is the superclass state followed by one int; the Parcel constructor must read
     * in the same order writeToParcel writes.
     */
    static class SavedState extends BaseSavedState {
        int currentPosition;
        public static final Creator<SavedState> CREATOR = new SavedStateCreator();

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.currentPosition = in.readInt();
        }

        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.currentPosition);
        }
    }
}
