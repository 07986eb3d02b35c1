/*
 * Shows a full-screen GifSearchView as an attached dialog window over the activity. The view is
 * added in the constructor and removed in destroy. The keyboardShown flag, set by enableKeyboard
 * and disableKeyboard, decides three things: whether pause hides the soft keyboard, whether resume
 * shows it for the view's search input, and whether destroy hides it before removing the window.
 */
package com.valnezo.sdk.popup;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.ui.BasePopup;
import com.valnezo.sdk.ui.view.GifSearchView;

import java.util.HashMap;

/**
 * 全局搜索窗口
 */
public class GifSearchPopup extends BasePopup {
    /**
     * Guards the window manager calls, so repeated showWindow or hideWindow calls do nothing after
     * the first.
     */
    private boolean gifSearchShown = false;
    private boolean keyboardShown = false;
    private final GifSearchView searchView =
            new GifSearchView(this);

    public GifSearchPopup(Activity activity) {
        super(activity);
        showWindow();
    }

    public void showWindow() {
        if (!gifSearchShown) {
            gifSearchShown = true;
            // No flags are passed, so the window is focusable. With MATCH_PARENT in both
            // directions it covers the activity, and the translucent format lets see-through parts
            // of the view show the activity below.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                    0, PixelFormat.TRANSLUCENT);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            activity.getWindowManager().addView(searchView, params);
            Analytics.trackEvent("trigerGifSearchWindow", new HashMap<String, Object>());
        }
    }

    private void hideWindow() {
        if (gifSearchShown) {
            gifSearchShown = false;
            getActivity().getWindowManager().removeView(searchView);
            Analytics.trackEvent("dismissGifSearchWindow", new HashMap<String, Object>());
        }
    }

    @Override
    public void pause() {
        // 1. hide keyboard if necessary
        if (keyboardShown) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // pause hides the keyboard through the activity's decor view token; destroy uses
                // the search input's token.
                inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    @Override
    public void resume() {
        // 1. show keyboard if necessary
        if (keyboardShown) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(searchView.getSearchInput(), 0);
            }
        }
    }

    @Override
    public void destroy() {
        // 1. clear keyboard if necessary.
        if (keyboardShown) {
            // clear it by ourselves.
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(searchView.getSearchInput().getWindowToken(), 0);
            }
        }
        // The keyboard is hidden first, while the search input is still attached and has a window
        // token.
        hideWindow();
    }

    /**
     * This only records the flag; the keyboard is shown or hidden later, in resume, pause and
     * destroy.
     */
    public void enableKeyboard() {
        if (!keyboardShown) {
            keyboardShown = true;
        }
    }

    public void disableKeyboard() {
        if (keyboardShown) {
            keyboardShown = false;
        }
    }
}
