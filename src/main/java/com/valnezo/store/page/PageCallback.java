package com.valnezo.store.page;

/**
 * A keyboard page that reloads its content and is told when it is shown or hidden.
 */
public interface PageCallback {
    void refresh();

    void onShow();

    void onHide();
}
