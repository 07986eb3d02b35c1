/*
 * A horizontal LinearLayout that builds one TextView per title and shows the selected tab larger
 * and bold in the selected colour. The constructor reads the spacing, sizes and colours from
 * styled attributes. setTitleData creates textViewList, so it must run before
 * setCurrentSelectPosition or any click. A tap reads the tab's index from its tag, notifies the
 * OnItemClick listener, then restyles every tab. settextColor only changes the colours used by
 * later styling.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.OnItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项卡导航控件
 */
@SuppressLint("AppCompatCustomView")
public class MyTabGuideView extends LinearLayout implements View.OnClickListener {

    //左侧间距
    private Float leftMergin = 0.0f;

    /**
     * Defaults, overwritten in the constructor by styled attributes; absent sizes fall back to 0
     * and absent colours keep these defaults.
     */
    private Integer selectTextSize = 24;

    private Integer unSelectTextSize = 16;

    /**
     * Holds a colour resource id rather than a colour value; it is resolved with getColor each
     * time a tab is styled.
     */
    private Integer selectColor = R.color.bar_title_color;

    private Integer unSelectColor = R.color.bar_title_color;

    /**
     * Stays 0 until a tab is clicked or setCurrentSelectPosition runs, matching the first tab that
     * setTitleData draws as selected.
     */
    private Integer currentSelectPosition = 0;//默认当前选中第一个position

    OnItemClick onItemClick;

    private Boolean isRun = false;

    private List<TextView> textViewList;

    private Context mContext;

    public MyTabGuideView(Context context) {
        this(context,null);
    }

    public MyTabGuideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTabGuideView(Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //自定义属性
        TypedArray aArray = context.obtainStyledAttributes(attrs,
                R.styleable.MyTabGuideView);

        //左侧间距
        leftMergin = aArray.getDimension(0, 0);

        //选中字号
        selectTextSize = aArray.getInt(2, 0);

        //未选中字号
        unSelectTextSize = aArray.getInt(4, 0);

        //选中颜色
        selectColor = aArray.getResourceId(1,selectColor);

        //未选中颜色
        unSelectColor = aArray.getResourceId(3,unSelectColor);

        // Must come after every attribute has been read, since the recycled TypedArray cannot be
        // used again.
        aArray.recycle();

        mContext = getContext();

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Adds each new TextView at index i and records it in a fresh list, so list positions and tag
     * values line up.
     */
    public void setTitleData(String[] titles){
        textViewList = new ArrayList<>();

        af.e("左侧间距："+leftMergin);
        for (int i = 0; i < titles.length; i++) {
            TextView textView = new TextView(mContext);
            // Width wraps the title and height fills the bar; only tabs after the first get
            // leftMergin, so the spacing falls between tabs, e.g. 12.7 becomes a 12 px margin
            // through intValue.
            LinearLayout.LayoutParams dpLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (i == 0) {
                //设置第一个textview选中
                textView.setTextSize(selectTextSize);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(getResources().getColor(selectColor));
            } else {
                textView.setTextSize(unSelectTextSize);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.getPaint().setFakeBoldText(false);
                textView.setTextColor(getResources().getColor(unSelectColor));
                dpLayout.leftMargin = leftMergin.intValue();
            }

            textView.setMaxLines(1);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // The tag holds the tab's index, and onClick parses it back to find which tab was
            // tapped.
            textView.setTag(i);
            textView.setOnClickListener(this);
            textView.setText(titles[i]);
            textView.setLayoutParams(dpLayout);
            textViewList.add(textView);
            this.addView(textView, i);
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the tab that is already selected does nothing, so the listener only hears about
        // real changes.
        if(Integer.parseInt(view.getTag().toString()) == currentSelectPosition){
            return;
        }
        // The listener is notified before the tabs are restyled.
        onItemClick.onItemClick(Integer.parseInt(view.getTag().toString()));
        setCurrentSelectPosition(Integer.parseInt(view.getTag().toString()));
    }

    public void setOnTabSelectListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnPageScrolled(int position, float positionOffset, int positionOffsetPixels){}

    public Integer getCurrentSelectPosition() {
        return currentSelectPosition;
    }


    /**
     * Each tab is restyled; a position outside 0 to size-1 leaves every tab drawn unselected.
     */
    public void setCurrentSelectPosition(Integer currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
        for(int i =0;i<textViewList.size();i++){
            if(currentSelectPosition == i){
                textViewList.get(i).setTextSize(selectTextSize);
                textViewList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textViewList.get(i).getPaint().setFakeBoldText(true);
                textViewList.get(i).setTextColor(getResources().getColor(selectColor));
            }else{
                textViewList.get(i).setTextSize(unSelectTextSize);
                textViewList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textViewList.get(i).getPaint().setFakeBoldText(false);
                textViewList.get(i).setTextColor(getResources().getColor(unSelectColor));
            }
        }
    }

    /**
     * Tabs already drawn keep their colours until the next restyle; the values are used as
     * resource ids because they are passed to getColor.
     */
    public void settextColor(Integer selectColor,Integer unSelectColor){
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
    }

    /**
     * Tab selection listener; setOnTabSelectListener accepts it as an OnItemClick.
     */
    public interface OnTabSelectListener extends OnItemClick {
        /**
         * Implementers write only onTabSelect; the default onItemClick below forwards each tapped
         * index to it.
         */
        void onTabSelect(int position);

        @Override
        default void onItemClick(int position) {
            onTabSelect(position);
        }
    }
}
