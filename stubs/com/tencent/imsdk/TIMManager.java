// Stand-in for Tencent IM's TIMManager (the served SDK needs Android-native libraries and Tencent's
// servers). It keeps every user's conversations and messages in memory in this process, logs in
// without a server, and calls the registered listeners, on the main thread, when something arrives.
// Incoming messages for the logged-in user are handed in by the server stand-in or a test through
// receive(...); forceOffline() stands for the server logging the user out.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    /** user -> "type/peer" -> conversation. */
    private final Map<String, Map<String, TIMConversation>> stores = new HashMap<>();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private TIMUserConfig userConfig = new TIMUserConfig();
    private String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
    }

    /** Any user id with a non-empty signature logs in; the user's earlier conversations come back. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(() -> cb.onError(70003, "invalid userSig or identifier"));
            return;
        }
        synchronized (this) {
            loginUser = identifier;
        }
        post(() -> {
            if (userConfig.connListener != null) {
                userConfig.connListener.onConnected();
            }
            cb.onSuccess();
        });
    }

    public void logout(TIMCallBack cb) {
        synchronized (this) {
            loginUser = null;
        }
        post(cb::onSuccess);
    }

    synchronized String loginUser() {
        return loginUser;
    }

    /** Before login: a conversation of nobody, whose calls fail as not logged in. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        return loginUser == null ? new TIMConversation(type, peer, "") : conversation(loginUser, type, peer);
    }

    /** The logged-in user's conversations that hold a message, latest first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        if (loginUser != null) {
            for (TIMConversation c : store(loginUser).values()) {
                if (c.getLastMsg() != null) {
                    list.add(c);
                }
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMsg().timestamp(), a.getLastMsg().timestamp()));
        return list;
    }

    /** Drops the logged-in user's conversation and its messages. */
    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        return loginUser != null && store(loginUser).remove(type + "/" + peer) != null;
    }

    synchronized Map<String, TIMConversation> store(String user) {
        Map<String, TIMConversation> s = stores.get(user);
        if (s == null) {
            s = new LinkedHashMap<>();
            stores.put(user, s);
        }
        return s;
    }

    synchronized TIMConversation conversation(String user, TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation c = store(user).get(key);
        if (c == null) {
            c = new TIMConversation(type, peer, user);
            store(user).put(key, c);
        }
        return c;
    }

    /** Keeps a user's profile for profile look-ups (also the entry for the server stand-in's own accounts). */
    public synchronized void remember(TIMUserProfile p) {
        profiles.put(p.getIdentifier(), p);
    }

    synchronized TIMUserProfile profile(String id) {
        TIMUserProfile p = profiles.get(id);
        return p != null ? p : new TIMUserProfile(id, "", "");
    }

    /**
     * Entry for the server stand-in and tests: a message arrives for the logged-in user in the
     * conversation (type, peer), sent by sender (whose profile is remembered for profile look-ups).
     * It is stored unread, then the message, refresh and (for group tips) group listeners are
     * called on the main thread. Answers false when nobody is logged in.
     */
    public static boolean receive(TIMConversationType type, String peer, TIMUserProfile sender, TIMMessage msg) {
        TIMManager im = INSTANCE;
        String user;
        synchronized (im) {
            user = im.loginUser;
            if (user == null) {
                return false;
            }
            im.profiles.put(sender.getIdentifier(), sender);
        }
        TIMMessage m = msg.copyFrom(sender.getIdentifier());
        m.time = System.currentTimeMillis() / 1000;
        im.deliver(user, type, peer, m);
        return true;
    }

    /** Stores msg for user; when user is the one logged in, tells the listeners. */
    void deliver(String user, TIMConversationType type, String peer, TIMMessage msg) {
        msg.self = user.equals(msg.sender);
        msg.read = msg.self;
        TIMConversation c = conversation(user, type, peer);
        c.add(msg);
        if (type == TIMConversationType.Group) {
            TIMGroupManager.getInstance().joined(user, peer);
        }
        if (!user.equals(loginUser())) {
            return;
        }
        List<TIMMessageListener> ls;
        synchronized (this) {
            ls = new ArrayList<>(listeners);
        }
        TIMUserConfig cfg = userConfig;
        post(() -> {
            List<TIMMessage> one = Collections.singletonList(msg);
            for (TIMMessageListener l : ls) {
                if (l.onNewMessages(one)) {
                    break;
                }
            }
            if (cfg.refreshListener != null) {
                cfg.refreshListener.onRefreshConversation(Collections.singletonList(c));
            }
            for (TIMElem e : msg.elems) {
                if (e instanceof TIMGroupTipsElem && cfg.groupListener != null) {
                    cfg.groupListener.onGroupTipsEvent((TIMGroupTipsElem) e);
                }
            }
        });
    }

    /** Entry for the server stand-in and tests: the server logs the user out (another device logged in). */
    public static void forceOffline() {
        TIMManager im = INSTANCE;
        synchronized (im) {
            if (im.loginUser == null) {
                return;
            }
            im.loginUser = null;
        }
        TIMUserConfig cfg = im.userConfig;
        post(() -> {
            if (cfg.statusListener != null) {
                cfg.statusListener.onForceOffline();
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** "Downloads" a stored element: copies its local file to dest. */
    static void copy(String from, String dest, TIMCallBack cb) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            post(() -> cb.onError(6004, e.toString()));
            return;
        }
        post(cb::onSuccess);
    }
}
