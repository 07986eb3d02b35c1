package com.valnezo.sdk;

import android.app.Activity;
import android.view.View;

import com.valnezo.api.Session;
import com.valnezo.api2.ResultListener;
import com.valnezo.api.data.promotion.MessageDetail;
import com.valnezo.sdk.constant.DTGender;
import com.valnezo.sdk.popup.AssociationPopup;
import com.valnezo.sdk.popup.GifSearchPopup;
import com.valnezo.sdk.ui.BasePopup;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.sdk.widget.DTImageView;
import com.valnezo.sdk.widget.KeyboardAwareEditText;

import org.json.JSONObject;

/**
 * What the store's facade asks of the SDK: the user, showing GIFs in messages, the GIF search
 * window and the suggestions above an input.
 */
public class SdkCore {
    /**
     * The user id is the key the service knows the user by; the other fields describe the user.
     */
    public static void setUserInfo(String userId, String nickname, DTGender gender, String avatar, String region,
            String location, JSONObject description) {
        Analytics.thirdKey = userId;
        if (Analytics.client != null) {
            Analytics.client.setSession(new Session(userId, nickname, DTGender.toGender(gender), location, avatar,
                    region, description));
        }
    }

    /**
     * Loads the GIF into the view, then the promotion of the GIF, if any, for its overlays.
     */
    public static void loadImageInto(String url, String md5, final DTImageView imageView, int width, int height,
            DTOutcomeListener listener) {
        final int requestId = imageView.nextRequestId();
        imageView.load(null, url, md5, width, height, listener);
        if (md5 != null) {
            Analytics.requestMessageDetail(md5, new ResultListener() {
                @Override
                public void success(final MessageDetail detail) {
                    Analytics.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.applyIfCurrent(requestId, detail);
                        }
                    });
                }

                @Override
                public void fail(int statusCode, String message) {
                }
            });
        }
    }

    /**
     * Shows the GIF search window over the activity, reusing the one already there.
     */
    public static void showPopup(Activity activity) {
        BasePopup popup = Analytics.findPopup(activity);
        if (popup instanceof GifSearchPopup) {
            ((GifSearchPopup) popup).showWindow();
        } else {
            Analytics.showPopup(new GifSearchPopup(activity));
        }
    }

    /**
     * Shows GIF suggestions for what is typed into the edit view, above the anchor.
     */
    public static void setupSearchPopup(View anchor, KeyboardAwareEditText editView) {
        Activity activity = (Activity) anchor.getContext();
        BasePopup popup = Analytics.findPopup(activity);
        AssociationPopup associationPopup;
        if (popup instanceof AssociationPopup) {
            associationPopup = (AssociationPopup) popup;
        } else {
            associationPopup = new AssociationPopup(activity);
            Analytics.registerPopup(associationPopup);
        }
        associationPopup.attach(anchor, editView);
    }
}
