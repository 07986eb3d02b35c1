/*
 * Custom RelativeLayout that inflates a three-tab header into itself and tracks the selected
 * index, 0 to 2, for photo_tab, base_info_tab and quanquan_tab. A tap on a tab container reaches
 * onClick. If that index is already current, the tap is ignored; otherwise onClick stores the new
 * index, restyles all three tabs through setCurrentTab and then reports the index to the listener
 * if one is set. Calling setCurrentTab directly changes the tab and its styling without notifying
 * the listener.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.OnItemClick;

@SuppressLint("AppCompatCustomView")
public class UserInfoDetailTabView extends RelativeLayout implements View.OnClickListener {
    protected View contentView;
    /**
     * Field initializers run after the super constructor returns but before the constructor body,
     * so mContext is already set when initView inflates with it.
     */
    private Context mContext = this.getContext();

    @BindView(a = R.id.photo_tab)
    RelativeLayout photo_tab;
    @BindView(a = R.id.photo_tab_name)
    TextView photo_tab_name;
    @BindView(a = R.id.photo_tab_line)
    View photo_tab_line;

    @BindView(a = R.id.base_info_tab)
    RelativeLayout base_info_tab;
    @BindView(a = R.id.base_info_tab_name)
    TextView base_info_tab_name;
    @BindView(a = R.id.base_info_tab_line)
    View base_info_tab_line;

    @BindView(a = R.id.quanquan_tab)
    RelativeLayout quanquan_tab;
    @BindView(a = R.id.quanquan_tab_name)
    TextView quanquan_tab_name;
    @BindView(a = R.id.quanquan_tab_line)
    View quanquan_tab_line;

    /**
     * Starts at 0 even though no tab styling is applied at construction, so the first look comes
     * from the layout. A first tap on photo_tab does nothing, because index 0 already counts as
     * current.
     */
    int currentPosition = 0;

    /**
     * May stay null. Every notification checks it first, so taps still change the selection when
     * no listener is set.
     */
    OnItemClick onTabSelectListener;

    public void setOnTabSelectListener(OnItemClick onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public UserInfoDetailTabView(Context context) {
        this(context, null);
    }

    public UserInfoDetailTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoDetailTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化界面
     *
     */
    private void initView() {
        // Inflating with this view as root attaches the layout under it, and the call returns that
        // root, so contentView refers to this view rather than to the layout's top element.
        contentView = RelativeLayout.inflate(this.mContext, R.layout.user_info_tab_view_layout, this);
        ButterKnife.a(contentView);
        // These calls dereference the three tab containers, so those fields must already be
        // non-null at this point.
        photo_tab.setOnClickListener(this);
        base_info_tab.setOnClickListener(this);
        quanquan_tab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Example: with currentPosition 0, tapping base_info_tab sets it to 1, gives that tab the
        // selected color and underline, unstyles the other two and calls onItemClick(1). Tapping
        // base_info_tab again only calls af.e.
        switch (v.getId()){
            case R.id.photo_tab:
                if(currentPosition==0){
                    af.e("当前已经是选中项------");
                }else {
                    currentPosition = 0 ;
                    setCurrentTab(currentPosition);
                    if(onTabSelectListener!=null){
                        onTabSelectListener.onItemClick(currentPosition);
                    }
                }
                break;
            case R.id.base_info_tab:
                if(currentPosition==1){
                    af.e("当前已经是选中项------");
                }else {
                    currentPosition = 1 ;
                    setCurrentTab(currentPosition);
                    if(onTabSelectListener!=null){
                        onTabSelectListener.onItemClick(currentPosition);
                    }
                }
                break;
            case R.id.quanquan_tab:
                if(currentPosition==2){
                    af.e("当前已经是选中项------");
                }else {
                    currentPosition = 2 ;
                    setCurrentTab(currentPosition);
                    if(onTabSelectListener!=null){
                        onTabSelectListener.onItemClick(currentPosition);
                    }
                }

                break;

        }
    }

    /**
     * Returns the last index stored by a tap or by setCurrentTab, whether or not the listener was
     * notified.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Both helpers take a label and its underline as a pair and set a fixed label color. The
     * unselected state uses GONE, so the hidden underline takes no layout space.
     */
    private void setUnselectStatus(TextView textView , View view)
    {
        textView.setTextColor(Color.parseColor("#242424"));
        view.setVisibility(GONE);
    }
    private void setSelectStatus(TextView textView , View view)
    {
        textView.setTextColor(Color.parseColor("#8B68F2"));
        view.setVisibility(VISIBLE);
    }
    /**
     * Any position other than 0, 1 or 2 does nothing. This method also updates currentPosition,
     * so a caller that sets the tab directly keeps click deduplication using the new index.
     */
    public void setCurrentTab(int position){
        // Each valid case marks exactly one pair as selected and the other two as unselected, so
        // afterwards only one of the three underlines is visible.
        switch (position){
            case 0:
                currentPosition = position;
                setSelectStatus(photo_tab_name , photo_tab_line);
                setUnselectStatus(base_info_tab_name , base_info_tab_line);
                setUnselectStatus(quanquan_tab_name , quanquan_tab_line);
                break;
            case 1:
                currentPosition = position;
                setSelectStatus(base_info_tab_name , base_info_tab_line);
                setUnselectStatus(photo_tab_name , photo_tab_line);
                setUnselectStatus(quanquan_tab_name , quanquan_tab_line);
                break;
            case 2:
                currentPosition = position;
                setSelectStatus(quanquan_tab_name , quanquan_tab_line);
                setUnselectStatus(base_info_tab_name , base_info_tab_line);
                setUnselectStatus(photo_tab_name , photo_tab_line);
                break;
        }
    }


}
