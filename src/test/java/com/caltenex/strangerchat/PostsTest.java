package com.caltenex.strangerchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.caltenex.strangerchat.activity.AppointmentDetailsActivity;
import com.caltenex.strangerchat.activity.CatQuanQuanVideoActivity;
import com.caltenex.strangerchat.activity.CertifyActivity;
import com.caltenex.strangerchat.activity.FragmentContainerActivity;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.activity.GuanJiaRecommendListActivity;
import com.caltenex.strangerchat.activity.LocationRetrievalActivity;
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.activity.MyPartyListActivity;
import com.caltenex.strangerchat.activity.QuanQuanDetailsActivity;
import com.caltenex.strangerchat.activity.QuanquanReportActivity;
import com.caltenex.strangerchat.activity.SendQuanQuanPostActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.model.GuanJiaRecommendListModel;
import com.caltenex.strangerchat.model.QuanQuanFragmentModel;
import com.caltenex.strangerchat.model.SendPartyPostModel;
import com.caltenex.strangerchat.model.SendQuanQuanPostModel;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.Random;

import server.StrangerChatServer;

import static com.caltenex.strangerchat.TestSupport.Answer;
import static com.caltenex.strangerchat.TestSupport.findText;
import static com.caltenex.strangerchat.TestSupport.click;
import static com.caltenex.strangerchat.TestSupport.onScreen;
import static com.caltenex.strangerchat.TestSupport.lastToast;
import static com.caltenex.strangerchat.TestSupport.logIn;
import static com.caltenex.strangerchat.TestSupport.pngFile;
import static com.caltenex.strangerchat.TestSupport.rowOf;
import static com.caltenex.strangerchat.TestSupport.waitFor;
import static com.caltenex.strangerchat.HomeTest.detail;
import static com.caltenex.strangerchat.ProfileTest.pullDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Moments: the feed tab, composing, likes, location, my posts and reports. */
@RunWith(ServerTestRunner.class)
public class PostsTest {
    /** Lets the main loop finish, so no click is left half done for the next test. */
    @After
    public void finishTheMainLoop() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postPublishedThroughTheComposerShowsInTheNewestFeed() {
        logIn(null, "男", "阿杰");
        MainActivity main = openMomentsTab();
        click(main.findViewById(R.id.go_send_post));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SendQuanQuanPostActivity.class.getName(), next.getComponent().getClassName());

