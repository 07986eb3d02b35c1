package com.caltenex.strangerchat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.caltenex.strangerchat.activity.BeckoningRankingActivity;
import com.caltenex.strangerchat.activity.CatOtherUserPhotoActivity;
import com.caltenex.strangerchat.activity.CertifyActivity;
import com.caltenex.strangerchat.activity.ChatSingleActivity;
import com.caltenex.strangerchat.activity.FragmentContainerActivity;
import com.caltenex.strangerchat.activity.LauncherActivity;
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.activity.PhotoCatActivity;
import com.caltenex.strangerchat.activity.TaskActivity;
import com.caltenex.strangerchat.activity.UserInfoDetailsActivity;
import com.caltenex.strangerchat.activity.WomenDetailsActivity;
import com.caltenex.strangerchat.adapter.OnLineBaseAdapter;
import com.caltenex.strangerchat.base.BaseModel;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.ActivityBannerTipsDialog;
import com.caltenex.strangerchat.customview.NewUserGiftDialog;
import com.caltenex.strangerchat.customview.RecommendCityPickerDialog;
import com.caltenex.strangerchat.customview.RegistedDialog;
import com.caltenex.strangerchat.customview.WheelPicker;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.entity.SendGiftEntity;
import com.caltenex.strangerchat.entity.SoulGiftEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.entity.UserIncomeEntity;
import com.caltenex.strangerchat.entity.WalletCashEntity;
import com.caltenex.strangerchat.fragment.HomePageFragment;
import com.caltenex.strangerchat.fragment.NearbyUserFragment;
import com.caltenex.strangerchat.fragment.OnLineUserFragment;
import com.caltenex.strangerchat.fragment.RecommendWomenFragment;
import com.caltenex.strangerchat.model.GiftSendToUserDialogModel;
import com.caltenex.strangerchat.model.LoginOrRegisterModel;
import com.caltenex.strangerchat.model.MainModel;
import com.caltenex.strangerchat.model.MyPhotoGridModel;
import com.caltenex.strangerchat.model.SendQuanQuanPostModel;
import com.caltenex.strangerchat.model.WalletModel;
import com.caltenex.strangerchat.model.WomenDataEditorModel;
import com.caltenex.strangerchat.model.WomenDetailsModel;
import com.caltenex.strangerchat.fragment.version15.KanKanContainerFragment;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.google.gson.Gson;
import com.valnezo.StoreScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import server.StrangerChatServer;

import static com.caltenex.strangerchat.TestSupport.Answer;
import static com.caltenex.strangerchat.TestSupport.await;
import static com.caltenex.strangerchat.TestSupport.click;
import static com.caltenex.strangerchat.TestSupport.lastToast;
import static com.caltenex.strangerchat.TestSupport.logIn;
import static com.caltenex.strangerchat.TestSupport.onScreen;
import static com.caltenex.strangerchat.TestSupport.open;
import static com.caltenex.strangerchat.TestSupport.rowOf;
import static com.caltenex.strangerchat.TestSupport.smsCode;
import static com.caltenex.strangerchat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home and discovery: the main tabs, location, pop-ups and banners, the user lists, the filter, visitors and other users' profiles. */
@RunWith(ServerTestRunner.class)
public class HomeTest {

    @Before
    public void noCallRunning() {
        // Other test classes run calls in the same app process; a profile is looked at outside a call.
        RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
    }

    /** The city is app-wide state other test classes' searches rely on. */
    private final String cityBefore = UserLoginUtils.getInstance().currentCity;

    @After
    public void placeBack() {
        TestSupport.closeScreens();
        System.clearProperty("strangerchat.location.latitude");
        System.clearProperty("strangerchat.location.longitude");
        locateAt(Double.MIN_VALUE, Double.MIN_VALUE);
        UserLoginUtils.getInstance().currentCity = cityBefore;
        RuntimeVariableUtils.getInstace().currentSex = "女";
        RuntimeVariableUtils.getInstace().currentOnLineSelectCity = "全国";
        RuntimeVariableUtils.getInstace().currentRankingSelectCity = "全国";
        RuntimeVariableUtils.getInstace().screenEntity = null;
    }

