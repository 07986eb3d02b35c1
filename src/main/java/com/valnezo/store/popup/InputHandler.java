/*
 * Popup helper for an activity that reacts to taps on an input field and holds some views until
 * resume. onInputClicked, once resumed and past the resume delay, records a statistic, shows the
 * store popup for gif configs and opens the link of the server config's openKeyboard page. Views
 * passed to deferViewHide while not resumed are collected in a set, made visible on the next
 * resume, and the set is then emptied.
 */
package com.valnezo.store.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valnezo.api2.ConfigProvider;
import com.valnezo.core.config.remote.model.ServerConfig;
import com.valnezo.core.config.remote.model.StorePage;
import com.valnezo.base.data.model.PageAction;
import com.valnezo.sdk.open.LinkHandler;
import com.valnezo.sdk.popup.AssociationPopup;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.ShopStatistics;
import com.valnezo.store.widget.DTStoreKeyboard;

import java.util.ArrayList;
import java.util.HashSet;

public class InputHandler extends AssociationPopup {
    private final ArrayList<EditText> editTexts;
    private final ArrayList<DTStoreKeyboard> keyboards;

    /**
     * A set, so registering the same view twice keeps a single entry.
     */
    private final HashSet<View> hiddenViews;

    public InputHandler(Activity activity) {
        super(activity);
        this.editTexts = new ArrayList<>();
        this.keyboards = new ArrayList<>();
        this.hiddenViews = new HashSet<>();
    }

    public void addEditText(EditText editText) {
        // A field already in the list (by equals) is not added again; addKeyboard works the same
        // way.
        if (editTexts.indexOf(editText) < 0) {
            editTexts.add(editText);
        }
    }

    public void addKeyboard(DTStoreKeyboard keyboard) {
        if (keyboards.indexOf(keyboard) < 0) {
            keyboards.add(keyboard);
        }
    }

    @Override
    public void resume() {
        super.resume();

        // Runs after super.resume; clearing afterwards makes each view visible only once.
        for (View view : hiddenViews) {
            view.setVisibility(View.VISIBLE);
        }
        hiddenViews.clear();
    }

    public void onInputClicked(View v) {
        // Both checks are inherited; a tap while resumed but before the delay has passed does
        // nothing.
        if (resumed && isResumeDelayPassed()) {
            ShopStatistics.openPackage("clickInput");

            ServerConfig config = ConfigProvider.getConfig();
            if (config != null) {
                // For gif configs the popup is shown and the keyboard page is still handled
                // afterwards.
                if (TextUtils.equals(config.type, "gif")) {
                    ValnezoStore.showValnezoPopup(activity);
                }
                StorePage page = config.getPage("openKeyboard");
                if (page != null) {
                    PageAction action = page.resolveAction(activity);
                    if (action != null && action.link != null) {
                        LinkHandler.handleAction(activity, action.link, action.title, "keyboard", null, null);
                        // The page is reported only when its action had a link that was handed to
                        // LinkHandler.
                        page.report(activity);
                    }
                }
            }
        } else if (!resumed) {
            // A view tapped while not resumed is dropped from the set, so resume will not make it
            // visible.
            hiddenViews.remove(v);
        }
    }

    public void deferViewHide(View v) {
        if (!resumed) {
            hiddenViews.add(v);
        }
    }
}
