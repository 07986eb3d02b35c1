package com.caltenex.strangerchat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.caltenex.strangerchat.activity.ChatSingleActivity;
import com.caltenex.strangerchat.activity.CatNormalVideoActivity;
import com.caltenex.strangerchat.activity.CertifyActivity;
import com.caltenex.strangerchat.activity.FragmentContainerActivity;
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.activity.MyFriendsListActivity;
import com.caltenex.strangerchat.activity.NoticeDetailsActivity;
import com.caltenex.strangerchat.activity.RedPackageVideoActivity;
import com.caltenex.strangerchat.activity.SendVoiceCallActivity;
import com.caltenex.strangerchat.activity.SystemNoticeDetailsActivity;
import com.caltenex.strangerchat.activity.WebViewActivity;
import com.caltenex.strangerchat.activity.WomenDetailsActivity;
import com.caltenex.strangerchat.base.BaseModel;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.caltenex.strangerchat.entity.FriendEntity;
import com.caltenex.strangerchat.entity.SendVoiceCallUserInfoEntity;
import com.caltenex.strangerchat.entity.TextMessageEntity;
import com.caltenex.strangerchat.entity.UserIncomeEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.entity.WalletCashEntity;
import com.caltenex.strangerchat.model.ConnectWheatSettingModel;
import com.caltenex.strangerchat.model.FriendsApplyModel;
import com.caltenex.strangerchat.model.LoginOrRegisterModel;
import com.caltenex.strangerchat.model.WalletApplyCashListModel;
import com.caltenex.strangerchat.model.WalletModel;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

import cn.jzvd.Jzvd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import server.StrangerChatServer;

