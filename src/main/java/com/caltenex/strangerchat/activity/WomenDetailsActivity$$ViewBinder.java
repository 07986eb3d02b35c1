/*
 * Connects the view fields of a WomenDetailsActivity (or subclass) to its layout, and later
 * disconnects them. bind creates an InnerUnbinder first and then fills each target field from two
 * calls on the finder, each given the source, a resource id and a text naming the field. For the
 * fifteen clickable views it also keeps the view in the unbinder and installs a listener that
 * forwards every click to the single target method simpleOnclick. The returned unbinder is the
 * only way back: its unbind clears those fifteen listeners and nulls every bound field, and it
 * works once, since a second call throws IllegalStateException.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

/**
 * Typed on T so one binder serves WomenDetailsActivity and any subclass; every field it writes is
 * assigned directly, so those fields must be non-private members visible from this package.
 */
public class WomenDetailsActivity$$ViewBinder<T extends WomenDetailsActivity> implements g<T> {

  /**
   * target is final because each anonymous listener below captures it; if any call here throws
   * partway, the fields already assigned stay assigned and no unbinder reaches the caller to clear
   * them.
   */
  @Override public Unbinder bind(b finder, final T target, Object source) {
    // The unbinder exists before any field is bound so that each clickable view can be stored in
    // it at the moment it is bound; going through createUnbinder lets a subclass of this binder
    // supply its own InnerUnbinder subclass.
    WomenDetailsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    
    // Shape used for every plain field: the inner call takes source, id and a text naming the
    // field, and its result is passed with the same id and text to a second call whose result
    // lands in the target field.
    target.details_layout_container = finder.a(finder.a(source, R.id.details_layout_container, "field 'details_layout_container'"), R.id.details_layout_container, "field 'details_layout_container'");
    // One local is reused for all fifteen clickable views; overwriting it is harmless because each
    // value is copied into its own unbinder field before the next reassignment.
    View view;
    // For a clickable view the first call's result is held in view rather than passed inline,
    // because it is needed three times: for the second call, for the unbinder and for the
    // listener; the text names both the field and the method.
    view = finder.a(source, R.id.no_network_tips, "field 'no_network_tips' and method 'simpleOnclick'");
    target.no_network_tips = finder.a(view, R.id.no_network_tips, "field 'no_network_tips'");
    // The unbinder keeps its own View reference, so clearing the listener later does not depend on
    // the target field, which activity code may reassign or which unbind nulls right after.
    unbinder.noNetworkTipsView = view;
    // The a_2 instance is accepted by setOnClickListener, and its doClick override forwards the
    // clicked view; because it captures target, this view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        // Every one of the fifteen listeners calls this same method with the clicked view, so
        // telling the views apart is left entirely to simpleOnclick.
        target.simpleOnclick(view);
      }
    });
    target.statusBar = finder.a(finder.a(source, R.id.women_status_bar, "field 'statusBar'"), R.id.women_status_bar, "field 'statusBar'");
    target.appBarLayout = finder.a(finder.a(source, R.id.appbar, "field 'appBarLayout'"), R.id.appbar, "field 'appBarLayout'");
    // Field and id differ here, appointMentList against party_post_container, so a layout change
    // must be matched by id, not by field name.
    target.appointMentList = finder.a(finder.a(source, R.id.party_post_container, "field 'appointMentList'"), R.id.party_post_container, "field 'appointMentList'");
    target.headImg = finder.a(finder.a(source, R.id.women_details_head_image, "field 'headImg'"), R.id.women_details_head_image, "field 'headImg'");
    target.photoGridView = finder.a(finder.a(source, R.id.women_details_gridview, "field 'photoGridView'"), R.id.women_details_gridview, "field 'photoGridView'");
    target.fellingLayout = finder.a(finder.a(source, R.id.women_details_felling, "field 'fellingLayout'"), R.id.women_details_felling, "field 'fellingLayout'");
    target.felling = finder.a(finder.a(source, R.id.women_details_felling_text, "field 'felling'"), R.id.women_details_felling_text, "field 'felling'");
    target.age = finder.a(finder.a(source, R.id.women_details_age, "field 'age'"), R.id.women_details_age, "field 'age'");
    target.head_pendant = finder.a(finder.a(source, R.id.head_pendant, "field 'head_pendant'"), R.id.head_pendant, "field 'head_pendant'");
    // rz_sel and rz_nor come from two separate ids and are bound independently; neither is
    // clickable.
    target.rz_sel = finder.a(finder.a(source, R.id.women_details_rz_sel, "field 'rz_sel'"), R.id.women_details_rz_sel, "field 'rz_sel'");
    target.rz_nor = finder.a(finder.a(source, R.id.women_details_rz_nor, "field 'rz_nor'"), R.id.women_details_rz_nor, "field 'rz_nor'");
    target.name = finder.a(finder.a(source, R.id.women_details_name, "field 'name'"), R.id.women_details_name, "field 'name'");
    target.city = finder.a(finder.a(source, R.id.women_details_city, "field 'city'"), R.id.women_details_city, "field 'city'");
    target.career = finder.a(finder.a(source, R.id.women_details_career, "field 'career'"), R.id.women_details_career, "field 'career'");
    target.introductionText = finder.a(finder.a(source, R.id.women_details_introduction_text, "field 'introductionText'"), R.id.women_details_introduction_text, "field 'introductionText'");
    target.dateAction = finder.a(finder.a(source, R.id.women_details_date_action, "field 'dateAction'"), R.id.women_details_date_action, "field 'dateAction'");
    target.dateActionText = finder.a(finder.a(source, R.id.women_details_date_action_text, "field 'dateActionText'"), R.id.women_details_date_action_text, "field 'dateActionText'");
    target.dateCase = finder.a(finder.a(source, R.id.women_details_date_case, "field 'dateCase'"), R.id.women_details_date_case, "field 'dateCase'");
    target.dateCaseText = finder.a(finder.a(source, R.id.women_details_date_case_text, "field 'dateCaseText'"), R.id.women_details_date_case_text, "field 'dateCaseText'");
    target.style = finder.a(finder.a(source, R.id.women_details_date_style, "field 'style'"), R.id.women_details_date_style, "field 'style'");
    target.styleText = finder.a(finder.a(source, R.id.women_details_date_style_text, "field 'styleText'"), R.id.women_details_date_style_text, "field 'styleText'");
    // checkWx itself is a plain field; only its companion text view bound next receives a
    // listener.
    target.checkWx = finder.a(finder.a(source, R.id.details_check_wx, "field 'checkWx'"), R.id.details_check_wx, "field 'checkWx'");
    view = finder.a(source, R.id.details_check_wx_text, "field 'checkWxText' and method 'simpleOnclick'");
    target.checkWxText = finder.a(view, R.id.details_check_wx_text, "field 'checkWxText'");
    unbinder.checkWxTextView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.simpleOnclick(view);
      }
    });
    target.checkQQ = finder.a(finder.a(source, R.id.details_check_qq, "field 'checkQQ'"), R.id.details_check_qq, "field 'checkQQ'");
    view = finder.a(source, R.id.details_check_QQ_text, "field 'checkQQText' and method 'simpleOnclick'");
    target.checkQQText = finder.a(view, R.id.details_check_QQ_text, "field 'checkQQText'");
    unbinder.checkQQTextView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.simpleOnclick(view);
      }
    });
    target.likeImg = finder.a(finder.a(source, R.id.women_details_like_img, "field 'likeImg'"), R.id.women_details_like_img, "field 'likeImg'");
    // emptyMask is bound without a listener, unlike photoMask just below, which is clickable.
    target.emptyMask = finder.a(finder.a(source, R.id.women_details_empty_mask, "field 'emptyMask'"), R.id.women_details_empty_mask, "field 'emptyMask'");
    view = finder.a(source, R.id.women_details_mask, "field 'photoMask' and method 'simpleOnclick'");
    target.photoMask = finder.a(view, R.id.women_details_mask, "field 'photoMask'");
    unbinder.photoMaskView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.simpleOnclick(view);
      }
    });
    target.height = finder.a(finder.a(source, R.id.women_details_height, "field 'height'"), R.id.women_details_height, "field 'height'");
    target.weight = finder.a(finder.a(source, R.id.women_details_weight, "field 'weight'"), R.id.women_details_weight, "field 'weight'");
    target.burst = finder.a(finder.a(source, R.id.women_details_burst, "field 'burst'"), R.id.women_details_burst, "field 'burst'");
    target.scroll = finder.a(finder.a(source, R.id.women_details_scroll, "field 'scroll'"), R.id.women_details_scroll, "field 'scroll'");
    view = finder.a(source, R.id.women_details_backtop, "field 'backTop' and method 'simpleOnclick'");
    target.backTop = finder.a(view, R.id.women_details_backtop, "field 'backTop'");
    unbinder.backTopView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.simpleOnclick(view);
      }
    });
    target.prompt = finder.a(finder.a(source, R.id.women_prompt, "field 'prompt'"), R.id.women_prompt, "field 'prompt'");
    target.likeText = finder.a(finder.a(source, R.id.women_details_like_text, "field 'likeText'"), R.id.women_details_like_text, "field 'likeText'");
    // The view bound to backView is stored under the different unbinder name backIconView;
    // moreView below is likewise stored as moreIconView.
    view = finder.a(source, R.id.women_details_back, "field 'backView' and method 'simpleOnclick'");
    target.backView = finder.a(view, R.id.women_details_back, "field 'backView'");
    unbinder.backIconView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.simpleOnclick(view);
      }
    });
    view = finder.a(source, R.id.women_details_more, "field 'moreView' and method 'simpleOnclick'");
    target.moreView = finder.a(view, R.id.women_details_more, "field 'moreView'");
    unbinder.moreIconView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.simpleOnclick(view);
      }
    });
    target.input_comment_container = finder.a(finder.a(source, R.id.input_comment_container, "field 'input_comment_container'"), R.id.input_comment_container, "field 'input_comment_container'");
    target.bottom_edit_container = finder.a(finder.a(source, R.id.bottom_edit_container, "field 'bottom_edit_container'"), R.id.bottom_edit_container, "field 'bottom_edit_container'");
    // et_comment_content and send_comment are bound side by side, but only send_comment is
    // clickable, so reading the entered text is up to simpleOnclick.
    target.et_comment_content = finder.a(finder.a(source, R.id.et_comment_content, "field 'et_comment_content'"), R.id.et_comment_content, "field 'et_comment_content'");
    view = finder.a(source, R.id.send_comment, "field 'send_comment' and method 'simpleOnclick'");
    target.send_comment = finder.a(view, R.id.send_comment, "field 'send_comment'");
    unbinder.sendCommentView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.simpleOnclick(view);
      }
    });
    target.womenInfo = finder.a(finder.a(source, R.id.women_details_info, "field 'womenInfo'"), R.id.women_details_info, "field 'womenInfo'");
    target.toolbar_layout = finder.a(finder.a(source, R.id.toolbar_layout, "field 'toolbar_layout'"), R.id.toolbar_layout, "field 'toolbar_layout'");
    target.tab_bar = finder.a(finder.a(source, R.id.tab_bar, "field 'tab_bar'"), R.id.tab_bar, "field 'tab_bar'");
    // Views whose names start with man_ and women_ are both bound on every call, whatever profile
    // the activity later shows.
    target.man_detail_only = finder.a(finder.a(source, R.id.man_detail_only, "field 'man_detail_only'"), R.id.man_detail_only, "field 'man_detail_only'");
    // The field says man_detail_height_text but the id is man_details_height_text, one letter
    // longer; ids and field names are not derived from each other.
    target.man_detail_height_text = finder.a(finder.a(source, R.id.man_details_height_text, "field 'man_detail_height_text'"), R.id.man_details_height_text, "field 'man_detail_height_text'");
    target.man_detail_height = finder.a(finder.a(source, R.id.man_detail_height, "field 'man_detail_height'"), R.id.man_detail_height, "field 'man_detail_height'");
    target.man_detail_weight_text = finder.a(finder.a(source, R.id.man_detail_weight_text, "field 'man_detail_weight_text'"), R.id.man_detail_weight_text, "field 'man_detail_weight_text'");
    target.man_detail_weight = finder.a(finder.a(source, R.id.man_detail_weight, "field 'man_detail_weight'"), R.id.man_detail_weight, "field 'man_detail_weight'");
    target.women_details_only = finder.a(finder.a(source, R.id.women_details_only, "field 'women_details_only'"), R.id.women_details_only, "field 'women_details_only'");
    target.man_rz_info = finder.a(finder.a(source, R.id.man_rz_info, "field 'man_rz_info'"), R.id.man_rz_info, "field 'man_rz_info'");
    target.man_vip_bg = finder.a(finder.a(source, R.id.man_vip_bg, "field 'man_vip_bg'"), R.id.man_vip_bg, "field 'man_vip_bg'");
    target.online_container = finder.a(finder.a(source, R.id.online_container, "field 'online_container'"), R.id.online_container, "field 'online_container'");
    // Unlike most fields, online_status takes the result of the single first call directly, with
    // no second call on the same id and text; nor_vip_div and online_status2 below have the same
    // shape.
    target.online_status = finder.a(source, R.id.online_status, "field 'online_status'");
    target.online_status_text = finder.a(finder.a(source, R.id.online_status_text, "field 'online_status_text'"), R.id.online_status_text, "field 'online_status_text'");
    target.date_area = finder.a(finder.a(source, R.id.date_area, "field 'date_area'"), R.id.date_area, "field 'date_area'");
    target.date_area_text = finder.a(finder.a(source, R.id.date_area_text, "field 'date_area_text'"), R.id.date_area_text, "field 'date_area_text'");
    target.man_shenfen_rz_container = finder.a(finder.a(source, R.id.man_shenfen_rz_container, "field 'man_shenfen_rz_container'"), R.id.man_shenfen_rz_container, "field 'man_shenfen_rz_container'");
    target.man_shenfen_rz_text = finder.a(finder.a(source, R.id.man_shenfen_rz_text, "field 'man_shenfen_rz_text'"), R.id.man_shenfen_rz_text, "field 'man_shenfen_rz_text'");
    target.man_shenfen_rz_img = finder.a(finder.a(source, R.id.man_shenfen_rz_img, "field 'man_shenfen_rz_img'"), R.id.man_shenfen_rz_img, "field 'man_shenfen_rz_img'");
    target.man_cheliang_rz_container = finder.a(finder.a(source, R.id.man_cheliang_rz_container, "field 'man_cheliang_rz_container'"), R.id.man_cheliang_rz_container, "field 'man_cheliang_rz_container'");
    target.man_cheliang_rz_text = finder.a(finder.a(source, R.id.man_cheliang_rz_text, "field 'man_cheliang_rz_text'"), R.id.man_cheliang_rz_text, "field 'man_cheliang_rz_text'");
    target.man_cheliang_rz_img = finder.a(finder.a(source, R.id.man_cheliang_rz_img, "field 'man_cheliang_rz_img'"), R.id.man_cheliang_rz_img, "field 'man_cheliang_rz_img'");
    target.man_fangwu_rz_container = finder.a(finder.a(source, R.id.man_fangwu_rz_container, "field 'man_fangwu_rz_container'"), R.id.man_fangwu_rz_container, "field 'man_fangwu_rz_container'");
    target.man_fangwu_rz_text = finder.a(finder.a(source, R.id.man_fangwu_rz_text, "field 'man_fangwu_rz_text'"), R.id.man_fangwu_rz_text, "field 'man_fangwu_rz_text'");
    target.man_fangwu_rz_img = finder.a(finder.a(source, R.id.man_fangwu_rz_img, "field 'man_fangwu_rz_img'"), R.id.man_fangwu_rz_img, "field 'man_fangwu_rz_img'");
    target.women_details_self_label_layout = finder.a(finder.a(source, R.id.women_details_self_label_layout, "field 'women_details_self_label_layout'"), R.id.women_details_self_label_layout, "field 'women_details_self_label_layout'");
    target.layout_mask = finder.a(finder.a(source, R.id.layout_mask, "field 'layout_mask'"), R.id.layout_mask, "field 'layout_mask'");
    target.we_chat_cer = finder.a(finder.a(source, R.id.we_chat_cer, "field 'we_chat_cer'"), R.id.we_chat_cer, "field 'we_chat_cer'");
    // The four bottom views like, talk, evalution and mike are each clickable, each stored in its
    // own unbinder field and each forwarded to simpleOnclick.
    view = finder.a(source, R.id.women_details_like, "field 'women_details_like' and method 'simpleOnclick'");
    target.women_details_like = finder.a(view, R.id.women_details_like, "field 'women_details_like'");
    unbinder.womenDetailsLikeView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.simpleOnclick(view);
      }
    });
    view = finder.a(source, R.id.women_details_talk, "field 'women_details_talk' and method 'simpleOnclick'");
    target.women_details_talk = finder.a(view, R.id.women_details_talk, "field 'women_details_talk'");
    unbinder.womenDetailsTalkView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.simpleOnclick(view);
      }
    });
    view = finder.a(source, R.id.women_details_evalution, "field 'women_details_evalution' and method 'simpleOnclick'");
    target.women_details_evalution = finder.a(view, R.id.women_details_evalution, "field 'women_details_evalution'");
    unbinder.womenDetailsEvalutionView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.simpleOnclick(view);
      }
    });
    view = finder.a(source, R.id.women_details_mike, "field 'women_details_mike' and method 'simpleOnclick'");
    target.women_details_mike = finder.a(view, R.id.women_details_mike, "field 'women_details_mike'");
    unbinder.womenDetailsMikeView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.simpleOnclick(view);
      }
    });
    // Field my_mike_container is bound to the id my_mike, another case where the two names differ.
    target.my_mike_container = finder.a(finder.a(source, R.id.my_mike, "field 'my_mike_container'"), R.id.my_mike, "field 'my_mike_container'");
    target.score_rating_bar = finder.a(finder.a(source, R.id.score_rating_bar, "field 'score_rating_bar'"), R.id.score_rating_bar, "field 'score_rating_bar'");
    target.connect_success_percent = finder.a(finder.a(source, R.id.connect_success_percent, "field 'connect_success_percent'"), R.id.connect_success_percent, "field 'connect_success_percent'");
    target.women_details_mike_img = finder.a(finder.a(source, R.id.women_details_mike_img, "field 'women_details_mike_img'"), R.id.women_details_mike_img, "field 'women_details_mike_img'");
    target.women_details_mike_text = finder.a(finder.a(source, R.id.women_details_mike_text, "field 'women_details_mike_text'"), R.id.women_details_mike_text, "field 'women_details_mike_text'");
    view = finder.a(source, R.id.voice_play_btn, "field 'voice_play_btn' and method 'simpleOnclick'");
    target.voice_play_btn = finder.a(view, R.id.voice_play_btn, "field 'voice_play_btn'");
    unbinder.voicePlayBtnView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.simpleOnclick(view);
      }
    });
    target.details_voice_price = finder.a(finder.a(source, R.id.details_voice_price, "field 'details_voice_price'"), R.id.details_voice_price, "field 'details_voice_price'");
    target.tv_score_rating_bar = finder.a(finder.a(source, R.id.tv_score_rating_bar, "field 'tv_score_rating_bar'"), R.id.tv_score_rating_bar, "field 'tv_score_rating_bar'");
    target.tv_is_miking = finder.a(finder.a(source, R.id.tv_is_miking, "field 'tv_is_miking'"), R.id.tv_is_miking, "field 'tv_is_miking'");
    // mike_container is clickable as a whole, in addition to women_details_mike above, so one tap
    // may reach simpleOnclick from either view depending on layout nesting.
    view = finder.a(source, R.id.mike_container, "field 'mike_container' and method 'simpleOnclick'");
    target.mike_container = finder.a(view, R.id.mike_container, "field 'mike_container'");
    unbinder.mikeContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.simpleOnclick(view);
      }
    });
    target.shelter_nor = finder.a(finder.a(source, R.id.shelter_nor, "field 'shelter_nor'"), R.id.shelter_nor, "field 'shelter_nor'");
    target.women_details_shelter_mask = finder.a(finder.a(source, R.id.women_details_shelter_mask, "field 'women_details_shelter_mask'"), R.id.women_details_shelter_mask, "field 'women_details_shelter_mask'");
    target.women_burst_container = finder.a(finder.a(source, R.id.women_burst_container, "field 'women_burst_container'"), R.id.women_burst_container, "field 'women_burst_container'");
    target.women_height_container = finder.a(finder.a(source, R.id.women_height_container, "field 'women_height_container'"), R.id.women_height_container, "field 'women_height_container'");
    target.women_weight_container = finder.a(finder.a(source, R.id.women_weight_container, "field 'women_weight_container'"), R.id.women_weight_container, "field 'women_weight_container'");
    target.women_details_shelter_mask_img = finder.a(finder.a(source, R.id.women_details_shelter_mask_img, "field 'women_details_shelter_mask_img'"), R.id.women_details_shelter_mask_img, "field 'women_details_shelter_mask_img'");
    view = finder.a(source, R.id.no_status_tip, "field 'no_status_tip' and method 'simpleOnclick'");
    target.no_status_tip = finder.a(view, R.id.no_status_tip, "field 'no_status_tip'");
    unbinder.noStatusTipView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.simpleOnclick(view);
      }
    });
    target.women_details_life_area_text = finder.a(finder.a(source, R.id.women_details_life_area_text, "field 'women_details_life_area_text'"), R.id.women_details_life_area_text, "field 'women_details_life_area_text'");
    // Bound by the single-call shape like online_status, yet still nulled in unbind like every
    // other field.
    target.nor_vip_div = finder.a(source, R.id.nor_vip_div, "field 'nor_vip_div'");
    target.online_container2 = finder.a(finder.a(source, R.id.online_container2, "field 'online_container2'"), R.id.online_container2, "field 'online_container2'");
    target.online_status2 = finder.a(source, R.id.online_status2, "field 'online_status2'");
    target.online_status_text2 = finder.a(finder.a(source, R.id.online_status_text2, "field 'online_status_text2'"), R.id.online_status_text2, "field 'online_status_text2'");
    target.quanquan_container = finder.a(finder.a(source, R.id.quanquan_container, "field 'quanquan_container'"), R.id.quanquan_container, "field 'quanquan_container'");
    target.smart_refresh_layout = finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    // The caller must keep this unbinder; it is the only object holding the fifteen clickable
    // views needed to clear their listeners.
    return unbinder;
  }

  /**
   * Called once at the start of bind; an override that returns a subclass of InnerUnbinder can add
   * cleanup by overriding unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity plus the fifteen clickable views; the view fields are package-private
   * because bind, an outer-class method, writes them directly.
   */
  protected static class InnerUnbinder<T extends WomenDetailsActivity> implements Unbinder {
    /**
     * Non-null from construction until the first successful unbind; null marks the bindings as
     * cleared.
     */
    private T target;

    /**
     * Each of the fifteen View fields is written once by bind and read only by unbind(T) to remove
     * its listener.
     */
    View noNetworkTipsView;

    View checkWxTextView;

    View checkQQTextView;

    View photoMaskView;

    View backTopView;

    /**
     * Holds the view bound to the activity field backView, under a different name.
     */
    View backIconView;

    View moreIconView;

    View sendCommentView;

    View womenDetailsLikeView;

    View womenDetailsTalkView;

    View womenDetailsEvalutionView;

    View womenDetailsMikeView;

    View voicePlayBtnView;

    View mikeContainerView;

    View noStatusTipView;

    /**
     * Protected, so instances are created through createUnbinder or by subclasses rather than by
     * arbitrary callers.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only guard cannot be bypassed; subclasses customize unbind(T) instead.
     */
    @Override public final void unbind() {
      // A second call lands here, because the first one set target to null after clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs before target is nulled, so if it throws, target stays set and a later call
      // repeats the clearing instead of reporting the bindings as already cleared.
      unbind(target);
      // Drops the unbinder's own reference to the activity, which also arms the guard above.
      target = null;
    }

    /**
     * Walks the fields in the same order bind assigned them; for each clickable view the listener
     * is removed through the stored View before the target field is nulled. An override that skips
     * super.unbind(target) leaves every field and listener in place.
     */
    protected void unbind(T target) {
      target.details_layout_container = null;
      // Passing null removes the anonymous listener and with it the captured target, so the view
      // no longer keeps the activity reachable.
      noNetworkTipsView.setOnClickListener(null);
      target.no_network_tips = null;
      target.statusBar = null;
      target.appBarLayout = null;
      target.appointMentList = null;
      target.headImg = null;
      target.photoGridView = null;
      target.fellingLayout = null;
      target.felling = null;
      target.age = null;
      target.head_pendant = null;
      target.rz_sel = null;
      target.rz_nor = null;
      target.name = null;
      target.city = null;
      target.career = null;
      target.introductionText = null;
      target.dateAction = null;
      target.dateActionText = null;
      target.dateCase = null;
      target.dateCaseText = null;
      target.style = null;
      target.styleText = null;
      target.checkWx = null;
      // Listener removal happens only for views that bind gave a listener; plain fields such as
      // checkWx just above are only nulled.
      checkWxTextView.setOnClickListener(null);
      target.checkWxText = null;
      target.checkQQ = null;
      checkQQTextView.setOnClickListener(null);
      target.checkQQText = null;
      target.likeImg = null;
      target.emptyMask = null;
      photoMaskView.setOnClickListener(null);
      target.photoMask = null;
      target.height = null;
      target.weight = null;
      target.burst = null;
      target.scroll = null;
      backTopView.setOnClickListener(null);
      target.backTop = null;
      target.prompt = null;
      target.likeText = null;
      // backIconView is cleared here while the field nulled next is backView, the pairing set up
      // in bind.
      backIconView.setOnClickListener(null);
      target.backView = null;
      moreIconView.setOnClickListener(null);
      target.moreView = null;
      target.input_comment_container = null;
      target.bottom_edit_container = null;
      target.et_comment_content = null;
      sendCommentView.setOnClickListener(null);
      target.send_comment = null;
      target.womenInfo = null;
      target.toolbar_layout = null;
      target.tab_bar = null;
      target.man_detail_only = null;
      target.man_detail_height_text = null;
      target.man_detail_height = null;
      target.man_detail_weight_text = null;
      target.man_detail_weight = null;
      target.women_details_only = null;
      target.man_rz_info = null;
      target.man_vip_bg = null;
      target.online_container = null;
      target.online_status = null;
      target.online_status_text = null;
      target.date_area = null;
      target.date_area_text = null;
      target.man_shenfen_rz_container = null;
      target.man_shenfen_rz_text = null;
      target.man_shenfen_rz_img = null;
      target.man_cheliang_rz_container = null;
      target.man_cheliang_rz_text = null;
      target.man_cheliang_rz_img = null;
      target.man_fangwu_rz_container = null;
      target.man_fangwu_rz_text = null;
      target.man_fangwu_rz_img = null;
      target.women_details_self_label_layout = null;
      target.layout_mask = null;
      target.we_chat_cer = null;
      // Each of these four bottom views had its own listener, so each needs its own removal before
      // its field is nulled.
      womenDetailsLikeView.setOnClickListener(null);
      target.women_details_like = null;
      womenDetailsTalkView.setOnClickListener(null);
      target.women_details_talk = null;
      womenDetailsEvalutionView.setOnClickListener(null);
      target.women_details_evalution = null;
      womenDetailsMikeView.setOnClickListener(null);
      target.women_details_mike = null;
      target.my_mike_container = null;
      target.score_rating_bar = null;
      target.connect_success_percent = null;
      target.women_details_mike_img = null;
      target.women_details_mike_text = null;
      voicePlayBtnView.setOnClickListener(null);
      target.voice_play_btn = null;
      target.details_voice_price = null;
      target.tv_score_rating_bar = null;
      target.tv_is_miking = null;
      // mike_container is cleared separately from women_details_mike, matching the two independent
      // listeners bind installed.
      mikeContainerView.setOnClickListener(null);
      target.mike_container = null;
      target.shelter_nor = null;
      target.women_details_shelter_mask = null;
      target.women_burst_container = null;
      target.women_height_container = null;
      target.women_weight_container = null;
      target.women_details_shelter_mask_img = null;
      // Last of the fifteen listener removals; every clickable view bound in bind has a matching
      // call in this method.
      noStatusTipView.setOnClickListener(null);
      target.no_status_tip = null;
      target.women_details_life_area_text = null;
      // Nulled like any other field even though bind assigned it with the single-call shape.
      target.nor_vip_div = null;
      target.online_container2 = null;
      target.online_status2 = null;
      target.online_status_text2 = null;
      target.quanquan_container = null;
      // Last field, matching the last assignment in bind; a field added there needs a matching
      // line here or it stays set after unbind.
      target.smart_refresh_layout = null;
    }
  }
}
