package com.valnezo.sdk.open;

import android.app.Activity;
import android.text.TextUtils;

import com.valnezo.api.data.model.action.LinkAction;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.popup.DelayedDismissPopup;
import com.valnezo.sdk.popup.OverlayPopup;
import com.valnezo.sdk.popup.VideoPopup;
import com.valnezo.sdk.popup.WebPagePopup;

public class LinkHandler {

  /**
   * Logs an open event and returns its id, taken from the current time when none is given.
   */
  public static String openTracked(String fullUrl, String partUrl, String testUrl, String uuid) {
    if (uuid == null) {
      uuid = String.valueOf(System.currentTimeMillis());
    }
    Analytics.logEvent(fullUrl, "open", partUrl, testUrl, uuid);
    return uuid;
  }

  /**
   * Shows the target of the action and returns the event id, taken from the current time when none is given.
   */
  public static String handleAction(Activity owner, LinkAction action, String fullUrl, String partUrl, String testUrl,
      String uuid) {
    if (uuid == null) {
      uuid = String.valueOf(System.currentTimeMillis());
    }

    if (TextUtils.equals(action.type, "popup") && action.popupInfo != null) {
      // show the overlay; it receives the tracking data itself
      Analytics.showPopup(new OverlayPopup(owner, action.popupInfo, fullUrl, partUrl, testUrl, uuid));
    } else if (TextUtils.equals(action.type, "video") && action.videoInfo != null) {
      // start the video, then log an open event
      Analytics.showPopup(new VideoPopup(owner, fullUrl, uuid, action.videoInfo));
      Analytics.logEvent(fullUrl, "open", partUrl, testUrl, uuid);
    } else if (TextUtils.equals(action.type, "page") && !TextUtils.isEmpty(action.pageUrl)) {
      // open a web page, then log an open event
      Analytics.showPopup(new WebPagePopup(owner, fullUrl, uuid, action.pageUrl));
      Analytics.logEvent(fullUrl, "open", partUrl, testUrl, uuid);
    } else if (TextUtils.equals(action.type, "app") && action.appInfo != null) {
      // show the app popup, then log an open event
      Analytics.showPopup(new DelayedDismissPopup(owner, fullUrl, uuid, action.appInfo));
      Analytics.logEvent(fullUrl, "open", partUrl, testUrl, uuid);
    }
    return uuid;
  }

  /**
   * Opens a web page for the promotion, then logs an open event.
   */
  public static String handleAction(Activity owner, String pageUrl, String fullUrl, String partUrl, String testUrl,
      String uuid) {
    if (uuid == null) {
      uuid = String.valueOf(System.currentTimeMillis());
    }
    Analytics.showPopup(new WebPagePopup(owner, fullUrl, uuid, pageUrl));
    Analytics.logEvent(fullUrl, "open", partUrl, testUrl, uuid);
    return uuid;
  }

  /**
   * Returns true only for a known type that carries its matching payload, and a page action also
   * needs a non-empty url.
   */
  public static boolean isActionValid(LinkAction action) {
    if (action != null) {
      if (TextUtils.equals(action.type, "popup")) {
        return action.popupInfo != null;
      }
      if (TextUtils.equals(action.type, "video")) {
        return action.videoInfo != null;
      }
      if (TextUtils.equals(action.type, "page")) {
        return !TextUtils.isEmpty(action.pageUrl);
      }
      if (TextUtils.equals(action.type, "app")) {
        return action.appInfo != null;
      }
    }
    return false;
  }
}