        SendQuanQuanPostActivity composer = Robolectric.buildActivity(SendQuanQuanPostActivity.class, next).setup().get();
        String text = "周末去爬山吗" + new Random().nextInt(100000);
        ((EditText) composer.findViewById(R.id.et_input_content)).setText(text);
        assertTrue(onScreen(composer.findViewById(R.id.send_post)));
        click(composer.findViewById(R.id.send_post));
        waitFor(composer::isFinishing);
        assertEquals("发布成功", lastToast());
        waitFor(() -> findText(main.getWindow().getDecorView(), text) != null);
    }

    @Test
    public void composerRefusesBlankText() {
        logIn(null, "男", "小林");
        SendQuanQuanPostActivity composer = Robolectric.buildActivity(SendQuanQuanPostActivity.class).setup().get();
        ((EditText) composer.findViewById(R.id.et_input_content)).setText("   ");
        click(composer.findViewById(R.id.send_post));
        waitFor(() -> "请输入内容".equals(lastToast()));
        assertFalse(composer.isFinishing());
    }

    @Test
    public void uncertifiedWomanIsSentToCertifyInsteadOfTheComposer() {
        logIn(null, "女", "小雨");
        MainActivity main = openMomentsTab();
        click(main.findViewById(R.id.go_send_post));
        assertEquals(CertifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topicChosenForAPostShowsInItsTopicList() {
        logIn(null, "男", "爱旅行的人");
        SendQuanQuanPostActivity composer = Robolectric.buildActivity(SendQuanQuanPostActivity.class).setup().get();
        assertTrue(onScreen(composer.findViewById(R.id.tv_creat_topic)));
        click(composer.findViewById(R.id.tv_creat_topic));
        Intent next = shadowOf(composer).getNextStartedActivity();
        assertEquals("AddChattedTopicFragment", next.getStringExtra("TAG"));
        FragmentContainerActivity topics = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        String topic = "周末去哪儿" + new Random().nextInt(10000);
        ((EditText) topics.findViewById(R.id.et_input_topic)).setText(topic);
        click(topics.findViewById(R.id.tv_creat_topic));
        assertTrue(topics.isFinishing());
        waitFor(() -> topic.equals(((TextView) composer.findViewById(R.id.tv_creat_topic)).getText().toString()));
        String text = "推荐个好地方" + new Random().nextInt(100000);
        ((EditText) composer.findViewById(R.id.et_input_content)).setText(text);
        click(composer.findViewById(R.id.send_post));
        waitFor(composer::isFinishing);

        // The feed's topic header opens a topic as CustomHeaderView does.
        MainActivity main = openMomentsTab();
        MyActivityUtils.startActivity(main, FragmentContainerActivity.class, "TopicQuanQuanFragment", "#" + topic + "#");
        Intent topicFeed = shadowOf(main).getNextStartedActivity();
        assertEquals("TopicQuanQuanFragment", topicFeed.getStringExtra("TAG"));
        FragmentContainerActivity feed = Robolectric.buildActivity(FragmentContainerActivity.class, topicFeed).setup().get();
        waitFor(() -> findText(feed.getWindow().getDecorView(), text) != null);
    }

    /** Two topic screens are open; pulling the first one down lists its own topic again, not the one opened after it. */
    @Test
    public void aTopicScreenRefreshedAfterAnotherOpensKeepsItsTopic() {
        logIn(null, "男", "爱爬山的人");
        String hike = "#爬山" + new Random().nextInt(10000) + "#";
        String text = "香山见" + new Random().nextInt(100000);
        Answer<String> posted = new Answer<>();
        new SendQuanQuanPostModel().sendQuanQuanNoMedia(text, 0, "", hike, posted);
        assertEquals("发布成功", posted.await());
        FragmentContainerActivity first = Robolectric.buildActivity(FragmentContainerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentContainerActivity.class).putExtra("TAG", "TopicQuanQuanFragment").putExtra("content", hike)).setup().get();
        ViewGroup page = (ViewGroup) first.findViewById(R.id.smart_refresh_layout);
        View refreshHeader = page.getChildAt(1);
        waitFor(() -> findText(first.getWindow().getDecorView(), text) != null && refreshHeader.getVisibility() == View.GONE);
        Robolectric.buildActivity(FragmentContainerActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("TAG", "TopicQuanQuanFragment").putExtra("content", "#看电影" + new Random().nextInt(10000) + "#")).setup();

        pullDown(page);
        assertEquals(View.VISIBLE, refreshHeader.getVisibility());
        waitFor(() -> refreshHeader.getVisibility() == View.GONE);
        assertNotNull(findText(first.getWindow().getDecorView(), text));
    }

    @Test
    public void likeAndUnlikeInTheFeedAreStored() throws Exception {
        String text = postAs("女", "晓晓", "今天的晚霞真美");

        logIn(null, "男", "大伟");
        MainActivity main = openMomentsTab();
        waitFor(() -> findText(main.getWindow().getDecorView(), text) != null);
        View row = rowOf(findText(main.getWindow().getDecorView(), text));
        click(visibleLikeButton(row));
        waitFor(() -> storedPost(text).getDianzan());
        assertEquals(1, storedPost(text).getDianzanCount());

        Thread.sleep(1100); // the like button takes one tap a second
        click(visibleLikeButton(row));
        waitFor(() -> !storedPost(text).getDianzan());
        assertEquals(0, storedPost(text).getDianzanCount());
    }

    @Test
    public void locationPickedFromSuggestionsGoesIntoThePost() {
        logIn(null, "男", "老周");
        SendQuanQuanPostActivity composer = Robolectric.buildActivity(SendQuanQuanPostActivity.class).setup().get();
        assertTrue(onScreen(composer.findViewById(R.id.tv_select_location)));
        click(composer.findViewById(R.id.tv_select_location));
        Intent next = shadowOf(composer).getNextStartedActivity();
        assertEquals(LocationRetrievalActivity.class.getName(), next.getComponent().getClassName());

        LocationRetrievalActivity search = Robolectric.buildActivity(LocationRetrievalActivity.class, next).setup().get();
        if (search.findViewById(R.id.again_location).getVisibility() == View.VISIBLE) {
            click(search.findViewById(R.id.again_location));
        }
        waitFor(() -> search.findViewById(R.id.tv_current_location).getVisibility() == View.VISIBLE);
        ((EditText) search.findViewById(R.id.et_input_topic)).setText("长安");
        waitFor(() -> findText(search.findViewById(R.id.location_container), "东长安街") != null);
        click(findText(search.findViewById(R.id.location_container), "东长安街"));
        assertTrue(search.isFinishing());
        waitFor(() -> ((TextView) composer.findViewById(R.id.tv_select_location)).getText().toString().contains("东长安街"));
    }

    @Test
    public void myPostIsListedAndItsDetailShowsTheLikers() {
        String text = postAs("女", "安安", "新买的裙子好看吗");
        UserInfoEntity me = UserLoginUtils.getInstance().userInfoEntity;
        QuanQuanDynamicEntity post = storedPost(text);
        logIn(null, "男", "点赞的阿明");
        Answer<String> liked = new Answer<>();
        new QuanQuanFragmentModel().dianZanAction(post.getQuanquanId(), liked);
        liked.await();
        UserLoginUtils.getInstance().userInfoEntity = me;

        MyPartyListActivity mine = Robolectric.buildActivity(MyPartyListActivity.class).setup().get();
        waitFor(() -> findText(mine.findViewById(R.id.my_party_container), text) != null);
        barOnTopAndNoCommentBox(mine);
        click(rowOf(findText(mine.findViewById(R.id.my_party_container), text)));
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(QuanQuanDetailsActivity.class.getName(), next.getComponent().getClassName());
        QuanQuanDetailsActivity detail = Robolectric.buildActivity(QuanQuanDetailsActivity.class, next).setup().get();
        waitFor(() -> findText(detail.findViewById(R.id.dianzan_list), "点赞的阿明") != null);
        assertNotNull(findText(detail.findViewById(R.id.quanquan_post), text));
    }

    @Test
    public void postIsReportedFromTheFeedWithAChosenReason() {
        String text = postAs("女", "被举报的人", "加我领红包");
        logIn(null, "男", "举报人");
        MainActivity main = openMomentsTab();
        waitFor(() -> findText(main.getWindow().getDecorView(), text) != null);
        click(rowOf(findText(main.getWindow().getDecorView(), text)).findViewById(R.id.open_more));
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.menu_list)).performItemClick(null, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QuanquanReportActivity.class.getName(), next.getComponent().getClassName());

        QuanquanReportActivity report = Robolectric.buildActivity(QuanquanReportActivity.class, next).setup().get();
        click((View) findText(report.findViewById(R.id.reason_3_container), "诈骗").getParent());
        assertEquals(View.VISIBLE, report.findViewById(R.id.reason_3).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.reason_1).getVisibility());
        click(report.findViewById(R.id.commit_report));
        waitFor(report::isFinishing);
        assertEquals("举报成功", lastToast());
    }

    @Test
    public void videoPostShowsInTheFeedAndOpensItsPlayer() throws Exception {
        logIn(null, "女", "拍视频的她");
        File frame = pngFile(400, 200);
        String key = TestSupport.<String>await(cb -> new QiNiuUtils().uploadSingleFile(frame.getPath(), cb)).data;
        String text = "海边的日落" + new Random().nextInt(100000);
        Answer<String> posted = new Answer<>();
        new SendQuanQuanPostModel().sendQuanQuanHasMedia(Constant.TEXT_AND_VIDEO, key, text, 0, "", "", posted);
        assertEquals("发布成功", posted.await());

        logIn(null, "男", "看视频的他");
        MainActivity main = openMomentsTab();
        waitFor(() -> findText(main.getWindow().getDecorView(), text) != null);
        click(rowOf(findText(main.getWindow().getDecorView(), text)).findViewById(R.id.video_container));
        assertEquals(CatQuanQuanVideoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void friendCardOfAPostIsGrantedOnlyWhenAlipayAnswersPaid() {
        String text = postAs("女", "发帖的她", "周末有空");
        UserInfoEntity her = UserLoginUtils.getInstance().userInfoEntity;
        logIn(null, "男", "要密友卡的他");
        MainActivity main = openMomentsTab();
        waitFor(() -> findText(main.getWindow().getDecorView(), text) != null);
        click(rowOf(findText(main.getWindow().getDecorView(), text)).findViewById(R.id.send_friend_card));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.commit));
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "付费"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay));
        waitFor(() -> "支付失败".equals(lastToast()));
        assertFalse(detail(her.getUid()).getContactShow());

        PayTask.answerPaid(StrangerChatServer::markPaid);
        click(rowOf(findText(main.getWindow().getDecorView(), text)).findViewById(R.id.send_friend_card));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.commit));
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "付费"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay));
        waitFor(() -> "支付成功".equals(lastToast()));
        assertTrue(detail(her.getUid()).getContactShow());
    }

    @Test
    public void ownPostIsDeletedFromTheFeed() {
        String text = postAs("男", "删帖的人", "这条发错了");
        MainActivity main = openMomentsTab();
        waitFor(() -> findText(main.getWindow().getDecorView(), text) != null);
        click(rowOf(findText(main.getWindow().getDecorView(), text)).findViewById(R.id.open_more));
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.menu_list)).performItemClick(null, 0, 0);
        waitFor(() -> findText(main.getWindow().getDecorView(), text) == null);
        assertNull(storedPost(text));
    }

    // ---- dating posts ----

    @Test
    public void likeInTheConciergeListIsStored() {
        logIn(null, "女", "发约会的她");
        String text = "想找人一起跑步" + new Random().nextInt(100000);
        Answer<String> published = new Answer<>();
        new SendPartyPostModel().publishPost("运动", "北京市", "2030-01-01", "上午", "", text, "1", published);
        published.await();
        String bid = datingPost(text).getBid();

        logIn(null, "男", "点赞的他");
        GuanJiaRecommendListActivity list = Robolectric.buildActivity(GuanJiaRecommendListActivity.class).setup().get();
        RecyclerView posts = (RecyclerView) list.findViewById(R.id.my_party_container);
        waitFor(() -> findText(posts, text) != null);
        View row = rowOf(findText(posts, text));
        click(row.findViewById(R.id.dianzan_img));
        assertEquals("1", ((TextView) row.findViewById(R.id.dianzan_count)).getText().toString());
        waitFor(() -> datingPost(text).getLikeCount() == 1);
        assertTrue(datingPost(text).getZan());
        assertEquals(bid, datingPost(text).getBid());
    }

    @Test
    public void ownDatingPostOpensItsDetailWithTheLikers() {
        UserInfoEntity her = logIn(null, "女", "约会主人");
        String text = "周日爬香山" + new Random().nextInt(100000);
        Answer<String> published = new Answer<>();
        new SendPartyPostModel().publishPost("运动", "北京市", "2030-01-02", "上午", "", text, "1", published);
        published.await();
        AppointmentEntity.AppointmentPost post = datingPost(text);
        logIn(null, "男", "想去爬山的他");
        Answer<String> liked = new Answer<>();
        new GuanJiaRecommendListModel().likeTheParty(post.getBid(), her.getUid(), liked);
        liked.await();
        UserLoginUtils.getInstance().userInfoEntity = her;
        Answer<String> commented = new Answer<>();
        new GuanJiaRecommendListModel().sendComment("我也去", post.getBid(), her.getUid(), commented);
        commented.await();

        GuanJiaRecommendListActivity list = Robolectric.buildActivity(GuanJiaRecommendListActivity.class).setup().get();
        RecyclerView posts = (RecyclerView) list.findViewById(R.id.my_party_container);
        waitFor(() -> findText(posts, text) != null);
        barOnTopAndNoCommentBox(list);
        click(rowOf(findText(posts, text)).findViewById(R.id.comment_img));
        assertTrue(onScreen(list.findViewById(R.id.et_comment_content)) && onScreen(list.findViewById(R.id.send_comment)));
        click(rowOf(findText(posts, text)).findViewById(R.id.post_item_container));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AppointmentDetailsActivity.class.getName(), next.getComponent().getClassName());

        AppointmentDetailsActivity detail = Robolectric.buildActivity(AppointmentDetailsActivity.class, next).setup().get();
        assertEquals(text, ((TextView) detail.findViewById(R.id.user_party_content)).getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.dianzan_count)).getText().toString());
        click(((ViewGroup) detail.findViewById(R.id.tab_title)).getChildAt(2));
        waitFor(() -> findText(detail.getWindow().getDecorView(), "想去爬山的他") != null);
        String time = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}";
        assertTrue(((TextView) rowOf(findText(detail.getWindow().getDecorView(), "想去爬山的他")).findViewById(R.id.tv_msg_time)).getText().toString().matches(time));
        click(((ViewGroup) detail.findViewById(R.id.tab_title)).getChildAt(1));
        waitFor(() -> findText(detail.getWindow().getDecorView(), "我也去") != null);
        assertTrue(((TextView) rowOf(findText(detail.getWindow().getDecorView(), "我也去")).findViewById(R.id.tv_msg_time)).getText().toString().matches(time));
    }

    /** The screen's title bar shows whole above its list, and no comment box shows before a comment is tapped. */
    private static void barOnTopAndNoCommentBox(Activity screen) {
        View bar = screen.findViewById(R.id.my_action_bar);
        int[] barAt = new int[2], listAt = new int[2];
        bar.getLocationOnScreen(barAt);
        screen.findViewById(R.id.my_party_container).getLocationOnScreen(listAt);
        assertTrue(onScreen(bar) && barAt[1] + bar.getHeight() <= listAt[1]);
        assertFalse(screen.findViewById(R.id.input_comment_container).isShown());
    }

    /** The active dating post with this text in the concierge list (from the server), or null. */
    private static AppointmentEntity.AppointmentPost datingPost(String text) {
        Answer<List<AppointmentEntity.AppointmentPost>> list = new Answer<>();
        new GuanJiaRecommendListModel().getData(Constant.REFLASH, list);
        for (AppointmentEntity.AppointmentPost p : list.await()) {
            if (text.equals(p.getContent())) {
                return p;
            }
        }
        return null;
    }

    // ---- helpers ----

    private static MainActivity openMomentsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(2));
        waitFor(() -> main.findViewById(R.id.go_send_post) != null && main.findViewById(R.id.go_send_post).isShown());
        return main;
    }

    /** The post with this text as the logged-in user sees it in the newest feed (from the server), or null. */
    private static QuanQuanDynamicEntity storedPost(String text) {
        Answer<List<QuanQuanDynamicEntity>> feed = new Answer<>();
        new QuanQuanFragmentModel().getQuanQuanData(Constant.REFLASH, "全部", "全国", "nows", feed);
        for (QuanQuanDynamicEntity e : feed.await()) {
            if (text.equals(e.getContent())) {
                return e;
            }
        }
        return null;
    }

    /** A new user of this sex posts a text through the composer's model; returns the text. */
    private String postAs(String sex, String nickname, String words) {
        logIn(null, sex, nickname);
        String text = words + new Random().nextInt(100000);
        Answer<String> posted = new Answer<>();
        new SendQuanQuanPostModel().sendQuanQuanNoMedia(text, 0, "", "", posted);
        assertEquals("发布成功", posted.await());
        return text;
    }

    private static View visibleLikeButton(View row) {
        for (int id : new int[]{R.id.dianzan_container, R.id.women_dianzan_container, R.id.homosexual_dianzan_container}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                return row.findViewById(id);
            }
        }
        fail("no like button shown");
        return null;
    }
}
