/*
 * Renders one fixed entry at the top of a conversation list: a round icon, a title and an unread
 * badge, inflated from a layout into this RelativeLayout. The constructors inflate the layout and
 * look up the child views. setHeadInfo picks the title, icon and type for one of three kinds,
 * setOnClick forwards taps on the row, and reflashMsg updates the badge. Call setHeadInfo before
 * reflashMsg, since the counter reset depends on the stored type.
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
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("AppCompatCustomView")
public class ConvastionDefalutHeaderView extends RelativeLayout {

    private RelativeLayout chat_item_container;

    private CircleImageView iv_user_head;

    private TextView tv_unred_count;

    private TextView user_nickname;

    protected View contentView;

    /**
     * Empty until setHeadInfo receives a known kind; only the NOTICE value changes what reflashMsg
     * does.
     */
    private String type = "";


    public ConvastionDefalutHeaderView(Context context) {
        this(context, null);
    }

    public ConvastionDefalutHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates into this view before initView, since the lookups there only find children once the
     * layout is attached.
     */
    public ConvastionDefalutHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.notice_convastion_item_layout, this);
        initView();
    }

    private void initView() {
        chat_item_container = findViewById(R.id.chat_item_container);
        iv_user_head = findViewById(R.id.iv_user_head);
        tv_unred_count = findViewById(R.id.tv_unred_count);
        user_nickname = findViewById(R.id.user_nickname);
    }

    /**
     * Unknown values leave type, title and icon untouched, and a null value throws from equals.
     */
    public void setHeadInfo(String type) {
        if (type.equals("NOTICE")) {
            this.type = type;
            user_nickname.setText("通知");
            iv_user_head.setImageResource(R.mipmap.notice);
        }

        if (type.equals("LIANMAI")) {
            this.type = type;
            user_nickname.setText("聊过的人");
            iv_user_head.setImageResource(R.mipmap.chated);
        }

        if (type.equals("ACTIVITY")) {
            this.type = type;
            user_nickname.setText("活动");
            iv_user_head.setImageResource(R.mipmap.activity);
        }
    }

    /**
     * The listener always reports position 0 regardless of which header was tapped, so callers
     * must know which header they attached it to.
     */
    public void setOnClick(OnItemClick click) {

        chat_item_container.setOnClickListener(view -> click.onItemClick(0));
    }


    /**
     * A positive count shows the badge and posts an event so other views refresh their unread
     * totals. Zero or less hides the badge; on the notice header it also resets both the
     * system-notice and announcement counters to 0.
     */
    public void reflashMsg(long unreadMsgCount) {
        try {
            // For example, 12 shows "12" and posts the refresh event; the event is posted on every
            // positive call, even when the count is unchanged.
            if (unreadMsgCount > 0) {
                tv_unred_count.setVisibility(View.VISIBLE);
                tv_unred_count.setText("" + unreadMsgCount);
                EventBus.getDefault().post(new MyMessageEvent("com.caltenex.strangerchat.ReflashMessageUnreadCount", "ReflashMessageUnreadCount"));
            } else {
                if (type.equals("NOTICE")) {
                    RuntimeVariableUtils.getInstace().unreadSystemNoticeCount = 0L;
                    RuntimeVariableUtils.getInstace().unreadGongGaoCount = 0L;
                }
                tv_unred_count.setVisibility(View.GONE);
            }
        } catch (Exception se) {

        }
    }


}
