package com.caltenex.strangerchat;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.au;
import com.caltenex.strangerchat.activity.CatPhotoOrSetPermissionActivity;
import com.caltenex.strangerchat.activity.CertifyActivity;
import com.caltenex.strangerchat.activity.EditUserInfoActivity;
import com.caltenex.strangerchat.activity.FragmentContainerActivity;
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.activity.ManDataEditorActivity;
import com.caltenex.strangerchat.activity.MyPartyListActivity;
import com.caltenex.strangerchat.activity.MyPhotoGridActivity;
import com.caltenex.strangerchat.activity.SetActivity;
import com.caltenex.strangerchat.activity.SignActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.activity.WalletActivity;
import com.caltenex.strangerchat.activity.WomenDataEditorActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.MyScreenDialog;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.fragment.HomePageFragment;
import com.caltenex.strangerchat.fragment.NearbyUserFragment;
import com.caltenex.strangerchat.fragment.RecommendWomenFragment;
import com.caltenex.strangerchat.fragment.UserInfoCenterFragment;
import com.caltenex.strangerchat.model.MyPhotoGridModel;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.IntStream;

import server.StrangerChatServer;

import static com.caltenex.strangerchat.TestSupport.Answer;
import static com.caltenex.strangerchat.TestSupport.await;
import static com.caltenex.strangerchat.TestSupport.click;
import static com.caltenex.strangerchat.TestSupport.findText;
import static com.caltenex.strangerchat.TestSupport.lastToast;
import static com.caltenex.strangerchat.TestSupport.logIn;
import static com.caltenex.strangerchat.TestSupport.open;
import static com.caltenex.strangerchat.TestSupport.pngFile;
import static com.caltenex.strangerchat.TestSupport.rowOf;
import static com.caltenex.strangerchat.TestSupport.waitFor;
import static com.caltenex.strangerchat.HomeTest.button;
import static com.caltenex.strangerchat.HomeTest.clickable;
import static com.caltenex.strangerchat.HomeTest.detail;
import static com.caltenex.strangerchat.HomeTest.locateAt;
import static com.caltenex.strangerchat.HomeTest.login;
import static com.caltenex.strangerchat.HomeTest.page;
import static com.caltenex.strangerchat.HomeTest.text;
import static com.caltenex.strangerchat.HomeTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profiles and photos: the "me" tab, the profile editors, my album and certification. */
@RunWith(ServerTestRunner.class)
public class ProfileTest {

