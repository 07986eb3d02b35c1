/*
 * Holds per-app credentials and the current login session, plus device-wide values filled once by
 * the static initialize: the app label, a persistent device id and the package name. Session
 * getters return null while no session is set. The openId field is kept apart from the session's
 * own open id: setOpenId stores and persists it, and setSession clears it.
 */
package com.valnezo.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.valnezo.api.event.EventUploader;
import com.valnezo.api.user.GenderType;
import com.valnezo.util.PrefStore;

import java.util.UUID;

public class AppInfo {
    private final String appId;
    private final String appKey;

    private String openId;

    private Session session;

    private static String appName;
    private static String deviceId;
    private static String packageName;

    /**
     * Adapts the literal key string to the PrefKey type that PrefStore expects.
     */
    private static enum IdentityKey implements PrefStore.PrefKey {

        IDENTITY("identity");

        private final String value;

        private IdentityKey(String key) {
            this.value = key;
        }

        @Override
        public String key() {
            return value;
        }
    }

    public AppInfo(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
    
    public static void initialize(Context context) {
        // If the label lookup fails, the exception is printed and appName stays null; the rest of
        // initialize still runs.
        try {
            int labelId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            appName = context.getResources().getString(labelId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        EventUploader.INSTANCE.initialize(context);

        PrefStore ps = new PrefStore(context.getPackageName() + "_preferences", context);

        // The id is a random UUID made on first run and saved under identity in the
        // <package>_preferences store, so later launches reuse the same value.
        String identity = ps.getString(IdentityKey.IDENTITY, null);

        if (identity == null) {
            identity = UUID.randomUUID().toString();
            ps.putString(IdentityKey.IDENTITY, identity);
        }

        deviceId = identity;

        packageName = context.getPackageName();
    }

    public static String getAppName() {
        return appName;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getPackageName() {
        return packageName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Dropping openId here means getOpenId returns null until setOpenId is called again for the
     * new session.
     */
    public void setSession(Session session) {
        this.session = session;
        this.openId = null;
    }

    public String getAccessToken() {
        return session == null ? null : session.getAccessToken();
    }

    public void setOpenId(String openId) {
        this.openId = openId;
        PrefStore.getDefault().putString(PrefStore.PrefName.OPEN_ID, this.openId);
    }

    /**
     * Reads the id from the session, unlike getOpenId, which returns the separately set field.
     */
    public String getSessionOpenId() {
        return session == null ? null : session.getOpenId();
    }

    public GenderType getUserProfile() {
        return session == null ? null : session.getProfile();
    }

    public String getNickname() {
        return session == null ? null : session.getNickname();
    }

    public String getAvatar() {
        return session == null ? null : session.getAvatar();
    }

    public String getLocale() {
        return session == null ? null : session.getLocale();
    }

    public Session getSession() {
        return session;
    }

    public String getOpenId() {
        return openId;
    }
}
