/*
 * Adds a full-screen OverlayView for a promotion item as an attached dialog window when
 * constructed, and removes it in destroy. resume and pause do nothing.
 */
package com.valnezo.sdk.popup;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.WindowManager;

import com.valnezo.core.api.model.entity.OverlayItem;
import com.valnezo.sdk.ui.BasePopup;
import com.valnezo.sdk.ui.view.OverlayView;

public class OverlayPopup extends BasePopup {
    private final OverlayView overlayView;

    public OverlayPopup(Activity activity, OverlayItem item,
                        String promotionGuid, String promotionRootId, String eventName, String materialUrl) {
        super(activity);

        overlayView = new OverlayView(this, item, promotionGuid,
                promotionRootId, eventName, materialUrl);
        // Unlike GifSearchPopup, this window sets FLAG_ALT_FOCUSABLE_IM, which inverts its default
        // interaction with the input method.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, PixelFormat.TRANSLUCENT);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        activity.getWindowManager().addView(overlayView, params);
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // removeView has no guard, so destroy pairs with the single addView made in the
        // constructor.
        activity.getWindowManager().removeView(overlayView);
    }
}
