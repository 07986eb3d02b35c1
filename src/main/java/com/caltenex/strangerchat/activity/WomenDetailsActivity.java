package com.caltenex.strangerchat.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.DetailsQuanquanDataAdapter;
import com.caltenex.strangerchat.adapter.OtherAppointmentAdapter;
import com.caltenex.strangerchat.adapter.UserPhotoGridAdapter;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.customview.MyOtherDialog;
import com.caltenex.strangerchat.customview.VoicePlayButtonView;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.entity.PayResult;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.entity.UMulti;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.presenter.ManDetailsPresenter;
import com.caltenex.strangerchat.presenter.WomenDetailsPresenter;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.InputMethodManagerUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.ManDetailsView;
import com.caltenex.strangerchat.view.aviewinterface.WomenDetailsView;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用户详情页：资料、相册、约会、圈圈、连麦、喜欢、评价、私聊与联系方式
 */
public class WomenDetailsActivity extends MvpBaseFragmentActivity implements WomenDetailsView, ManDetailsView {

    @BindView(a = R.id.details_layout_container)
    View details_layout_container;
    @BindView(a = R.id.no_network_tips)
    View no_network_tips;
    @BindView(a = R.id.women_status_bar)
    View statusBar;
    @BindView(a = R.id.appbar)
    View appBarLayout;
    @BindView(a = R.id.party_post_container)
    ListView appointMentList;
    @BindView(a = R.id.women_details_head_image)
    ImageView headImg;
    @BindView(a = R.id.women_details_gridview)
    MyGridView photoGridView;
    @BindView(a = R.id.women_details_felling)
    View fellingLayout;
    @BindView(a = R.id.women_details_felling_text)
    TextView felling;
    @BindView(a = R.id.women_details_age)
    TextView age;
    @BindView(a = R.id.head_pendant)
    ImageView head_pendant;
    @BindView(a = R.id.women_details_rz_sel)
    View rz_sel;
    @BindView(a = R.id.women_details_rz_nor)
    View rz_nor;
    @BindView(a = R.id.women_details_name)
    TextView name;
    @BindView(a = R.id.women_details_city)
    TextView city;
    @BindView(a = R.id.women_details_career)
    TextView career;
    @BindView(a = R.id.women_details_introduction_text)
    TextView introductionText;
    @BindView(a = R.id.women_details_date_action)
    View dateAction;
    @BindView(a = R.id.women_details_date_action_text)
    TextView dateActionText;
    @BindView(a = R.id.women_details_date_case)
    View dateCase;
    @BindView(a = R.id.women_details_date_case_text)
    TextView dateCaseText;
    @BindView(a = R.id.women_details_date_style)
    View style;
    @BindView(a = R.id.women_details_date_style_text)
    TextView styleText;
    @BindView(a = R.id.details_check_wx)
    View checkWx;
    @BindView(a = R.id.details_check_wx_text)
    TextView checkWxText;
    @BindView(a = R.id.details_check_qq)
    View checkQQ;
    @BindView(a = R.id.details_check_QQ_text)
    TextView checkQQText;
    @BindView(a = R.id.women_details_like_img)
    ImageView likeImg;
    @BindView(a = R.id.women_details_empty_mask)
    View emptyMask;
    @BindView(a = R.id.women_details_mask)
    View photoMask;
    @BindView(a = R.id.women_details_height)
    TextView height;
    @BindView(a = R.id.women_details_weight)
    TextView weight;
    @BindView(a = R.id.women_details_burst)
    TextView burst;
    @BindView(a = R.id.women_details_scroll)
    ScrollView scroll;
    @BindView(a = R.id.women_details_backtop)
    View backTop;
    @BindView(a = R.id.women_prompt)
    TextView prompt;
    @BindView(a = R.id.women_details_like_text)
    TextView likeText;
    @BindView(a = R.id.women_details_back)
    View backView;
    @BindView(a = R.id.women_details_more)
    View moreView;
    @BindView(a = R.id.input_comment_container)
    View input_comment_container;
    @BindView(a = R.id.bottom_edit_container)
    View bottom_edit_container;
    @BindView(a = R.id.et_comment_content)
    EditText et_comment_content;
    @BindView(a = R.id.send_comment)
    TextView send_comment;
    @BindView(a = R.id.women_details_info)
    View womenInfo;
    @BindView(a = R.id.toolbar_layout)
    View toolbar_layout;
    @BindView(a = R.id.tab_bar)
    View tab_bar;
    @BindView(a = R.id.man_detail_only)
    View man_detail_only;
    @BindView(a = R.id.man_details_height_text)
    TextView man_detail_height_text;
    @BindView(a = R.id.man_detail_height)
    View man_detail_height;
    @BindView(a = R.id.man_detail_weight_text)
    TextView man_detail_weight_text;
    @BindView(a = R.id.man_detail_weight)
    View man_detail_weight;
    @BindView(a = R.id.women_details_only)
    View women_details_only;
    @BindView(a = R.id.man_rz_info)
    View man_rz_info;
    @BindView(a = R.id.man_vip_bg)
    View man_vip_bg;
    @BindView(a = R.id.online_container)
    View online_container;
    @BindView(a = R.id.online_status)
    View online_status;
    @BindView(a = R.id.online_status_text)
    TextView online_status_text;
    @BindView(a = R.id.date_area)
    View date_area;
    @BindView(a = R.id.date_area_text)
    TextView date_area_text;
    @BindView(a = R.id.man_shenfen_rz_container)
    View man_shenfen_rz_container;
    @BindView(a = R.id.man_shenfen_rz_text)
    TextView man_shenfen_rz_text;
    @BindView(a = R.id.man_shenfen_rz_img)
    ImageView man_shenfen_rz_img;
    @BindView(a = R.id.man_cheliang_rz_container)
    View man_cheliang_rz_container;
    @BindView(a = R.id.man_cheliang_rz_text)
    TextView man_cheliang_rz_text;
    @BindView(a = R.id.man_cheliang_rz_img)
    ImageView man_cheliang_rz_img;
    @BindView(a = R.id.man_fangwu_rz_container)
    View man_fangwu_rz_container;
    @BindView(a = R.id.man_fangwu_rz_text)
    TextView man_fangwu_rz_text;
    @BindView(a = R.id.man_fangwu_rz_img)
    ImageView man_fangwu_rz_img;
    @BindView(a = R.id.women_details_self_label_layout)
    TextView women_details_self_label_layout;
    @BindView(a = R.id.layout_mask)
    View layout_mask;
    @BindView(a = R.id.we_chat_cer)
    View we_chat_cer;
    @BindView(a = R.id.women_details_like)
    View women_details_like;
    @BindView(a = R.id.women_details_talk)
    View women_details_talk;
    @BindView(a = R.id.women_details_evalution)
    View women_details_evalution;
    @BindView(a = R.id.women_details_mike)
    View women_details_mike;
    @BindView(a = R.id.my_mike)
    View my_mike_container;
    @BindView(a = R.id.score_rating_bar)
    ScaleRatingBar score_rating_bar;
    @BindView(a = R.id.connect_success_percent)
    TextView connect_success_percent;
    @BindView(a = R.id.women_details_mike_img)
    ImageView women_details_mike_img;
    @BindView(a = R.id.women_details_mike_text)
    TextView women_details_mike_text;
    @BindView(a = R.id.voice_play_btn)
    VoicePlayButtonView voice_play_btn;
    @BindView(a = R.id.details_voice_price)
    TextView details_voice_price;
    @BindView(a = R.id.tv_score_rating_bar)
    TextView tv_score_rating_bar;
    @BindView(a = R.id.tv_is_miking)
    TextView tv_is_miking;
    @BindView(a = R.id.mike_container)
    View mike_container;
    @BindView(a = R.id.shelter_nor)
    View shelter_nor;
    @BindView(a = R.id.women_details_shelter_mask)
    View women_details_shelter_mask;
    @BindView(a = R.id.women_burst_container)
    View women_burst_container;
    @BindView(a = R.id.women_height_container)
    View women_height_container;
    @BindView(a = R.id.women_weight_container)
    View women_weight_container;
    @BindView(a = R.id.women_details_shelter_mask_img)
    ImageView women_details_shelter_mask_img;
    @BindView(a = R.id.no_status_tip)
    View no_status_tip;
    @BindView(a = R.id.women_details_life_area_text)
    TextView women_details_life_area_text;
    @BindView(a = R.id.nor_vip_div)
    View nor_vip_div;
    @BindView(a = R.id.online_container2)
    View online_container2;
    @BindView(a = R.id.online_status2)
    View online_status2;
    @BindView(a = R.id.online_status_text2)
    TextView online_status_text2;
    @BindView(a = R.id.quanquan_container)
    RecyclerView quanquan_container;
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    WomenDetailsPresenter womenDetailsPresenter;
    ManDetailsPresenter manDetailsPresenter;
    OtherAppointmentAdapter otherAppointmentAdapter;
    DetailsQuanquanDataAdapter detailsQuanquanDataAdapter;
    InputMethodManagerUtils inputMethodManagerUtils;
    RecommendUserEntity recommendUserEntity;
    /**
     * The profile on show, and the logged-in user the presenter compares it with.
     */
    UserInfoEntity targetUserInfoEntity;
    UserInfoEntity myUserInfoEntity;
    List<AppointmentEntity.AppointmentPost> appointmentPosts = new ArrayList<>();
    AppointmentEntity.AppointmentPost currentPost;
    int currentPostPosition = -1;
    private boolean isViewShown = false;
    private boolean isLikeClicking = false;
    private String checkCount = "";
    private int payType = 0;
    private MyOtherDialog payDialog;

