/*
 * Drives the hall group-chat screen: a scrolling message list, a pinned "top" message banner, a
 * bottom input bar with a message-type picker, a circular floating menu and a gift animation view.
 * A UserCenterPresenter is created and attached in onCreateView and does the sending, loading and
 * config work, then calls back through the UserCenterView methods here (showNewMsg,
 * setHallConfigData, showMyTopMsg and others). EventBus events handled on the main thread feed it
 * incoming group messages, gift requests, pinned-message updates and config refreshes. The message
 * list the adapter shows is the presenter's own list, and the fields currentType,
 * isCanAutoToLastPosition and hallSerachUserEntity carry state between the click handlers, the
 * event handler and the presenter callbacks.
 */
package com.caltenex.strangerchat.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.CertifyActivity;
import com.caltenex.strangerchat.activity.FragmentContainerActivity;
import com.caltenex.strangerchat.activity.HallSendGiftDialogActivity;
import com.caltenex.strangerchat.adapter.HallChatMsgAdapter;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.HallSelectMsgTypeView;
import com.caltenex.strangerchat.customview.TopMsgTextView;
import com.caltenex.strangerchat.entity.GroupMsgEntity;
import com.caltenex.strangerchat.entity.HallConfigEntity;
import com.caltenex.strangerchat.entity.HallSerachUserEntity;
import com.caltenex.strangerchat.entity.TopHallMsgEntity;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.presenter.UserCenterPresenter;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.InputMethodManagerUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.UserCenterView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.b_2;
import com.tencent.imsdk.TIMMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class HallChatFragment extends BaseFragment implements UserCenterView {

    /**
     * Touching this view closes the floating menu, hides the input bar and hides the keyboard; see
     * the touch listener in initView.
     */
    @BindView(a = R.id.touch_btn)
    View touch_btn;

    /**
     * Holds one of "normal", "color" or "top", set by the type picker; OnClick uses it to choose
     * how to send and changeInputTips uses it to choose the hint.
     */
    private String currentType = "normal";

    /**
     * True while the list is scrolled to its last item. The scroll listener updates it, and
     * msgSendSuccess sets it back to true. showNewMsg only jumps to the newest message while it is
     * true, so a user reading older messages is not pulled down.
     */
    private Boolean isCanAutoToLastPosition = true;

    @BindView(a = R.id.msg_list_container)
    RecyclerView msg_list_container;
    @BindView(a = R.id.et_input_msg_content)
    EmojiEditText et_input_msg_content;

    @BindView(a = R.id.select_msg_type)
    TextView select_msg_type;

    @BindView(a = R.id.send_msg)
    TextView send_msg;

    @BindView(a = R.id.top_msg_container)
    RelativeLayout top_msg_container;

    @BindView(a = R.id.bottom_msg_container)
    RelativeLayout bottom_msg_container;


    @BindView(a = R.id.top_msg_content)
    TopMsgTextView top_msg_content;

    @BindView(a = R.id.top_user_head)
    CircleImageView top_user_head;

    @BindView(a = R.id.svg_animation)
    SVGAImageView svg_animation;


    @BindView(a = R.id.top_msg_send_name)
    EmojiTextView top_msg_send_name;


    /**
     * Content view of the type-picker popup; it is created in initView so setHallConfigData can
     * pass config to it before the popup is first shown.
     */
    HallSelectMsgTypeView hallSelectMsgTypeView;

    HallChatMsgAdapter hallChatMsgAdapter;
    LinearLayoutManager linearLayoutManager;
    DividerItemDecoration dividerItemDecoration;

    UserCenterPresenter userCenterPresenter;

    @BindView(a = R.id.send_chat_msg)
    ImageView send_chat_msg;

    /**
     * Circular menu attached to send_chat_msg in creatMenu, with one item that opens the input bar
     * and one that opens gift-target selection.
     */
    com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu floatingActionMenu;

    /**
     * Popup holding hallSelectMsgTypeView, created on first use in showSelectMsgTypeView and
     * reused after that.
     */
    PopupWindow window;

    InputMethodManagerUtils inputMethodManagerUtils;

    @BindView(a = R.id.top_user_is_vip)
    TextView top_user_is_vip;

    @BindView(a = R.id.top_user_is_black_vip)
    TextView top_user_is_black_vip;

    @BindView(a = R.id.top_user_is_auth)
    TextView top_user_is_auth;

    @BindView(a = R.id.top_name_container)
    LinearLayout top_name_container;

    /**
     * Last user picked as a gift receiver, set just before HallSendGiftDialogActivity is started;
     * the HALL_SEND_GIFT event later sends the gift to this user, and it stays null until a user
     * has been picked.
     */
    private HallSerachUserEntity hallSerachUserEntity;

    /**
     * The order matters: views are bound to mRootView before initView touches them, and the
     * presenter is attached before initView asks it to init the group and load config. EventBus
     * registration here is paired with the unregister in onDestroy.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        ButterKnife.a(this, mRootView);
        userCenterPresenter = new UserCenterPresenter();
        userCenterPresenter.attachView(getActivity(), this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initView();
        return mRootView;
    }


    /**
     * setInputView runs first and needs bottom_msg_container to be bound already. The presenter
     * calls come last, after the animation view and callbacks are wired. initRecycylerData passes
     * the presenter's message list to the adapter.
     */
    private void initView() {
        setInputView();

        inputMethodManagerUtils = new InputMethodManagerUtils(getActivity(), et_input_msg_content);

        top_msg_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        hallSelectMsgTypeView = new HallSelectMsgTypeView(getContext());
        // Item 0, 1 and 2 map to "normal", "color" and "top". Each item closes the popup, updates
        // the label and hint, and records an analytics event; other item values change nothing
        // except closing the popup.
        hallSelectMsgTypeView.setOnItemClick((type) -> {
            hideWindow();
            switch (type) {
                case 0:
                    currentType = "normal";
                    select_msg_type.setText("普通");
                    PublicFunction.getIstance().eventAdd("普通消息", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    changeInputTips();
                    break;
                case 1:
                    currentType = "color";
                    select_msg_type.setText("颜色");
                    PublicFunction.getIstance().eventAdd("颜色消息", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    changeInputTips();
                    break;
                case 2:
                    currentType = "top";
                    select_msg_type.setText("置顶");
                    PublicFunction.getIstance().eventAdd("置顶消息", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    changeInputTips();
                    break;
            }
        });

        creatMenu();

        // Returns false, so the listener does not consume the touch.
        touch_btn.setOnTouchListener((v, event) -> {
            hideMenu();
            bottom_msg_container.setVisibility(View.GONE);
            inputMethodManagerUtils.hideKeyBoard();
            return false;
        });

        svg_animation.setCallback(new b_2() {
            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            // Runs when a gift animation ends. The presenter's gift id list is used as a queue:
            // its first entry is removed and the presenter checks whether another animation should
            // play.
            @Override
            public void onFinished() {
                af.e("结束大厅动画----------------------------------------");
                // The size check stops remove(0) from throwing IndexOutOfBoundsException when the
                // list is already empty.
                if (userCenterPresenter.getGiftIdList().size() > 0) {
                    userCenterPresenter.getGiftIdList().remove(0);
                }

                userCenterPresenter.checkIsNextAnimation();

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        // The presenter keeps this view so it can start later animations itself; the finish
        // callback above must already be set.
        userCenterPresenter.setSvgaImageView(svg_animation);

        userCenterPresenter.initGroup();

        userCenterPresenter.getHallConfig();

        initRecycylerData();
    }


    private void initRecycylerData() {

        // Adds the spacing drawable between rows of the vertical list.
        dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycleview_diver_height_5));
        msg_list_container.addItemDecoration(dividerItemDecoration);

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        msg_list_container.setLayoutManager(linearLayoutManager);
        // The adapter is built on the presenter's list object, and later refreshData calls pass
        // that same list back after it changes.
        hallChatMsgAdapter = new HallChatMsgAdapter(getContext(), userCenterPresenter.getGroupMsgEntities());

        msg_list_container.setAdapter(hallChatMsgAdapter);


        // Tapping a message opens the sender's info dialog. If a user is chosen there, it is
        // stored as the gift target and the gift dialog activity is opened with that user's uid
        // and nickname.
        hallChatMsgAdapter.setOnItemClick((entity) -> {
            DialogUtils.getInstance().showHallUserInfoDialog(getContext(),
                    entity.getUserId(), entity.getUserName(), entity.getUserSex(), entity.getUserHead(), (userEntity) -> {
                        hallSerachUserEntity = userEntity;
                        MyActivityUtils.startActivity(getContext(),
                                HallSendGiftDialogActivity.class,
                                hallSerachUserEntity.getUid(),
                                hallSerachUserEntity.getNickname());

                    });
        });


        // Same flow as the sender tap, but for the user who received the gift in a gift message,
        // using the receiver fields of the entity.
        hallChatMsgAdapter.setOnitemRecieverGiftUserNameClick((entity) -> {
            DialogUtils.getInstance().showHallUserInfoDialog(getContext(),
                    entity.getReceiveGiftUserUid(),
                    entity.getReceiveGiftUserName(),
                    entity.getReceiveGiftUserSex(),
                    entity.getReceiveGiftUserHead(), (userEntity) -> {
                        hallSerachUserEntity = userEntity;
                        MyActivityUtils.startActivity(getContext(),
                                HallSendGiftDialogActivity.class,
                                hallSerachUserEntity.getUid(),
                                hallSerachUserEntity.getNickname());

                    });
        });


        // Only re-checks once scrolling stops. For example, with 20 items and item 19 fully
        // visible, auto-scroll turns on; if the last fully visible item is 17, it turns off. An
        // empty list gives itemCount 0 and position -1 (NO_POSITION), so auto-scroll stays on.
        msg_list_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@android.support.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的ItemPosition
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    af.e("lastCompletelyVisibleItemPosition: " + lastVisibleItem);
                    if (lastVisibleItem == layoutManager.getItemCount() - 1) {
                        isCanAutoToLastPosition = true;
                    } else {
                        isCanAutoToLastPosition = false;
                    }

                }
            }
        });
    }


    /**
     * The arguments Bundle is empty; the fragment takes no parameters.
     */
    public static HallChatFragment newInstance() {
        Bundle args = new Bundle();
        HallChatFragment fragment = new HallChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * send_msg sends the input text by the current type, and select_msg_type opens the type-picker
     * popup.
     */
    @OnClick(a = {R.id.select_msg_type, R.id.send_msg})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.send_msg:
                // Text that is empty or only whitespace is refused with a toast (message content
                // cannot be empty), and no request is made.
                if (et_input_msg_content.getText() != null && !et_input_msg_content.getText().toString().trim().isEmpty()) {
                    if (currentType.equals("normal")) {
                        // For normal messages, a female user ("女") may send only with status 2 or
                        // 3; any other status opens CertifyActivity instead. Other users go
                        // straight to the presenter check. The analytics event is recorded in both
                        // cases.
                        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
                            if (UserLoginUtils.getInstance().userInfoEntity.getStatus() == 2 ||
                                    UserLoginUtils.getInstance().userInfoEntity.getStatus() == 3) {
                                userCenterPresenter.checkIsCanSendHallMsg(currentType, et_input_msg_content.getEmojiString());
                            } else {
                                MyActivityUtils.startActivity(getContext(), CertifyActivity.class);
                            }
                        } else {
                            userCenterPresenter.checkIsCanSendHallMsg(currentType, et_input_msg_content.getEmojiString());
                        }
                        PublicFunction.getIstance().eventAdd("大厅发送消息按钮点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    } else if (currentType.equals("color")) {
                        userCenterPresenter.checkIsCanSendHallMsg(currentType, et_input_msg_content.getEmojiString());
                        PublicFunction.getIstance().eventAdd("大厅发送消息按钮点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    } else if (currentType.equals("top")) {
                        userCenterPresenter.sendTopMsg(et_input_msg_content.getEmojiString());
                        PublicFunction.getIstance().eventAdd("置顶消息点击发送", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    }

                } else {
                    MyToast.showShortMsg("消息内容不能为空");
                }
                break;

            case R.id.select_msg_type:
                showSelectMsgTypeView();

                break;
        }
    }


    /**
     * Picks the action by the event's type string. The payload in getObj() is cast to the type
     * each branch expects. The whole body is in a try block, so a wrong payload type or a null
     * type string is only logged and the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyMessageEvent event) {
        try {
            if (event.getType().equals("GROUPNEWMESSAGE")) {
                af.e("当前收到大厅消息：---------------------------------");
                userCenterPresenter.handlerMsg(((TIMMessage) event.getObj()));
            } else if (event.getType().equals("HALL_SEND_GIFT")) {
                af.e("收到大厅发送礼物消息--------------------------");
                // Sends only when a gift has been chosen (sendGiftEntity) and a receiver was
                // stored in hallSerachUserEntity by one of the info-dialog callbacks.
                if (RuntimeVariableUtils.getInstace().sendGiftEntity != null && hallSerachUserEntity != null) {
                    userCenterPresenter.sendGift(hallSerachUserEntity);
                    if (!svg_animation.a()) {
                        svg_animation.b();
                    }
                }

            } else if (event.getType().equals("SHOW_HALL_SEND_GIFT_DIALOG")) {
                af.e("弹出发送礼物对话框--------------------------");
                // Opens the gift dialog 100 ms later on the UI thread. The receiver is stored
                // inside the delayed task, right before the activity starts.
                touch_btn.postDelayed(()->{
                    hallSerachUserEntity = (HallSerachUserEntity) event.getObj();
                    MyActivityUtils.startActivity(getContext(),
                            HallSendGiftDialogActivity.class,
                            hallSerachUserEntity.getUid(),
                            hallSerachUserEntity.getNickname());
                },100);

            } else if (event.getType().equals("UPDATE_TOP_MSG")) {
                TopHallMsgEntity topHallMsgEntity = (TopHallMsgEntity) event.getObj();
                af.e("收到更新置顶消息了----", GsonUtils.toJson(topHallMsgEntity));
                setTopMsg(topHallMsgEntity);

            } else if (event.getType().equals("HIDE_HALL_OPEN_MENU")) {
                af.e("隐藏展开的菜单--------------------------");
                hideMenu();
            } else if (event.getType().equals("PLAY_ANIMATION")) {
                af.e("播放大厅动画--------------------------");
                svg_animation.b();
            } else if (event.getType().equals("TOP_IS_REPLACE_NOTICE")) {
                af.e("置顶消息已经被替换了--------------------------");
                GroupMsgEntity groupMsgEntity = (GroupMsgEntity) event.getObj();
                // The replacement notice is added to the end of the presenter's list and the
                // adapter is refreshed with that list. A null payload is ignored.
                if (groupMsgEntity != null) {
                    userCenterPresenter.getGroupMsgEntities().add(groupMsgEntity);
                    if (hallChatMsgAdapter != null) {
                        hallChatMsgAdapter.refreshData(userCenterPresenter.getGroupMsgEntities());
                    }
                }
            } else if (event.getType().equals("REFLASH_HALL_CONFIG")) {
                af.e("刷新大厅配置信息--------------------------");
                userCenterPresenter.checkIsJoinGroup();
            }
        } catch (Exception e) {
            af.e("解析消息失败：" + e.toString());
        }
    }

    /**
     * Both items are 48 dp square and share one LayoutParams object. The menu opens around
     * send_chat_msg with radius 220 and start angle 190.
     */
    private void creatMenu() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                DensityUtil.dip2px(48), DensityUtil.dip2px(48));

        ImageView menu1 = new ImageView(getContext());
        menu1.setLayoutParams(layoutParams);
        menu1.setImageResource(R.mipmap.chatroom_publish48);
        menu1.setOnClickListener((v) -> {
            PublicFunction.getIstance().eventAdd("发布大厅消息按钮点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            hideMenu();
            // The hint is set before the input bar is shown, so it matches the current type and
            // user.
            changeInputTips();
            bottom_msg_container.setVisibility(View.VISIBLE);
            af.e("点击发送消息执行----------------------------");
        });

        ImageView menu2 = new ImageView(getContext());
        menu2.setLayoutParams(layoutParams);
        menu2.setImageResource(R.mipmap.chatroom_sendgift48);
        menu2.setOnClickListener((v) -> {
            PublicFunction.getIstance().eventAdd("赠送礼物按钮点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            hideMenu();
            MyActivityUtils.startActivity(getContext(), FragmentContainerActivity.class,
                    "SelectSendGiftTargetFragment");
        });


        floatingActionMenu = new com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu.Builder(getActivity())
                .addSubActionView(menu1)
                .addSubActionView(menu2)
                .setRadius(220)
                .setStartAngle(190)
                .attachTo(send_chat_msg)
                .build();

        // Switches the anchor icon between the open and close image so it follows the menu state.
        floatingActionMenu.setStateChangeListener(new com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu menu) {
                send_chat_msg.setImageResource(R.mipmap.chatroom_close);
            }

            @Override
            public void onMenuClosed(com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu menu) {
                send_chat_msg.setImageResource(R.mipmap.chatroom_open);
            }
        });
    }

    /**
     * The null check covers calls made before creatMenu has run, and the state check keeps an open
     * menu from opening again.
     */
    private void showMenu() {
        if (floatingActionMenu != null) {
            if (!floatingActionMenu.isOpen()) {
                floatingActionMenu.open(true);
            }
        }
    }

    /**
     * Closes only an open menu, so it can be called freely from touch, visibility and event paths.
     */
    private void hideMenu() {
        if (floatingActionMenu != null) {
            if (floatingActionMenu.isOpen()) {
                floatingActionMenu.close(true);
            }
        }
    }

    /**
     * Sets the input hint for the current type. For normal messages, a male ("男") non-VIP user
     * sees the per-message silver-coin cost and everyone else sees a plain prompt; color and top
     * messages always show their gold-coin cost.
     */
    private void changeInputTips() {
        switch (currentType) {
            case "normal":
                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                    if (UserLoginUtils.getInstance().userInfoEntity.isVip()) {
                        et_input_msg_content.setHint("说点什么吧");
                    } else {
                        et_input_msg_content.setHint("普通消息30银币一条");
                    }
                } else {
                    et_input_msg_content.setHint("说点什么吧");
                }
                break;
            case "color":
                et_input_msg_content.setHint("颜色消息2金币一条");
                break;
            case "top":
                et_input_msg_content.setHint("置顶消息100金币一条");
                break;
        }
    }

    /**
     * The null branch rebuilds the picker with the same item handling as initView, in case it was
     * never created.
     */
    private void showSelectMsgTypeView() {
        if (hallSelectMsgTypeView == null) {
            hallSelectMsgTypeView = new HallSelectMsgTypeView(getContext());
            hallSelectMsgTypeView.setOnItemClick((type) -> {
                hideWindow();
                switch (type) {
                    case 0:
                        currentType = "normal";
                        select_msg_type.setText("普通");
                        PublicFunction.getIstance().eventAdd("普通消息", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        changeInputTips();
                        break;
                    case 1:
                        currentType = "color";
                        select_msg_type.setText("颜色");
                        PublicFunction.getIstance().eventAdd("颜色消息", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        changeInputTips();
                        break;
                    case 2:
                        currentType = "top";
                        select_msg_type.setText("置顶");
                        PublicFunction.getIstance().eventAdd("置顶消息", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        changeInputTips();
                        break;
                }
            });
        }

        // The popup is 153 x 158 dp. An outside-touchable popup with a transparent ColorDrawable
        // background closes when the user taps outside it. Later calls reuse the same window and
        // show it again under select_msg_type.
        if (window == null) {
            window = new PopupWindow(hallSelectMsgTypeView, DensityUtil.dip2px(153), DensityUtil.dip2px(158), false);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setOutsideTouchable(true);
            window.setTouchable(true);
            window.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0);
            window.setBackgroundDrawable(dw);
            window.showAsDropDown(select_msg_type, 0, 0);
        } else {
            window.showAsDropDown(select_msg_type, 0, 0);
        }
    }

    /**
     * Closes the floating menu when the hall page stops being visible, so it is not left open on
     * return.
     */
    @Override
    protected void onFragmentSeeChange(boolean seen) {
        super.onFragmentSeeChange(seen);
        af.e("大厅页面是否可见：" + seen);
        if (!seen) {
            hideMenu();
        }
    }

    /**
     * Unregisters from EventBus and detaches the presenter, so events and presenter callbacks stop
     * reaching this destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (userCenterPresenter != null) {
            userCenterPresenter.detachView();
        }
    }

    /**
     * Dismisses the type picker only if it exists and is showing.
     */
    private void hideWindow() {
        if (window != null) {
            if (window.isShowing()) {
                window.dismiss();
            }
        }
    }

    //软键盘状态
    public void setInputView() {
        // The listener goes on the activity's decor view, so it runs on every layout pass of the
        // whole window. It moves bottom_msg_container when the keyboard opens or closes.
        final View activityRootView = getActivity().getWindow().getDecorView();
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                getGlobalLayoutListener(activityRootView, bottom_msg_container));
    }

    /**
     * 软键盘弹出隐藏监听
     *
     * @param activityRootView activityRootView
     * @param contentView      需要上下移动的View
     * @return ViewTreeObserver.OnGlobalLayoutListener
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View activityRootView, final View contentView) {
        // heightDiff is the screen height minus the bottom of the visible window frame, which
        // grows when the keyboard covers part of the screen.
        return () -> {
            final Rect r = new Rect();
            //r will be populated with the coordinates of your view that area still visible.
            activityRootView.getWindowVisibleDisplayFrame(r);
            int heightDiff = activityRootView.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom;
            // A zero difference means nothing covers the bottom, so the padding goes back to 0;
            // the paddingBottom check skips setPadding when it is already 0.
            if (heightDiff == 0) {
                if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(DensityUtil.dip2px(0), DensityUtil.dip2px(0), DensityUtil.dip2px(0), DensityUtil.dip2px(0));
                }
            } else {
                // Otherwise the bottom padding becomes heightDiff minus DensityUtil's pixel value
                // for 56 dp. For example, screen height 2000 px and r.bottom 1200 give heightDiff
                // 800, so the padding is 800 minus that 56 dp value, which lifts the input bar
                // above the keyboard.
                if (contentView.getPaddingBottom() != heightDiff) {
                    contentView.setPadding(DensityUtil.dip2px(0), DensityUtil.dip2px(0), DensityUtil.dip2px(0), heightDiff - DensityUtil.dip2px(56));
                }
            }
        };
    }

    /**
     * Left empty; all view setup happens in onCreateView through initView.
     */
    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    /**
     * The layout this fragment inflates and binds in onCreateView.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_center;
    }

    /**
     * Presenter callback with the updated list. For example, with 50 entries and auto-scroll on,
     * the list jumps to position 49 before the adapter is refreshed. While the user is scrolled
     * up, only the refresh happens.
     */
    @Override
    public void showNewMsg(List<GroupMsgEntity> groupMsgEntities) {
        if (isCanAutoToLastPosition) {
            linearLayoutManager.scrollToPosition(groupMsgEntities.size() - 1);
        }
        if (hallChatMsgAdapter != null) {
            hallChatMsgAdapter.refreshData(groupMsgEntities);
        }
    }

    /**
     * Used for locally loaded history; it always jumps to the last item, and the size check avoids
     * scrolling to -1 when there is nothing to show.
     */
    @Override
    public void localMsgGetSuccess(List<GroupMsgEntity> groupMsgEntities) {
        if (groupMsgEntities.size() > 0) {
            linearLayoutManager.scrollToPosition(groupMsgEntities.size() - 1);
        }
        if (hallChatMsgAdapter != null) {
            hallChatMsgAdapter.refreshData(groupMsgEntities);
        }
    }

    /**
     * Applies hall config from the presenter. The picker gets the config, the pinned banner is
     * filled from topContent or hidden when there is none, and input is enabled or disabled by
     * isHall. Nothing is applied if the picker view is null.
     */
    @Override
    public void setHallConfigData(HallConfigEntity config) {
        if (hallSelectMsgTypeView != null) {
            hallSelectMsgTypeView.setConfigData(config);
            if (config.getTopContent() != null) {
                setTopMsg(config.getTopContent());
            } else {
                top_msg_container.setVisibility(View.GONE);
            }

            // When the hall is muted for everyone, input, type choice and send are all disabled.
            // A later config that allows the hall again re-enables them.
            if (!config.isHall()) {
                et_input_msg_content.setClickable(false);
                et_input_msg_content.setEnabled(false);
                et_input_msg_content.setFocusable(false);
                et_input_msg_content.setFocusableInTouchMode(false);
                et_input_msg_content.setHint("全员禁言中");
                select_msg_type.setEnabled(false);
                select_msg_type.setAlpha(0.3f);
                send_msg.setAlpha(0.48f);
                send_msg.setEnabled(false);
            } else {
                et_input_msg_content.setClickable(true);
                et_input_msg_content.setEnabled(true);
                et_input_msg_content.setFocusable(true);
                et_input_msg_content.setFocusableInTouchMode(true);
                // Puts the normal hint back in place of the mute text set in the branch above.
                changeInputTips();
                select_msg_type.setEnabled(true);
                select_msg_type.setAlpha(1f);
                send_msg.setAlpha(1f);
                send_msg.setEnabled(true);
            }
        }
    }

    /**
     * Called after a normal or color message is sent. It hides and clears the input and turns
     * auto-scroll back on, so the user's own new message is scrolled into view.
     */
    @Override
    public void msgSendSuccess() {
        bottom_msg_container.setVisibility(View.GONE);
        et_input_msg_content.setText("");
        isCanAutoToLastPosition = true;
    }

    /**
     * Shows the current user's own pinned message right away from the login profile. Men get the
     * purple name and a VIP badge, black for vipType "blackGlod" and normal otherwise. Women get
     * the pink name and the auth badge for status 2 or 3. It then clears and hides the input bar.
     */
    @Override
    public void showMyTopMsg(String input) {
        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
            top_msg_send_name.setTextColor(Color.parseColor("#B59DFC"));
            top_user_is_auth.setVisibility(View.GONE);
            if (UserLoginUtils.getInstance().userInfoEntity.isVip()) {
                if (UserLoginUtils.getInstance().userInfoEntity.getVipType().equals("blackGlod")) {
                    top_user_is_vip.setVisibility(View.GONE);
                    top_user_is_black_vip.setVisibility(View.VISIBLE);
                } else {
                    top_user_is_vip.setVisibility(View.VISIBLE);
                    top_user_is_black_vip.setVisibility(View.GONE);
                }
            } else {
                top_user_is_vip.setVisibility(View.GONE);
                top_user_is_black_vip.setVisibility(View.GONE);
            }
        } else {
            top_user_is_vip.setVisibility(View.GONE);
            top_user_is_black_vip.setVisibility(View.GONE);
            top_msg_send_name.setTextColor(Color.parseColor("#F8719E"));
            if (UserLoginUtils.getInstance().userInfoEntity.getStatus() == 2 || UserLoginUtils.getInstance().userInfoEntity.getStatus() == 3) {
                top_user_is_auth.setVisibility(View.VISIBLE);
            } else {
                top_user_is_auth.setVisibility(View.GONE);
            }
        }
        ImageLoadUtils.loadNormalPhoto(getContext(),
                UserLoginUtils.getInstance().userInfoEntity.getHeadImg(),
                top_user_head);
        top_msg_content.setEmojiText(input);
        top_msg_send_name.setEmojiText(UserLoginUtils.getInstance().userInfoEntity.getNickname());
        top_msg_container.setVisibility(View.VISIBLE);
        et_input_msg_content.setText("");
        bottom_msg_container.setVisibility(View.GONE);
    }

    /**
     * Starts the gift animation view from a presenter callback, under the same a() check used by
     * the gift event.
     */
    @Override
    public void showAnimation() {
        if (!svg_animation.a()) {
            svg_animation.b();
        }
    }

    /**
     * Empty; the pinned message is filled through setTopMsg instead.
     */
    @Override
    public void setTopHallMsgData(String json) {

    }

    @Override
    protected void onFragmentFirstLoad() {
        super.onFragmentFirstLoad();
    }


    /**
     * Fills the pinned banner by type: "person" shows the sender, "system" shows the app icon and
     * the label for an official system message, and "clean" hides the banner. Content text is set
     * after every branch. An unknown type only updates the text and leaves visibility as it was.
     */
    private void setTopMsg(TopHallMsgEntity topHallMsgEntity) {
        // The catch block is empty, so a null type, sex or content simply stops the update partway
        // through.
        try {
            if (topHallMsgEntity.getType().equals("person")) {
                ImageLoadUtils.loadNormalPhoto(getContext(), topHallMsgEntity.getHeadImg(), top_user_head);
                top_msg_send_name.setEmojiText(topHallMsgEntity.getNickname());
                top_name_container.setOnClickListener(v -> {
                    // Tapping the name opens the info dialog only for someone other than the
                    // logged-in user; choosing a user there stores them and opens the gift dialog.
                    if (!topHallMsgEntity.getUid().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                        DialogUtils.getInstance().showHallUserInfoDialog(getContext(),
                                topHallMsgEntity.getUid(), topHallMsgEntity.getNickname(), topHallMsgEntity.getSex(), topHallMsgEntity.getHeadImg(), (userEntity) -> {
                                    hallSerachUserEntity = userEntity;
                                    MyActivityUtils.startActivity(getContext(),
                                            HallSendGiftDialogActivity.class,
                                            hallSerachUserEntity.getUid(),
                                            hallSerachUserEntity.getNickname());
                                });

                    }
                });
                if (topHallMsgEntity.getSex().equals("男")) {
                    top_user_is_auth.setVisibility(View.GONE);
                    top_msg_send_name.setTextColor(Color.parseColor("#B59DFC"));
                    // vip 1 shows the normal VIP badge and vip 2 the black one; any other value
                    // hides both.
                    if (topHallMsgEntity.getVip() == 1) {
                        top_user_is_vip.setVisibility(View.VISIBLE);
                        top_user_is_black_vip.setVisibility(View.GONE);
                    } else if (topHallMsgEntity.getVip() == 2){
                        top_user_is_vip.setVisibility(View.GONE);
                        top_user_is_black_vip.setVisibility(View.VISIBLE);
                    }else {
                        top_user_is_vip.setVisibility(View.GONE);
                        top_user_is_black_vip.setVisibility(View.GONE);
                    }
                } else {
                    top_user_is_vip.setVisibility(View.GONE);
                    top_user_is_black_vip.setVisibility(View.GONE);
                    top_msg_send_name.setTextColor(Color.parseColor("#F8719E"));
                    // For women, only status 2 shows the auth badge here, while showMyTopMsg also
                    // accepts status 3.
                    if (topHallMsgEntity.getStatus() == 2) {
                        top_user_is_auth.setVisibility(View.VISIBLE);
                    } else {
                        top_user_is_auth.setVisibility(View.GONE);
                    }
                }
                // Empty content keeps the banner in its current visibility state, but the badges
                // and name are still updated.
                if (!topHallMsgEntity.getContent().equals("")) {
                    top_msg_container.setVisibility(View.VISIBLE);
                }
            } else if (topHallMsgEntity.getType().equals("system")) {
                top_user_is_vip.setVisibility(View.GONE);
                top_user_is_black_vip.setVisibility(View.GONE);
                top_user_is_auth.setVisibility(View.GONE);
                top_msg_send_name.setTextColor(Color.parseColor("#764CE3"));
                ImageLoadUtils.loadNormalPhoto(getContext(), R.mipmap.ico_launcher, top_user_head);
                top_msg_send_name.setText("官方系统消息");
                top_name_container.setOnClickListener(null);
                if (!topHallMsgEntity.getContent().equals("")) {
                    top_msg_container.setVisibility(View.VISIBLE);
                }
            } else if (topHallMsgEntity.getType().equals("clean")) {
                top_user_is_vip.setVisibility(View.GONE);
                top_user_is_black_vip.setVisibility(View.GONE);
                top_user_is_auth.setVisibility(View.GONE);
                top_msg_send_name.setText("");
                top_name_container.setOnClickListener(null);
                top_msg_container.setVisibility(View.GONE);
            }

            top_msg_content.setEmojiText(topHallMsgEntity.getContent());
        } catch (Exception e) {

        }
    }
}
