/*
 * Shows one couple's entry in a ranking header as a RelativeLayout. The constructor reads a rank
 * from the BeckoningRankingHeadView styleable, inflates and binds the layout, and styles the label
 * for rank 1, 2 or 3. setUserInfo later stores a BeckoningRankingEntity and fills in names,
 * photos, score and up to three rival photos, using the top row for rank 1 and the other row for
 * ranks 2 and 3. Clicks on the couple photos pass the man's or girl's uid to PublicFunction.
 * Clicks on the rival container open a popup holding a RivalInLoveTipsView, at most once per
 * reported second. isPopWindowShow and hidePopWindowShow let the owner query and close that popup.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.BeckoningRankingEntity;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressLint("AppCompatCustomView")
public class BeckoningRankingHeadView extends RelativeLayout {
    @BindView(a = R.id.user_level)
    TextView user_level;
    @BindView(a = R.id.user_heart_value)
    TextView user_heart_value;
    /**
     * first_level and other_level are alternative rows: rank 1 shows first_level, while ranks 2
     * and 3 show other_level.
     */
    @BindView(a = R.id.first_level)
    RelativeLayout first_level;
    @BindView(a = R.id.other_level)
    RelativeLayout other_level;
    @BindView(a = R.id.first_head1)
    CircleImageView first_head1;
    @BindView(a = R.id.first_head2)
    CircleImageView first_head2;
    @BindView(a = R.id.first_name1)
    TextView first_name1;
    @BindView(a = R.id.first_name2)
    TextView first_name2;
    @BindView(a = R.id.other_head1)
    CircleImageView other_head1;
    @BindView(a = R.id.other_head2)
    CircleImageView other_head2;
    @BindView(a = R.id.other_name1)
    TextView other_name1;
    @BindView(a = R.id.other_name2)
    TextView other_name2;
    //情敌
    @BindView(a = R.id.rival_in_love_head1)
    CircleImageView rival_in_love_head1;
    @BindView(a = R.id.rival_in_love_head2)
    CircleImageView rival_in_love_head2;
    @BindView(a = R.id.rival_in_love_head3)
    CircleImageView rival_in_love_head3;
    @BindView(a = R.id.qingdi_container)
    LinearLayout qingdi_container;
    Drawable levelDrawable;
    /**
     * Replaced by a new PopupWindow on each showWindow call, and null until the first one is
     * created.
     */
    PopupWindow window;
    /**
     * Created once in initView and reused as the content of every popup; setUserInfo pushes the
     * rank, girl and rival data into it.
     */
    RivalInLoveTipsView rivalInLoveTipsView;
    /**
     * The initializer value is always overwritten in the constructor by the styleable read, which
     * defaults to 0.
     */
    private int level = 1;
    /**
     * The value -1 marks that the rival popup has never been opened, so the first click skips the
     * time check.
     */
    Long lastClickTime = -1L;
    /**
     * Null until setUserInfo receives a non-null entity. Every click branch checks it, so taps
     * before then do nothing.
     */
    BeckoningRankingEntity beckoningRankingEntity;


    private String valueType = "";
    /**
     * Field initializers run after super(...), so getContext() already returns the constructor's
     * context and mContext is set before initView uses it.
     */
    protected Context mContext = getContext();
    protected View contentView;

    public BeckoningRankingHeadView(Context context) {
        this(context, null);
    }

    public BeckoningRankingHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeckoningRankingHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BeckoningRankingHeadView);
        // Reads index 0 of the styleable, defaulting to 0. Any value other than 1, 2 or 3 leaves
        // the label and both rows as the layout defines them, and makes setUserInfo skip the names
        // and couple photos.
        level = ta.getInt(0, 0);
        ta.recycle();
        // Must run after level is read, because initView chooses the label style from it.
        initView();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        // Because this view is passed as the root, the layout's children are attached to this
        // view, and contentView is this view itself.
        contentView = RelativeLayout.inflate(mContext, R.layout.beckoning_head_layout, this);
        // Runs before the rank block below, which dereferences user_level, first_level and
        // other_level.
        ButterKnife.a(this, contentView);
        rivalInLoveTipsView = new RivalInLoveTipsView(getContext());
        // The tips view is sized WRAP_CONTENT by 249dp, matching the popup height used in
        // showWindow.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(249));
        rivalInLoveTipsView.setLayoutParams(layoutParams);
        // Ranks 2 and 3 share other_level and differ only in drawable, text color and label text;
        // rank 1 alone shows first_level.
        if (level == 1) {
            levelDrawable = getResources().getDrawable(R.mipmap.gold_no1);
            user_level.setCompoundDrawablesWithIntrinsicBounds(levelDrawable, null, null, null);
            user_level.setTextColor(Color.parseColor("#F7F800"));
            user_level.setText("第一名");
            first_level.setVisibility(VISIBLE);
            other_level.setVisibility(GONE);

        } else if (level == 2) {
            levelDrawable = getResources().getDrawable(R.mipmap.silver_no2);
            user_level.setCompoundDrawablesWithIntrinsicBounds(levelDrawable, null, null, null);
            user_level.setTextColor(Color.parseColor("#E8E8E8"));
            user_level.setText("第二名");
            first_level.setVisibility(GONE);
            other_level.setVisibility(VISIBLE);

        } else if (level == 3) {
            levelDrawable = getResources().getDrawable(R.mipmap.copper_no3);
            user_level.setCompoundDrawablesWithIntrinsicBounds(levelDrawable, null, null, null);
            user_level.setTextColor(Color.parseColor("#FCA77A"));
            user_level.setText("第三名");
            first_level.setVisibility(GONE);
            other_level.setVisibility(VISIBLE);

        }

    }

    @OnClick(a = {R.id.first_head1, R.id.first_head2, R.id.other_head1, R.id.other_head2, R.id.qingdi_container})
    public void OnClick(View view) {
        // The head1 ids resolve to the man's uid and the head2 ids to the girl's, whichever row is
        // visible.
        switch (view.getId()) {
            case R.id.first_head1:
                if (beckoningRankingEntity != null) {
                    PublicFunction.getIstance().noPermissionCatUserInfo(getContext(), beckoningRankingEntity.getManUid());
                }
                break;
            case R.id.first_head2:
                if (beckoningRankingEntity != null) {
                    PublicFunction.getIstance().noPermissionCatUserInfo(getContext(), beckoningRankingEntity.getGirlUid());
                }
                break;
            case R.id.other_head1:
                if (beckoningRankingEntity != null) {
                    PublicFunction.getIstance().noPermissionCatUserInfo(getContext(), beckoningRankingEntity.getManUid());
                }
                break;
            case R.id.other_head2:
                if (beckoningRankingEntity != null) {
                    PublicFunction.getIstance().noPermissionCatUserInfo(getContext(), beckoningRankingEntity.getGirlUid());
                }
                break;
            case R.id.qingdi_container:
                if (beckoningRankingEntity != null) {
                    // On the first click, while lastClickTime is still -1, the popup opens at once
                    // and the time is recorded.
                    if (lastClickTime <= 0) {
                        lastClickTime = System.currentTimeMillis();
                        showWindow();
                    } else {
                        // Later clicks open the popup only when checkTimeSeconds(lastClickTime)
                        // returns 1 or more. A rejected tap keeps the old lastClickTime, so the
                        // wait is measured from the last popup opened, not from the last tap.
                        if (PublicFunction.getIstance().checkTimeSeconds(lastClickTime)>=1) {
                            af.e("当前点击时间超过一秒了");
                            lastClickTime = System.currentTimeMillis();
                            showWindow();
                        }else{
                            af.e("当前点击时间没超过一秒");
                        }
                    }

                }
                break;
            default:
                break;
        }
    }

    private void showWindow() {
        // Each call wraps the shared tips view in a fresh 189dp by 249dp PopupWindow, and the
        // window field then refers only to the newest one.
        window = new PopupWindow(rivalInLoveTipsView, DensityUtil.dip2px(189), DensityUtil.dip2px(249), false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // With outside touches enabled and a background drawable set, a tap outside the popup
        // dismisses it.
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        window.setBackgroundDrawable(dw);
        // showAsDropDown puts the popup's top at the anchor's bottom plus the y offset. An offset
        // of -299dp therefore places the top 299dp above the container's bottom, and with a 249dp
        // height the popup's bottom sits 50dp above it.
        window.showAsDropDown(qingdi_container, 0, -DensityUtil.dip2px(299));

    }

    /**
     * Returns false before any popup has been created; otherwise it reports only the most recent
     * window.
     */
    public Boolean isPopWindowShow() {
        if (window != null) {
            return window.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Does nothing when no popup has been created or the latest one is already closed.
     */
    public void hidePopWindowShow() {
        if (window != null) {
            if (window.isShowing()) {
                window.dismiss();
            }
        }
    }


    public void setUserInfo(BeckoningRankingEntity beckoningRankingEntity) {
        // A null entity leaves the stored entity and all views unchanged.
        if (beckoningRankingEntity == null) {
            return;
        }
        try {
            // The entity is stored before any view is updated, so click handlers see it even if a
            // later step throws into the catch below.
            this.beckoningRankingEntity = beckoningRankingEntity;
            // Rank 1 fills first_name and first_head, while ranks 2 and 3 fill other_name and
            // other_head. The rank number also goes to the tips view.
            if (level == 1) {
                first_name1.setText(beckoningRankingEntity.getManNickname());
                first_name2.setText(beckoningRankingEntity.getGirlNickname());
                ImageLoadUtils.loadNormalPhoto(getContext(), beckoningRankingEntity.getManHeadImg(), first_head1);
                ImageLoadUtils.loadNormalPhoto(getContext(), beckoningRankingEntity.getGirlHeadImg(), first_head2);
                rivalInLoveTipsView.setGirlData(1, beckoningRankingEntity.getGirlUid(), beckoningRankingEntity.getGirlHeadImg());
            } else if (level == 2) {
                other_name1.setText(beckoningRankingEntity.getManNickname());
                other_name2.setText(beckoningRankingEntity.getGirlNickname());
                ImageLoadUtils.loadNormalPhoto(getContext(), beckoningRankingEntity.getManHeadImg(), other_head1);
                ImageLoadUtils.loadNormalPhoto(getContext(), beckoningRankingEntity.getGirlHeadImg(), other_head2);
                rivalInLoveTipsView.setGirlData(2, beckoningRankingEntity.getGirlUid(), beckoningRankingEntity.getGirlHeadImg());
            } else if (level == 3) {
                other_name1.setText(beckoningRankingEntity.getManNickname());
                other_name2.setText(beckoningRankingEntity.getGirlNickname());
                ImageLoadUtils.loadNormalPhoto(getContext(), beckoningRankingEntity.getManHeadImg(), other_head1);
                ImageLoadUtils.loadNormalPhoto(getContext(), beckoningRankingEntity.getGirlHeadImg(), other_head2);
                rivalInLoveTipsView.setGirlData(3, beckoningRankingEntity.getGirlUid(), beckoningRankingEntity.getGirlHeadImg());

            }
            rivalInLoveTipsView.setData(beckoningRankingEntity.getOthers());
            // Concatenating with an empty string turns the score into text; for example, 520
            // becomes "520".
            user_heart_value.setText(beckoningRankingEntity.getScore() + "");
            // Only the first three rivals get a photo here. With two rivals, rival_in_love_head3
            // keeps whatever image it already had, and rivals past index 2 are skipped, though the
            // tips view received the whole list.
            for (int j = 0; j < beckoningRankingEntity.getOthers().size(); j++) {
                if (j == 0) {
                    ImageLoadUtils.loadNormalPhoto(getContext(), beckoningRankingEntity.getOthers().get(j).getManHeadImg(), rival_in_love_head1);
                }
                if (j == 1) {
                    ImageLoadUtils.loadNormalPhoto(getContext(), beckoningRankingEntity.getOthers().get(j).getManHeadImg(), rival_in_love_head2);
                }
                if (j == 2) {
                    ImageLoadUtils.loadNormalPhoto(getContext(), beckoningRankingEntity.getOthers().get(j).getManHeadImg(), rival_in_love_head3);
                }
            }


        } catch (Exception e) {

        }

    }

    /**
     * Returns the entity from the last non-null setUserInfo call, or null if there has been none.
     */
    public BeckoningRankingEntity getBeckoningRankingEntity(){
        return beckoningRankingEntity;
    }
}
