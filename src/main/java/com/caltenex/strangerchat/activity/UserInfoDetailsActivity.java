/*
 * Shows another user's profile page for the user id passed in the launching intent's "TAG" extra.
 * The presenter does the loading, and its results come back through this class's view callbacks,
 * which fill in the header, tags, photo grid and a paged feed of dynamic posts. Page actions check
 * the logged-in user's sex, VIP state or certification first: voice call, private chat, report or
 * block, and viewing contact details. Several of these take a presenter round trip that answers
 * through a later callback, such as coinsGetSuccess then checkCoinsSuccess. Most handlers do
 * nothing until userInfoGetSuccess has stored userInfoEntity, and RuntimeVariableUtils fields are
 * set just before the next activity starts.
 */
package com.caltenex.strangerchat.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.bumptech.glide.Glide;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.QuanQuanDataAdapter;
import com.caltenex.strangerchat.adapter.UserPhotoGridAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.customview.UserInfoDetailTabView;
import com.caltenex.strangerchat.entity.LiaoRenEntity;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.UMulti;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.presenter.UserInfoDetailsPresenter;
import com.caltenex.strangerchat.utils.ChatTopicCallUtils;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.UserInfoDetailsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.c;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserInfoDetailsActivity extends MvpBaseFragmentActivity implements UserInfoDetailsView {

    @BindView(a = R.id.home_me_bar)
    Toolbar home_me_bar;

    // 用户头像
    @BindView(a = R.id.user_head)
    ImageView user_head;

    // 用户名
    @BindView(a = R.id.user_name)
    EmojiTextView user_name;

    // 用户性别
    @BindView(a = R.id.user_sex)
    ImageView user_sex;

    // 年龄
    @BindView(a = R.id.user_age)
    TextView user_age;

    // 城市
    @BindView(a = R.id.user_city)
    TextView user_city;

    // 身高
    @BindView(a = R.id.user_height)
    TextView user_height;

    // 体重
    @BindView(a = R.id.user_weight)
    TextView user_weight;

    // 出没地点
    @BindView(a = R.id.chumodidian)
    TextView chumodidian;

    // 用户独白
    @BindView(a = R.id.tv_user_introduce)
    EmojiTextView tv_user_introduce;

    // 接单评分
    @BindView(a = R.id.score_rating_bar)
    ScaleRatingBar score_rating_bar;

    // 接单评分数字
    @BindView(a = R.id.user_score)
    TextView user_score;

    // 用户详细资料
    @BindView(a = R.id.user_info_tab)
    UserInfoDetailTabView user_info_tab;

    // 标签流式布局
    @BindView(a = R.id.tag_flow_layout)
    TagFlowLayout tag_flow_layout;

    /**
     * Shown in place of tag_flow_layout when userTag is empty; setTagData always switches the two
     * together.
     */
    @BindView(a = R.id.no_tag_tips)
    TextView no_tag_tips;

    // 心动时刻父布局
    @BindView(a = R.id.user_base_info_container)
    RelativeLayout user_base_info_container;

    // 照片墙父布局
    @BindView(a = R.id.photo_container)
    RelativeLayout photo_container;

    // 圈圈父布局
    @BindView(a = R.id.quanquan_parent)
    RelativeLayout quanquan_parent;

    // 圈圈动态
    @BindView(a = R.id.quanquan_container)
    RecyclerView quanquan_container;

    // 没有照片提示标签
    @BindView(a = R.id.no_photo_tips)
    TextView no_photo_tips;

    // 没有圈圈动态提示标签
    @BindView(a = R.id.no_quanquan_tips)
    TextView no_quanquan_tips;

    // 圈圈空视图
    @BindView(a = R.id.quanquan_empty)
    EmptyStatusView quanquan_empty;

    // 照片墙空视图
    @BindView(a = R.id.photo_empty)
    EmptyStatusView photo_empty;

    //主页工具栏
    @BindView(a = R.id.appbar)
    AppBarLayout appbar;

    //主页工具栏
    @BindView(a = R.id.toolbar_layout)
    CollapsingToolbarLayout toolbar_layout;

    // 智能刷新
    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    // 联系仅VIP可见
    @BindView(a = R.id.tv_contact)
    TextView tv_contact;

    // 用户联系方式容器
    @BindView(a = R.id.user_contact)
    LinearLayout user_contact;

    // 用户在线状态
    @BindView(a = R.id.tv_user_online_status)
    TextView tv_user_online_status;

    // vip 显示徽章
    @BindView(a = R.id.tv_user_isvip)
    TextView tv_user_isvip;

    // 黑珍珠类型vip
    @BindView(a = R.id.tv_user_is_black_vip)
    TextView tv_user_is_black_vip;

    /**
     * Gets a UserPhotoGridAdapter only when the profile has at least one photo; otherwise
     * photo_empty shows its NOPHOTO state instead.
     */
    @BindView(a = R.id.photo_grid_container)
    MyGridView photo_grid_container;

    /**
     * Made visible only for a female profile whose status is 2 or 3, and hidden for any other
     * female status.
     */
    @BindView(a = R.id.user_is_auth)
    TextView user_is_auth;

    /**
     * Filled with the profile's career text in setUserInfo.
     */
    @BindView(a = R.id.tv_user_occu)
    TextView tv_user_occu;

    /**
     * Both are rebuilt by initQuanQuan on every setUserInfo call, so a profile reload replaces the
     * adapter instead of reusing it.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * Wraps the presenter's own dynamic list, so notifyDataSetChangedList only pushes a refreshed
     * copy into it.
     */
    QuanQuanDataAdapter quanQuanDataAdapter;

    // 操作文本
    private List<String> actionText;

    // 用户信息实体
    UserInfoEntity userInfoEntity;

    /**
     * Stays null while the profile has no photos, because setPhotoGrid creates it only in the
     * non-empty branch.
     */
    UserPhotoGridAdapter userPhotoGridAdapter;

    // 用户详情presenter
    UserInfoDetailsPresenter userInfoDetailsPresenter;

    // 当前展示的是哪个用户的UID
    private String currentUserId = "";

    // 是否执行过下次的动作
    private Boolean isNextLoad = false;

    // 用户标签数据
    private List<String> userTag = new ArrayList<>();

    // 当前查看人数次数
    private Integer currentCount = 0;

    // 展示用户联系方式
    private Boolean isShowContactDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any bound view field is touched below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_details);
        PublicFunction.getIstance().setStatusBarWhite(this, "#00000000");
        ButterKnife.a(this);
        // Marks this page as the top activity; onResume sets it again so the marker returns here
        // after another screen closes.
        MyActivityUtils.topStackActivity = this;
        // 获取当前要显示的用户信息
        currentUserId = getIntent().getStringExtra("TAG");
        // The presenter is created and attached before the first request, because every result
        // arrives through the UserInfoDetailsView methods at the bottom of this class.
        userInfoDetailsPresenter = new UserInfoDetailsPresenter();
        userInfoDetailsPresenter.attachView(this, this);
        smart_refresh_layout.c(false); // 禁用御拉刷新
        smart_refresh_layout.f(false);
        smart_refresh_layout.b(false);
        setToolbarStyle();
        // getStringExtra returns null when the extra is missing, so both null and "" end the page
        // at once without any request.
        if (currentUserId != null && !currentUserId.equals("")) {
            userInfoDetailsPresenter.getUserInfo(currentUserId);
            // Starts in the same state as tab 0 of initViewPager, with only the photo container
            // shown.
            user_base_info_container.setVisibility(View.GONE);
            photo_container.setVisibility(View.VISIBLE);
            // 加载更多
            smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) refreshLayout->{
                // Each load-more gesture asks for the next page of posts of the same user with the
                // LOADMORE mode.
                userInfoDetailsPresenter.getQuanQuanData(Constant.LOADMORE,currentUserId);
            });
            // Installs the tab switching listener; the first page of posts is requested only
            // later, when tab 2 is first opened.
            initViewPager();
        } else {
            finish();
        }
    }

    /**
     * A transparent expanded title keeps the nickname out of the large header; it appears in white
     * only once the toolbar collapses.
     */
    private void setToolbarStyle() {
        toolbar_layout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        toolbar_layout.setCollapsedTitleTextColor(getResources().getColor(android.R.color.white));
    }

    // 切换用户详情
    private void initViewPager() {
        // Each tab position shows exactly one of the three containers and hides the other two;
        // positions other than 0, 1 and 2 change nothing.
        user_info_tab.setOnTabSelectListener(position -> {
            switch (position) {
                case 0:
                    user_base_info_container.setVisibility(View.GONE);
                    photo_container.setVisibility(View.VISIBLE);
                    quanquan_parent.setVisibility(View.GONE);
                    smart_refresh_layout.b(false);
                    break;
                case 1:
                    user_base_info_container.setVisibility(View.VISIBLE);
                    photo_container.setVisibility(View.GONE);
                    quanquan_parent.setVisibility(View.GONE);
                    smart_refresh_layout.b(false);
                    break;
                case 2:
                    user_base_info_container.setVisibility(View.GONE);
                    photo_container.setVisibility(View.GONE);
                    quanquan_parent.setVisibility(View.VISIBLE);
                    smart_refresh_layout.b(true);
                    // isNextLoad makes the REFLASH request happen once per page. For example,
                    // opening tab 2, then tab 0, then tab 2 again sends a single request, and
                    // later pages come only from the load-more listener.
                    if (!isNextLoad) {
                        isNextLoad = true;
                        userInfoDetailsPresenter.getQuanQuanData(Constant.REFLASH,currentUserId);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Single handler for the five clickable ids; it dispatches on the clicked view's id.
     */
    @OnClick(a = {R.id.go_send_voice,R.id.go_single_chat,R.id.back_close,R.id.more_action,R.id.tv_contact})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_close:
                finish();
                break;
            case R.id.go_send_voice: // 发送语音
                // A call already in progress blocks a new voice request before the profile is even
                // checked.
                if (RuntimeVariableUtils.getInstace().IsItOnThePhone){
                    MyToast.showShortMsg("当前正在通话中");
                    return;
                }
                // 检测是不是可以语音
                if (userInfoEntity == null) {
                    return;
                }
                // The target's sex is passed into the check. When the check passes, the chain goes
                // findMyCoins, then coinsGetSuccess, then checkMyCoins, then checkCoinsSuccess,
                // which starts the call screen.
                PublicFunction.getIstance().checkIsCanVoice(this, userInfoEntity.getSex(),position->{
                    PublicFunction.getIstance().eventAdd("个人详情页点击连麦", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    userInfoDetailsPresenter.findMyCoins();
                });
                break;
            case R.id.go_single_chat: // 发起私聊
                checkSingleChatPermission();
                break;
            case R.id.more_action: // 更多操作
                if (userInfoEntity == null) {
                    return;
                }
                // The list is rebuilt on every tap, so the label at index 1 always matches the
                // current isBlack state. The callback below reads that label back: with isBlack
                // true the list is ["举报","取消拉黑"], and tapping index 1 calls cancelBlackUser.
                actionText = new ArrayList<>();
                if (userInfoEntity.isBlack()) {
                    actionText.add("举报");
                    actionText.add("取消拉黑");
                } else {
                    actionText.add("举报");
                    actionText.add("拉黑");
                }
                DialogUtils.getInstance().showBottomMenuDialog(this, "更多选项", actionText, position -> {
                    // Index 0 opens the report screen and hands over the whole profile entity,
                    // wrapped in a Bundle stored under the "bundle" extra.
                    if (position == 0 ){
                        Intent intent = new Intent();
                        intent.setClass(this,ReportActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("targetUserInfoEntity",userInfoEntity);
                        intent.putExtra("bundle",bundle);
                        startActivity(intent);
                    }
                    // Any exception raised while handling index 1 is caught and dropped, so the
                    // dialog callback always returns normally.
                    try {
                        if (position == 1) {
                            if (actionText.get(1).equals("取消拉黑")) {
                                userInfoDetailsPresenter.cancelBlackUser(userInfoEntity.getUid());
                            } else {
                                userInfoDetailsPresenter.blackUser(userInfoEntity.getUid());
                            }
                        }
                    }catch (Exception e){

                    }

                });
                break;
            case R.id.tv_contact:// 查看微信QQ
                if (userInfoEntity == null) {
                    return;
                }
                // The click is logged as an event before the permission check, so it is counted
                // even when the check later refuses.
                PublicFunction.getIstance().eventAdd("个人详情点击查看微信/QQ", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                checkCatContactPermission();
                break;
            default:
                break;
        }
    }

    // 展示可以操作用户联系方式
    private void showContact() {
        // The dialog's callback ignores the chosen position; the dialog only displays the profile
        // passed in.
        DialogUtils.getInstance().showUserContactShowDialog(this, userInfoEntity, position -> {

        });
    }

    // 查看用户微信QQ权限 vip查看次数 女性认证即可查看
    private void checkCatContactPermission(){
        // A female viewer may see a male target's contact details only after passing
        // checkIsCanAction, and is otherwise sent to certification; a female target always gets a
        // toast. Any other viewer must be VIP. Once contact viewing has been unlocked on this
        // page, the VIP path shows the details directly; before that it first fetches the
        // remaining view count, which arrives in vipCountGetSuccess.
        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")){
            if (userInfoEntity.getSex().equals("女")){
                MyToast.showShortMsg("暂未开放此功能");
            }else {
                if (PublicFunction.getIstance().checkIsCanAction()){
                    showContact();
                }else {
                    MyActivityUtils.startActivity(this, CertifyActivity.class);
                }
            }
        }else {
            if (UserLoginUtils.getInstance().userInfoEntity.isVip()){
                if (isShowContactDialog){
                    showContact();
                }else {
                    userInfoDetailsPresenter.getVipCount();
                }
            }else {
                DialogUtils.getInstance().showActionBaseNoticeDialog(this, false, "提示", "VIP会员特权", new CustomDialogCallBack<String>() {
                    @Override
                    public void callBack(String flag) {
                        PublicFunction.getIstance().eventAdd("个人详情查看微信QQ非VIP去购买", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        MyActivityUtils.startActivity(UserInfoDetailsActivity.this, VipPrivilegeActivity.class);
                    }

                    @Override
                    public void cancel() {
                        PublicFunction.getIstance().eventAdd("个人详情查看微信QQ非VIP点击取消", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    }
                });
                // Sets the cancel and confirm labels and colours of the notice dialog shown just
                // above.
                DialogUtils.getInstance().setActionBaseNoticeDialogMenuThem("取消", "去享有",
                        Constant.DIALOG_MENU_COLOR.DEFAULT, Constant.DIALOG_MENU_COLOR.SPECIAL);
            }
        }
    }

    /**
     * 检测发起私聊权限
     */
    private void checkSingleChatPermission() {
        // A male viewer opens the chat directly. A female viewer needs checkIsCanAction to pass
        // and a male target. Every route into the chat stores the target uid in currentChatId
        // first, then starts ChatSingleActivity.
        if (userInfoEntity != null){
            PublicFunction.getIstance().eventAdd("个人详情页点击私聊", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            // 如果用户信息不为空
            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                RuntimeVariableUtils.getInstace().currentChatId = userInfoEntity.getUid();
                MyActivityUtils.startActivity(this, ChatSingleActivity.class);
            } else {
                // 如果是女生
                if (PublicFunction.getIstance().checkIsCanAction()) {
                    // 判断接收信息的用户是男是女 女性用户直接拦截
                    if (userInfoEntity.getSex().equals("男")){
                        RuntimeVariableUtils.getInstace().currentChatId = userInfoEntity.getUid();
                        MyActivityUtils.startActivity(this, ChatSingleActivity.class);
                    }else {
                        MyToast.showShortMsg("暂未开放此功能");
                    }
                } else {
                    MyActivityUtils.startActivity(this, CertifyActivity.class);
                }
            }
        }else {
            MyToast.showShortMsg("暂未开放此功能");
        }
    }

    /**
     * 检测非vip开通vip的问题
     */
    private void showVipOpen() {
        // Reached from checkIsFriendSuccess(false). Confirming logs two events and opens the VIP
        // purchase page, and cancelling logs one event.
        DialogUtils.getInstance().showVipOpenDialog(this, false, new CustomDialogCallBack<String>() {
            @Override
            public void callBack(String flag) {
                PublicFunction.getIstance().eventAdd("个人详情页进入点击开通会员", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                PublicFunction.getIstance().eventAdd("个人详情页私聊非VIP点击去购买", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                MyActivityUtils.startActivity(UserInfoDetailsActivity.this, VipPrivilegeActivity.class);
            }

            @Override
            public void cancel() {
                PublicFunction.getIstance().eventAdd("个人详情页私聊非VIP点击取消", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            }
        });
    }

    /**
     * Fills every profile view from userInfoEntity and starts the online-status request. It then
     * rebuilds the tags, photo grid and post feed, and ends by sending the viewing notice. A null
     * entity closes the page instead.
     */
    private void setUserInfo() {
        if (userInfoEntity != null) {
            userInfoDetailsPresenter.getUserOnlineInfo(userInfoEntity.getUid());
            userInfoDetailsPresenter.setUserInfoEntity(userInfoEntity); // 传送用户的资料信息
            home_me_bar.setTitle(PublicFunction.getEmoji(userInfoEntity.getNickname()));
            toolbar_layout.setTitle(PublicFunction.getEmoji(userInfoEntity.getNickname()));

            ImageLoadUtils.loadNormalPhoto(this, userInfoEntity.getHeadImg(), user_head);
            user_name.setEmojiText(userInfoEntity.getNickname());
            user_age.setText(userInfoEntity.getAge() + "岁");
            user_city.setText(userInfoEntity.getCity());
            tv_user_occu.setText(userInfoEntity.getCareer()); // 设置用户的职业
            // The contact container follows the profile's contactShow flag; tv_contact inside it
            // triggers checkCatContactPermission.
            if (userInfoEntity.getContactShow()) {
                user_contact.setVisibility(View.VISIBLE);
            } else {
                user_contact.setVisibility(View.GONE);
            }
            // For a female profile only the black VIP badge is hidden and tv_user_isvip keeps its
            // layout state. For any other profile exactly one badge shows for VIPs, the black one
            // when vipType is "blackGlod", and neither shows for non-VIPs.
            if (userInfoEntity.getSex().equals("女")) { // 如果是个女生
                tv_user_is_black_vip.setVisibility(View.GONE);
                user_sex.setImageResource(R.mipmap.female);
                if (userInfoEntity.getStatus() == 2 || userInfoEntity.getStatus() == 3) {
                    user_is_auth.setVisibility(View.VISIBLE);
                } else {
                    user_is_auth.setVisibility(View.GONE);
                }
            } else {
                if (userInfoEntity.isVip()){
                    if (userInfoEntity.getVipType().equals("blackGlod")){
                        tv_user_is_black_vip.setVisibility(View.VISIBLE);
                        tv_user_isvip.setVisibility(View.GONE);
                    }else {
                        tv_user_is_black_vip.setVisibility(View.GONE);
                        tv_user_isvip.setVisibility(View.VISIBLE);
                    }
                }else {
                    tv_user_is_black_vip.setVisibility(View.GONE);
                    tv_user_isvip.setVisibility(View.GONE);
                }
                // 如果是个男生
                user_sex.setImageResource(R.mipmap.male);
            }
            tv_user_introduce.setEmojiText(userInfoEntity.getIntroduction());
            score_rating_bar.setRating(userInfoEntity.getCommentScore());
            // The same comment score drives both the rating bar and the "评分：" text.
            user_score.setText("评分：" + userInfoEntity.getCommentScore());
            user_height.setText(userInfoEntity.getHeight() + "cm");
            user_weight.setText(userInfoEntity.getWeight() + "kg");
            chumodidian.setText(userInfoEntity.getHaunt());
            // Tags are stored as one string separated by two tab characters; for example "a\t\tb"
            // becomes ["a","b"]. The list is cleared first so that a reload through updatePhoto
            // does not duplicate tags, while a null or empty string leaves userTag as it was.
            if (userInfoEntity.getTalkTag() != null && !userInfoEntity.getTalkTag().equals("")) {
                String[] tags = userInfoEntity.getTalkTag().split("\t\t");
                userTag.clear();
                userTag.addAll(Arrays.asList(tags));
                setTagData();
            } else {
                setTagData();
            }
            // These rebuild their adapters from the freshly stored entity, so they run on every
            // reload as well as the first load.
            setPhotoGrid();
            initQuanQuan();
            userInfoDetailsPresenter.sendCheckMeCatUserInfo(userInfoEntity); // 发送有用户看过我
        } else {
            // Reached when a success callback delivers a null entity; the page cannot render
            // anything, so it closes after the toast.
            MyToast.showShortMsg("用户资料为空");
            finish();
        }
    }

    /**
     * 设置照片墙
     */
    private void setPhotoGrid() {
        // The photo list must be non-null and non-empty for the grid to be built; otherwise only
        // the empty status view is shown.
        if (userInfoEntity.getPhotoContent() != null && userInfoEntity.getPhotoContent().size() > 0) {
            photo_empty.hideStatusView();
            no_photo_tips.setVisibility(View.GONE);
            userPhotoGridAdapter = new UserPhotoGridAdapter(this,userInfoEntity.getPhotoContent());
            photo_grid_container.setAdapter(userPhotoGridAdapter);
            userPhotoGridAdapter.setOnItemClick(position ->{
                // Photos of type 1 log an extra event tagged with the owner's uid before the
                // viewer opens.
                if (userInfoEntity.getPhotoContent().get(position).getPhotoType()==1){
                    PublicFunction.getIstance().eventAdd("详情页红包照片点击",userInfoEntity.getUid(), Constant.EVENT_GROUP.INFO_DETAILS.toString());
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The list is passed whole along with the tapped index, so the viewer can start at
                // that photo; the cast requires the list to be Serializable at runtime.
                bundle.putSerializable("image", (Serializable) userInfoEntity.getPhotoContent());
                bundle.putInt("imagePotion",position);
                // Both ints come from the same uid string, which must parse as a decimal integer,
                // or parseInt throws NumberFormatException and the viewer never starts.
                bundle.putInt("targetuid",Integer.parseInt(userInfoEntity.getUid()));
                bundle.putInt("uid", Integer.parseInt(userInfoEntity.getUid()));
                intent.putExtras(bundle);
                intent.setClass(UserInfoDetailsActivity.this, CatOtherUserPhotoActivity.class);
                startActivity(intent);
            });
        } else {
            photo_empty.showStatusView(EmptyStatusView.EmptyType.NOPHOTO);
        }
    }

    /**
     * Sets up a vertical list over the presenter's dynamic entities. Like and unlike both pass the
     * post id, whether the adapter has no header view, and the position to the presenter. Report
     * stores the owner uid and post id in RuntimeVariableUtils before opening
     * QuanquanReportActivity.
     */
    private void initQuanQuan() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        quanquan_container.setLayoutManager(linearLayoutManager);
        quanQuanDataAdapter = new QuanQuanDataAdapter(this, userInfoDetailsPresenter.getQuanQuanDynamicEntities());
        quanquan_container.setAdapter(quanQuanDataAdapter);
        quanQuanDataAdapter.setOnCancelDianZanDynamicClick((position, entity) -> {
            af.e("取消点赞数据："+position, GsonUtils.toJson(entity));
            userInfoDetailsPresenter.cancelDianZanAction(entity.getQuanquanId(),quanQuanDataAdapter.getHeaderView()==null,position);
        });
        quanQuanDataAdapter.setOnDianZanDynamicClick((position, entity) -> {
            af.e("点赞数据："+position, GsonUtils.toJson(entity));
            userInfoDetailsPresenter.dianZanAction(entity.getQuanquanId(),quanQuanDataAdapter.getHeaderView()==null,position);
        });
        quanQuanDataAdapter.setOnReportDynamicClick((position, entity) -> {
            RuntimeVariableUtils.getInstace().reportUserUid = entity.getUid();
            RuntimeVariableUtils.getInstace().reportQuanquanId = entity.getQuanquanId();
            MyActivityUtils.startActivity(this, QuanquanReportActivity.class);
        });
    }

    /**
     * Renders every tag as selected: with 3 tags the selected set is {0,1,2} and the maximum
     * selection is 3. onSelected and unSelected apply the same background, size and colour, so
     * taps never change how a tag looks. Any exception during setup is caught and dropped.
     */
    private void setTagData(){
        try {
            if (userTag == null || userTag.size() <=0 ){
                tag_flow_layout.setVisibility(View.GONE);
                no_tag_tips.setVisibility(View.VISIBLE);
            }else {
                tag_flow_layout.setVisibility(View.VISIBLE);
                no_tag_tips.setVisibility(View.GONE);
                Set<Integer> set = new HashSet<>();
                c<String> tagAdapter = new c<String>(userTag) {
                    @Override
                    public View getView(com.zhy.view.flowlayout.b helper, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(UserInfoDetailsActivity.this).inflate(R.layout.chat_topic_setting_tag_flow_layout_item, tag_flow_layout, false);
                        tv.setText(s);
                        return tv;
                    }

                    @Override
                    @SuppressLint("ResourceAsColor")
                    public void onSelected(int position, View view) {
                        TextView textView = (TextView) view;
                        textView.setBackgroundResource(R.drawable.shape_chat_topic_tag_unselect_bg);
                        textView.setTextSize(16);
                        textView.setTextColor(Color.parseColor("#333333"));
                    }

                    @Override
                    @SuppressLint("ResourceAsColor")
                    public void unSelected(int position, View view) {
                        TextView textView = (TextView) view;
                        textView.setTextSize(16);
                        textView.setBackgroundResource(R.drawable.shape_chat_topic_tag_unselect_bg);
                        textView.setTextColor(Color.parseColor("#333333"));
                    }
                };
                for (int i = 0; i < userTag.size(); i++) {
                    set.add(i);
                }
                tagAdapter.setSelectedList(set);
                tag_flow_layout.setMaxSelectCount(userTag.size());
                tag_flow_layout.setAdapter(tagAdapter);
            }
        }catch (Exception e){
        }
    }

    /**
     * Detaches the presenter, closes the contact dialog if it is open, and clears Glide's
     * in-memory image cache.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userInfoDetailsPresenter!=null){
            userInfoDetailsPresenter.detachView();
        }
        DialogUtils.getInstance().hideUserContactShowDialog();
        Glide.get(this).clearMemory();
    }

    /**
     * Stores the entity before calling setUserInfo, because setUserInfo and every later click
     * handler read the field. updatePhoto reloads through this same path.
     */
    @Override
    public void userInfoGetSuccess(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
        setUserInfo();
    }

    /**
     * A failed profile load closes the page, because nothing on it can render without the entity.
     */
    @Override
    public void userInfoGetFaile() {
        finish();
    }

    @Override
    public void allComplete() {
        smart_refresh_layout.b(false);
    }

    /**
     * The adapter is still null if posts arrive before the profile, and then only the empty-state
     * check runs. The empty message shows only on page 1 with no posts in the presenter's list;
     * for example, page 1 with 0 items shows it, while any later page hides it.
     */
    @Override
    public void notifyDataSetChangedList(List<QuanQuanDynamicEntity> list) {
        if (quanQuanDataAdapter!=null){
            quanQuanDataAdapter.refreshData(list);
        }
        if (userInfoDetailsPresenter.getCurrentPage()==1&&userInfoDetailsPresenter.getQuanQuanDynamicEntities().size() == 0){
            quanquan_empty.showStatusView(EmptyStatusView.EmptyType.noDetailBroadCast,"TA还没有发布动态");
        }else {
            quanquan_empty.hideStatusView();
        }

    }

    @Override
    public void changeLoadingStatus() {
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }

    /**
     * Second step of the voice-call chain: after the coin balance is fetched, the presenter is
     * asked to check it; a fetch failure ends the chain silently.
     */
    @Override
    public void coinsGetSuccess() {
        userInfoDetailsPresenter.checkMyCoins();
    }

    @Override
    public void coinsGetFaile() {
    }

    /**
     * The flag argument is not read. A minimal LiaoRenEntity is built with score "0" and empty
     * city and talk. The call target is then registered with the voice message type, the entity
     * and voice uid are stored in RuntimeVariableUtils, and the call screen is started with the
     * "SEND_REQUEST_CALL" marker.
     */
    @Override
    public void checkCoinsSuccess(Boolean flag) {
        // 检测金币成功
        if (userInfoEntity != null){
            LiaoRenEntity liaoRenEntity = new LiaoRenEntity();
            liaoRenEntity.setScore("0");
            liaoRenEntity.setHeadImg(userInfoEntity.getHeadImg());
            liaoRenEntity.setNickname(userInfoEntity.getNickname());
            liaoRenEntity.setUid(userInfoEntity.getUid());
            liaoRenEntity.setCity("");
            liaoRenEntity.setTalk("");
            ChatTopicCallUtils.getInstance().setTargetUserInfo(userInfoEntity.getUid(),userInfoEntity.getSex(), CustomMessageType.VoiceType);
            RuntimeVariableUtils.getInstace().currentCallRecommendUserEntity = liaoRenEntity;
            RuntimeVariableUtils.getInstace().currentVoiceId = userInfoEntity.getUid();
            MyActivityUtils.startActivity(this, SendVoiceCallActivity.class, "SEND_REQUEST_CALL");
        }else {
            showMessageTips("数据异常");
        }
    }

    /**
     * A true result opens the chat with the target uid; false offers the VIP purchase dialog
     * instead. userInfoEntity is read without a null check in the true branch.
     */
    @Override
    public void checkIsFriendSuccess(Boolean flag) {
        if (flag){
            RuntimeVariableUtils.getInstace().currentChatId = userInfoEntity.getUid();
            MyActivityUtils.startActivity(this, ChatSingleActivity.class);
        }else {
            showVipOpen();
        }
    }

    @Override
    public void checkIsFriendFailed() {
    }

    /**
     * Success shows a green "在线" label.
     */
    @Override
    public void userOnlineStatusGetSuccess() {
        tv_user_online_status.setText("在线");
        tv_user_online_status.setVisibility(View.VISIBLE);
        tv_user_online_status.setBackgroundResource(R.drawable.shape_open_wheat_btn_green_bg);
    }

    /**
     * Failure shows a white "离线" label, so the label becomes visible after either outcome.
     */
    @Override
    public void userOnlineStatusGetFailed() {
        tv_user_online_status.setText("离线");
        tv_user_online_status.setVisibility(View.VISIBLE);
        tv_user_online_status.setBackgroundResource(R.drawable.shape_right_yaunjiao_white_bg);
    }

    /**
     * A positive count is kept and offered in a confirm dialog, and confirming asks the presenter
     * to spend a view on this uid. A count of 0 or less only shows the used-up toast.
     */
    @Override
    public void vipCountGetSuccess(int count) {
        if (count > 0){
            currentCount = count;
            DialogUtils.getInstance().showVipCatContactDialog(this, count,
                    result -> userInfoDetailsPresenter.vipPayContact(userInfoEntity.getUid()));
        }else {
            MyToast.showShortMsg("今日查看次数已用完");
        }
    }

    /**
     * Sets the flag so later taps on tv_contact on this page skip the count check and show the
     * contact dialog directly.
     */
    @Override
    public void showContactCardDailog() {
        isShowContactDialog = true;
        showContact();
    }

    /**
     * The profile is reloaded only when the current payment type is a red-package photo or video
     * purchase. The reload goes through getUserInfo and then userInfoGetSuccess, which rebuilds
     * the grid and feed; exceptions here are caught and dropped.
     */
    @Override
    public void updatePhoto() {
        try {
            if (RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.BUY_REDPACKAGE_PHOTO||RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.BUY_REDPACKAGE_VIDEO){
                userInfoDetailsPresenter.getUserInfo(currentUserId);
                af.e("购买红包视频或照片成功 -------------刷新数据--");
            }
        }catch (Exception e){

        }
    }

    /**
     * Restores this page as the top activity whenever it returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }
}
