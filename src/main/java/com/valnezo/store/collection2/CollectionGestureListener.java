/*
 * Turns gestures on the collection keyboard into actions, reading shared state from the owning
 * CollectionKeyboardView. With no ad shown, a tap is mapped to one of the eight grid cells. The
 * header cell opens settings, an emoji cell is sent through the keyboard's input helper, and a gif
 * cell is sent as an image message; each of these also reports a statistics event. With an ad
 * shown, a tap runs the ad's action link instead. A long press opens the preview popup for the
 * pressed cell, and flings and scrolls are reported as not handled.
 */
package com.valnezo.store.collection2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valnezo.model.ImageResponse;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.open.LinkHandler;
import com.valnezo.sdk.common.PackageInfoItem;
import com.valnezo.store.ShopStatistics;
import com.valnezo.store.emojimodel.TextEmoji;
import com.valnezo.store.emojimodel.GifEmoji;
import com.valnezo.store.emojimodel.EmojiEntry;
import com.valnezo.store.collection3.EmojiCellView;
import com.valnezo.store.ui.settings.OpenSettingsTask;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.event.StatEvents.EventName;
import com.ixdetec.bqmmsdk.emojikeyboard.EmojiInputHelper;
import com.ixdetec.bqmmsdk.emojikeyboard.FaceFragment.PageItem;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

class CollectionGestureListener implements GestureDetector.OnGestureListener {
    final CollectionKeyboardView owner;
    final Context context;

    CollectionGestureListener(CollectionKeyboardView view, Context context) {
        this.owner = view;
        this.context = context;
    }
    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // owner.adView is non-null only while bindItems has put the view in ad mode, so this test
        // chooses between grid handling and ad handling.
        if (owner.adView == null) {
            // stickers
            int index = owner.indexAt(motionEvent.getX(), motionEvent.getY());
            // indexAt maps the 4x2 grid to row*4+column, so a tap in the second row, third column
            // gives 2 + 1*4 = 6. Only values below 8 are used to read the cells array.
            if (index < 8) {
                EmojiCellView cell = owner.cells[index];
                PageItem item = cell.getCurrentItem();

                if (item != null) {
                    // A header item is the settings entry, not a sticker. The context is cast to
                    // Activity, so this listener needs a context that is an Activity.
                    if (item.isHeader) {
                        // setting
                        ShopStatistics.openPackage(EventName.clickSettingButtonOnCollectionKeyboard.toString());

                        Analytics.post(new OpenSettingsTask((Activity) context));
                    }
                    else {
                        // The scale animation plays for every non-header cell, even when its data
                        // turns out to be null and nothing is sent.
                        cell.playScaleAnimation();

                        EmojiEntry data;
                        data = item.emojiGroup;

                        if (data != null) {
                            // The type string decides the payload class: "emoji" content is cast
                            // to TextEmoji and "gif" content to GifEmoji. A mismatched object
                            // throws ClassCastException, which the catch prints, so nothing is
                            // sent.
                            if (TextUtils.equals(data.type, "emoji")) {
                                try {
                                    TextEmoji emojiData = (TextEmoji) data.emoji;

                                    com.valnezo.store.widget.DTStoreKeyboard keyboard = EmojiManager.getInstance().getKeyboard();

                                    Emoji send = new Emoji();
                                    send.setEmoCode(emojiData.code);
                                    send.setGuid(emojiData.guid);
                                    send.setEmoText(emojiData.text);
                                    send.setThumbail(emojiData.thumb);
                                    send.setMainImage(emojiData.main);
                                    send.setPackageId(emojiData.packageId);

                                    // One timestamp string serves as the session id for both the
                                    // statistics event and sendEmoji, which ties the two together.
                                    String session = String.valueOf(System.currentTimeMillis());

                                    // sop statistics
                                    {
                                        BQMMEventParam eventParam = new BQMMEventParam();
                                        eventParam.setPackageId(send.getPackageId());
                                        eventParam.setEmojiId(send.getGuid());
                                        eventParam.setSessionId(session);

                                        ShopStatistics.reportEvent(EventName.clickBigEmojiOnCollectionKeyboard.toString(), eventParam);
                                    }

                                    // The statistics event is reported before these null checks,
                                    // so it is recorded even when no keyboard or input helper is
                                    // available to send.
                                    if (keyboard != null) {
                                        EmojiInputHelper listener = keyboard.getListener();
                                        if (listener != null) {
                                            listener.sendEmoji(send, session);
                                        }
                                    }
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else if (TextUtils.equals(data.type, "gif")) {
                                try {
                                    GifEmoji dataGif = (GifEmoji) data.emoji;

                                    // gif as message
                                    ImageResponse response = new ImageResponse();
                                    // The new id is both the message trace id and the session id
                                    // of the gif statistics event.
                                    String msgId = com.valnezo.sdk.codec.IdCodec.newId(false, null);
                                    {
                                        response.setTraceId(msgId);
                                        response.setGuid(dataGif.guid);
                                        response.setText(dataGif.text);
                                        response.setMain(dataGif.main);
                                        response.setWidth(dataGif.width);
                                        response.setHeight(dataGif.height);
                                        response.setFileSize(dataGif.fsize);
                                        response.setThumb(dataGif.thumb);
                                        response.setExtra(dataGif.extra);
                                        // isAnimated is a string flag, and only an exact "1"
                                        // counts as animated.
                                        response.setAnimated(TextUtils.equals(dataGif.isAnimated, "1"));
                                    }

                                    // send as message
                                    Analytics.sendGif(false, null, -1, -1, response);

                                    // sop statistics
                                    {
                                        BQMMEventParam eventParam = new BQMMEventParam();
                                        eventParam.setGifId(dataGif.guid);
                                        eventParam.setSessionId(msgId);

                                        ShopStatistics.reportEvent(EventName.clickGifOnCollectionKeyboard.toString(), eventParam);
                                    }
                                } catch (Exception e) {
                                    // Failures while building or sending are printed and
                                    // swallowed, and the tap is still reported as handled.
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }
            }
        }
        else {
            // handle ad
            PackageInfoItem data = owner.currentItem.item;
            // The ad action runs only when the page has an ad item and the ad content has an
            // action. The ad id and the item's extra data go with it.
            if (data != null && owner.adView.action != null) {
                LinkHandler.handleAction((Activity)owner.getContext(), owner.adView.action, owner.adView.id, "keyboard_collection_adclick", null, data.getExtra());
            }
        }

        return true;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true from onDown lets GestureDetector keep following the gesture, so single
        // taps and long presses are delivered.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // preview only when no ad is shown
        if (owner.adView == null) {

            // The index is passed on unchecked because showPreviewAt ignores values outside 0..7.
            int index = owner.indexAt(motionEvent.getX(), motionEvent.getY());
            owner.showPreviewAt(index);
        }
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        // Flings and scrolls are reported as not handled.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }


}
