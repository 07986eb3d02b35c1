/*
 * Records page-view and count analytics events and uploads them in signed batches. Static helpers
 * build a BQMMEvent, post it through the INSTANCE scheduler and request an immediate upload with
 * the Analytics app credentials. enqueue hands events to EventDispatcher, which stores them in
 * EmojiDatabase with an open id. upload takes up to 200 stored events and sends those sharing the
 * first event's open id. It then passes the whole batch to UploadCallback, which decides what goes
 * back into the store.
 */
package com.ixdetec.bqmmsdk.event;

import android.text.TextUtils;

import com.valnezo.api.AppInfo;
import com.valnezo.async.Callback;
import com.valnezo.api.event.UploadScheduler;
import com.valnezo.api.event.Credentials2;
import com.valnezo.promotion.net.AsyncLoader;
import com.valnezo.promotion.net.StreamHandler.DefaultRequestOptions;
import com.valnezo.sdk.Analytics;
import com.valnezo.store.AccessTokenManager;
import com.ixdetec.baseframe.utils.LogUtil;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.sop.api.models.open.forms.BQMMEvent;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventTracker extends UploadScheduler<BQMMEvent, Credentials2> {
  public static final EventTracker INSTANCE = new EventTracker();

  private static final EventDispatcher dispatcher = new EventDispatcher();

  /**
   * Start time per page id, written by beginPageView and removed by endPageView.
   */
  private static final Map<String, Long> pageStartTimes = new HashMap<String, Long>();

  private static BQMMEvent buildEvent(String event_title, String event_type, String time,
      HashMap<String, ?> param) {
    BQMMEvent event = new BQMMEvent();
    event.setEvent_title(event_title);
    event.setEvent_type(event_type);
    event.setTimestamp(time);
    if (param != null) {
      // Parameters are stored as a JSON string; upload parses them back into an object.
      event.setEvent_param(new JSONObject(param).toString());
    }
    return event;
  }

  public static void endPageView(final String pageId) {
    // Without a recorded start, or with a start of -1, no event is sent.
    if (pageStartTimes.get(pageId) == null || pageStartTimes.get(pageId) == -1) {
      return;
    }
    long end_time = System.currentTimeMillis();
    // Example: a start at 1000 and an end at 4500 give a duration of 3500 ms; the page id becomes
    // the event title and the end time the timestamp.
    long duration = end_time - pageStartTimes.get(pageId);
    HashMap<String, Object> bqmmEventParam = new HashMap<>(1);
    bqmmEventParam.put("duration", duration);
    BQMMEvent event = buildEvent(pageId, "pageView", end_time + "", bqmmEventParam);
    // Removing the start makes a second endPageView for the same page do nothing until the next
    // beginPageView.
    pageStartTimes.remove(pageId);
    INSTANCE.postEvent(event);
    INSTANCE.uploadNow(new Credentials2(Analytics.appId, Analytics.appSecret));
  }

  public static void beginPageView(final String pageId) {
    // Calling again before endPageView overwrites the earlier start.
    pageStartTimes.put(pageId, System.currentTimeMillis());
    INSTANCE.uploadNow(new Credentials2(Analytics.appId, Analytics.appSecret));
  }

  public static void countEvent(final String eventId) {
    BQMMEventParam eventParam = new BQMMEventParam();
    countEventWithParam(eventId, eventParam);
  }

  public static void countEventWithParam(final String eventId, BQMMEventParam eventParam) {
    // This overwrites any count already on the caller's param object, so every count event reports
    // 1.
    eventParam.setCount(1);
    BQMMEvent event =
        buildEvent(eventId, "count", System.currentTimeMillis() + "",
            EventDispatcher.toParamMap(eventParam));
    INSTANCE.postEvent(event);
    INSTANCE.uploadNow(new Credentials2(Analytics.appId, Analytics.appSecret));
  }

  @Override
  public void enqueue(Object event) {
    // Storage waits until the open id is known; see EventDispatcher.saveEvent.
    dispatcher.saveEvent((BQMMEvent) event);
  }

  @Override
  protected int getPendingCount() {
    return (int) EmojiDatabase.getInstance().countEvents();
  }

  @Override
  protected void upload(Object credentials,
      final UploadScheduler<BQMMEvent, Credentials2>.UploadTicket callback) {
    final EmojiDatabase store = EmojiDatabase.getInstance();
    Credentials2 c = (Credentials2) credentials;
    // Events taken here are re-saved either by the catch below or by UploadCallback, depending on
    // the outcome.
    final List<BQMMEvent> events = store.takeEvents(200);
    // With no stored events, nothing is sent.
    if (events != null && events.size() > 0) {
      try {
        final String openId = events.get(0).getOpen_id();
        final JSONArray jsonEvents = new JSONArray();
        for (BQMMEvent event : events) {
          // Events with another open id are left out of this request but stay in the list handed
          // to UploadCallback, which keeps them on success.
          if (TextUtils.equals(openId, event.getOpen_id())) {
            JSONObject jsonEvent = new JSONObject();
            jsonEvent.put("event_title", event.getEvent_title());
            jsonEvent.put("event_type", event.getEvent_type());
            jsonEvent.put("timestamp", event.getTimestamp());
            if (!TextUtils.isEmpty(event.getEvent_param())) {
              // Re-parsing nests the parameters as an object instead of a quoted string.
              jsonEvent.put("event_param", new JSONObject(event.getEvent_param()));
            }
            jsonEvents.put(jsonEvent);
          }
        }

        JSONObject postBody = new JSONObject();
        postBody.put("sdk_mode", "im");
        postBody.put("events", jsonEvents);
        postBody.put("openid", openId);

        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("ssl_res", "true");
        urlParams.put("device_no", AppInfo.getDeviceId());
        urlParams.put("os", "Android" + android.os.Build.VERSION.RELEASE);
        urlParams.put("app_id", c.appId);
        urlParams.put("sdk_version", "3.1.2");

        String appName = AppInfo.getAppName();

        if (appName != null) {
          urlParams.put("app_name", appName);
        }

        urlParams.put("package_name", AppInfo.getPackageName());
        urlParams.put("provider", "sdk");
        urlParams.put("openid", openId);

        final com.valnezo.store.api.model.AccessToken token = AccessTokenManager.getToken();
        if (token != null) {
          urlParams.put("access_token", token.token);
        }

        // The timestamp must be in the map before signing, and the signature is added after, so it
        // covers every parameter except itself.
        urlParams.put("timestamp", String.valueOf(System.currentTimeMillis()));
        final String signature = AccessTokenManager.sign("/callback/events", urlParams);
        urlParams.put("signature", signature);

        // The server base can be overridden with the system property; the API path is appended to
        // it.
        String url = System.getProperty("strangerchat.server", "https://api.service.example:1443") + "/api/v1" + "/callback/events";
        AsyncLoader.enqueuePostRequest(
            url,
            urlParams,
            postBody.toString().getBytes(),
            new UploadCallback(this, Callback.ExecType.Background, callback, events, openId, store),
            new DefaultRequestOptions());

      } catch (Exception e) {

        e.printStackTrace();
        //把数据重新插入数据库
        store.saveEvents(events);
        LogUtil.log("BQMMSDK onEventUpload fail");
      }
    }
  }
}