    /**
     * Alipay replies come back here as what 10051; a paid purchase reloads the profile.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10051) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    paySuccess();
                } else {
                    showMessageTips("支付失败");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_women_details);
        ButterKnife.a(this);
        MyActivityUtils.topStackActivity = this;
        myUserInfoEntity = UserLoginUtils.getInstance().userInfoEntity;
        // Callers pass the uid as "TAG"; the list screens hand over the tapped entry instead.
        String uid = getIntent().getStringExtra("TAG");
        if (uid != null && !uid.equals("")) {
            recommendUserEntity = new RecommendUserEntity();
            recommendUserEntity.setUid(uid);
        } else {
            recommendUserEntity = RuntimeVariableUtils.getInstace().recommendUserEntity;
        }
        if (recommendUserEntity == null || myUserInfoEntity == null) {
            MyToast.showShortMsg("数据异常");
            finish();
            return;
        }
        womenDetailsPresenter = new WomenDetailsPresenter(this, mHandler);
        womenDetailsPresenter.attachView(this, this);
        manDetailsPresenter = new ManDetailsPresenter();
        manDetailsPresenter.attachView(this, this);
        inputMethodManagerUtils = new InputMethodManagerUtils(this, et_comment_content);
        details_layout_container.setVisibility(View.INVISIBLE);
        initList();
        womenDetailsPresenter.getDetailsInfo(myUserInfoEntity, recommendUserEntity);
    }

    private void initList() {
        otherAppointmentAdapter = new OtherAppointmentAdapter(appointmentPosts, this, womenDetailsPresenter);
        appointMentList.setAdapter(otherAppointmentAdapter);
        detailsQuanquanDataAdapter = new DetailsQuanquanDataAdapter(this, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        quanquan_container.setLayoutManager(linearLayoutManager);
        quanquan_container.setNestedScrollingEnabled(false);
        quanquan_container.setAdapter(detailsQuanquanDataAdapter);
        detailsQuanquanDataAdapter.setOnDianZanDynamicClick((position, entity) -> womenDetailsPresenter.dianZanAction(entity.getQuanquanId(), position));
        detailsQuanquanDataAdapter.setOnCancelDianZanDynamicClick((position, entity) -> womenDetailsPresenter.cancelDianZanAction(entity.getQuanquanId(), position));
        detailsQuanquanDataAdapter.setOnReportDynamicClick((position, entity) -> {
            RuntimeVariableUtils.getInstace().reportUserUid = entity.getUid();
            RuntimeVariableUtils.getInstace().reportQuanquanId = entity.getQuanquanId();
            MyActivityUtils.startActivity(this, QuanquanReportActivity.class);
        });
        // Only the posts page; the profile itself loads once.
        smart_refresh_layout.f(false);
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) refreshLayout ->
                womenDetailsPresenter.getQunaquanList(false, recommendUserEntity, 1));
    }

    private boolean isManTarget() {
        return targetUserInfoEntity != null && "男".equals(targetUserInfoEntity.getSex());
    }

    @OnClick(a = {R.id.no_network_tips, R.id.details_check_wx_text, R.id.details_check_QQ_text, R.id.women_details_mask,
            R.id.women_details_backtop, R.id.women_details_back, R.id.women_details_more, R.id.send_comment,
            R.id.women_details_like, R.id.women_details_talk, R.id.women_details_evalution, R.id.women_details_mike,
            R.id.voice_play_btn, R.id.mike_container, R.id.no_status_tip})
    public void simpleOnclick(View view) {
        switch (view.getId()) {
            case R.id.no_network_tips:
                no_network_tips.setVisibility(View.GONE);
                womenDetailsPresenter.getDetailsInfo(myUserInfoEntity, recommendUserEntity);
                return;
            case R.id.women_details_back:
                finish();
                return;
            case R.id.women_details_backtop:
                scroll.smoothScrollTo(0, 0);
                return;
            case R.id.no_status_tip:
                no_status_tip.setVisibility(View.GONE);
                return;
        }
        // Every other action needs the loaded profile.
        if (targetUserInfoEntity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.details_check_wx_text:
                womenDetailsPresenter.getVipData(3);
                break;
            case R.id.details_check_QQ_text:
                womenDetailsPresenter.getVipData(2);
                break;
            case R.id.women_details_mask:
                if (isManTarget()) {
                    manDetailsPresenter.clickMaskPhoto(myUserInfoEntity, targetUserInfoEntity);
                } else {
                    womenDetailsPresenter.clickMaskPhoto(myUserInfoEntity, targetUserInfoEntity);
                }
                break;
            case R.id.women_details_more:
                if (isManTarget()) {
                    manDetailsPresenter.clickMore(myUserInfoEntity, targetUserInfoEntity, view);
                } else {
                    womenDetailsPresenter.clickMore(myUserInfoEntity, targetUserInfoEntity, view);
                }
                break;
            case R.id.send_comment:
                String comment = et_comment_content.getText().toString().trim();
                if (comment.equals("")) {
                    showMessageTips("请输入评论内容");
                } else if (currentPost != null) {
                    womenDetailsPresenter.sendComment(currentPost, comment);
                }
                break;
            case R.id.women_details_like:
                // One like request at a time; the presenter releases the lock with setClock.
                if (!isLikeClicking) {
                    isLikeClicking = true;
                    if (isManTarget()) {
                        manDetailsPresenter.clickLike(myUserInfoEntity, targetUserInfoEntity);
                        isLikeClicking = false;
                    } else {
                        womenDetailsPresenter.clickLike(myUserInfoEntity, targetUserInfoEntity);
                    }
                }
                break;
            case R.id.women_details_talk:
                womenDetailsPresenter.getVipData(1);
                break;
            case R.id.women_details_evalution:
                if (isManTarget()) {
                    manDetailsPresenter.showEvalutionDialog(targetUserInfoEntity);
                } else {
                    womenDetailsPresenter.showEvalutionDialog(targetUserInfoEntity);
                }
                break;
            case R.id.women_details_mike:
            case R.id.mike_container:
                womenDetailsPresenter.checkMike(myUserInfoEntity, targetUserInfoEntity, false);
                break;
            case R.id.voice_play_btn:
                womenDetailsPresenter.findMySetting(targetUserInfoEntity.getUid());
                break;
        }
    }

    @Override
    public void setLike(boolean like) {
        likeImg.setSelected(like);
        likeText.setText(like ? "已喜欢" : "喜欢");
    }

    @Override
    public void showCommentInputView(AppointmentEntity.AppointmentPost appointmentPost, int posit) {
        currentPost = appointmentPost;
        currentPostPosition = posit;
        input_comment_container.setVisibility(View.VISIBLE);
        et_comment_content.requestFocus();
        inputMethodManagerUtils.showKeyBoard();
    }

    @Override
    public void changeComment() {
        et_comment_content.setText("");
        input_comment_container.setVisibility(View.GONE);
        inputMethodManagerUtils.hideKeyBoard();
        showMessageTips("评论成功");
        womenDetailsPresenter.getApointMentList(recommendUserEntity, 1);
    }

    @Override
    public void changeCommentList() {
        changeComment();
    }

    @Override
    public void setLayoutMask(boolean visible) {
        layout_mask.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the page from the profile. The first load then asks whether this view is allowed,
     * which ends in setView; later loads (after a purchase) only refresh the content.
     */
    @Override
    public void initmView(UserInfoEntity userInfoEntity) {
        boolean firstLoad = targetUserInfoEntity == null;
        targetUserInfoEntity = userInfoEntity;
        no_network_tips.setVisibility(View.GONE);
        ImageLoadUtils.loadNormalPhoto(this, userInfoEntity.getHeadImg(), headImg);
        name.setText(PublicFunction.getEmoji(userInfoEntity.getNickname()));
        age.setText(userInfoEntity.getAge() + "岁");
        city.setText(userInfoEntity.getCity());
        career.setText(userInfoEntity.getCareer());
        introductionText.setText(PublicFunction.getEmoji(userInfoEntity.getIntroduction()));
        showText(fellingLayout, felling, userInfoEntity.getFeeling());
        showText(dateAction, dateActionText, userInfoEntity.getDatingContent());
        showText(dateCase, dateCaseText, userInfoEntity.getDatingCondition());
        showText(style, styleText, userInfoEntity.getStyle());
        showText(date_area, date_area_text, userInfoEntity.getDateArea());
        women_details_life_area_text.setText(userInfoEntity.getHaunt());
        women_details_self_label_layout.setText(userInfoEntity.getCharacterTags() == null ? "" : userInfoEntity.getCharacterTags().replace("\t\t", "  "));
        String state = userInfoEntity.getState() == null ? "" : userInfoEntity.getState();
        online_status_text.setText(state);
        online_status_text2.setText(state);
        online_container.setVisibility(state.equals("") ? View.GONE : View.VISIBLE);
        online_container2.setVisibility(state.equals("") ? View.GONE : View.VISIBLE);
        // Men and women show different blocks of the profile.
        boolean isMan = isManTarget();
        man_detail_only.setVisibility(isMan ? View.VISIBLE : View.GONE);
        man_rz_info.setVisibility(isMan ? View.VISIBLE : View.GONE);
        women_details_only.setVisibility(isMan ? View.GONE : View.VISIBLE);
        man_vip_bg.setVisibility(isMan && userInfoEntity.isVip() ? View.VISIBLE : View.GONE);
        nor_vip_div.setVisibility(isMan && !userInfoEntity.isVip() ? View.VISIBLE : View.GONE);
        man_detail_height_text.setText(userInfoEntity.getHeight() + "cm");
        man_detail_weight_text.setText(userInfoEntity.getWeight() + "kg");
        man_detail_height.setVisibility(userInfoEntity.getHeight() > 0 ? View.VISIBLE : View.GONE);
        man_detail_weight.setVisibility(userInfoEntity.getWeight() > 0 ? View.VISIBLE : View.GONE);
        height.setText(userInfoEntity.getHeight() + "cm");
        weight.setText(userInfoEntity.getWeight() + "kg");
        women_height_container.setVisibility(userInfoEntity.getHeight() > 0 ? View.VISIBLE : View.GONE);
        women_weight_container.setVisibility(userInfoEntity.getWeight() > 0 ? View.VISIBLE : View.GONE);
        // shelter 1 is visible, 0 hidden: a hidden user is shown behind a mask.
        boolean shelter = userInfoEntity.getShelter() != null && userInfoEntity.getShelter() == 0;
        women_details_shelter_mask.setVisibility(shelter ? View.VISIBLE : View.GONE);
        shelter_nor.setVisibility(shelter ? View.GONE : View.VISIBLE);
        no_status_tip.setVisibility(!isMan && userInfoEntity.getStatus() != 2 ? View.VISIBLE : View.GONE);
        prompt.setText(userInfoEntity.getPersonViewCount() == null ? "" : "被查看" + userInfoEntity.getPersonViewCount() + "次");
        setLike(userInfoEntity.isLike());
        setRz(userInfoEntity);
        setMike(userInfoEntity);
        burstIsPublick(userInfoEntity);
        hasPhoto(userInfoEntity);
        setPhotoGrid(userInfoEntity.getPhotoContent());
        boolean contactOpen = userInfoEntity.isBuyed() || myUserInfoEntity.isVip();
        setQQorWeiXin(1, userInfoEntity.getWeixin() != null && !userInfoEntity.getWeixin().equals(""));
        setQQorWeiXin(2, userInfoEntity.getQq() != null && !userInfoEntity.getQq().equals(""));
        hasQQorWeiXin(0, contactOpen);
        if (firstLoad) {
            womenDetailsPresenter.checkView(userInfoEntity);
        }
    }

