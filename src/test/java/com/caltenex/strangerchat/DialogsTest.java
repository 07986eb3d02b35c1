package com.caltenex.strangerchat;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.customview.MyOtherDialog;
import com.caltenex.strangerchat.customview.WheelPicker;
import com.caltenex.strangerchat.entity.CoinEntity;
import com.caltenex.strangerchat.entity.HallSerachUserEntity;
import com.caltenex.strangerchat.entity.MikeBuyCoinEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's dialogs, each shown through the DialogUtils call its screen makes, answering the user's choice. */
@RunWith(ServerTestRunner.class)
public class DialogsTest {
    private Activity screen;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void aScreen() {
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loadingShowsItsTipsAndTheRoseClosesItselfAfterThreeSeconds() {
        DialogUtils.getInstance().showLoadingDialog(screen, "正在上传");
        Dialog loading = shown();
        assertEquals("正在上传", text(loading, R.id.loading_tips));
        DialogUtils.getInstance().hideLoadingDialog();
        assertFalse(loading.isShowing());

        DialogUtils.getInstance().showBlueRoseGiftDialog(screen);
        Dialog rose = shown();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse(rose.isShowing());
    }

    @Test
    public void customMenuConfirmAnswersAndCancelCancels() {
        CustomDialogCallBack<String> callBack = new CustomDialogCallBack<String>() {
            public void callBack(String s) { answers.add("confirm"); }
            public void cancel() { answers.add("cancel"); }
        };
        DialogUtils.getInstance().showCustomMenuDialog(screen, "温馨提示", "资料未完善", "去完善", "取消", callBack);
        Dialog dialog = shown();
        assertEquals("温馨提示", text(dialog, R.id.notice_title));
        assertEquals("资料未完善", text(dialog, R.id.notice_content));
        assertEquals("去完善", text(dialog, R.id.tv_confirm));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());

        DialogUtils.getInstance().showCustomMenuDialog(screen, "温馨提示", "资料未完善", "去完善", "取消", callBack);
        shown().findViewById(R.id.tv_cancel).performClick();
        assertEquals(Arrays.asList("confirm", "cancel"), answers);
    }

