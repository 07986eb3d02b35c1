/*
 * Header row that inflates guanjia_convastion_item_layout into itself and updates its avatar,
 * name, last message, time and unread badge. setGuanJiaInfo sets the name and loads the avatar.
 * reflashMsg either shows the unread count and posts an EventBus message asking for unread counts
 * to be refreshed, or resets the shared unreadGuanjiaCount in RuntimeVariableUtils and hides the
 * badge. resetMsgCount does that reset on its own.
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
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.TimeFormat;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("AppCompatCustomView")
public class GuanJiaHeaderView extends RelativeLayout {

    protected View contentView;

    private CircleImageView iv_user_head;
    private TextView msg_time;
    private TextView msg_preview_content;
    private TextView user_nickname;
    private RelativeLayout chat_guangjia_item_container;
    private TextView tv_unred_count;

    public GuanJiaHeaderView(Context context) {
        this(context, null);
    }

    public GuanJiaHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuanJiaHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as parent attaches the layout to this view. initView relies on that,
        // because it looks the children up with findViewById on this; running it before the
        // inflate would leave every field null.
        inflate(getContext(), R.layout.guanjia_convastion_item_layout, this);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        chat_guangjia_item_container = findViewById(R.id.chat_guangjia_item_container);
        iv_user_head = findViewById(R.id.iv_user_head);
        tv_unred_count = findViewById(R.id.tv_unred_count);
        user_nickname = findViewById(R.id.user_nickname);
        msg_preview_content = findViewById(R.id.msg_preview_content);
        msg_time = findViewById(R.id.msg_time);
    }

    public void setGuanJiaInfo(String imgPath, String userNickName) {
        // A nickname "X" shows as "X(官方)", and a null nickname shows as "null(官方)".
        user_nickname.setText(userNickName + "(" + "官方" + ")");
        ImageLoadUtils.loadNormalPhoto(getContext(), imgPath, iv_user_head);
    }

    public void reflashMsg(String msg, long timeStamp, long unReadCount) {
        msg_time.setVisibility(View.VISIBLE);
        msg_preview_content.setText(msg);
        // Any exception from formatting or posting is swallowed; the preview text and the visible
        // time view set above stay as they are.
        try {
            // timeStamp is taken as seconds and turned into milliseconds, so 90 becomes 90000
            // before TimeFormat formats it.
            TimeFormat timeFormat = new TimeFormat(getContext(), timeStamp * 1000);
            msg_time.setText(timeFormat.getDetailTime());
            // Only a positive count shows the badge, and that branch leaves unreadGuanjiaCount
            // unchanged. Zero or a negative count resets the shared counter and hides the badge.
            if (unReadCount > 0) {
                tv_unred_count.setVisibility(View.VISIBLE);
                tv_unred_count.setText(unReadCount + "");
                // 通知刷新未读消息数
                EventBus.getDefault().post(new MyMessageEvent("com.caltenex.strangerchat.ReflashMessageUnreadCount",
                        "ReflashMessageUnreadCount"));
            } else {
                RuntimeVariableUtils.getInstace().unreadGuanjiaCount = 0;
                tv_unred_count.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    public void resetMsgCount() {
        RuntimeVariableUtils.getInstace().unreadGuanjiaCount = 0;
        tv_unred_count.setVisibility(View.GONE);
    }

}
