/*
 * Shows a full-screen translucent CollectionSettingsView through the activity's window manager as
 * soon as the popup is built, and removes it when BasePopup calls onDetach. The attached flag
 * makes attach and detach idempotent, so the view is never added twice or removed when absent.
 */
package com.valnezo.store.popup;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.WindowManager;

import com.valnezo.sdk.ui.BasePopup;
import com.valnezo.store.collectionui.CollectionSettingsView;

public class OverlayPopup extends BasePopup {
    private final CollectionSettingsView overlayView;
    private boolean attached;

    public OverlayPopup(Activity activity) {
        super(activity);
        this.overlayView = new CollectionSettingsView(this);
        this.attached = false;

        attach();
    }

    public void attach() {
        if (!attached) {
            attached = true;

            // An attached-dialog window with no flags and a translucent pixel format, so the
            // see-through parts of the overlay show the activity beneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                    0,
                    PixelFormat.TRANSLUCENT);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            activity.getWindowManager().addView(overlayView, params);
        }
    }

    private void detach() {
        if (attached) {
            attached = false;
            getActivity().getWindowManager().removeView(overlayView);
        }
    }

    @Override
    protected void onDetach() {
        detach();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }
}
