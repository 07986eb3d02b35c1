/*
 * Row of three message-type options whose clicks are reported through an OnItemClick set by the
 * caller: 0 for normal, 1 for colour and 2 for top. The one- and two-argument constructors chain
 * into the three-argument one. That constructor stores the context, inflates
 * hall_select_type_layout into this view, finds the three TextViews and attaches their listeners.
 * The normal label first depends on the logged-in user's sex, and setConfigData may later replace
 * all three labels with values from a HallConfigEntity.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.HallConfigEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.UserLoginUtils;

@SuppressLint("AppCompatCustomView")
public class HallSelectMsgTypeView extends RelativeLayout {

    protected Context mContext;

    protected View contentView;

    TextView normal_msg; // 普通消息
    TextView color_msg;  // 彩色消息
    TextView top_msg;    // 置顶消息

    OnItemClick onItemClick;

    private String valueType = "";

    public HallSelectMsgTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mContext must be set before initView, because the inflate there uses it.
        mContext = getContext();
        initView();
    }

    public HallSelectMsgTypeView(Context context) {
        this(context, null);
    }

    public HallSelectMsgTypeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        contentView = RelativeLayout.inflate(mContext, R.layout.hall_select_type_layout,
                this);
        normal_msg = findViewById(R.id.normal_msg);
        color_msg = findViewById(R.id.color_msg);
        top_msg = findViewById(R.id.top_msg);
        // This runs inside the constructor, so a null userInfoEntity or sex makes creating the
        // view throw. Male users get the price in the label; others see just 普通.
        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
            normal_msg.setText("普通（30银币/条）");
        } else {
            normal_msg.setText("普通");
        }
        top_msg.setOnClickListener(v -> {
            // Clicks before setOnItemClick is called, or after it is given null, do nothing.
            if (onItemClick != null) {
                onItemClick.onItemClick(2);
            }
        });
        color_msg.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(1);
            }
        });
        normal_msg.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(0);
            }
        });
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setConfigData(HallConfigEntity config) {
        if (config != null) {
            // An empty normal value shows plain 普通 for every user, replacing the male price label.
            // A getNormal() of "5" shows 普通（5）, and a null value throws.
            if (config.getNormal().equals("")) {
                normal_msg.setText("普通");
            } else {
                normal_msg.setText("普通（" + config.getNormal() + "）");
            }
            color_msg.setText("颜色（" + config.getColor() + "）");
            top_msg.setText("置顶（" + config.getTop() + "）");
        }
    }
}
