/*
 * Empty-state placeholder. The constructors inflate one layout that holds an image and a tip text,
 * and showStatusView fills these in for an EmptyType and makes them visible, while hideStatusView
 * takes the whole view out of layout. One overload picks both the image and a fixed tip for each
 * type. The other takes the tip from the caller, picks only the image, and maps types to images
 * slightly differently.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;

/**
 * 提供空白状态的原生容器
 */
public class EmptyStatusView extends RelativeLayout
{

    /**
     * noDetailBroadCast has a case only in the two-argument showStatusView, and QIANGLIAONULL and
     * NOPHOTO have cases only in the one-argument one. Elsewhere these values fall to the default
     * branch.
     */
    public enum EmptyType
    {
        Default,
        unlike,
        noBlackUser,
        noBroadCast,
        netWorkError,
        serverError,
        QIANGLIAONULL,//抢聊无人发布的空状态
        NOPHOTO,
        noDetailBroadCast
    }


    private ImageView status_image;
    private TextView status_tips_content;
    private int emptyType = -1;
    protected Context mContext;
    protected View contentView;
    RelativeLayout empty_container;

    public EmptyStatusView(Context context)
    {
        // All constructors funnel into the three-argument one, so initView runs exactly once per
        // instance.
        this(context, null);
    }

    public EmptyStatusView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public EmptyStatusView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = getContext();
        initView();
    }

    private void initView()
    {
        // Inflating with this as root attaches the layout as a child, so contentView is this view
        // itself, and the lookups below search the attached children.
        contentView = inflate(mContext, R.layout.empty_status_view_layout, this);
        status_image = findViewById(R.id.status_image);
        status_tips_content = findViewById(R.id.status_tips_content);
        empty_container = findViewById(R.id.empty_container);
    }

    public void showStatusView(EmptyType type)
    {

        // A null type throws NullPointerException from the enum switch. noDetailBroadCast has no
        // case here, so it gets the default's blacklist image with the Default tip. For example,
        // showStatusView(NOPHOTO) shows no_photos256 with its own tip.
        switch (type)
        {
            case Default:
                status_image.setImageResource(R.mipmap.no_activities360);
                status_tips_content.setText("当前暂无内容可供浏览");
                break;
            case serverError:
                status_image.setImageResource(R.mipmap.empty_server_error);
                status_tips_content.setText("服务器开小差儿了");
                break;

            case netWorkError:
                status_image.setImageResource(R.mipmap.network_error360);
                status_tips_content.setText("请检查您的网络或下拉刷新");
                break;

            case noBroadCast:
                status_image.setImageResource(R.mipmap.no_movement360);
                status_tips_content.setText("暂无圈圈动态");
                break;

            case noBlackUser:
                status_image.setImageResource(R.mipmap.empty_blacklist);
                status_tips_content.setText("您暂时没有拉黑的人");
                break;

            case unlike:
                status_image.setImageResource(R.mipmap.empty_unlike);
                status_tips_content.setText("您暂时没有喜欢的人");
                break;

            case QIANGLIAONULL:
                status_image.setImageResource(R.mipmap.home_waiting);
                status_tips_content.setText("小哥哥们正在路上，请稍后");
                break;

            case NOPHOTO:
                status_image.setImageResource(R.mipmap.no_photos256);
                status_tips_content.setText("用户还未上传照片和视频哦！");
                break;

            default:
                status_image.setImageResource(R.mipmap.empty_blacklist);
                status_tips_content.setText("当前暂无内容可供浏览");
                break;
        }
        // hideStatusView sets both children to GONE, so they must be made visible again here along
        // with the container.
        status_image.setVisibility(VISIBLE);
        status_tips_content.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }


    public void showStatusView(EmptyType type, String tips)
    {
        // Here noDetailBroadCast gets no_movement256, while QIANGLIAONULL and NOPHOTO fall to the
        // default. For example, showStatusView(NOPHOTO, tip) shows empty_blacklist rather than
        // no_photos256.
        switch (type)
        {
            case Default:
                status_image.setImageResource(R.mipmap.no_activities360);
                break;
            case serverError:
                status_image.setImageResource(R.mipmap.empty_server_error);
                break;

            case netWorkError:
                status_image.setImageResource(R.mipmap.network_error360);
                break;

            case noBroadCast:
                status_image.setImageResource(R.mipmap.no_movement360);
                break;

            case noBlackUser:
                status_image.setImageResource(R.mipmap.empty_blacklist);
                break;

            case unlike:
                status_image.setImageResource(R.mipmap.empty_unlike);
                break;

            case noDetailBroadCast:
                status_image.setImageResource(R.mipmap.no_movement256);
                break;

            default:
                status_image.setImageResource(R.mipmap.empty_blacklist);
                break;
        }
        status_tips_content.setText(tips);
        status_image.setVisibility(VISIBLE);
        status_tips_content.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void hideStatusView()
    {
        setVisibility(GONE);
        status_image.setVisibility(GONE);
        status_tips_content.setVisibility(GONE);
    }

    public void setBackGroundColor(String color)
    {
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse. The
        // color goes on the inner empty_container, not on this view.
        empty_container.setBackgroundColor(Color.parseColor(color));
    }
}
