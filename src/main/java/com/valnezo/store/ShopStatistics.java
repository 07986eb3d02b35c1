/*
 * Central singleton that wires the store into the SDK and funnels work through the handler
 * inherited from BaseApiClient. init stores the context, initializes SdkEntry, styling and
 * EmojiManager, and registers the sticker and image adapters. The attach calls bind the keyboard
 * and edit view to a per-activity InputHandler and finish binding once both are present.
 * Collection queries, event counts and page-view calls are wrapped in Runnables and posted under
 * one message code, while a flush message tears down SDK state; dispatchMessage performs either
 * only for result code 0.
 */
package com.valnezo.store;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.valnezo.api.event.Credentials2;
import com.valnezo.promotion.net.BaseApiClient;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.SdkEntry;
import com.valnezo.sdk.ui.BasePopup;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.sdk.widget.DTImageView;
import com.valnezo.store.collection.CollectionManager;
import com.valnezo.store.collection.DrawableIds;
import com.valnezo.store.popup.InputHandler;
import com.valnezo.store.visible.callback.CollectionExistsCallback;
import com.valnezo.store.visible.config.DTStoreCollectionManagerConfigProvider;
import com.valnezo.store.visible.config.DTStoreDefaultCollectionManagerConfigProvider;
import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreInputBinder;
import com.valnezo.store.widget.DTStoreKeyboard;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.event.EventTracker;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

public class ShopStatistics extends BaseApiClient {
    /**
     * Message codes for the inherited handler: FLUSH leads to release, and DISPATCH_RUNNABLE runs
     * the Runnable carried in msg.obj.
     */
    private static final int MESSAGE_FLUSH = 201;
    private static final int MESSAGE_DISPATCH_RUNNABLE = 202;

    /**
     * Created at class load; the static methods, the queued tasks and the adapters all read or
     * write this one object.
     */
    static final ShopStatistics instance = new ShopStatistics();
    /**
     * Null until getCollectionManager creates it, and set back to null by release; the queued
     * collection tasks read this field directly.
     */
    CollectionManager collectionManager;
    private Context context;
    private SendImageAdapter imageListener = new SendImageAdapter(this);
    private StickerSendAdapter stickerListener = new StickerSendAdapter(this);
    private boolean editViewAttached = false;
    private boolean keyboardAttached = false;

    /**
     * Static, so release leaves it alone; StoreApi replaces a null provider with a fresh default
     * instead of storing null.
     */
    static DTStoreCollectionManagerConfigProvider configProvider = new DTStoreDefaultCollectionManagerConfigProvider();
    DTStoreSendMessageListener sendMessageListener;

    /**
     * The context is stored first so later lookups have it, and the EmojiManager setup reads its
     * credentials from Analytics only after SdkEntry.init has run. Calling this again overwrites
     * the context and registers the same adapter objects again.
     */
    static void init(
            final Context context,
            final String channel, final String appId
    ) {
        instance.context = context;

        // SDK init.
        SdkEntry.init(
                context,
                channel, appId
        );

        DrawableIds.init(context);
        DTImageView.setStyle(new MessageTipColorConfig());
        SdkEntry.setTitleBarConfig(new TitleBarConfig(context));

        EmojiManager.getInstance().init(
                context,
                Analytics.appId,
                Analytics.appSecret);
        // From here on, both sticker sends and SDK image results reach sendMessageListener through
        // the two adapters.
        EmojiManager.getInstance().setDataListener(instance.stickerListener);
        SdkEntry.setImageCallback(instance.imageListener);
    }

    static Context getContext() {
        return instance.context;
    }

    public static DTStoreCollectionManagerConfigProvider getConfigProvider() {
        return configProvider;
    }

    static void setSendMessageListener(final DTStoreSendMessageListener listener) {
        instance.sendMessageListener = listener;
    }

    static void startSdk() {
        Analytics.manager.start();
    }

    /**
     * Returns at once; release runs when the handler reaches this message, so messages queued
     * earlier are processed before the teardown.
     */
    static void refreshStore() {
        instance.handler.obtainMessage(MESSAGE_FLUSH).sendToTarget();
    }

    static void attachKeyboard(DTStoreKeyboard keyboard) {
        EmojiManager.getInstance().setKeyboard(keyboard);
        instance.keyboardAttached = true;
        // Precondition: the keyboard's context must be an Activity, or this cast throws
        // ClassCastException.
        Activity activity = ((Activity) keyboard.getContext());
        BasePopup popup = Analytics.findPopup(activity);
        InputHandler handler = null;
        // Three cases: an InputHandler already registered for the activity is reused; a popup of
        // another type leaves handler null and skips binding; no popup means a new InputHandler is
        // created and registered, so a later edit-view attach for the same activity finds it.
        if (popup != null) {
            if (popup instanceof InputHandler) {
                handler = (InputHandler) popup;
            }
        } else {
            handler = new InputHandler(activity);
            Analytics.registerPopup(handler);
        }
        if (handler != null) {
            handler.addKeyboard(keyboard);
            DTStoreInputBinder.bindKeyboardHandler(keyboard, handler);
        }
        showIfReady();
    }

