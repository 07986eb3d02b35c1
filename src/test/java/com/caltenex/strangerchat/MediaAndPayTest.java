package com.caltenex.strangerchat;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.caltenex.strangerchat.activity.BalanceWithdrawalActivity;
import com.caltenex.strangerchat.activity.CatQuanQuanVideoActivity;
import com.caltenex.strangerchat.activity.GirlGuideDetailsActivity;
import com.caltenex.strangerchat.activity.RedPackageVideoActivity;
import com.caltenex.strangerchat.activity.WalletActivity;
import com.caltenex.strangerchat.activity.WalletApplyCashListActivity;
import com.caltenex.strangerchat.activity.WebViewActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.ApplyCashReturnEntity;
import com.caltenex.strangerchat.entity.FileMessageEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.model.CoinToMoneyModel;
import com.caltenex.strangerchat.model.WalletModel;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;
import server.StrangerChatServer;

import static com.caltenex.strangerchat.HomeTest.text;
import static com.caltenex.strangerchat.TestSupport.await;
import static com.caltenex.strangerchat.TestSupport.click;
import static com.caltenex.strangerchat.TestSupport.logIn;
import static com.caltenex.strangerchat.TestSupport.pngFile;
import static com.caltenex.strangerchat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Media screens (red-package video, post video, web page, guide, update) and pay plumbing (WeChat, withdrawal). */
@RunWith(ServerTestRunner.class)
public class MediaAndPayTest {

    @Test
    public void postVideoScreenPlaysThePostsUrl() {
        logIn(null, "男", "看视频的人");
        String url = StrangerChatServer.baseUrl() + "/static/post.mp4";
        RuntimeVariableUtils.getInstace().videoUrl = url;
        Activity video = Robolectric.buildActivity(CatQuanQuanVideoActivity.class).setup().get();
        Jzvd player = (Jzvd) video.findViewById(R.id.video_container);
        assertEquals(url, player.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.STATE_PREPARING, player.state);
    }

    @Test
    public void webPageLoadsTheTagUrlAndGuideShowsItsText() {
        logIn(null, "女", "看网页的人");
        String url = StrangerChatServer.baseUrl() + "/static/activity.html";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("TAG", url);
        Activity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        Activity empty = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertTrue(empty.isFinishing());

        Activity guide = Robolectric.buildActivity(GirlGuideDetailsActivity.class).setup().get();
        assertTrue(shownText(guide.getWindow().getDecorView()).contains(guide.getString(R.string.girl_guide_content)));
    }

    @Test
    public void weChatPayAnswerIsBroadcastToTheScreens() {
        logIn(null, "男", "微信支付的人");
        List<String> heard = listen("com.caltenex.strangerchat.PAYSUCCESS", "com.caltenex.strangerchat.PAYFAILE");
        RuntimeVariableUtils.getInstace().currentPayType = PayUtils.PAY_SUBJECT.BUY_GOLD_COINS;

        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        paid.onResp(payResp(0));
        assertEquals("支付成功", text(paid, R.id.pay_result_shuoming));
        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        cancelled.onResp(payResp(-2));
        assertEquals("取消支付", text(cancelled, R.id.pay_result_shuoming));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("com.caltenex.strangerchat.PAYSUCCESS", "com.caltenex.strangerchat.PAYFAILE"), heard);
    }

    @Test
    public void withdrawalIsSubmittedAndListed() {
        UserInfoEntity me = logIn(null, "女", "提现的她");
        PayUtils pay = new PayUtils(RuntimeEnvironment.getApplication());
        assertNotNull(TestSupport.<String>await(cb -> pay.buyGoldZFBPayInfo("198", "2000", "购买2000金币", me.getUid(),
                PayUtils.PAY_SUBJECT.BUY_GOLD_COINS, "5", cb)).data);
        assertTrue(StrangerChatServer.markPaid(StrangerChatServer.lastOrder(me.getUid())));
        assertNotNull(TestSupport.<ApplyCashReturnEntity>await(cb -> new CoinToMoneyModel().ExchangeCoin(2000, "", "", cb)).data);
        assertTrue(TestSupport.<Boolean>await(cb -> new WalletModel().postBindAccount(Constant.postBindAccount,
                Integer.parseInt(me.getUid()), "lily@example.com", "李丽", cb)).data);

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor(() -> "lily@example.com".equals(text(wallet, R.id.alipay_account)));
        click(wallet.findViewById(R.id.cash_money));
        Activity withdraw = Robolectric.buildActivity(BalanceWithdrawalActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        ((EditText) withdraw.findViewById(R.id.exchange_money_num)).setText("50");
        click(withdraw.findViewById(R.id.coin_to_money_commit));
        assertEquals("最低提现金额为100元", TestSupport.lastToast());
        ((EditText) withdraw.findViewById(R.id.exchange_money_num)).setText("100");
        click(withdraw.findViewById(R.id.coin_to_money_commit));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.alipay_dailog_cash) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("￥100元", ((TextView) done.findViewById(R.id.alipay_dailog_cash)).getText().toString());
        click(done.findViewById(R.id.alipay_dailog_commit));
        assertTrue(withdraw.isFinishing());

        Activity records = Robolectric.buildActivity(WalletApplyCashListActivity.class).setup().get();
        waitFor(() -> shownText(records.getWindow().getDecorView()).contains("提现到支付宝lily@example.com"));
    }

    @Test
    public void videoSentFromTheChatGetsAPriceAndThumbnail() throws Exception {
        logIn(null, "女", "发红包视频的她");
        List<String> heard = listen("com.caltenex.strangerchat.SEND_RED_VIDEO");
        RuntimeVariableUtils.getInstace().fileMessageEntity = new Gson().fromJson("{\"fileId\":\"\",\"fileType\":2,\"localFilePath\":\""
                + pngFile(40, 40).getPath() + "\",\"duration\":5000,\"extra\":\"\"}", FileMessageEntity.class);
        Activity video = openVideo("SEND");
        Dialog price = ShadowDialog.getLatestDialog();
        String shown = ((TextView) price.findViewById(R.id.video_price)).getText().toString();
        click(price.findViewById(R.id.btn_confirm));
        waitFor(video::isFinishing);
        FileMessageEntity sent = RuntimeVariableUtils.getInstace().fileMessageEntity;
        assertEquals(shown, String.valueOf(sent.getPrice()));
        assertFalse(sent.getExtra().isEmpty());
        assertEquals(List.of("com.caltenex.strangerchat.SEND_RED_VIDEO"), heard);
    }

    // ---- helpers ----

    private static Activity openVideo(String tag) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RedPackageVideoActivity.class).putExtra("TAG", tag);
        return Robolectric.buildActivity(RedPackageVideoActivity.class, open).setup().get();
    }

    /** Collects the local broadcasts of these actions, as the base screens receive them. */
    private static List<String> listen(String... actions) {
        List<String> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, filter);
        return heard;
    }

    private static PayResp payResp(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    /** All shown text under view, joined. */
    private static String shownText(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(shownText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