import static com.caltenex.strangerchat.TestSupport.Answer;
import static com.caltenex.strangerchat.TestSupport.click;
import static com.caltenex.strangerchat.TestSupport.dialogView;
import static com.caltenex.strangerchat.TestSupport.findText;
import static com.caltenex.strangerchat.TestSupport.idle;
import static com.caltenex.strangerchat.TestSupport.lastToast;
import static com.caltenex.strangerchat.TestSupport.logIn;
import static com.caltenex.strangerchat.TestSupport.open;
import static com.caltenex.strangerchat.TestSupport.pickPhoto;
import static com.caltenex.strangerchat.TestSupport.pickVideo;
import static com.caltenex.strangerchat.TestSupport.rowOf;
import static com.caltenex.strangerchat.HomeTest.text;
import static com.caltenex.strangerchat.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat and messages: one-to-one chat, the messages tab, notices, friends, the hall. */
@RunWith(ServerTestRunner.class)
public class ChatTest {
    /** Closes the screens this test opened, so their timers and event subscriptions end with it. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void textSentInChatIsStoredInTheConversationAndShown() {
        UserInfoEntity her = logIn(null, "女", "小红");
        logIn(null, "男", "小明");
        ChatSingleActivity chat = openChat(her.getUid());
        ((EditText) chat.findViewById(R.id.bqmm_content)).setText("周末有空吗");
        chat.findViewById(R.id.btn_send_message).performClick();

        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, her.getUid());
        waitFor(() -> conversation.getLastMsg() != null);
        assertEquals("周末有空吗", sentText(conversation.getLastMsg()));
        waitFor(() -> listTexts((ListView) chat.findViewById(R.id.message_container)).contains("周末有空吗"));
        assertEquals("", ((EditText) chat.findViewById(R.id.bqmm_content)).getText().toString());
    }

    @Test
    public void pullingForOlderMessagesInANewChatDoesNotRepeatTheSentOne() {
        UserInfoEntity her = logIn(null, "女", "小芳");
        logIn(null, "男", "小刚");
        ChatSingleActivity chat = openChat(her.getUid());
        ((EditText) chat.findViewById(R.id.bqmm_content)).setText("第一次打招呼");
        chat.findViewById(R.id.btn_send_message).performClick();
        ListView list = (ListView) chat.findViewById(R.id.message_container);
        waitFor(() -> listTexts(list).contains("第一次打招呼"));
        int shown = list.getAdapter().getCount();

        ((SmartRefreshLayout) chat.findViewById(R.id.smart_refresh_layout)).k();
        idle();
        assertEquals(shown, list.getAdapter().getCount());
    }

    @Test
    public void incomingMessageAppearsInTheOpenChat() {
        UserInfoEntity her = logIn(null, "女", "小丽");
        logIn(null, "男", "阿强");
        open(MainActivity.class, null);
        ChatSingleActivity chat = openChat(her.getUid());
        TIMManager.receive(TIMConversationType.C2C, her.getUid(), new TIMUserProfile(her.getUid(), "小丽", ""), textMessage("你好呀"));
        waitFor(() -> listTexts((ListView) chat.findViewById(R.id.message_container)).contains("你好呀"));
    }

    @Test
    public void unsentTextIsKeptAsTheDraft() {
        UserInfoEntity her = logIn(null, "女", "小美");
        logIn(null, "男", "大山");
        RuntimeVariableUtils.getInstace().currentChatId = her.getUid();
        ActivityController<ChatSingleActivity> first = Robolectric.buildActivity(ChatSingleActivity.class).setup();
        ((EditText) first.get().findViewById(R.id.bqmm_content)).setText("还没写完");
        first.pause().stop().destroy();

        ChatSingleActivity again = openChat(her.getUid());
        assertEquals("还没写完", ((EditText) again.findViewById(R.id.bqmm_content)).getText().toString());
    }

    /** Call signals travel as CustomMessageEntity JSON in a custom element; the chat shows them as call notes. */
    @Test
    public void customCallMessageIsDecodedIntoACallNote() {
        UserInfoEntity her = logIn(null, "女", "小青");
        logIn(null, "男", "小林");
        CustomMessageEntity call = new CustomMessageEntity(10005, "发起了连麦请求", 10001,
                new SendVoiceCallUserInfoEntity(her.getUid(), "小青", ""));
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(GsonUtils.toJson(call).getBytes(StandardCharsets.UTF_8));
        msg.addElement(elem);
        TIMManager.receive(TIMConversationType.C2C, her.getUid(), new TIMUserProfile(her.getUid(), "小青", ""), msg);

        ChatSingleActivity chat = openChat(her.getUid());
        waitFor(() -> listTexts((ListView) chat.findViewById(R.id.message_container)).contains("收到了连麦请求"));
    }