    private void showText(View container, TextView textView, String text) {
        container.setVisibility(text == null || text.equals("") ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    @Override
    public void setMike(UserInfoEntity userInfoEntity) {
        boolean open = userInfoEntity.getMikeStatus() != null && userInfoEntity.getMikeStatus() != 0;
        tv_is_miking.setText(open ? "已开麦" : "未开麦");
        women_details_mike_text.setText(open ? "连麦" : "未开麦");
        details_voice_price.setText((userInfoEntity.getPrice() == null ? 0 : userInfoEntity.getPrice()) + "金币/分钟");
        float score = userInfoEntity.getCommentScore() == null ? 0 : userInfoEntity.getCommentScore();
        score_rating_bar.setRating(score);
        tv_score_rating_bar.setText(String.valueOf(score));
        connect_success_percent.setText(userInfoEntity.getConnectRate() == null ? "" : "接通率" + userInfoEntity.getConnectRate());
        boolean hasAudio = userInfoEntity.getAudio() != null && !userInfoEntity.getAudio().equals("");
        voice_play_btn.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        if (hasAudio && userInfoEntity.getDuration() != null) {
            voice_play_btn.setVoiceTime(userInfoEntity.getDuration() / 1000 + "''");
        }
        my_mike_container.setVisibility(open || hasAudio ? View.VISIBLE : View.GONE);
    }

    /**
     * Women show one certification badge; men show identity, car and house certifications.
     */
    @Override
    public void setRz(UserInfoEntity data) {
        boolean certified = data.getStatus() == 2 || data.getStatus() == 3;
        rz_sel.setVisibility(certified ? View.VISIBLE : View.GONE);
        rz_nor.setVisibility(certified ? View.GONE : View.VISIBLE);
        man_shenfen_rz_text.setText(certified ? "已认证" : "未认证");
        man_shenfen_rz_img.setSelected(certified);
        boolean car = data.getCar() != null && !data.getCar().equals("");
        man_cheliang_rz_text.setText(car ? data.getCar() : "未认证");
        man_cheliang_rz_img.setSelected(car);
        boolean house = data.getHouse() != null && !data.getHouse().equals("");
        man_fangwu_rz_text.setText(house ? data.getHouse() : "未认证");
        man_fangwu_rz_img.setSelected(house);
        we_chat_cer.setVisibility(data.getWeixin() != null && !data.getWeixin().equals("") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPhotoGrid(List<UMulti> urlList) {
        if (urlList == null || urlList.size() == 0) {
            photoGridView.setVisibility(View.GONE);
            return;
        }
        photoGridView.setVisibility(View.VISIBLE);
        UserPhotoGridAdapter userPhotoGridAdapter = new UserPhotoGridAdapter(this, urlList);
        photoGridView.setAdapter(userPhotoGridAdapter);
        userPhotoGridAdapter.setOnItemClick(position -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("image", (Serializable) urlList);
            bundle.putInt("imagePotion", position);
            bundle.putInt("targetuid", Integer.parseInt(targetUserInfoEntity.getUid()));
            bundle.putInt("uid", Integer.parseInt(targetUserInfoEntity.getUid()));
            intent.putExtras(bundle);
            intent.setClass(WomenDetailsActivity.this, CatOtherUserPhotoActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void coinBuyGoodSucess() {
        womenDetailsPresenter.getDetailsInfo(myUserInfoEntity, recommendUserEntity);
    }

    @Override
    public void silverBuyGoodSuccess() {
        womenDetailsPresenter.getDetailsInfo(myUserInfoEntity, recommendUserEntity);
    }

    /**
     * An empty album shows its placeholder; a paid album stays masked until it is bought.
     */
    @Override
    public void hasPhoto(UserInfoEntity data) {
        boolean empty = data.getPhotoContent() == null || data.getPhotoContent().size() == 0;
        emptyMask.setVisibility(empty ? View.VISIBLE : View.GONE);
        boolean locked = !empty && data.getPhotoType() == 1 && !data.isPhotoBuyed();
        photoMask.setVisibility(locked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void likeTheparty(int position) {
        womenDetailsPresenter.getApointMentList(recommendUserEntity, 1);
    }

    @Override
    public void baomingParty(int position) {
        womenDetailsPresenter.getApointMentList(recommendUserEntity, 1);
    }

    @Override
    public void setAppointMentList(List<AppointmentEntity.AppointmentPost> appointmentPostList) {
        hideLoading();
        appointmentPosts = appointmentPostList == null ? new ArrayList<>() : appointmentPostList;
        otherAppointmentAdapter.refreshData(appointmentPosts);
        appointMentList.setVisibility(appointmentPosts.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isview() {
        return isViewShown;
    }

    /**
     * The view is allowed: the page shows and the visit is recorded; the posts load now.
     */
    @Override
    public void setView() {
        hideLoading();
        layout_mask.setVisibility(View.GONE);
        details_layout_container.setVisibility(View.VISIBLE);
        if (!isViewShown && targetUserInfoEntity != null) {
            isViewShown = true;
            womenDetailsPresenter.setView(myUserInfoEntity, targetUserInfoEntity);
            womenDetailsPresenter.getApointMentList(recommendUserEntity, 1);
            womenDetailsPresenter.getQunaquanList(true, recommendUserEntity, 1);
        }
    }

    @Override
    public void finishiActivity() {
        finish();
    }

    @Override
    public void showPageMask() {
        no_network_tips.setVisibility(View.VISIBLE);
    }

    @Override
    public void allComplete() {
        smart_refresh_layout.b(false);
    }

    @Override
    public void selectBaomingImg(AppointmentEntity.AppointmentPost data, int position) {
        currentPost = data;
        currentPostPosition = position;
        goSelectSingleNoCropPhoto(false);
    }

    /**
     * The sign-up photo is uploaded first; the sign-up carries its address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selected = RuntimeVariableUtils.getInstace().selectPhotoList;
        if (requestCode != 188 || resultCode != RESULT_OK || currentPost == null || selected == null || selected.size() == 0) {
            return;
        }
        LocalMedia media = selected.get(0);
        String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        showLoading();
        new QiNiuUtils().uploadSingleFile(path, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String url) {
                womenDetailsPresenter.DateBaoming(currentPost, currentPostPosition, url);
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                showMessageTips(msg);
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                showMessageTips(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void burstIsPublick(UserInfoEntity data) {
        boolean show = data.getBust() != null && !data.getBust().equals("");
        women_burst_container.setVisibility(show ? View.VISIBLE : View.GONE);
        burst.setText(data.getBust());
    }

    /**
     * Type 1 is WeChat, 2 is QQ; a contact the user never entered is not offered.
     */
    @Override
    public void setQQorWeiXin(int type, boolean enabled) {
        if (type == 1) {
            checkWx.setVisibility(enabled ? View.VISIBLE : View.GONE);
        } else {
            checkQQ.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setCheckCount(String type) {
        checkCount = type;
    }

    @Override
    public void setQuanquanData(List<QuanQuanDynamicEntity> quanquanData) {
        smart_refresh_layout.h();
        detailsQuanquanDataAdapter.refreshData(quanquanData);
    }

    @Override
    public void clickTalk() {
        womenDetailsPresenter.clickTalk(myUserInfoEntity, targetUserInfoEntity);
    }

    @Override
    public void setType(Integer type) {
        payType = type;
    }

    @Override
    public void clickCheckWx() {
        womenDetailsPresenter.clickWxorQQ(3, myUserInfoEntity, targetUserInfoEntity);
    }

    @Override
    public String getCheckCount() {
        return checkCount;
    }

    @Override
    public void clickCheckQQ() {
        womenDetailsPresenter.clickWxorQQ(2, myUserInfoEntity, targetUserInfoEntity);
    }

    /**
     * Bought contacts (or a VIP viewer) show the numbers; otherwise the buttons offer to look.
     */
    @Override
    public void hasQQorWeiXin(int opensWeixinReadNum, boolean checked) {
        if (checked) {
            checkWxText.setText("微信：" + targetUserInfoEntity.getWeixin());
            checkQQText.setText("QQ：" + targetUserInfoEntity.getQq());
        } else {
            checkWxText.setText("查看微信");
            checkQQText.setText("查看QQ");
        }
    }

    /**
     * The partner's latest voice introduction plays.
     */
    @Override
    public void findMikeSuccess(MikeEntity mikeEntity) {
        hideLoading();
        if (mikeEntity == null || mikeEntity.getAudio() == null || mikeEntity.getAudio().equals("")) {
            showMessageTips("对方暂无语音介绍");
            return;
        }
        voice_play_btn.playNetworkVoice(mikeEntity.getAudio(), "mike_" + targetUserInfoEntity.getUid());
    }

    @Override
    public void setDialog(MyOtherDialog Dialog) {
        payDialog = Dialog;
    }

    @Override
    public void setClock(boolean opensWeixinReadNum) {
        isLikeClicking = opensWeixinReadNum;
    }

    @Override
    public void findMyCoinsSuccess(Integer coins) {

    }

    /**
     * A purchase made from this page (WeChat broadcast or the Alipay reply) reloads the profile.
     */
    @Override
    public void paySuccess() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        if (payType == 2 && womenDetailsPresenter != null) {
            payType = 0;
            showMessageTips("支付成功");
            womenDetailsPresenter.getDetailsInfo(myUserInfoEntity, recommendUserEntity);
        }
    }

    @Override
    public void onBackPressed() {
        if (input_comment_container != null && input_comment_container.getVisibility() == View.VISIBLE) {
            input_comment_container.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RuntimeVariableUtils.getInstace().isTalkJump = false;
        if (voice_play_btn != null) {
            voice_play_btn.stopPlay();
        }
        if (womenDetailsPresenter != null) {
            womenDetailsPresenter.detachView();
            manDetailsPresenter.detachView();
        }
    }
}