    @Test
    public void meTabShowsMyProfileAndItsEntriesOpenTheirScreens() {
        logIn(null, "男", "我的页男士");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(5).performClick();
        View me = page(main, UserInfoCenterFragment.class);
        waitForText(me, "我的页男士");
        assertEquals("25岁", ((TextView) me.findViewById(R.id.user_age)).getText().toString());
        Object[][] entries = {{R.id.info_container, EditUserInfoActivity.class}, {R.id.man_sign, SignActivity.class},
                {R.id.my_photo_grelly, MyPhotoGridActivity.class}, {R.id.my_comment, FragmentContainerActivity.class},
                {R.id.my_quanquan, MyPartyListActivity.class}, {R.id.setting, SetActivity.class},
                {R.id.user_vip_container, VipPrivilegeActivity.class}, {R.id.user_wallte, WalletActivity.class}};
        for (Object[] entry : entries) {
            click(me.findViewById((Integer) entry[0]));
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anEditedProfileIsStoredAndReadBack() {
        UserInfoEntity me = logIn(null, "男", "旧名字");
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        assertEquals("", ((TextView) edit.findViewById(R.id.et_user_qq)).getText().toString());
        ((TextView) edit.findViewById(R.id.et_user_name)).setText("新名字");
        pick(edit, R.id.user_height_container);
        pick(edit, R.id.user_weight_container);
        pick(edit, R.id.user_occu_container);
        ((TextView) edit.findViewById(R.id.user_location)).setText("三里屯");
        ((TextView) edit.findViewById(R.id.user_introduce)).setText("喜欢旅行");
        edit.findViewById(R.id.bar_right_text).performClick();
        waitFor(edit::isFinishing);
        assertEquals("资料修改成功", lastToast());

        UserInfoEntity stored = login(me);
        assertEquals("新名字", stored.getNickname());
        assertEquals(Integer.valueOf(165), stored.getHeight());
        assertEquals(Integer.valueOf(45), stored.getWeight());
        assertEquals("三里屯", stored.getHaunt());
        assertEquals("喜欢旅行", stored.getIntroduction());
        assertFalse(stored.getCareer().isEmpty());
        assertEquals("", stored.getQq());
    }

    @Test
    public void aProfileWithoutNicknameIsNotSaved() {
        UserInfoEntity me = logIn(null, "男", "留着的名字");
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        ((TextView) edit.findViewById(R.id.et_user_name)).setText("");
        edit.findViewById(R.id.bar_right_text).performClick();
        assertEquals("请输入昵称", lastToast());
        assertFalse(edit.isFinishing());
        assertEquals("留着的名字", login(me).getNickname());
    }

    @Test
    public void manDataEditorStoresACompleteProfile() {
        UserInfoEntity me = logIn(null, "男", "男士资料");
        ManDataEditorActivity edit = Robolectric.buildActivity(ManDataEditorActivity.class).setup().get();
        fillManProfile(edit);
        click(edit.findViewById(R.id.tv_add_tag));
        ViewGroup tags = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.alert_tag_flow);
        String tag = ((TextView) tags.getChildAt(0)).getText().toString();
        tags.getChildAt(0).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_upload));
        edit.findViewById(R.id.man_data_editor_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("资料提交成功", lastToast());

        UserInfoEntity stored = login(me);
        assertEquals("程序员", stored.getCareer());
        assertEquals(Integer.valueOf(175), stored.getHeight());
        assertEquals(tag, stored.getCharacterTags());
        assertEquals(Integer.valueOf(1), stored.getPerfect());
    }

    @Test
    public void manDataEditorKeepsAnIncompleteProfileAndAShortWechat() {
        UserInfoEntity me = logIn(null, "男", "未完善男士");
        ManDataEditorActivity edit = Robolectric.buildActivity(ManDataEditorActivity.class).setup().get();
        fillManProfile(edit);
        click(edit.findViewById(R.id.man_data_editor_save));
        assertEquals("个性标签未填写", lastToast());

        ((TextView) edit.findViewById(R.id.man_data_editor_wx)).setText("abc");
        click(edit.findViewById(R.id.man_data_editor_save));
        assertEquals("请输入正确的微信号", lastToast());
        assertFalse(edit.isFinishing());
        assertEquals("", login(me).getCareer());
    }

    @Test
    public void womenDataEditorShowsMyProfile() {
        logIn(null, "女", "女士资料");
        WomenDataEditorActivity edit = Robolectric.buildActivity(WomenDataEditorActivity.class).setup().get();
        assertEquals("女士资料", text(edit, R.id.women_data_editor_username));
        waitForText(edit, "25 >");
        waitForText(edit, "北京 >");
    }