    static void attachEditView(DTStoreEditView editText) {
        EmojiManager.getInstance().setEditView(editText);
        instance.editViewAttached = true;
        Activity activity = ((Activity) editText.getContext());
        BasePopup popup = Analytics.findPopup(activity);
        InputHandler handler = null;
        // Same lookup as attachKeyboard, so whichever view attaches first creates the InputHandler
        // the other one shares.
        if (popup != null) {
            if (popup instanceof InputHandler) {
                handler = (InputHandler) popup;
            }
        } else {
            handler = new InputHandler(activity);
            Analytics.registerPopup(handler);
        }
        if (handler != null) {
            handler.addEditText(editText);
            DTStoreInputBinder.bindEditViewHandler(editText, handler);
        }
        showIfReady();
    }

    /**
     * Binds only once both flags are set, so either attach order works and the second call does
     * the binding; the flags stay set, so each later attach binds again.
     */
    private static void showIfReady() {
        if (instance.editViewAttached && instance.keyboardAttached) {
            EmojiManager.getInstance().bindKeyboard();
        }
    }

    /**
     * Only enqueues; the task runs later from dispatchMessage, not on the caller's stack.
     */
    static void checkCollectionExists(
            final CollectionManager.ItemType itemType,
            final String url,
            final CollectionExistsCallback callback) {
        instance.handler.obtainMessage(
                MESSAGE_DISPATCH_RUNNABLE,
                new CollectionExistsTask(itemType, url, callback)
        ).sendToTarget();
    }

    static void checkCollectionOutcome(
            final CollectionManager.ItemType itemType,
            final String url,
            final DTOutcomeListener callback) {
        instance.handler.obtainMessage(
                MESSAGE_DISPATCH_RUNNABLE,
                new CollectionOutcomeTask(itemType, url, callback)
        ).sendToTarget();
    }

    /**
     * Enqueues an EventTracker.countEvent for eventName; the shop page click listeners pass their
     * event names through here.
     */
    public static void openPackage(String eventName) {
        instance.handler.obtainMessage(
                MESSAGE_DISPATCH_RUNNABLE,
                new StringTagRunnable(eventName)
        ).sendToTarget();
    }

    public static void reportEvent(String eventName, BQMMEventParam param) {
        instance.handler.obtainMessage(
                MESSAGE_DISPATCH_RUNNABLE,
                new EventReportRunnable(eventName, param)
        ).sendToTarget();
    }

    /**
     * Enqueues EventTracker.endPageView with the given string.
     */
    public static void clearPackage(String tag) {
        instance.handler.obtainMessage(
                MESSAGE_DISPATCH_RUNNABLE,
                new StringUrlRunnable(tag)
        ).sendToTarget();
    }

    /**
     * Enqueues EventTracker.beginPageView with the given string.
     */
    public static void sendTag(String url) {
        instance.handler.obtainMessage(
                MESSAGE_DISPATCH_RUNNABLE,
                new SingleStringRunnable(url)
        ).sendToTarget();
    }

    /**
     * Creates the manager lazily with the stored context, which is still null before init. After a
     * flush clears the field, the next call builds a fresh manager, and listeners added to the old
     * one are not carried over.
     */
    public static CollectionManager getCollectionManager() {
        if (instance.collectionManager == null) {
            instance.collectionManager = new CollectionManager(instance.context);
        }
        return instance.collectionManager;
    }

    /**
     * Zero is the only code produced, and dispatchMessage acts on 0 alone. Each call also initializes
     * the tracker and asks it to upload with the credentials from Analytics.
     */
    @Override
    protected int getResultCode() {
        EventTracker.INSTANCE.initialize(instance.context);
        EventTracker.INSTANCE.uploadNow(new Credentials2(Analytics.appId, Analytics.appSecret));
        return 0;
    }

    @Override
    protected void dispatchMessage(final int resultCode, final Message message) {
        switch (resultCode) {
            case 0:
                // FLUSH tears down SDK state, DISPATCH_RUNNABLE runs the task, and any other what
                // value is ignored.
                switch (message.what) {
                    case MESSAGE_FLUSH:
                        release();
                        break;

                    // msg.obj must be a Runnable here; every method that sends this code wraps one
                    // of the task classes in it.
                    case MESSAGE_DISPATCH_RUNNABLE:
                        ((Runnable) message.obj).run();
                }
        }
    }

    /**
     * Resets tokens and SDK state and drops the send listener and the collection manager, so
     * images and stickers are not forwarded until a listener is set again; configProvider and the
     * attach flags keep their values.
     */
    private void release() {
        AccessTokenManager.reset();
        SdkEntry.release();

        sendMessageListener = null;

        if (collectionManager != null) {
            collectionManager = null;
        }
    }

    @Override
    protected String getErrorMessage(int resultCode) {
        return "";
    }

    public static ShopStatistics getInstance() {
        return instance;
    }

    /**
     * Goes through getCollectionManager, so it creates the manager if none exists yet.
     */
    public void addCollectionListener(CollectionManager.CollectionListener listener) {
        getCollectionManager().addListener(listener);
    }
}
