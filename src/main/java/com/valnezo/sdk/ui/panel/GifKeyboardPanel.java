package com.valnezo.sdk.ui.panel;

import android.content.Context;

import com.valnezo.sdk.data.SuggestionData.AdEntry;
import com.valnezo.sdk.f.layout.LayoutItem;
import com.valnezo.sdk.ui.view.LayeredLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The GIF strip of the suggestion popup: the entries scaled to the panel's height, side by side.
 * A tap on an entry goes to the panel listener with the keyword it was found for.
 */
public class GifKeyboardPanel extends LayeredLayout {
    public interface PanelListener {
        void onItemSelected(String query, AdEntry entry);
    }

    private List<AdEntry> entries = new ArrayList<>();
    private PanelListener panelListener;
    private Runnable dismissAction;
    private int contentSize;
    private boolean scrollable;

    public GifKeyboardPanel(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public void setEntries(List<AdEntry> entries) {
        this.entries = entries;
        layout.setItems(entries);
        layout.reset();
    }

    public void setPanelListener(PanelListener listener) {
        this.panelListener = listener;
    }

    public void setDismissAction(Runnable action) {
        this.dismissAction = action;
    }

    /**
     * Entries are laid out at this height.
     */
    public void setPanelHeight(int height) {
        layout.setSpacing(height);
    }

    /**
     * Width all entries take side by side at the panel's height.
     */
    public int getContentSize() {
        int size = 0;
        int height = getLayoutParams() != null ? getLayoutParams().height : 0;
        int[] ids = new int[2];
        for (AdEntry entry : entries) {
            entry.onIds(ids);
            if (ids[1] > 0) {
                size += height * ids[0] / ids[1];
            }
        }
        return size;
    }

    public void setContentSize(int size, boolean scrollable) {
        this.contentSize = size;
        this.scrollable = scrollable;
        requestLayout();
    }

    public void refresh() {
        layout.clearLayout();
        layout.setViewport(0, scrollable ? getWidth() : Math.min(getWidth(), contentSize));
        requestLayout();
        invalidate();
    }

    public void clear() {
        layout.reset();
        removeAllViewsInLayout();
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
        if (dismissAction != null) {
            dismissAction.run();
        }
    }

    public int getScrollPosition() {
        return layout.visibleItems.isEmpty() ? 0 : -Math.round(((LayoutItem) layout.visibleItems.getFirst()).getStart());
    }

    @Override
    protected void onItemTapped(LayoutItem item) {
        AdEntry entry = (AdEntry) item.getData();
        if (panelListener != null && entry != null) {
            panelListener.onItemSelected(entry.material != null ? entry.material.text : null, entry);
        }
    }
}