    @Test
    public void mainScreenShowsTheTabsAndOpensTheMeTab() {
        logIn(null, "男", "主页用户");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals("[音遇, 看看, 圈圈, 大厅, 消息, 我的]", titles.toString());
        waitForText(main, "眼缘");
        tabs.getChildAt(5).performClick();
        waitForText(main, "主页用户");
    }

    @Test
    public void mainScreenWithoutALoggedInUserStartsOver() {
        UserLoginUtils.getInstance().userInfoEntity = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LauncherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void recommendListShowsServerUsersAndATapOpensTheProfile() {
        UserInfoEntity her = popular("推荐女士");
        logIn(null, "男", "看推荐的人");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        View name = waitForText(page(main, RecommendWomenFragment.class), "推荐女士");
        assertEquals("25岁", ((TextView) ((View) name.getParent()).findViewById(R.id.user_age)).getText().toString());
        clickRow(name);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(her.getUid(), next.getStringExtra("TAG"));
    }

    @Test
    public void onlineTabListsUsersOnlineNow() {
        UserInfoEntity her = popular("在线女士");
        logIn(null, "男", "看在线的人");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        ((ViewGroup) waitForText(main, "在线").getParent()).getChildAt(1).performClick();
        RecyclerView list = (RecyclerView) page(main, OnLineUserFragment.class).findViewById(R.id.recommend_container);
        View[] name = new View[1];
        waitFor(() -> { // others as popular may stand above her: scroll down as a user does until she shows
            list.scrollBy(0, (name[0] = findText(list, "在线女士")) == null ? list.getHeight() / 2 : 0);
            return name[0] != null;
        });
        assertEquals("在线", ((TextView) ((View) name[0].getParent()).findViewById(R.id.tv_user_online_status)).getText().toString());
        clickRow(name[0]);
        assertEquals(her.getUid(), shadowOf(main).getNextStartedActivity().getStringExtra("TAG"));
    }

    @Test
    public void nearbyGridShowsDistancesAndATapOpensTheProfile() {
        // The viewer sits on a spot of its own, 0.85 and 2.5 km from these two, so they are the nearest users.
        double lat = 20 + Math.random() * 10, lng = 100 + Math.random() * 10;
        locateAt(lat + 0.007644, lng);
        UserInfoEntity near = logIn(null, "女", "附近女士");
        locateAt(lat + 0.022483, lng);
        logIn(null, "女", "远些女士");
        System.setProperty("strangerchat.location.latitude", String.valueOf(lat));
        System.setProperty("strangerchat.location.longitude", String.valueOf(lng));
        locateAt(lat, lng);
        logIn(null, "男", "看附近的人");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        ((ViewGroup) waitForText(main, "附近").getParent()).getChildAt(2).performClick();
        View nearby = page(main, NearbyUserFragment.class);
        View name = waitForText(nearby, "附近女士");
        assertEquals("850m", ((TextView) ((View) name.getParent()).findViewById(R.id.tv_user_distance)).getText().toString());
        View farther = waitForText(nearby, "远些女士");
        assertEquals("2.5km", ((TextView) ((View) farther.getParent()).findViewById(R.id.tv_user_distance)).getText().toString());
        clickRow(name);
        assertEquals(WomenDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(near.getUid(), RuntimeVariableUtils.getInstace().recommendUserEntity.getUid());
    }

    @Test
    public void theMainScreensLocationIsUploadedAndOthersSeeTheDistanceToIt() {
        double lat = 20 + Math.random() * 10, lng = 100 + Math.random() * 10;
        System.setProperty("strangerchat.location.latitude", String.valueOf(lat));
        System.setProperty("strangerchat.location.longitude", String.valueOf(lng));
        UserLoginUtils.getInstance().currentBDLocation = null; // as on a fresh start: no fix yet
        UserInfoEntity her = logIn(null, "女", "刚定位的女士");
        open(MainActivity.class, null);
        waitFor(() -> detail(her.getUid()).getLat() == lat);

        locateAt(lat + 0.007644, lng);
        logIn(null, "男", "看她多远的人");
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        ((ViewGroup) waitForText(main, "附近").getParent()).getChildAt(2).performClick();
        View name = waitForText(page(main, NearbyUserFragment.class), "刚定位的女士");
        assertEquals("850m", ((TextView) ((View) name.getParent()).findViewById(R.id.tv_user_distance)).getText().toString());
    }

    /** A new man is offered the sign-in and the new user's gift; with both taken, the activity banner shows instead. */
    @Test
    public void popUpsAfterLoginFollowWhatIsDue() {
        logIn(null, "男", "新来的男士");
        open(MainActivity.class, null);
        for (Class<? extends Dialog> due : Arrays.asList(RegistedDialog.class, NewUserGiftDialog.class)) {
            waitFor(() -> shown(due) != null);
            Dialog pop = shown(due);
            click(pop.findViewById(R.id.commit));
            waitFor(() -> !pop.isShowing());
        }
        TestSupport.closeScreens();
        open(MainActivity.class, null);
        waitFor(() -> shown(ActivityBannerTipsDialog.class) != null);
        assertNull(shown(RegistedDialog.class));
    }

    /** A woman's lists start on men; one tap on the switch shows women, whom 筛选 does not filter for her. */
    @Test
    public void aWomanStartsOnMenAndOneTapOnTheSexSwitchShowsWomen() {
        double lat = 20 + Math.random() * 10, lng = 100 + Math.random() * 10;
        System.setProperty("strangerchat.location.latitude", String.valueOf(lat));
        System.setProperty("strangerchat.location.longitude", String.valueOf(lng));
        locateAt(lat, lng);
        logIn(null, "男", "近处男士");
        logIn(null, "女", "近处女士");
        logIn(null, "女", "换看女士的人");
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        ((ViewGroup) waitForText(main, "附近").getParent()).getChildAt(2).performClick();
        View nearby = page(main, NearbyUserFragment.class);
        showsWithout(nearby, "近处男士", "近处女士");
        View home = page(main, HomePageFragment.class);
        waitFor(() -> KanKanContainerFragment.isClickSwitchSex);
        button(home, R.id.switch_sex).performClick();
        showsWithout(nearby, "近处女士", "近处男士");
        click(button(home, R.id.shaixuan_container));
        assertEquals("您不可筛选同性别用户", lastToast());
    }

    /** The recommend and nearby lists keep the users located in the picked city. */
    @Test
    public void aCityPickedOnTheHomePageKeepsTheUsersLocatedThere() {
        UserInfoEntity her = logIn(null, "女", "上海女士");
        UserLoginUtils.getInstance().currentCity = "上海市";
        System.setProperty("strangerchat.location.latitude", "31.23");
        System.setProperty("strangerchat.location.longitude", "121.47");
        locateAt(31.23, 121.47);
        new MainModel().uploadUserLocation();
        waitFor(() -> "上海市".equals(detail(her.getUid()).getCity()));
        popular("北京女士");
        logIn(null, "男", "选城市的人");
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        View feed = page(main, RecommendWomenFragment.class);
        waitForText(feed, "25岁"); // loaded: its users are 25
        ((ViewGroup) waitForText(main, "附近").getParent()).getChildAt(2).performClick();
        View nearby = page(main, NearbyUserFragment.class);
        waitForText(nearby, "北京女士");
        click(button(page(main, HomePageFragment.class), R.id.location_container));
        Dialog picker = shown(RecommendCityPickerDialog.class);
        ((WheelPicker<?>) picker.findViewById(R.id.xiongweidaxiao_container)).setCurrentPosition(3);
        click(picker.findViewById(R.id.confirm_setting));
        showsWithout(feed, "上海女士", "北京女士");
        showsWithout(nearby, "上海女士", "北京女士");
    }

    @Test
    public void theNearbyListAndTheTaskScreenShowTheirBanners() {
        logIn(null, "男", "看横幅的男士");
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        ((ViewGroup) waitForText(main, "附近").getParent()).getChildAt(2).performClick();
        View nearby = page(main, NearbyUserFragment.class);
        // The list's header banner holds a page of the entry besides its row of dots.
        OnLineBaseAdapter list = (OnLineBaseAdapter) ((RecyclerView) nearby.findViewById(R.id.recommend_container)).getAdapter();
        waitFor(() -> list.getHeaderView() != null
                && ((ViewGroup) list.getHeaderView().findViewById(R.id.banner_container)).getChildCount() > 1);
        TaskActivity tasks = open(TaskActivity.class, null);
        waitFor(() -> tasks.findViewById(R.id.banner_container).getVisibility() == View.VISIBLE);
    }

    /** The header's filter (women aged 18-20 here) narrows each home list; 清除筛选 restores them. */
    @Test
    public void homeFilterNarrowsEachListUntilCleared() {
        logIn(null, "女", "十九岁女士");
        assertNull(TestSupport.<UserInfoEntity>await(cb -> new WomenDataEditorModel().uploadNewUserInfo(
                false, "", "十九岁女士", "", "", "19", "", "", "", "", "", null, null, null, null, null, null, null, null, cb)).error);
        logIn(null, "女", "二十五岁女士");
        logIn(null, "男", "首页筛选的人");
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        ViewGroup tabs = (ViewGroup) waitForText(main, "在线").getParent();
        // The other users are 25 (the age logIn registers), an age the lists show as "25岁" (recommend, online) or "25" (nearby).
        Predicate<View> others = list -> findText(list, "25岁") != null || findText(list, "25") != null;
        List<View> lists = new ArrayList<>();
        for (Class<?> type : Arrays.asList(RecommendWomenFragment.class, OnLineUserFragment.class, NearbyUserFragment.class)) {
            tabs.getChildAt(lists.size()).performClick();
            View list = page(main, type);
            waitFor(() -> others.test(list));
            lists.add(list);
        }
        View home = page(main, HomePageFragment.class);
        click(button(home, R.id.shaixuan_container));
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.women_age_flow_container)).getChildAt(1).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        lists.forEach(list -> waitFor(() -> findText(list, "十九岁女士") != null && !others.test(list)));
        click(button(home, R.id.clear_filter));
        lists.forEach(list -> waitFor(() -> others.test(list)));
    }

