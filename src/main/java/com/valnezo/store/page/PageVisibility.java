package com.valnezo.store.page;

/**
 * A keyboard page told when it becomes the selected page, stops being it, or must pause.
 */
public interface PageVisibility {
    void onVisible();

    void onHidden();

    void pause();
}
