package com.valnezo.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.valnezo.api.ApiClient;
import com.valnezo.api.ResultListener;
import com.valnezo.api.net.OpenIdListener;
import com.valnezo.api2.ConfigProvider;
import com.valnezo.api2.OpenIdCallback;
import com.valnezo.async.Handlers;
import com.valnezo.model.ImageResponse;
import com.valnezo.sdk.callback.ImageCallback;
import com.valnezo.sdk.image.ImageConverter;
import com.valnezo.sdk.model.DTImage;
import com.valnezo.sdk.ui.BasePopup;
import com.valnezo.sdk.visible.config.DTDefaultGifKeyboardConfigProvider;
import com.valnezo.sdk.visible.config.DTGifKeyboardConfigProvider;
import com.valnezo.sdk.visible.config.DefaultKeyboardStyle;
import com.valnezo.sdk.visible.config.KeyboardStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * State of the SDK once initialized: the app's credentials, the API client, the user, the
 * look of its pages and the layers shown over activities. Every event goes through here.
 */
public class Analytics {
    public static String appId;
    public static String appSecret;
    public static final Manager manager = new Manager();

    static Context context;
    static ApiClient client;
    static String thirdKey;
    static ImageCallback imageCallback;
    static KeyboardStyle titleBarConfig = new DefaultKeyboardStyle();
    static DTGifKeyboardConfigProvider configProvider = new DTDefaultGifKeyboardConfigProvider();
    private static final ArrayList<BasePopup> popups = new ArrayList<>();

    static void init(Context appContext, String id, String secret) {
        context = appContext;
        appId = id;
        appSecret = secret;
        ApiClient.initialize(appContext);
        client = new ApiClient(id, secret);
        ((Application) appContext).registerActivityLifecycleCallbacks(new PopupLifecycle());
    }

    /**
     * Runs the listener with the API client once the SDK is initialized; before that the request
     * is dropped.
     */
    public static void requestClient(com.valnezo.sdk.events.ResultListener listener) {
        if (client != null) {
            listener.onResult(client);
        }
    }

    public static void requestClient(OpenIdCallback callback) {
        requestOpenId(callback);
    }

    /**
     * Answers with the open id once the user is signed in on the service, or with null.
     */
    public static void requestOpenId(OpenIdCallback callback) {
        if (client != null) {
            client.getCore().requestOpenId(callback);
        } else {
            callback.onResult(null);
        }
    }

    public static void fetchOpenId(OpenIdListener listener) {
        requestOpenId(listener);
    }

    public static String getThirdKey() {
        return thirdKey;
    }

    public static void requestMessageDetail(final String code, final com.valnezo.api2.ResultListener listener) {
        requestClient(new com.valnezo.sdk.events.ResultListener() {
            @Override
            public void onResult(ApiClient apiClient) {
                ConfigProvider.fetchPromotionCode(apiClient.getCore(), 1, code, listener);
            }
        });
    }

    /**
     * No request of this SDK sends the location, so it is not kept.
     */
    public static void setLocation(double lng, double lat) {
    }

    public static KeyboardStyle getConfig() {
        return titleBarConfig;
    }

    public static DTGifKeyboardConfigProvider getConfigProvider() {
        return configProvider;
    }

    public static void post(Runnable task) {
        Handlers.mainHandler.post(task);
    }

    // ----- events

    public static void trackEvent(String name, Map<String, Object> params) {
        if (client != null) {
            client.sendEvent(name, "count", new HashMap<String, Object>(params));
        }
    }

    public static void track(String name, Map<String, Object> params) {
        trackEvent(name, params);
    }

    /**
     * Records an action on a promoted item: the item, what happened ("open", "open_suc", "close",
     * "uaction", ...), where, for which keyword and under which tracking id.
     */
    public static void logEvent(String guid, String action, String source, String keyword, String trackId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("guid", guid);
        params.put("source", source);
        if (keyword != null) {
            params.put("keyword", keyword);
        }
        if (trackId != null) {
            params.put("track_id", trackId);
        }
        trackEvent(action, params);
    }

