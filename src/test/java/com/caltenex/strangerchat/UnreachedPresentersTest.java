package com.caltenex.strangerchat;

import android.app.Activity;

import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.MatchingUserEntity;
import com.caltenex.strangerchat.entity.QiangLiaoEntity;
import com.caltenex.strangerchat.entity.RegisterManInfoEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.entity.VipPriceEntity;
import com.caltenex.strangerchat.model.ConnectWheatSettingModel;
import com.caltenex.strangerchat.model.LiaoWoFragmentModel;
import com.caltenex.strangerchat.model.LoginOrRegisterModel;
import com.caltenex.strangerchat.model.SetModel;
import com.caltenex.strangerchat.model.StartMatchingUserModel;
import com.caltenex.strangerchat.model.VoiceContainerNewModel;
import com.caltenex.strangerchat.presenter.CarAuthFragmentPresenter;
import com.caltenex.strangerchat.presenter.FillInMakeFriendsPresenter;
import com.caltenex.strangerchat.presenter.FillInUserInfoPresenter;
import com.caltenex.strangerchat.presenter.FillWomenInfoPresenter;
import com.caltenex.strangerchat.presenter.IdentityAuthenticationPresenter;
import com.caltenex.strangerchat.presenter.InputInvitationCodePresenter;
import com.caltenex.strangerchat.presenter.QiangLiaoPresenter;
import com.caltenex.strangerchat.presenter.RegisterVipPrivilegePresenter;
import com.caltenex.strangerchat.presenter.SystemNoticeDetailsPresenter;
import com.caltenex.strangerchat.utils.MatchVoiceUtils;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.caltenex.strangerchat.view.aviewinterface.SystemNoticeDetailsView;
import com.caltenex.strangerchat.view.aviewinterface.VipPrivilegeView;
import com.caltenex.strangerchat.view.fviewinterface.CarAuthFragmentView;
import com.caltenex.strangerchat.view.fviewinterface.FillInMakeFriendsView;
import com.caltenex.strangerchat.view.fviewinterface.FillInUserInfoView;
import com.caltenex.strangerchat.view.fviewinterface.FillWomenInfoView;
import com.caltenex.strangerchat.view.fviewinterface.IdentityAuthenticationView;
import com.caltenex.strangerchat.view.fviewinterface.InputInvitationCodeView;
import com.caltenex.strangerchat.view.fviewinterface.QiangLiaoView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StrangerChatServer;

import static com.caltenex.strangerchat.HomeTest.detail;
import static com.caltenex.strangerchat.TestSupport.Answer;
import static com.caltenex.strangerchat.TestSupport.await;
import static com.caltenex.strangerchat.TestSupport.idle;
import static com.caltenex.strangerchat.TestSupport.logIn;
import static com.caltenex.strangerchat.TestSupport.newPhone;
import static com.caltenex.strangerchat.TestSupport.pngFile;
import static com.caltenex.strangerchat.TestSupport.smsCode;
import static com.caltenex.strangerchat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Presenters and models of the first commit that no screen starts (registration steps, car
 * certification, the registration VIP offer, grab-chat, black-hole matching, system notices): each
 * driven as its screen would, with this class's Screen as the view.
 */
@RunWith(ServerTestRunner.class)
public class UnreachedPresentersTest {
    private static final String STEWARD = "Zaomeng2017";

    @Test
    public void manProfileFormRegistersWithTheUploadedAvatarAndLogsIntoIm() throws Exception {
        String uid = newRegistration("男");
        Screen screen = new Screen();
        FillInUserInfoPresenter form = new FillInUserInfoPresenter();
        form.attachView(RuntimeEnvironment.getApplication(), screen);
        form.uploadUserInfo("", "阿强", "工程师", "上海", "28", "爱运动");
        assertEquals("请选择头像", screen.last());

        form.uploadUserInfo(pngFile(60, 60).getPath(), "阿强", "工程师", "上海", "28", "爱运动");
        waitFor(() -> screen.told.contains("main"));
        assertFalse(screen.loading);
        UserInfoEntity me = detail(uid);
        assertEquals("工程师", me.getCareer());
        assertEquals("上海", me.getDateArea());
        assertEquals(Integer.valueOf(28), me.getAge());
        assertEquals("爱运动", me.getIntroduction());
        assertTrue(me.getHeadImg(), me.getHeadImg().startsWith(StrangerChatServer.baseUrl() + "/files/"));
    }

