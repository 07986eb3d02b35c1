package com.valnezo.store.page;

/**
 * A keyboard page that tracks the impression of the ad it shows.
 */
public interface PageLifecycle {
    /**
     * Key the page's state is kept under.
     */
    String getPageKey();

    void trackAdImpression();

    void onPageShown();

    void onPageHidden();
}