    public static void trackPromotionEvent(String guid, String action, String source, String keyword, String trackId) {
        logEvent(guid, action, source, keyword, trackId);
    }

    public static void trackAction(String guid, String action, String source, String keyword, String trackId) {
        logEvent(guid, action, source, keyword, trackId);
    }

    public static void track(String guid, String action, String source, String keyword, String trackId) {
        logEvent(guid, action, source, keyword, trackId);
    }

    public static void report(String guid, String action, String source, String keyword, String trackId) {
        logEvent(guid, action, source, keyword, trackId);
    }

    public static void reportEvent(String guid, String action, String source, String keyword, String trackId) {
        logEvent(guid, action, source, keyword, trackId);
    }

    public static void trackAdEvent(String guid, String action, String source, String keyword, String trackId) {
        logEvent(guid, action, source, keyword, trackId);
    }

    public static void reportAdEvent(String guid, String action, String source, String keyword, String trackId) {
        logEvent(guid, action, source, keyword, trackId);
    }

    // ----- sending

    /**
     * Hands a GIF to the app's send listener and records the send.
     */
    public static void sendGif(boolean trending, String keyword, int position, int page, ImageResponse image) {
        DTImage dtImage = ImageConverter.createImage(appId, image);
        if (imageCallback != null) {
            imageCallback.onImage(dtImage);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("gif_id", dtImage.getId());
        params.put("keyword", trending ? "trending" : keyword);
        params.put("position", position);
        params.put("page", page);
        trackEvent("sendGif", params);
    }

    public static void sendAssociationImage(boolean trending, String keyword, int position, String traceId,
            ImageResponse image) {
        image.setTraceId(traceId);
        sendGif(trending, keyword, position, -1, image);
    }

    // ----- layers over activities

    public static void registerPopup(BasePopup popup) {
        synchronized (popups) {
            popups.add(popup);
        }
    }

    public static void showPopup(BasePopup popup) {
        registerPopup(popup);
    }

    /**
     * The first layer shown over the activity, or null.
     */
    public static BasePopup findPopup(Activity activity) {
        synchronized (popups) {
            for (BasePopup popup : popups) {
                if (popup.getActivity() == activity) {
                    return popup;
                }
            }
        }
        return null;
    }

    public static void closeLayer(BasePopup popup) {
        boolean removed;
        synchronized (popups) {
            removed = popups.remove(popup);
        }
        if (removed) {
            popup.destroy();
        }
    }

    public static void hidePopup(BasePopup popup) {
        closeLayer(popup);
    }

    static void closeAll() {
        ArrayList<BasePopup> all;
        synchronized (popups) {
            all = new ArrayList<>(popups);
        }
        for (BasePopup popup : all) {
            closeLayer(popup);
        }
    }

    private static ArrayList<BasePopup> popupsOf(Activity activity) {
        ArrayList<BasePopup> result = new ArrayList<>();
        synchronized (popups) {
            for (BasePopup popup : popups) {
                if (popup.getActivity() == activity) {
                    result.add(popup);
                }
            }
        }
        return result;
    }

    /**
     * Starts the SDK for the signed-in user: signs in on the service and fetches the remote config.
     */
    public static class Manager {
        public void start() {
            if (client == null) {
                return;
            }
            client.getCore().scheduleStart();
            ConfigProvider.fetchConfig(context, appId, appSecret, new ResultListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(int code, String reason) {
                    android.util.Log.w("ValnezoStore", "Config failure: " + code + " " + reason);
                }
            });
        }
    }

    /**
     * Passes each activity's pause, resume and destroy on to the layers shown over it.
     */
    private static class PopupLifecycle implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            for (BasePopup popup : popupsOf(activity)) {
                popup.resume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (BasePopup popup : popupsOf(activity)) {
                popup.pause();
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (BasePopup popup : popupsOf(activity)) {
                closeLayer(popup);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
