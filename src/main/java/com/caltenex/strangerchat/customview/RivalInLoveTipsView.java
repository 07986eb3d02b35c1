/*
 * Compound RelativeLayout that inflates a tips layout into itself, binds its views and shows a
 * list of other users under one head image. Every constructor ends in initView, so the bound
 * fields exist before any setter runs. setData fills the list through a RivalInLoveListAdapter.
 * setGirlData loads the head photo, makes it open that user's detail page and picks which of three
 * pointer images is visible.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.UserInfoDetailsActivity;
import com.caltenex.strangerchat.adapter.RivalInLoveListAdapter;
import com.caltenex.strangerchat.entity.BeckoningRankingEntity;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 情敌列表界面
 */
public class RivalInLoveTipsView extends RelativeLayout {

    private Context mContext;
    protected View contentView;

    @BindView(a = R.id.list_container)
    ListView list_container;
    @BindView(a = R.id.girl_head)
    CircleImageView girl_head;
    @BindView(a = R.id.right_pop_indicar)
    ImageView right_pop_indicar;
    @BindView(a = R.id.left_pop_indicar)
    ImageView left_pop_indicar;
    @BindView(a = R.id.center_pop_indicar)
    ImageView center_pop_indicar;

    /**
     * Holds the adapter from the latest setData call; it is null until setData is first called.
     */
    RivalInLoveListAdapter rivalInLoveListAdapter;

    public RivalInLoveTipsView(Context context) {
        this(context, null);
    }

    public RivalInLoveTipsView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr, so all three constructors funnel into the last one and
        // therefore into initView.
        this(context, attrs, -1);
    }

    public RivalInLoveTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mContext = getContext();
        // With this view as root the layout is attached to it, and the returned view is this
        // layout itself, not the inflated file's top element.
        contentView = RelativeLayout.inflate(mContext, R.layout.rival_in_love_tips_layout,this);
        // Binding has to follow inflation, because the annotated fields are resolved from views
        // that only exist once the layout has been added.
        ButterKnife.a(this, contentView);
    }

    /**
     * 设置数据
     */
    public void setData(List<BeckoningRankingEntity.OthersBean> othersList) {
        // Each call builds a fresh adapter over the given list and replaces the previous one,
        // rather than updating the old adapter's data.
        rivalInLoveListAdapter = new RivalInLoveListAdapter(getContext(), othersList);
        list_container.setAdapter(rivalInLoveListAdapter);
    }

    public void setGirlData(int indicator, String userId, String headUrl) {
        ImageLoadUtils.loadNormalPhoto(getContext(), headUrl, girl_head);
        // userId is captured by the lambda, so each call replaces the click action with one for
        // the latest user.
        girl_head.setOnClickListener(view -> MyActivityUtils.startActivity(getContext(), UserInfoDetailsActivity.class, userId));
        // At most one indicator is shown: 1 shows the center one, 2 the left and 3 the right, so
        // indicator 2 leaves only left_pop_indicar visible. Any other value changes none of the
        // three, and the previous choice or the layout's defaults stay.
        if (indicator == 1) {
            center_pop_indicar.setVisibility(VISIBLE);
            left_pop_indicar.setVisibility(GONE);
            right_pop_indicar.setVisibility(GONE);
        } else if (indicator == 2) {
            center_pop_indicar.setVisibility(GONE);
            left_pop_indicar.setVisibility(VISIBLE);
            right_pop_indicar.setVisibility(GONE);
        } else if (indicator == 3) {
            center_pop_indicar.setVisibility(GONE);
            left_pop_indicar.setVisibility(GONE);
            right_pop_indicar.setVisibility(VISIBLE);
        }
    }


}