    @Test
    public void womenDataEditorNamesAMissingFieldThenSavesMyEdits() {
        UserInfoEntity me = logIn(null, "女", "女士旧名");
        WomenDataEditorActivity edit = Robolectric.buildActivity(WomenDataEditorActivity.class).setup().get();
        click(edit.findViewById(R.id.save_the_data));
        assertEquals("请选择体重", lastToast());
        assertFalse(edit.isFinishing());

        ((TextView) edit.findViewById(R.id.women_data_editor_username)).setText("女士新名");
        pick(edit, R.id.user_weight_container);
        pick(edit, R.id.user_height_container);
        pick(edit, R.id.user_occu_container);
        pick(edit, R.id.user_ganqingzhuangtai_container);
        pick(edit, R.id.user_xiongwei_container);
        click(edit.findViewById(R.id.user_chumodidian_container));
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.alert_tag_flow)).getChildAt(0).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_upload));
        ((TextView) edit.findViewById(R.id.et_input_introduce)).setText("爱笑");
        click(edit.findViewById(R.id.save_the_data));
        waitFor(edit::isFinishing);
        assertEquals("资料修改成功", lastToast());

        UserInfoEntity stored = login(me);
        assertEquals("女士新名", stored.getNickname());
        assertEquals(Integer.valueOf(45), stored.getWeight());
        assertEquals("爱笑", stored.getIntroduction());
        assertEquals("单身", stored.getFeeling());
        assertEquals("保密", stored.getBust());
    }

    @Test
    public void albumUploadsAPickedPhotoThroughQiniu() throws Exception {
        UserInfoEntity me = logIn(null, "男", "上传照片的人");
        Constant.width = au.a(); // as the launcher sets it when the app starts: the album sizes its cells by it
        MyPhotoGridActivity album = Robolectric.buildActivity(MyPhotoGridActivity.class).setup().get();
        clickable(album.findViewById(R.id.photo_container)).performClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.menu_list);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult picker = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);

        shadowOf(album).receiveResult(picker.intent, Activity.RESULT_OK, picked(pngFile(600, 600), false));
        waitFor(() -> ((ViewGroup) album.findViewById(R.id.photo_container)).getChildCount() == 2);
        String url = detail(me.getUid()).getPhotoContent().get(0).getPhotoUrl();
        assertTrue(url, url.startsWith(StrangerChatServer.baseUrl() + "/files/"));
    }

    @Test
    public void aPhotoDeletedFromMyAlbumIsGone() {
        UserInfoEntity me = logIn(null, "男", "删照片的人");
        Answer<String> uploaded = await(cb -> new MyPhotoGridModel().sendPhoto(0, Arrays.asList(StrangerChatServer.baseUrl() + "/static/p2.png"), cb));
        assertNull(uploaded.error);
        login(me);
        RuntimeVariableUtils.getInstace().currentClickPhotoPosition = 0;
        CatPhotoOrSetPermissionActivity photo = Robolectric.buildActivity(CatPhotoOrSetPermissionActivity.class).setup().get();
        assertEquals("1/1", text(photo, R.id.photo_count));
        click(photo.findViewById(R.id.delete_photo));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        waitFor(photo::isFinishing);
        assertTrue(detail(me.getUid()).getPhotoContent().isEmpty());
    }

    /**
     * A woman files her certification from the me tab (photo first, then video); none filed, none can be approved.
     * Once the operator approves it, her refreshed me tab says 已认证, the home filter opens for her, and a man's
     * 认证-only filter lists her and no uncertified woman; in his 附近 grid her card says 已认证 and the uncertified
     * woman's 未认证.
     */
    @Test
    public void aCertificationFiledFromTheMeTabAndApprovedOpensTheFilterAndTheCertifiedList() throws Exception {
        // The three users sit on a spot of their own, so the two women are the nearest to him.
        double lat = 20 + Math.random() * 10, lng = 100 + Math.random() * 10;
        System.setProperty("strangerchat.location.latitude", String.valueOf(lat));
        System.setProperty("strangerchat.location.longitude", String.valueOf(lng));
        locateAt(lat, lng);
        logIn(null, "女", "未认证的她");
        UserInfoEntity her = logIn(null, "女", "认证过的小雅");
        assertFalse(StrangerChatServer.approveCertification(her.getUid()));
        MainActivity main = open(MainActivity.class, null);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tab);
        tabs.getChildAt(1).performClick();
        View home = page(main, HomePageFragment.class);
        click(button(home, R.id.shaixuan_container));
        assertFalse(ShadowDialog.getLatestDialog() instanceof MyScreenDialog);
        tabs.getChildAt(5).performClick();
        View me = page(main, UserInfoCenterFragment.class);
        waitForText(me, "未认证");
        click(me.findViewById(R.id.user_auth_container));
        CertifyActivity certify = open(shadowOf(main).getNextStartedActivity());
        waitForText(certify, "未认证，请上传本人照片和视频");
        certify.findViewById(R.id.certify_commit).performClick();
        assertEquals("请先选择本人照片", lastToast());

        certify.findViewById(R.id.certify_photo).performClick();
        shadowOf(certify).receiveResult(shadowOf(certify).getNextStartedActivity(), Activity.RESULT_OK, picked(pngFile(600, 600), false));
        certify.findViewById(R.id.certify_video).performClick();
        shadowOf(certify).receiveResult(shadowOf(certify).getNextStartedActivity(), Activity.RESULT_OK, picked(pngFile(600, 600), true));
        certify.findViewById(R.id.certify_commit).performClick();
        waitFor(certify::isFinishing);
        assertEquals("上传资料成功", lastToast());

        CertifyActivity again = Robolectric.buildActivity(CertifyActivity.class).setup().get();
        waitForText(again, "认证资料已提交");
        assertEquals(Integer.valueOf(1), detail(her.getUid()).getStatus()); // filed, not yet approved
        assertTrue(StrangerChatServer.approveCertification(her.getUid()));
        pullDown(me.findViewById(R.id.smart_refresh_layout));
        waitForText(me, "已认证");
        tabs.getChildAt(1).performClick();
        click(button(home, R.id.shaixuan_container));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyScreenDialog);

        logIn(null, "男", "只看认证的男士");
        MainActivity his = open(MainActivity.class, null);
        ((ViewGroup) his.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        View list = page(his, RecommendWomenFragment.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recommend_container);
        waitForText(list, "25岁"); // loaded: its users are 25
        View hisHome = page(his, HomePageFragment.class);
        click(button(hisHome, R.id.shaixuan_container));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rz));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        // She is listed, and every woman listed shows the certified badge, which draws a word or a colour.
        waitFor(() -> findText(list, "认证过的小雅") != null && IntStream.range(0, rows.getChildCount())
                .mapToObj(i -> (TextView) rows.getChildAt(i).findViewById(R.id.user_isauth))
                .allMatch(b -> b == null || b.isShown() && (b.length() > 0 || b.getBackground() != null)));
        click(button(hisHome, R.id.clear_filter));
        ((ViewGroup) waitForText(his, "附近").getParent()).getChildAt(2).performClick();
        View nearby = page(his, NearbyUserFragment.class);
        View herCell = rowOf(waitForText(nearby, "认证过的小雅")), otherCell = rowOf(waitForText(nearby, "未认证的她"));
        TextView herMark = (TextView) herCell.findViewById(R.id.tv_user_auth), otherMark = (TextView) otherCell.findViewById(R.id.tv_user_no_auth);
        assertTrue(herMark.isShown() && !herCell.findViewById(R.id.tv_user_no_auth).isShown());
        assertEquals("已认证", herMark.getText().toString());
        assertTrue(otherMark.isShown() && !otherCell.findViewById(R.id.tv_user_auth).isShown());
        assertEquals("未认证", otherMark.getText().toString());
        // the cell dims its own marks only: the recommend cards' badges stay opaque
        assertTrue(IntStream.range(0, rows.getChildCount()).mapToObj(i -> (View) rows.getChildAt(i).findViewById(R.id.user_isauth))
                .allMatch(b -> b == null || b.getBackground().getAlpha() == 255));
        System.clearProperty("strangerchat.location.latitude");
        System.clearProperty("strangerchat.location.longitude");
        locateAt(Double.MIN_VALUE, Double.MIN_VALUE);
    }

    /** Pulls the page down and lets go, as a user refreshes it. */
    static void pullDown(View page) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}}) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
        }
    }

    /** The fields of the men's editor other than tags, filled as its pickers fill them. */
    private static void fillManProfile(ManDataEditorActivity edit) {
        ((TextView) edit.findViewById(R.id.man_data_editor_job)).setText("程序员");
        ((TextView) edit.findViewById(R.id.man_data_editor_height)).setText("175cm");
        ((TextView) edit.findViewById(R.id.man_data_editor_weight)).setText("65kg");
        ((TextView) edit.findViewById(R.id.man_data_editor_life_area)).setText("三里屯");
        ((TextView) edit.findViewById(R.id.man_user_introduce)).setText("你好");
    }

    /** Opens the row's single-choice picker and confirms the entry it starts on. */
    private static void pick(Activity screen, int row) {
        click(screen.findViewById(row));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_setting));
    }

    /** What the picture picker answers: one picked (compressed) picture or a 5-second video. */
    private static Intent picked(File file, boolean video) {
        LocalMedia media = new LocalMedia(file.getPath(), video ? "video/mp4" : "image/png");
        media.setCompressPath(file.getPath());
        media.setSize(600, 600);
        media.setDuration(video ? 5000 : 0);
        return new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(media)));
    }
}
