/*
 * Shows one of the top three entries of a ranking list as a podium card. The constructor reads a
 * level attribute and then inflates the layout. initView looks up the child views, loads the four
 * icons once and picks the crown and platform images for that level. setUserInfo fills the card
 * from a VoiceRankingEntity and caches the entity. reflashOnLineStatus uses the cached entity's
 * uid to read the shared user-status map, so it changes nothing until setUserInfo has been called
 * with a non-null entity.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.VoiceRankingEntity;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

/**
 * 排行榜头部自定义View
 *
 */
@SuppressLint("AppCompatCustomView")
public class RankingHeadView extends RelativeLayout {

    protected Context mContext;
    /**
     * inflate is given this view as the root, so the layout's children are attached here and the
     * returned view is this layout itself.
     */
    protected View contentView;

    ImageView ranking_img;//排在前三的皇冠图标
    ImageView ranking_bottom_bg;//排在前三的台阶背景
    ImageView user_head;//用户头像
    TextView value_content;//单项价值内容
    TextView user_nickname;//昵称
    TextView user_sex;//性别年龄
    TextView online_status;//在线状态

    /**
     * Starts at 1, but the three-argument constructor always overwrites it with the attribute
     * value, which defaults to 0.
     */
    private int level = 1;//排名所在的层级
    private String valueType = "";//排行内容种类，魅力、财富
    /**
     * Despite the names, these two are the left icon of value_content: the first for CONSUME
     * rankings, the second for INCOME.
     */
    Drawable sexCaiFuDrawable;
    Drawable sexMeiLiDrawable;
    Drawable sexManDrawable;//男性
    Drawable sexWomenDrawable;//女性

    public RankingHeadView(Context context) {
        this(context,null);
    }

    public RankingHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public RankingHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RankingHeadView);
        // Reads the styleable entry at index 1 of RankingHeadView. Without the attribute, level
        // becomes 0.
        level = mTypedArray.getInt(1,0);//层级属性
        mTypedArray.recycle();
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        contentView = inflate(mContext, R.layout.ranking_head_layout, this);

        ranking_bottom_bg = contentView.findViewById(R.id.ranking_bottom_bg);
        user_head = contentView.findViewById(R.id.user_head);
        ranking_img = contentView.findViewById(R.id.ranking_img);
        value_content = contentView.findViewById(R.id.value_content);
        user_nickname = contentView.findViewById(R.id.user_nickname);
        user_sex = contentView.findViewById(R.id.user_sex);
        online_status = contentView.findViewById(R.id.online_status);

        // Loaded once here and reused on every setUserInfo call, rather than fetched for each
        // update.
        sexManDrawable = getResources().getDrawable(R.mipmap.males);
        sexWomenDrawable = getResources().getDrawable(R.mipmap.females);
        sexMeiLiDrawable = getResources().getDrawable(R.mipmap.rank_ico_charms);
        sexCaiFuDrawable = getResources().getDrawable(R.mipmap.rank_ico_wealths);

        // Only levels 1 to 3 set images here. Level 0 (no attribute) or any other value leaves
        // both views as the layout defines them.
        if(level == 1){//第一层级
            ranking_img.setImageResource(R.mipmap.rank_crown_no1);
            ranking_bottom_bg.setImageResource(R.mipmap.rank_platform_no1);
        }else if(level == 2){//第二层级
            ranking_img.setImageResource(R.mipmap.rank_crow_no2);
            ranking_bottom_bg.setImageResource(R.mipmap.rank_platform_no2);
        }else if(level == 3){//第三层级
            ranking_img.setImageResource(R.mipmap.rank_crow_no3);
            ranking_bottom_bg.setImageResource(R.mipmap.rank_platform_no3);
        }
    }

    /**
     * Remembered so that reflashOnLineStatus can look up this user's uid and restore the default
     * state text.
     */
    VoiceRankingEntity voiceRankingEntity;//当前用户
    /**
     * 设置用户信息
     * @param voiceRankingEntity 用户数据
     * @param valueType 排行类型
     */
    public void setUserInfo(final VoiceRankingEntity voiceRankingEntity, String valueType) {
        // Any exception, such as a null sex or valueType reaching equals, is caught silently. The
        // views keep whatever was set before that point.
        try{
            this.valueType = valueType;//保存值类型
            // With a null entity only valueType is stored. The previously cached entity and the
            // displayed values stay as they were.
            if(voiceRankingEntity != null){
                this.voiceRankingEntity = voiceRankingEntity;//缓存当前数据
                ImageLoadUtils.loadNormalPhoto(getContext(),voiceRankingEntity.getHeadImg(),user_head);
                user_nickname.setText(PublicFunction.getEmoji(voiceRankingEntity.getNickname()));
                user_sex.setText(voiceRankingEntity.getAge() + "");
                // Any sex other than exactly "男", including an empty string, takes the female
                // colour and icon.
                if(voiceRankingEntity.getSex().equals("男")){//男性
                    user_sex.setTextColor(Color.parseColor("#33A8DF"));
                    user_sex.setCompoundDrawablesWithIntrinsicBounds(sexManDrawable,null,null,null);
                }else{//女性
                    user_sex.setTextColor(Color.parseColor("#F953AD"));
                    user_sex.setCompoundDrawablesWithIntrinsicBounds(sexWomenDrawable,null,null,null);
                }

                // The amount is shown for every ranking type. A type other than INCOME or CONSUME
                // keeps whatever colour and icon value_content already had.
                value_content.setText(voiceRankingEntity.getTotalMoney() + "");
                //根据不同排行类型，设置不同图标
                if(valueType.equals("INCOME")){//魅力
                    value_content.setTextColor(Color.parseColor("#F953AD"));
                    value_content.setCompoundDrawablesWithIntrinsicBounds(sexMeiLiDrawable,null,null,null);
                }else if(valueType.equals("CONSUME")){//财富
                    value_content.setTextColor(Color.parseColor("#F98653"));
                    value_content.setCompoundDrawablesWithIntrinsicBounds(sexCaiFuDrawable,null,null,null);
                }

                // Sets the entity's own state text in grey. reflashOnLineStatus may later replace
                // it with the live status.
                online_status.setText(voiceRankingEntity.getState());// 在线状态
                online_status.setTextColor(Color.parseColor("#666666"));
            }
        }catch (Exception e){}
    }

    public VoiceRankingEntity getVoiceRankingEntity() {
        return voiceRankingEntity;
    }

    /**
     * 直接读取全局状态 map刷新用户在线状态
     */
    public void reflashOnLineStatus() {
        // Does nothing before setUserInfo has cached an entity.
        if(voiceRankingEntity != null){//存在用户信息
            String onLineStatus = RuntimeVariableUtils.getInstace().userStatusMap.get(voiceRankingEntity.getUid());
            if(onLineStatus != null){
                af.e("当前头部在线状态：" + onLineStatus);
                // Only the exact value "Online" shows the green "在线". Any other value, or no entry
                // for the uid, falls back to the entity's state text in grey.
                if(onLineStatus.equals("Online")){//在线
                    online_status.setText("在线");
                    online_status.setTextColor(Color.parseColor("#53E164"));
                }else{//非在线 - 离线
                    online_status.setText(voiceRankingEntity.getState());// 在线状态
                    online_status.setTextColor(Color.parseColor("#666666"));
                }
            }else{//查不到 未知
                online_status.setText(voiceRankingEntity.getState());// 在线状态
                online_status.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
}
