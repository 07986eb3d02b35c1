/*
 * Handles taps on offline push notifications, whose Intent carries JSON in its "body" extra. Gson
 * parses it twice: once whole into UMessage, and once from its nested "body" object into
 * OfflinePushEntity. A custom value of "1001" opens WebViewActivity with the message's "url"
 * extra. Any other value, or any exception while parsing or dispatching, starts LauncherActivity
 * instead. Both paths finish this activity.
 */
package com.caltenex.strangerchat.activity;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.OfflinePushEntity;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

/**
 * 处理离线推送
 */
public class OfflinePushActivity extends UmengNotifyClickActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_push);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        try {
            String body = intent.getStringExtra("body");
            af.b("当前离线推送内容1：", body);
            Gson gson = new Gson();
            UMessage uMessage = gson.fromJson(body, UMessage.class);
            // Reads body.body as a JSON object; if that field is missing or is not an object this
            // throws, and the catch falls back to the launcher.
            OfflinePushEntity offlinePushEntity = gson.fromJson(new JsonParser().parse(body).getAsJsonObject().get("body").getAsJsonObject(), OfflinePushEntity.class);
            af.b("当前离线推送内容2：", gson.toJson(uMessage));
            String custom = offlinePushEntity.getCustom();
            // A null custom value makes the string switch throw a NullPointerException, which also
            // ends in goLauncher.
            switch (custom) {
                case "1001":
                    MyActivityUtils.startActivity(this, WebViewActivity.class, uMessage.extra.get("url"));
                    finish();
                    break;
                default:
                    goLauncher();
                    break;
            }
        } catch (Exception e) {
            af.e(new Object[]{"推送消息转换异常：" + e.toString()});
            goLauncher();
        }
    }

    private void goLauncher() {
        Intent intent = new Intent(OfflinePushActivity.this, LauncherActivity.class);
        // The launcher is started with FLAG_ACTIVITY_NEW_TASK, and this activity then finishes so
        // it does not stay behind it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