    @Test
    public void bottomMenuAnswersTheTappedPosition() {
        DialogUtils.getInstance().showBottomMenuDialog(screen, "选择上传方式", Arrays.asList("拍照", "从相册选择"), answers::add);
        Dialog dialog = shown();
        assertEquals("选择上传方式", text(dialog, R.id.menu_tips));
        AdapterView<?> list = dialog.findViewById(R.id.menu_list);
        assertEquals("从相册选择", list.getAdapter().getItem(1));
        tap(list, 1);
        assertEquals(Arrays.asList(1), answers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void defaultTagSelectMarksTheCurrentOneAndAnswersTheTappedOne() {
        List<String> places = Arrays.asList("商场", "公园", "酒吧", "咖啡馆", "电影院");
        DialogUtils.getInstance().showDefaultTagSelectDialog(screen, "出没地点", places, 3, answers::add);
        Dialog dialog = shown();
        assertEquals("出没地点", text(dialog, R.id.title));
        AdapterView<?> list = dialog.findViewById(R.id.tag_list);
        assertEquals(3, ((android.widget.ListView) list).getCheckedItemPosition());
        tap(list, 1);
        assertEquals(Arrays.asList("公园"), answers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cityPickerOffersTheLoadedCitiesAndAnswersTheChosenOne() {
        PublicFunction.getIstance().readCityData(screen);
        DialogUtils.getInstance().showCityPickerDialog(screen, "选择城市", answers::add);
        Dialog dialog = shown();
        assertEquals("选择城市", text(dialog, R.id.title));
        WheelPicker<?> provinces = dialog.findViewById(R.id.xiongweidaxiao_container);
        WheelPicker<?> cities = dialog.findViewById(R.id.zhaobei_container);
        assertEquals(Arrays.asList("北京市", "上海市", "广东省", "浙江省", "四川省"), provinces.getDataList());
        assertEquals(Arrays.asList("北京市"), cities.getDataList());
        dialog.findViewById(R.id.confirm_setting).performClick();
        assertEquals(Arrays.asList("北京市"), answers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hallUserCardShowsTheUserAndSendGiftAnswersThem() {
        DialogUtils.getInstance().showHallUserInfoDialog(screen, "20001", "小雨", "女", "", answers::add);
        Dialog dialog = shown();
        assertEquals("小雨", text(dialog, R.id.user_name));
        assertEquals("女", text(dialog, R.id.user_sex));
        dialog.findViewById(R.id.send_gift).performClick();
        HallSerachUserEntity user = (HallSerachUserEntity) answers.get(0);
        assertEquals("20001", user.getUid());
        assertEquals("小雨", user.getNickname());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mikeBuyCoinAnswersTheTappedPackAndThePayWay() {
        RuntimeVariableUtils.getInstace().coinEntities = Arrays.asList(coin(60, 6), coin(300, 30));
        BaseCallBack<MikeBuyCoinEntity> callBack = new BaseCallBack<MikeBuyCoinEntity>() {
            public void onComplete() { }
            public void onSuccess(MikeBuyCoinEntity e) { answers.add(e); }
            public void onFailure(String error) { }
            public void onError(String error) { }
        };
        DialogUtils.getInstance().showMikeBuyCoinDialog(screen, RuntimeVariableUtils.getInstace().coinEntities, callBack);
        Dialog dialog = shown();
        assertEquals("购买60金币\t\t¥6", text(dialog, R.id.selected_coin));
        tap(dialog.findViewById(R.id.coin_grid), 1);
        assertEquals("购买300金币\t\t¥30", text(dialog, R.id.selected_coin));
        dialog.findViewById(R.id.ali_pay).performClick();
        MikeBuyCoinEntity choice = (MikeBuyCoinEntity) answers.get(0);
        assertEquals(30, (int) choice.getCoinEntity().getMoney());
        assertEquals(10002, (int) choice.getPayType());
        assertFalse(dialog.isShowing());

        DialogUtils.getInstance().showMikeBuyCoinDialog(screen, RuntimeVariableUtils.getInstace().coinEntities, callBack);
        shown().findViewById(R.id.wechat_pay).performClick();
        assertEquals(10001, (int) ((MikeBuyCoinEntity) answers.get(1)).getPayType());
    }

    @Test
    public void uploadHeadTipsAnswersOnlyOnUpload() {
        DialogUtils.getInstance().showUploadHeadTipsDialog(screen, answers::add);
        Dialog dialog = shown();
        assertEquals("上传头像", text(dialog, R.id.tv_confirm));
        dialog.findViewById(R.id.close_dialog).performClick();
        assertTrue(answers.isEmpty());
        DialogUtils.getInstance().showUploadHeadTipsDialog(screen, answers::add);
        shown().findViewById(R.id.tv_confirm).performClick();
        assertEquals(Arrays.asList(""), answers);
    }

    /** As the details screen builds its view-count dialog: its close control answers the screen's callback once. */
    @Test
    public void otherDialogCloseAnswersOnce() {
        new MyOtherDialog(screen, R.layout.check_view_count_dialog, R.id.check_view_count_dialog_close, new BaseCallBack<Boolean>() {
            public void onComplete() { }
            public void onSuccess(Boolean closed) { answers.add("closed"); }
            public void onFailure(String error) { }
            public void onError(String error) { }
        }).show();
        shown().findViewById(R.id.check_view_count_dialog_close).performClick();
        assertEquals(Arrays.asList("closed"), answers);
    }

    private static Dialog shown() {
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static CoinEntity coin(int icon, int money) {
        CoinEntity coin = new CoinEntity();
        coin.setIcon(icon);
        coin.setMoney(money);
        return coin;
    }
}