    @Test
    public void womanProfileFormRegistersHerMeasuresAndHaunt() throws Exception {
        String uid = newRegistration("女");
        Screen screen = new Screen();
        FillWomenInfoPresenter form = new FillWomenInfoPresenter();
        form.attachView(RuntimeEnvironment.getApplication(), screen);
        form.uploadUserInfo(pngFile(60, 60).getPath(), "小雪", "24", "设计师", "165", "48", "杭州", "");
        assertEquals("请选择出没地点", screen.last());

        form.uploadUserInfo(pngFile(60, 60).getPath(), "小雪", "24", "设计师", "165", "48", "杭州", "西湖");
        waitFor(() -> screen.told.contains("main"));
        UserInfoEntity me = detail(uid);
        assertEquals("女", me.getSex());
        assertEquals(Integer.valueOf(165), me.getHeight());
        assertEquals(Integer.valueOf(48), me.getWeight());
        assertEquals("杭州", me.getDateArea());
        assertEquals("西湖", me.getHaunt());
    }

    /** The three-step sign-up: base info and make-friends info are kept, then sent with the avatar. */
    @Test
    public void identityStepRegistersWhatTheEarlierStepsKept() throws Exception {
        String uid = newRegistration("男");
        Screen screen = new Screen();
        FillInUserInfoPresenter base = new FillInUserInfoPresenter();
        base.attachView(RuntimeEnvironment.getApplication(), screen);
        assertTrue(base.checkBaseInfo(pngFile(60, 60).getPath(), "阿明", "30", "70", "180", "医生"));
        FillInMakeFriendsPresenter friends = new FillInMakeFriendsPresenter();
        friends.attachView(RuntimeEnvironment.getApplication(), screen);
        assertFalse(friends.checkParameter("", "北京", "三里屯", "幽默", "喜欢旅行"));
        assertEquals("请输入微信号", screen.last());
        assertTrue(friends.checkParameter("wx_aming", "北京", "三里屯", "幽默", "喜欢旅行"));

        IdentityAuthenticationPresenter identity = new IdentityAuthenticationPresenter();
        identity.attachView(RuntimeEnvironment.getApplication(), screen);
        identity.upLoadUserInfo();
        waitFor(() -> screen.told.contains("main"));
        UserInfoEntity me = detail(uid);
        assertEquals("阿明", me.getNickname());
        assertEquals("医生", me.getCareer());
        assertEquals(Integer.valueOf(180), me.getHeight());
        assertEquals(Integer.valueOf(70), me.getWeight());
        assertEquals("wx_aming", me.getWeixin());
        assertEquals("三里屯", me.getHaunt());
        assertEquals("幽默", me.getCharacterTags());
        assertEquals("喜欢旅行", me.getIntroduction());
    }

    @Test
    public void invitationCodeIsFilledInAndOnlyAnIssuedOneLetsThrough() {
        logIn(null, "女", "拿邀请码的人");
        String code = TestSupport.<String>await(cb -> new SetModel().applyInvitationCode(cb)).data;
        Screen screen = new Screen();
        InputInvitationCodePresenter presenter = new InputInvitationCodePresenter();
        presenter.attachView(RuntimeEnvironment.getApplication(), screen);
        presenter.getCode();
        waitFor(() -> screen.data != null);
        assertEquals(code, screen.data);

        presenter.checkInvitationCode("XYZ123");
        waitFor(() -> "邀请码失效或错误".equals(screen.last()));
        presenter.checkInvitationCode(code);
        waitFor(() -> screen.told.contains("fill info"));
    }

