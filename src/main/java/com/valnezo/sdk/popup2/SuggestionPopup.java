/*
 * Popup window that hosts a GifKeyboardPanel of suggestion entries. The constructor sizes it from
 * the screen dimensions and wires selections through PopupSelectionForwarder. showFull() and
 * showKeyword() both fit the panel's content size to fullHeight, record the leftover space in
 * offset and refresh the panel; showKeyword() also stores the keyword and clears the panel first.
 * setHeight() keeps the window height and the panel height in step, and setOnDismissListener()
 * routes panel dismissals through DismissRunnable.
 */
package com.valnezo.sdk.popup2;

import android.content.Context;
import android.widget.PopupWindow;

import com.valnezo.common.api.model.traffic.TrafficItem;
import com.valnezo.sdk.data.SuggestionData.AdEntry;
import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.ui.panel.GifKeyboardPanel;

import java.util.List;

public class SuggestionPopup extends PopupWindow {
    private final GifKeyboardPanel panel;
    /**
     * Set to true by showFull() and to false by showKeyword().
     */
    private boolean hasKeyword;
    /**
     * Taken from index 0 of the size array that DensityUtils.getScreenSize fills.
     */
    private int fullHeight;
    /**
     * Space left between the content and fullHeight after the last show call; 0 when the content
     * fills or exceeds fullHeight.
     */
    private int offset;
    private String keyword;

    public SuggestionPopup(Context context, OnSelectListener listener, List<AdEntry> entries) {
        super(context);
        hasKeyword = false;
        offset = 0;
        // panel must be assigned before the setHeight call below, because the overridden setHeight
        // forwards to it.
        setBackgroundDrawable(null);
        panel = new GifKeyboardPanel(context);
        setContentView(panel);
        panel.setEntries(entries);
        int[] size = new int[2];
        DensityUtils.getScreenSize(context, size);
        fullHeight = size[0];
        // The height is the smaller of the two screen dimensions divided by 4.5, truncated. For
        // example, with size {1080, 1920}, min is 1080 and 1080 / 4.5 gives 240.
        setHeight((int) (Math.min(fullHeight, size[1]) / 4.5F));
        panel.setPanelListener(new PopupSelectionForwarder(this, listener));
    }

    public void showFull() {
        hasKeyword = true;
        // Content shorter than fullHeight keeps its size with the flag false. Longer content is
        // capped at fullHeight with the flag true. With fullHeight 1080, content 700 gives offset
        // 380; content 1200 is set to 1080 and gives offset 0.
        int fuck = panel.getContentSize();
        if (fuck < fullHeight) {
            panel.setContentSize(fuck, false);
            offset = fullHeight - fuck;
        } else {
            panel.setContentSize(fullHeight, true);
            offset = 0;
        }

        panel.refresh();
    }

    public void showKeyword(String keyword) {
        hasKeyword = false;
        this.keyword = keyword;
        // The panel is cleared before its content size is read, so the size and offset reflect the
        // cleared panel.
        panel.clear();
        int fuck = panel.getContentSize();
        if (fuck < fullHeight) {
            panel.setContentSize(fuck, false);
            offset = fullHeight - fuck;
        } else {
            panel.setContentSize(fullHeight, true);
            offset = 0;
        }

        panel.refresh();
    }

    public void hide() {
        panel.hide();
    }

    public int getOffset() {
        return offset;
    }

    public int getScrollPosition() {
        return panel.getScrollPosition();
    }

    public int getFullHeight() {
        return fullHeight;
    }

    @Override
    public void setHeight(int height) {
        // The panel height is updated on every call, so the window and its content stay the same
        // height.
        super.setHeight(height);
        panel.setPanelHeight(height);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        // Each call installs a new DismissRunnable, replacing the panel's previous dismiss action.
        panel.setDismissAction(new DismissRunnable(this, listener));
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnSelectListener {
        void onSelect(String uid, String keyword, TrafficItem item, int position);
    }
}
