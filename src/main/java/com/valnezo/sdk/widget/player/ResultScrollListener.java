/*
 * Watches the panel's result list. When scrolling stops with the last row on screen and the
 * callback reports it is showing, it calls the callback's reset. onScroll is left empty.
 */
package com.valnezo.sdk.widget.player;

import android.widget.AbsListView;

class ResultScrollListener implements AbsListView.OnScrollListener {
    private final SearchPanel panel;

    ResultScrollListener(SearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (panel.callback == null) {
            return;
        }
        // 加载更多
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // getCount includes the footer that createResultList adds, so with 20 adapter rows the
            // count is 21 and the check passes once position 20, the footer, is visible.
            if (view.getLastVisiblePosition() >= view.getCount() - 1) {
                if (panel.callback.isShowing()) {
                    panel.callback.reset();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