    @Test
    public void carCertificationUploadsThePhotosAndClosesTheScreen() throws Exception {
        logIn(null, "男", "认证车主");
        waitFor(() -> !RuntimeVariableUtils.getInstace().qiNiuToken.isEmpty());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Screen screen = new Screen();
        CarAuthFragmentPresenter presenter = new CarAuthFragmentPresenter();
        presenter.attachView(host, screen);
        presenter.uploadAuthInfo(new ArrayList<>(), "car");
        assertEquals("请选择认证图片进行提交", screen.last());

        presenter.uploadAuthInfo(Arrays.asList(pngFile(60, 60).getPath(), pngFile(60, 60).getPath()), "car");
        waitFor(host::isFinishing);
        assertEquals("资料提交成功，请耐心等待审核结果", screen.last());
        assertFalse(screen.loading);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void registrationVipOfferShowsThePlansAndGrantsNothingUnpaid() {
        UserInfoEntity me = logIn(null, "男", "看会员套餐的人");
        Screen screen = new Screen();
        RegisterVipPrivilegePresenter presenter = new RegisterVipPrivilegePresenter();
        presenter.attachView(RuntimeEnvironment.getApplication(), screen);
        presenter.getVipData();
        waitFor(() -> screen.data != null);
        List<VipPriceEntity> plans = (List<VipPriceEntity>) screen.data;
        assertTrue(plans.size() > 2);
        assertTrue(plans.get(1).getChoice());

        presenter.goPay(plans.get(1), "", "", PayUtils.PAY_SUBJECT.PAY_VIP);
        idle();
        assertFalse(detail(me.getUid()).isVip());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void grabChatListShowsAWaitingWomanAndGetsTheChannelTokens() {
        UserInfoEntity her = logIn(null, "女", "等抢聊的小芳");
        TestSupport.<String>await(cb -> new ConnectWheatSettingModel().createMyVoiceInfo("", "0", "20", "", "all", cb));
        assertNull(TestSupport.<String>await(cb -> new LiaoWoFragmentModel().enterToQiangLiaoList(cb)).error);
        UserInfoEntity him = logIn(null, "男", "抢聊的阿伟");
        Screen screen = new Screen();
        QiangLiaoPresenter presenter = new QiangLiaoPresenter();
        presenter.attachView(RuntimeEnvironment.getApplication(), screen);
        presenter.getQiangLiaoData(Constant.REFLASH);
        waitFor(() -> screen.data != null);
        assertTrue(((List<QiangLiaoEntity>) screen.data).stream().anyMatch(e -> her.getUid().equals(e.getUid())));

        presenter.getToken(her.getUid());
        waitFor(() -> screen.told.contains("token"));
        assertTrue(RuntimeVariableUtils.getInstace().currentVoiceChannelName.startsWith(him.getUid() + her.getUid()));
        assertFalse(VoiceCallUtils.getInstance().currentToken.isEmpty());
        presenter.getToken("0");
        waitFor(() -> screen.told.contains("no token"));
        assertEquals("连麦启动失败", screen.last());
    }

    @Test
    public void blackHoleMatchFindsAWomanWhoOpenedItAndUsesACount() {
        logIn(null, "女", "黑洞里的小雨");
        assertEquals("1", TestSupport.<String>await(cb -> new VoiceContainerNewModel().setBlackHoleStatus("1", cb)).data);
        UserInfoEntity her = UserLoginUtils.getInstance().userInfoEntity;
        assertEquals(Integer.valueOf(1), her.getBlackhole());

        logIn(null, "男", "匹配的阿杰");
        VoiceContainerNewModel rooms = new VoiceContainerNewModel();
        int left = TestSupport.<Integer>await(rooms::getMyMatchingCount).data;
        StartMatchingUserModel matching = new StartMatchingUserModel();
        Answer<MatchingUserEntity> match = await(matching::startMatchingUser);
        assertNotNull(match.error, match.data);
        assertSame(match.data, MatchVoiceUtils.getInstance().getMatchingUserEntity());
        matching.subtractBlackCount(her.getUid());
        waitFor(() -> TestSupport.<Integer>await(rooms::getMyMatchingCount).data == left - 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void systemNoticeDetailsShowTheStewardsTextsNewestFirstAndMarkThemRead() {
        logIn(null, "男", "看通知的人");
        TIMUserProfile steward = new TIMUserProfile(STEWARD, "管家", "");
        TIMManager.receive(TIMConversationType.C2C, STEWARD, steward, text("欢迎来到这里"));
        TIMMessage custom = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData("{}".getBytes());
        custom.addElement(elem);
        TIMManager.receive(TIMConversationType.C2C, STEWARD, steward, custom);
        TIMManager.receive(TIMConversationType.C2C, STEWARD, steward, text("你的头像已通过审核"));
        idle();

        Screen screen = new Screen();
        SystemNoticeDetailsPresenter presenter = new SystemNoticeDetailsPresenter();
        presenter.attachView(RuntimeEnvironment.getApplication(), screen);
        presenter.initTimData(STEWARD);
        presenter.getMessageData();
        waitFor(() -> screen.data != null);
        List<TIMMessage> shown = (List<TIMMessage>) screen.data;
        assertEquals(2, shown.size());
        assertEquals("你的头像已通过审核", ((TIMTextElem) shown.get(0).getElement(0)).getText());
        assertEquals("欢迎来到这里", ((TIMTextElem) shown.get(1).getElement(0)).getText());
        idle();
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, STEWARD).getUnreadMessageNum());
    }

    /**
     * A new phone past its SMS code, waiting for its profile as the login screens leave it (the
     * registration id set, the sex chosen, the upload token fetched); answers the registration id.
     */
    private static String newRegistration(String sex) {
        String phone = newPhone();
        String code = smsCode(phone);
        Answer<UserInfoEntity> byPhone = await(cb -> new LoginOrRegisterModel().loginByPhone(phone, code, "", cb));
        assertEquals("202", byPhone.error);
        RuntimeVariableUtils.getInstace().currentRegisterSex = sex;
        RuntimeVariableUtils.getInstace().registerManInfoEntity = new RegisterManInfoEntity();
        waitFor(() -> !RuntimeVariableUtils.getInstace().qiNiuToken.isEmpty());
        return UserLoginUtils.getInstance().currentRegisterId;
    }

    private static TIMMessage text(String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        return msg;
    }

    /** The view of every presenter here: it notes the tips and steps it is told and the data it is handed. */
    private static final class Screen implements FillInUserInfoView, FillWomenInfoView, FillInMakeFriendsView,
            IdentityAuthenticationView, InputInvitationCodeView, CarAuthFragmentView, VipPrivilegeView, QiangLiaoView,
            SystemNoticeDetailsView {
        final List<String> told = new ArrayList<>();
        Object data;
        boolean loading;

        String last() {
            return told.isEmpty() ? null : told.get(told.size() - 1);
        }

        @Override public void showMessageTips(String msg) { told.add(msg); }
        @Override public void showLoading() { loading = true; }
        @Override public void hideLoading() { loading = false; }
        @Override public void goToMainSence() { told.add("main"); }
        @Override public void clearStackToLogin() { told.add("login"); }
        @Override public void goToFillInfoView() { told.add("fill info"); }
        @Override public void tokenSuccess() { told.add("token"); }
        @Override public void tokenFailed() { told.add("no token"); }
        @Override public void setCodeToShow(String code) { data = code; }
        @Override public void priceGetSuccess(ArrayList<VipPriceEntity> list) { data = list; }
        @Override public void notifyDataSetChangedList(List<QiangLiaoEntity> list) { data = list; }
        @Override public void messageDataGetSuccess(List<TIMMessage> list) { data = list; }
        @Override public void setSelectCity(String city) { }
        @Override public void setPersonInfo(String information) { }
        @Override public void changeLoadingStatus() { }
        @Override public void allComplete() { }
        @Override public void netWorkError() { }
        @Override public void showErrorTips(String msg) { }
        @Override public void showLoading(String title) { }
        @Override public void showRequestPermissionDialog() { }
        @Override public void audioPermissionSuccess() { }
        @Override public void showData(String editString) { }
        @Override public void permissionGetSuccess(String permission) { }
        @Override public void permissionGetFail(String permission) { }
        @Override public void showShareDialog() { }
        @Override public void hideShareDialog() { }
        @Override public void playVibration(Activity activity) { }
        @Override public void playRingTone() { }
    }
}