    /** A switch click is taken while no list is loading; the lists reload on it and take the next one again. */
    @Test
    public void sexSwitchIsTakenAgainOnceTheListsHaveReloaded() {
        logIn(null, "男", "切换性别的人");
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        View home = page(main, HomePageFragment.class);
        for (int i = 0; i < 2; i++) {
            waitFor(() -> KanKanContainerFragment.isClickSwitchSex);
            button(home, R.id.switch_sex).performClick();
            assertFalse(KanKanContainerFragment.isClickSwitchSex);
        }
    }

    @Test
    public void aProfileViewShowsUpAmongMyVisitors() {
        UserInfoEntity me = logIn(null, "女", "被看的人");
        UserInfoEntity visitor = logIn(null, "男", "来访者");
        UserInfoDetailsActivity seen = open(UserInfoDetailsActivity.class, me.getUid());
        waitForText(seen, "被看的人");

        login(me);
        FragmentContainerActivity visitors = open(FragmentContainerActivity.class, "WhoHasSeenMeFragment");
        clickRow(waitForText(visitors, "来访者"));
        Intent next = shadowOf(visitors).getNextStartedActivity();
        assertEquals(UserInfoDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(visitor.getUid(), next.getStringExtra("TAG"));
    }

    @Test
    public void userInfoDetailsShowsTheProfileAndTalkOpensTheChat() {
        UserInfoEntity her = logIn(null, "女", "资料女士");
        logIn(null, "男", "想聊的人");
        UserInfoDetailsActivity details = open(UserInfoDetailsActivity.class, her.getUid());
        waitForText(details, "资料女士");
        assertEquals("25岁", ((TextView) details.findViewById(R.id.user_age)).getText().toString());
        details.findViewById(R.id.go_single_chat).performClick();
        assertEquals(ChatSingleActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertEquals(her.getUid(), RuntimeVariableUtils.getInstace().currentChatId);
    }

    @Test
    public void anUncertifiedWomanIsSentToCertifyBeforeChatting() {
        UserInfoEntity him = logIn(null, "男", "被聊男士");
        logIn(null, "女", "未认证女士");
        UserInfoDetailsActivity details = open(UserInfoDetailsActivity.class, him.getUid());
        waitForText(details, "被聊男士");
        details.findViewById(R.id.go_single_chat).performClick();
        assertEquals(CertifyActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    /** A like on her post, in the posts list of her details, turns its count and is stored. */
    @Test
    public void aLikeOnHerPostOnHerDetailsIsStored() {
        UserInfoEntity her = logIn(null, "女", "发动态的女士");
        String text = "今天去看海" + new Random().nextInt(100000);
        Answer<String> posted = new Answer<>();
        new SendQuanQuanPostModel().sendQuanQuanNoMedia(text, 0, "", "", posted);
        assertEquals("发布成功", posted.await());
        logIn(null, "男", "点赞动态的人");
        View row = rowOf(waitForText(womenDetails(her).findViewById(R.id.quanquan_container), text));
        click(row.findViewById(R.id.action_dianzan));
        assertEquals("1", ((TextView) row.findViewById(R.id.dianzan_count)).getText().toString());
        RecommendUserEntity target = new Gson().fromJson("{\"uid\":\"" + her.getUid() + "\"}", RecommendUserEntity.class);
        waitFor(() -> TestSupport.<List<QuanQuanDynamicEntity>>await(cb -> new WomenDetailsModel().getQuanQuanList(true, target, 0, cb)).data.get(0).getDianzan());
    }

    @Test
    public void womenDetailsLikeIsStoredAndCanBeTakenBack() {
        UserInfoEntity her = logIn(null, "女", "被喜欢的女士");
        logIn(null, "男", "点喜欢的人");
        WomenDetailsActivity details = womenDetails(her);
        details.findViewById(R.id.women_details_like).performClick();
        waitFor(() -> text(details, R.id.women_details_like_text).equals("已喜欢"));
        assertEquals("已喜欢", text(womenDetails(her), R.id.women_details_like_text));

        WomenDetailsActivity again = womenDetails(her);
        again.findViewById(R.id.women_details_like).performClick();
        waitFor(() -> text(again, R.id.women_details_like_text).equals("喜欢"));
        assertEquals("喜欢", text(womenDetails(her), R.id.women_details_like_text));
    }

    @Test
    public void herWeChatBoughtWithAlipayOnHerDetailsShowsOnlyWhenItAnswersPaid() {
        UserInfoEntity her = logIn(null, "女", "有微信的女士");
        assertNull(TestSupport.<UserInfoEntity>await(cb -> new WomenDataEditorModel().uploadNewUserInfo(
                false, "", "有微信的女士", "lily_wx", "", "25", "", "", "", "", "", null, null, null, null, null, null, null, null, cb)).error);
        logIn(null, "男", "买微信的人");
        WomenDetailsActivity details = womenDetails(her);
        buyWeChat(details, R.id.ali_pay);
        waitFor(() -> "支付失败".equals(lastToast()));
        assertEquals("查看微信", text(details, R.id.details_check_wx_text));

        PayTask.answerPaid(StrangerChatServer::markPaid);
        buyWeChat(details, R.id.ali_pay);
        waitFor(() -> "微信：lily_wx".equals(text(details, R.id.details_check_wx_text)));
        assertEquals("支付成功", lastToast());
        assertEquals(5.0, TestSupport.<UserIncomeEntity>await(cb -> new WalletModel().getIncome(Integer.parseInt(her.getUid()), cb)).data.getTotalIncome(), 0.001);

        // Another man orders it by WeChat (sent in fen); paid, it credits her and books his line in yuan as well.
        UserInfoEntity him = logIn(null, "男", "微信付款的人");
        buyWeChat(womenDetails(her), R.id.wechat_pay);
        waitFor(() -> StrangerChatServer.lastOrder(him.getUid()) != null);
        assertTrue(StrangerChatServer.markPaid(StrangerChatServer.lastOrder(him.getUid())));
        assertEquals(10.0, TestSupport.<UserIncomeEntity>await(cb -> new WalletModel().getIncome(Integer.parseInt(her.getUid()), cb)).data.getTotalIncome(), 0.001);
        assertEquals(-10.0, Double.parseDouble(TestSupport.<ArrayList<WalletCashEntity>>await(cb -> new WalletModel().getApplyCashList(Constant.getApplyCash,
                Integer.parseInt(him.getUid()), 1, 10, cb)).data.get(0).getPrice()), 0.001);
    }

    /** Her album set paid: a tap on a photo goes to the mask's pay path, not the viewer, until he (no VIP) has paid. */
    @Test
    public void herPaidAlbumOpensForAManOnlyOnceHePaysForIt() {
        UserInfoEntity her = logIn(null, "女", "付费相册女士");
        String base = StrangerChatServer.baseUrl();
        assertNull(TestSupport.<String>await(cb -> new MyPhotoGridModel().sendPhoto(0, Arrays.asList(base + "/static/p1.png", base + "/static/p2.png"), cb)).error);
        StrangerChatServer.paidAlbum(her.getUid(), 5);
        logIn(null, "男", "看相册的人");
        WomenDetailsActivity details = womenDetails(her);
        tapFirstPhoto(details);
        assertNull(shadowOf(details).getNextStartedActivity());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.check_wx_dialog_commit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit));
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.commit_alipay) != null);
        PayTask.answerPaid(StrangerChatServer::markPaid);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.commit_alipay));
        waitFor(() -> details.findViewById(R.id.women_details_mask).getVisibility() == View.GONE);
        tapFirstPhoto(details);
        assertEquals(CatOtherUserPhotoActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLikeOfTheSameSexIsRefused() {
        UserInfoEntity her = logIn(null, "女", "同性女士");
        logIn(null, "女", "另一位女士");
        WomenDetailsActivity details = womenDetails(her);
        details.findViewById(R.id.women_details_like).performClick();
        assertEquals("您不能喜欢同性用户", lastToast());
        assertEquals("喜欢", text(womenDetails(her), R.id.women_details_like_text));
    }

    @Test
    public void womenDetailsTalkOpensTheChat() {
        UserInfoEntity her = logIn(null, "女", "聊天女士");
        logIn(null, "男", "去聊天的人");
        WomenDetailsActivity details = womenDetails(her);
        details.findViewById(R.id.women_details_talk).performClick();
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(ChatSingleActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertEquals(her.getUid(), RuntimeVariableUtils.getInstace().currentChatId);
    }

    @Test
    public void aBurnAfterReadingPhotoOfAnotherUserIsMarkedSeenOnceOpened() {
        UserInfoEntity her = logIn(null, "女", "有照片的女士");
        Answer<String> uploaded = await(cb -> new MyPhotoGridModel().sendPhoto(2, Arrays.asList(StrangerChatServer.baseUrl() + "/static/p1.png"), cb));
        assertNull(uploaded.error);
        logIn(null, "男", "看照片的人");
        UserInfoDetailsActivity details = open(UserInfoDetailsActivity.class, her.getUid());
        waitForText(details, "有照片的女士");
        waitFor(() -> clickable(details.findViewById(R.id.photo_grid_container)) != null);
        clickable(details.findViewById(R.id.photo_grid_container)).performClick();
        Intent photos = shadowOf(details).getNextStartedActivity();
        assertEquals(CatOtherUserPhotoActivity.class.getName(), photos.getComponent().getClassName());

        CatOtherUserPhotoActivity viewer = Robolectric.buildActivity(CatOtherUserPhotoActivity.class, photos).setup().get();
        assertEquals("1/1", text(viewer, R.id.photo_count));
        assertEquals("普通图片", text(viewer, R.id.other_photo));
        waitFor(() -> detail(her.getUid()).getPhotoContent().get(0).getIsView() == 1);
    }

    @Test
    public void photoViewerPagesThroughTheList() {
        RuntimeVariableUtils.getInstace().currentCatPhotoList = Arrays.asList("a.png", "b.png", "c.png");
        PhotoCatActivity photos = open(PhotoCatActivity.class, "1");
        assertEquals("2/3", text(photos, R.id.photo_index));
        ((ViewPager) photos.findViewById(R.id.photo_pager)).setCurrentItem(2);
        assertEquals("3/3", text(photos, R.id.photo_index));
    }

    @Test
    public void rankingShowsMyValueWithThoseIGaveGiftsTo() {
        UserInfoEntity her = logIn(null, "女", "收礼女士");
        logIn(null, "男", "送礼男士");
        SoulGiftEntity rose = new Gson().fromJson("{\"giftId\":1,\"name\":\"玫瑰\",\"type\":\"free\"}", SoulGiftEntity.class);
        Answer<SendGiftEntity> sent = await(cb -> new GiftSendToUserDialogModel().sendGift(1, "gift", her.getUid(), rose, cb));
        assertNull(sent.error);
        BeckoningRankingActivity ranking = Robolectric.buildActivity(BeckoningRankingActivity.class).setup().get();
        waitFor(() -> findText(ranking.getWindow().getDecorView(), "正在刷新...") == null);
        assertTrue(onScreen(ranking.findViewById(R.id.cat_my_value)));
        ranking.findViewById(R.id.cat_my_value).performClick();
        waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "收礼女士");
    }

    // ---- helpers (the package-private ones are shared with other test classes) ----

    /** The dialog of that class that is showing, or null. */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** Runs the app until the list shows the one user and not the other. */
    private static void showsWithout(View list, String shown, String gone) {
        waitFor(() -> findText(list, shown) != null && findText(list, gone) == null);
    }

    /** A woman two others have liked, so she is near the top of the lists that rank by popularity. */
    private static UserInfoEntity popular(String nickname) {
        UserInfoEntity her = logIn(null, "女", nickname);
        like(logIn(null, "男", "粉丝"), her);
        like(logIn(null, "男", "粉丝"), her);
        return her;
    }

    /** What the location service tells the app; registration sends it with the profile. */
    static void locateAt(double lat, double lng) {
        UserLoginUtils.getInstance().latitude = lat;
        UserLoginUtils.getInstance().longitude = lng;
    }

    /** 查看微信 on her details, confirmed past the not-certified notice, paid (付费) with Alipay or WeChat (the way's button). */
    private static void buyWeChat(WomenDetailsActivity details, int way) {
        click(details.findViewById(R.id.details_check_wx_text));
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.check_wx_dialog_commit) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.check_wx_dialog_commit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.jubao));
        click(ShadowDialog.getLatestDialog().findViewById(way));
    }

    /** A finger's tap on the middle of her album's first photo, through the window as a touch goes. */
    private static void tapFirstPhoto(WomenDetailsActivity details) {
        ViewGroup grid = (ViewGroup) details.findViewById(R.id.women_details_gridview);
        waitFor(() -> grid.getChildCount() > 0 && grid.getChildAt(0).getHeight() > 0);
        View photo = grid.getChildAt(0).findViewById(R.id.photo_img);
        int[] at = StoreScreens.centre(photo, photo.getRootView());
        StoreScreens.touch(photo.getRootView(), MotionEvent.ACTION_DOWN, at);
        StoreScreens.touch(photo.getRootView(), MotionEvent.ACTION_UP, at);
        TestSupport.idle();
    }

    /** Another user's full profile, as the lists open it, once loaded. */
    private static WomenDetailsActivity womenDetails(UserInfoEntity user) {
        RuntimeVariableUtils.getInstace().recommendUserEntity = new Gson().fromJson(
                "{\"uid\":\"" + user.getUid() + "\"}", RecommendUserEntity.class);
        WomenDetailsActivity details = Robolectric.buildActivity(WomenDetailsActivity.class).setup().get();
        waitFor(() -> details.findViewById(R.id.details_layout_container).getVisibility() == View.VISIBLE);
        return details;
    }

    /** A user's profile as the server shows it to the logged-in user (detailInfo). */
    static UserInfoEntity detail(String uid) {
        Answer<UserInfoEntity> answer = await(cb -> new BaseModel<String>().getUserBaseInfo(uid, cb));
        assertNotNull(answer.error, answer.data);
        return answer.data;
    }

    /** Logs an existing user in again by phone and SMS code, as the login screen does. */
    static UserInfoEntity login(UserInfoEntity user) {
        String code = smsCode(user.getPhone());
        Answer<UserInfoEntity> answer = await(cb -> new LoginOrRegisterModel().loginByPhone(user.getPhone(), code, "", cb));
        assertNotNull(answer.error, answer.data);
        UserLoginUtils.getInstance().userInfoEntity = answer.data;
        UserLoginUtils.getInstance().isLogin = true;
        return answer.data;
    }

    /** The like the profile screen sends: fan likes target on the server. */
    static void like(UserInfoEntity fan, UserInfoEntity target) {
        Answer<Boolean> answer = await(cb -> new WomenDetailsModel().setLikeorBlockorView(
                Integer.parseInt(fan.getUid()), Integer.parseInt(target.getUid()), "like", cb));
        assertTrue(answer.error, answer.data);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the app until a visible view of the screen shows text; returns that view. */
    static View waitForText(Activity screen, String text) {
        return waitForText(screen.getWindow().getDecorView(), text);
    }

    static View waitForText(View root, String text) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = findText(root, text)) != null);
        return found[0];
    }

    /** The view of the main screen's page of that class (at any depth), once it is built. */
    static View page(MainActivity main, Class<?> type) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = page(main.getSupportFragmentManager().getFragments(), type)) != null);
        return found[0];
    }

    private static View page(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments == null ? Collections.<Fragment>emptyList() : fragments) {
            View hit = type.isInstance(f) ? f.getView() : f.getHost() != null ? page(f.getChildFragmentManager().getFragments(), type) : null;
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    static View findText(View root, String text) {
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    /** The view with that id that handles clicks (lists' pages may hold other views of the same id). */
    static View button(View root, int id) {
        return find(root, v -> v.getId() == id && v.hasOnClickListeners());
    }

    private static View find(View view, Predicate<View> wanted) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), wanted);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** Taps the list row that holds the view: the first view of the row that listens for clicks. */
    static void clickRow(View inRow) {
        for (View row = inRow; ; row = (View) row.getParent()) {
            View target = clickable(row);
            if (target != null) {
                target.performClick();
                return;
            }
        }
    }

    static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = clickable(((ViewGroup) view).getChildAt(i));
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