    @Test
    public void manWithoutSilverCoinsIsSentToTasksInsteadOfSending() {
        UserInfoEntity her = logIn(null, "女", "小雪");
        logIn(null, "男", "小王");
        ChatSingleActivity chat = openChat(her.getUid());
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, her.getUid());
        for (int i = 1; i <= 10; i++) { // a new account has 100 silver coins, 10 a message
            int sent = i;
            ((EditText) chat.findViewById(R.id.bqmm_content)).setText("第" + i + "条");
            chat.findViewById(R.id.btn_send_message).performClick();
            waitFor(() -> conversation.getLastMsg() != null && ("第" + sent + "条").equals(sentText(conversation.getLastMsg())));
        }
        ((EditText) chat.findViewById(R.id.bqmm_content)).setText("第11条");
        chat.findViewById(R.id.btn_send_message).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(dialogView(), "银币不足，完成任务可以获得银币") != null);
        assertEquals("第10条", sentText(conversation.getLastMsg()));
        assertEquals("第11条", ((EditText) chat.findViewById(R.id.bqmm_content)).getText().toString());
    }

    @Test
    public void conversationListShowsUnreadCountAndOpensTheChat() {
        UserInfoEntity him = logIn(null, "男", "老陈");
        logIn(null, "女", "小芳");
        TIMUserProfile sender = new TIMUserProfile(him.getUid(), "老陈", "");
        TIMManager.receive(TIMConversationType.C2C, him.getUid(), sender, textMessage("在吗"));
        TIMManager.receive(TIMConversationType.C2C, him.getUid(), sender, textMessage("在不在"));

        MainActivity main = openMessagesTab();
        View row = conversationRow(main, "在不在");
        assertNotNull(findText(row, "老陈"));
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_unred_count)).getText().toString());
        row.performClick();
        assertEquals(ChatSingleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(him.getUid(), RuntimeVariableUtils.getInstace().currentChatId);
    }

    /** A man without VIP gets one free conversation a day; another partner that day leads to her profile. */
    @Test
    public void manWithoutVipChatsFreelyWithOnePartnerADay() {
        UserInfoEntity first = logIn(null, "女", "小一");
        UserInfoEntity second = logIn(null, "女", "小二");
        logIn(null, "男", "老李");
        TIMManager.receive(TIMConversationType.C2C, first.getUid(), new TIMUserProfile(first.getUid(), "小一", ""), textMessage("哈喽"));
        TIMManager.receive(TIMConversationType.C2C, second.getUid(), new TIMUserProfile(second.getUid(), "小二", ""), textMessage("嗨"));

        MainActivity main = openMessagesTab();
        conversationRow(main, "哈喽").performClick();
        idle();
        click(dialogView().findViewById(R.id.tv_cancel)); // the day's free chat
        assertEquals(ChatSingleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(first.getUid(), RuntimeVariableUtils.getInstace().currentChatId);

        conversationRow(main, "嗨").performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WomenDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(second.getUid(), next.getStringExtra("TAG"));
        assertEquals("非VIP用户每天只能和一位用户免费私聊，开通VIP畅聊", lastToast());
    }

    @Test
    public void messagesTabEntriesOpenNoticesAndFriends() {
        logIn(null, "女", "小敏");
        MainActivity main = openMessagesTab();
        main.findViewById(R.id.notice_item_container).performClick();
        assertEquals(SystemNoticeDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.iv_like_me).performClick();
        assertEquals(MyFriendsListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticeListOpensTheAnnouncementPage() {
        logIn(null, "男", "小赵");
        NoticeDetailsActivity notices = open(NoticeDetailsActivity.class, null);
        waitFor(() -> findText(notices.findViewById(R.id.notice_container), "欢迎") != null);
        rowOf(findText(notices.findViewById(R.id.notice_container), "欢迎")).findViewById(R.id.gonggao_container).performClick();
        Intent next = shadowOf(notices).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("TAG").startsWith(StrangerChatServer.baseUrl()));
    }

    @Test
    public void acceptedFriendRequestIsStoredAndMarkedDone() {
        UserInfoEntity me = logIn(null, "女", "小燕");
        UserInfoEntity him = logIn(null, "男", "阿伟");
        Answer<String> asked = new Answer<>();
        new BaseModel<>().addFriendsAction(me.getUid(), asked);
        asked.await();
        assertNull(asked.error);
        UserLoginUtils.getInstance().userInfoEntity = me;

        FragmentContainerActivity host = open(FragmentContainerActivity.class, "FriendsApplyFragment");
        View list = host.findViewById(R.id.friends_container);
        waitFor(() -> findText(list, "阿伟") != null);
        View row = rowOf(findText(list, "阿伟"));
        row.findViewById(R.id.agree_apply).performClick();
        waitFor(() -> findText(list, "已完成") != null);
        assertTrue(isFriend(him.getUid()));
    }

    /** No profile is opened first, so the coin check goes by my own coins: none, I'm asked to buy some; some, I call her though she charges more. */
    @Test
    public void friendRowCallsTheFriendOnceIHaveCoinsAndApplyEntryOpensRequests() {
        UserInfoEntity her = logIn(null, "女", "小桃");
        assertNull(TestSupport.<String>await(cb -> new ConnectWheatSettingModel().createMyVoiceInfo("", "0", "500", "", "all", cb)).error);
        UserInfoEntity me = logIn(null, "男", "阿亮");
        befriend(me, her);

        MyFriendsListActivity friends = open(MyFriendsListActivity.class, null);
        View list = friends.findViewById(R.id.my_friend_container);
        waitFor(() -> findText(list, "小桃") != null);
        rowOf(findText(list, "小桃")).findViewById(R.id.send_voice).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(dialogView(), "金币不足") != null);
        assertNull(shadowOf(friends).getNextStartedActivity());
        WalletTest.giveCoins(); // 300, under her 500 a minute
        rowOf(findText(list, "小桃")).findViewById(R.id.send_voice).performClick();
        waitFor(() -> shadowOf(friends).peekNextStartedActivity() != null);
        Intent call = shadowOf(friends).getNextStartedActivity();
        assertEquals(SendVoiceCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("SEND_REQUEST_CALL", call.getStringExtra("TAG"));
        assertEquals(her.getUid(), RuntimeVariableUtils.getInstace().currentCallRecommendUserEntity.getUid());

        friends.findViewById(R.id.friend_apply_container).performClick();
        Intent apply = shadowOf(friends).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("FriendsApplyFragment", apply.getStringExtra("TAG"));
    }

    @Test
    public void peopleIChattedWithAreListedAndCanBeAskedAsFriends() {
        UserInfoEntity her = logIn(null, "女", "小鹿");
        logIn(null, "男", "阿杰");
        ChatSingleActivity chat = openChat(her.getUid());
        ((EditText) chat.findViewById(R.id.bqmm_content)).setText("你好");
        chat.findViewById(R.id.btn_send_message).performClick();
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, her.getUid());
        waitFor(() -> conversation.getLastMsg() != null);

        FragmentContainerActivity host = open(FragmentContainerActivity.class, "LiaoGuoDeRenFragment");
        View list = host.findViewById(R.id.chatted_container);
        waitFor(() -> findText(list, "小鹿") != null);
        rowOf(findText(list, "小鹿")).findViewById(R.id.add_friend).performClick();
        waitFor(() -> !rowOf(findText(list, "小鹿")).findViewById(R.id.add_friend).hasOnClickListeners()); // asked: greyed out
        UserLoginUtils.getInstance().userInfoEntity = her;
        FragmentContainerActivity requests = open(FragmentContainerActivity.class, "FriendsApplyFragment");
        waitFor(() -> findText(requests.findViewById(R.id.friends_container), "阿杰") != null);
    }

    @Test
    public void containerWithoutAScreenNameCloses() {
        logIn(null, "男", "小周");
        FragmentContainerActivity host = open(FragmentContainerActivity.class, null);
        assertTrue(host.isFinishing());
        assertEquals("数据异常", lastToast());
        FragmentContainerActivity friends = open(FragmentContainerActivity.class, "FriendsApplyFragment");
        assertEquals("好友申请", findText(friends.findViewById(R.id.my_action_bar), "好友申请").getText().toString());
    }

    @Test
    public void hallMessageIsSentToTheHallGroup() {
        logIn(null, "男", "大厅里的阿飞");
        MainActivity main = open(MainActivity.class, null);
        openHallInput(main);
        EditText input = (EditText) main.findViewById(R.id.et_input_msg_content);
        input.setText("大家好");
        main.findViewById(R.id.send_msg).performClick();
        waitFor(() -> findText(main.findViewById(R.id.msg_list_container), "大家好") != null);
        waitFor(() -> hallGroupHas("大家好"));
    }

    @Test
    public void emptyHallMessageIsRefused() {
        logIn(null, "男", "阿峰");
        MainActivity main = open(MainActivity.class, null);
        openHallInput(main);
        ((EditText) main.findViewById(R.id.et_input_msg_content)).setText("  ");
        main.findViewById(R.id.send_msg).performClick();
        assertEquals("消息内容不能为空", lastToast());
    }

    /** A man pins a paid top message: the banner shows his name and no mark he lacks, and the hall shows it again when opened anew. */
    @Test
    public void topMessageIsPinnedInTheHallBanner() {
        logIn(null, "男", "置顶的阿明");
        WalletTest.giveCoins(); // 300
        MainActivity main = open(MainActivity.class, null);
        openHallInput(main);
        click(main.findViewById(R.id.select_msg_type));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.top_msg));
        ((EditText) main.findViewById(R.id.et_input_msg_content)).setText("今晚一起看电影");
        click(main.findViewById(R.id.send_msg));
        waitFor(() -> main.findViewById(R.id.top_msg_container).isShown());
        assertEquals("置顶的阿明", text(main, R.id.top_msg_send_name));
        for (int mark : new int[]{R.id.top_user_is_vip, R.id.top_user_is_black_vip, R.id.top_user_is_auth}) {
            assertFalse(main.findViewById(mark).isShown());
        }
        MainActivity again = open(MainActivity.class, null);
        ((ViewGroup) again.findViewById(R.id.main_tab)).getChildAt(3).performClick();
        waitFor(() -> again.findViewById(R.id.top_msg_container).isShown());
        assertEquals("今晚一起看电影", text(again, R.id.top_msg_content));
    }

    @Test
    public void chatVideoIsDownloadedIntoTheCacheAndPlayed() throws Exception {
        logIn(null, "男", "看视频的人");
        File source = File.createTempFile("chat", ".mp4");
        Files.write(source.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        TIMFileElem video = new TIMFileElem();
        video.setPath(source.getPath());
        RuntimeVariableUtils.getInstace().timFileElem = video;
        CatNormalVideoActivity player = open(CatNormalVideoActivity.class, null);
        File cached = new File(RuntimeVariableUtils.getInstace().videoPath, video.getUuid() + ".mp4");
        waitFor(() -> "视频加载成功".equals(lastToast()));
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(cached.toPath()));
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_container).getVisibility());
    }

    /**
     * The system account's notices: counted on the messages tab and in its bottom tab, read on their own screen, whose
     * header leads to the announcements.
     */
    @Test
    public void systemNoticesAreReadOnTheirScreenWhichClearsTheirCount() {
        logIn(null, "女", "看通知的小婉");
        TIMUserProfile system = new TIMUserProfile("Zaomeng2017", "通知", "");
        TIMManager.receive(TIMConversationType.C2C, "Zaomeng2017", system, notice("欢迎", "欢迎来到这里"));
        TIMManager.receive(TIMConversationType.C2C, "Zaomeng2017", system, notice("审核通过", "你的头像已通过审核"));
        MainActivity main = openMessagesTab();
        TextView count = (TextView) main.findViewById(R.id.notice_unread_count);
        waitFor(() -> count.isShown() && count.getText().toString().equals("2"));
        waitFor(() -> findText(main.findViewById(R.id.main_tab), "消息(2)") != null);
        main.findViewById(R.id.notice_item_container).performClick();

        ActivityController<SystemNoticeDetailsActivity> screen = Robolectric.buildActivity(SystemNoticeDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        View list = screen.get().findViewById(R.id.notice_container);
        waitFor(() -> findText(list, "你的头像已通过审核") != null && findText(list, "欢迎来到这里") != null);
        click(screen.get().findViewById(R.id.bar_right_text));
        assertEquals(NoticeDetailsActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        screen.pause().stop().destroy();
        waitFor(() -> !count.isShown() && findText(main.findViewById(R.id.main_tab), "消息(") == null);
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "Zaomeng2017").getUnreadMessageNum());
    }

    /**
     * Priced videos from the chat go as red-package videos, each with its own id that the server registered: the
     * receiver's bubble asks for payment; unpaid it stays locked. Paid, that video is fetched into the cache and
     * played (again when reopened), its sender is credited as a gift's receiver is and told in his chat, the buyer's record names the
     * purchase, and another sender's video stays locked.
     */
    @Test
    public void pricedVideoStaysLockedUntilPaidThenIsFetchedAndPlayedAndItsSenderCreditedAndTold() throws Exception {
        UserInfoEntity her = logIn(null, "女", "收视频的小琳");
        UserInfoEntity me = logIn(null, "男", "发视频的阿哲");
        byte[] sent = sendPricedVideo(her.getUid());
        UserInfoEntity other = logIn(null, "男", "也发视频的阿浩");
        sendPricedVideo(her.getUid());

        UserLoginUtils.getInstance().userInfoEntity = her;
        assertNull(TestSupport.<String>await(new LoginOrRegisterModel()::loginIm).error);
        Intent pay = videoFrom(me.getUid());
        assertEquals(RedPackageVideoActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("PAY", pay.getStringExtra("TAG"));
        Jzvd player = (Jzvd) open(pay).findViewById(R.id.video_container);
        payWithAlipay();
        waitFor(() -> "支付失败".equals(lastToast()));
        assertEquals("", player.jzDataSource.getCurrentUrl());

        PayTask.answerPaid(StrangerChatServer::markPaid);
        double price = RuntimeVariableUtils.getInstace().fileMessageEntity.getPrice();
        payWithAlipay();
        File cached = new File(RuntimeVariableUtils.getInstace().videoPath, RuntimeVariableUtils.getInstace().timFileElem.getUuid() + ".mp4");
        waitFor(() -> cached.getPath().equals(player.jzDataSource.getCurrentUrl()));
        assertArrayEquals(sent, Files.readAllBytes(cached.toPath()));
        Jzvd reopened = (Jzvd) open(pay).findViewById(R.id.video_container);
        waitFor(() -> cached.getPath().equals(reopened.jzDataSource.getCurrentUrl()));
        List<WalletCashEntity> records = TestSupport.<List<WalletCashEntity>>await(cb -> new WalletApplyCashListModel().getWallteData(Constant.REFLASH, cb)).data;
        assertEquals("购买 购买红包视频", records.get(0).getType() + " " + records.get(0).getContent());

        Dialog asked = ShadowDialog.getLatestDialog();
        Jzvd stillLocked = (Jzvd) open(videoFrom(other.getUid())).findViewById(R.id.video_container);
        waitFor(() -> ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        assertEquals("", stillLocked.jzDataSource.getCurrentUrl());

        TestSupport.closeScreens();
        UserLoginUtils.getInstance().userInfoEntity = me;
        assertNull(TestSupport.<String>await(new LoginOrRegisterModel()::loginIm).error);
        UserIncomeEntity income = TestSupport.<UserIncomeEntity>await(cb -> new WalletModel().getIncome(Integer.parseInt(me.getUid()), cb)).data;
        // Half the (random, two-decimal) price, to the cent, half up: 3.57 for 7.14, 3.58 for 7.15.
        assertEquals((Math.round(price * 100) + 1) / 2 / 100.0, income.getTotalIncome(), 0.001);
        ListView told = (ListView) openChat(her.getUid()).findViewById(R.id.message_container);
        waitFor(() -> listTexts(told).contains("对方已成功向您方发送红包"));
    }

    /** A video over 10 s is refused; the photo picked before it does not go out in its place. */
    @Test
    public void longVideoAfterAPhotoIsRefusedAndNothingGoesOutForIt() throws Exception {
        UserInfoEntity her = logIn(null, "女", "小萱");
        logIn(null, "男", "阿宇");
        ChatSingleActivity chat = openChat(her.getUid());
        click(chat.findViewById(R.id.iv_send_photo));
        pickPhoto(chat, 40, 40);
        click(chat.findViewById(R.id.iv_send_video));
        pickVideo(chat, 15000);
        assertEquals("只能选择时长10s以内的视频", lastToast());
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /** Opened from the conversation list, an uncertified woman reads the chat; writing sends her to certification. */
    @Test
    public void uncertifiedWomanReadsTheChatButWritingLeadsToCertification() {
        UserInfoEntity him = logIn(null, "男", "来信的阿凯");
        logIn(null, "女", "未认证的小蕾");
        TIMManager.receive(TIMConversationType.C2C, him.getUid(), new TIMUserProfile(him.getUid(), "来信的阿凯", ""), textMessage("你好"));
        ChatSingleActivity chat = openChat(him.getUid());
        waitFor(() -> listTexts((ListView) chat.findViewById(R.id.message_container)).contains("你好"));
        ((EditText) chat.findViewById(R.id.bqmm_content)).setText("你好呀");
        chat.findViewById(R.id.btn_send_message).performClick();
        idle();
        assertEquals(CertifyActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertEquals("你好", sentText(TIMManager.getInstance().getConversation(TIMConversationType.C2C, him.getUid()).getLastMsg()));
    }

    /** The conversation row follows the chat once it closes: my own reply, then the draft I left. */
    @Test
    public void myReplyAndMyDraftShowInTheConversationRowOnceTheChatCloses() {
        UserInfoEntity her = logIn(null, "女", "小兰");
        logIn(null, "男", "阿文");
        TIMManager.receive(TIMConversationType.C2C, her.getUid(), new TIMUserProfile(her.getUid(), "小兰", ""), textMessage("在吗"));
        MainActivity main = openMessagesTab();
        conversationRow(main, "在吗");

        RuntimeVariableUtils.getInstace().currentChatId = her.getUid();
        ActivityController<ChatSingleActivity> chat = Robolectric.buildActivity(ChatSingleActivity.class).setup();
        ((EditText) chat.get().findViewById(R.id.bqmm_content)).setText("在的");
        chat.get().findViewById(R.id.btn_send_message).performClick();
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, her.getUid());
        waitFor(() -> "在的".equals(sentText(conversation.getLastMsg())));
        chat.pause().stop().destroy();
        conversationRow(main, "在的");

        RuntimeVariableUtils.getInstace().currentChatId = her.getUid();
        ActivityController<ChatSingleActivity> again = Robolectric.buildActivity(ChatSingleActivity.class).setup();
        ((EditText) again.get().findViewById(R.id.bqmm_content)).setText("晚点再聊");
        again.pause().stop().destroy();
        conversationRow(main, "[草稿]晚点再聊");
    }

    // ---- helpers ----

    /** As the conversation list does: the partner goes through the shared runtime field. */
    private ChatSingleActivity openChat(String uid) {
        RuntimeVariableUtils.getInstace().currentChatId = uid;
        return open(ChatSingleActivity.class, null);
    }

    /** The logged-in user sends a 5 s video from the chat at the price the red-package screen offers; the chat then closes. Answers the video's bytes. */
    private byte[] sendPricedVideo(String to) throws IOException {
        ChatSingleActivity chat = openChat(to);
        click(chat.findViewById(R.id.iv_send_video));
        pickVideo(chat, 5000);
        Activity pricing = open(shadowOf(chat).getNextStartedActivity());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitFor(pricing::isFinishing);
        TIMConversation sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, to);
        waitFor(() -> sent.getLastMsg() != null && sent.getLastMsg().getElement(0) instanceof TIMFileElem);
        TestSupport.closeScreens();
        return Files.readAllBytes(new File(RuntimeVariableUtils.getInstace().fileMessageEntity.getLocalFilePath()).toPath());
    }

    /** On the paying screen: the price dialog's 发送红包, then Alipay in the cashier. */
    private static void payWithAlipay() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        assertEquals("发送红包", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay));
    }

    /** The intent the tap on the video in the chat with that sender opens. */
    private Intent videoFrom(String sender) {
        ChatSingleActivity received = openChat(sender);
        ListView messages = (ListView) received.findViewById(R.id.message_container);
        waitFor(() -> listTexts(messages) != null && messages.findViewById(R.id.video_preview_photo) != null);
        messages.findViewById(R.id.video_preview_photo).performClick();
        return shadowOf(received).getNextStartedActivity();
    }

    private MainActivity openMessagesTab() {
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(4).performClick();
        idle();
        return main;
    }

    private static View conversationRow(MainActivity main, String lastText) {
        waitFor(() -> findText(main.findViewById(R.id.chat_convastion_container), lastText) != null);
        return rowOf(findText(main.findViewById(R.id.chat_convastion_container), lastText));
    }

    /** The other user asks me to be friends and I accept, through the app's models. */
    private static void befriend(UserInfoEntity me, UserInfoEntity him) {
        UserLoginUtils.getInstance().userInfoEntity = him;
        Answer<String> asked = new Answer<>();
        new BaseModel<>().addFriendsAction(me.getUid(), asked);
        asked.await();
        UserLoginUtils.getInstance().userInfoEntity = me;
        FriendsApplyModel requests = new FriendsApplyModel();
        Answer<List<FriendEntity>> list = new Answer<>();
        requests.getFriendsData(Constant.REFLASH, list);
        Answer<String> accepted = new Answer<>();
        requests.friendsApplyAction(him.getUid(), list.await().get(0).getFriendRecordId(), "1", accepted);
        accepted.await();
        assertNull(accepted.error);
    }

    private static boolean isFriend(String uid) {
        Answer<Boolean> friend = new Answer<>();
        new BaseModel<>().checkIsMyFriend(uid, friend);
        return Boolean.TRUE.equals(friend.await());
    }

    /**
     * Opens the hall's input bar as a user does: the hall tab, its floating button, then the 发布 item of the menu that
     * button opens (the menu puts its items on the screen's content view).
     */
    private static void openHallInput(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(3).performClick();
        View bar = main.findViewById(R.id.bottom_msg_container);
        assertFalse(bar.isShown());
        click(main.findViewById(R.id.send_chat_msg));
        Drawable.ConstantState publish = main.getResources().getDrawable(R.mipmap.chatroom_publish48).getConstantState();
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        View[] item = new View[1];
        waitFor(() -> {
            for (int i = 0; i < content.getChildCount(); i++) {
                View v = content.getChildAt(i);
                if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                        && ((ImageView) v).getDrawable().getConstantState() == publish && v.getAlpha() == 1f) {
                    item[0] = v;
                    return true;
                }
            }
            return false;
        });
        click(item[0]);
        assertTrue(bar.isShown());
    }

    /** Whether a group conversation of the logged-in user in the IM stand-in ends with this text. */
    private static boolean hallGroupHas(String text) {
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            if (c.getType() == TIMConversationType.Group && c.getLastMsg().getElement(0) instanceof TIMTextElem
                    && ((TIMTextElem) c.getLastMsg().getElement(0)).getText().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** A notice of the system account: SystemNoticeEntity JSON in a text element. */
    private static TIMMessage notice(String title, String message) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText("{\"type\":\"System\",\"title\":\"" + title + "\",\"message\":\"" + message + "\",\"headimg\":\"\"}");
        msg.addElement(elem);
        return msg;
    }

    private static TIMMessage textMessage(String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(GsonUtils.gson.toJson(new TextMessageEntity(text, 0, "[]")));
        msg.addElement(elem);
        return msg;
    }

    private static String sentText(TIMMessage msg) {
        if (msg.getElement(0).getType() != TIMElemType.Text) {
            return null;
        }
        return GsonUtils.gson.fromJson(((TIMTextElem) msg.getElement(0)).getText(), TextMessageEntity.class).getPureText();
    }

    /** Texts of the rows a list view shows, after laying it out on a phone-sized screen. */
    private static String listTexts(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        StringBuilder out = new StringBuilder();
        collect(list, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
