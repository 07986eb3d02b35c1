/*
 * Keeps one AssociationHolder for each attached input field and drives a suggestion popup above
 * each one. A holder's text and keyboard listeners start searches on its AssociationSearch. The
 * search's HolderCallback posts RefreshHolderTask or HideHolderTask to the main handler, and these
 * redraw or dismiss that holder's popup. pause deactivates the holders and hides their popups,
 * remembering which were visible; ShowHoldersTask later reactivates them and reshows those popups.
 * Holders are listed by weak reference, and each pass over the list drops entries whose holder was
 * collected.
 */
package com.valnezo.sdk.popup;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valnezo.core.api.model.entity.AssociationItem;
import com.valnezo.async.Handlers;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.search.AssociationSearch;
import com.valnezo.sdk.ui.BasePopup;
import com.valnezo.sdk.widget.EditTextListeners;
import com.valnezo.sdk.widget.KeyboardAwareEditText;
import com.valnezo.sdk.window.AssociationPopupWindow;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Manage association.
 */
public class AssociationPopup extends BasePopup {
    /**
     * Weak references keep this popup from holding holders alive. pause, refreshHolders and
     * ShowHoldersTask prune cleared entries as they find them.
     */
    final LinkedList<WeakReference<AssociationHolder>> holders = new LinkedList<>();
    protected boolean resumed = true;
    private final Runnable showTask = new ShowHoldersTask(this);
    /**
     * Milliseconds of the last resume. While it is 0, isResumeDelayPassed is true at any real
     * clock time.
     */
    private long lastResumeTime = 0;
    /**
     * Counted down by shouldRetry and set back to 3 by resume.
     */
    private int remainingRetries = 3;

    public AssociationPopup(Activity activity) {
        super(activity);
    }

    /**
     * Each call adds a new holder, so attaching the same input twice gives two holders, two popups
     * and two text watchers on that input.
     */
    public void attach(View anchor, KeyboardAwareEditText input) {
        AssociationHolder holder = new AssociationHolder(this.activity, anchor, input);
        holders.add(new WeakReference<>(holder));
        EditTextListeners.setInputListener(input, this);
    }

    /**
     * Starting from 3, the first two calls return true. The third drops the count to 0, runs
     * showTask synchronously to reshow every live holder, and returns false. Later calls return
     * false without reshowing until resume restores the count.
     */
    public boolean shouldRetry() {
        if (this.remainingRetries == 0) {
            return false;
        } else if (--this.remainingRetries == 0) {
            this.showTask.run();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Resets every live holder's search and dismisses its popup through dismissPopup.
     */
    public void refreshHolders() {
        Iterator<WeakReference<AssociationHolder>> iterator = this.holders.iterator();

        while (iterator.hasNext()) {
            AssociationHolder holder = iterator.next().get();
            if (holder != null) {
                holder.dismissPopup();
            } else {
                // drop cleared references.
                iterator.remove();
            }
        }
    }

    protected boolean isResumeDelayPassed() {
        // Strictly greater than 900 ms, so exactly 900 ms after resume still gives false.
        return System.currentTimeMillis() - lastResumeTime > 900;
    }

    @Override
    public void pause() {
        // Hidden holders keep their wasShowing flag so that showPopup can bring their popups back.
        this.resumed = false;
        // set holders inactive, and hide any showing popup.
        Iterator<WeakReference<AssociationHolder>> iterator = this.holders.iterator();

        while (iterator.hasNext()) {
            AssociationHolder holder = iterator.next().get();
            if (holder != null) {
                holder.hidePopup();
            } else {
                // drop cleared references.
                iterator.remove();
            }
        }
    }

    @Override
    public void resume() {
        this.resumed = true;
        this.lastResumeTime = System.currentTimeMillis();
        // reset the retries to their default value.
        this.remainingRetries = 3;
    }

    @Override
    public void destroy() {
    }

    /**
     * Per-input state that owns one popup window and one search model. It is the window's Monitor,
     * so closing the window cancels the search.
     */
    static class AssociationHolder implements AssociationPopupWindow.Monitor {
        final Activity activity;
        final AssociationPopupWindow popup;
        final AssociationSearch searchModel = new AssociationSearch(8, true);
        final KeyboardAwareEditText input;
        /**
         * Set when FocusListener sees a start event and cleared on the end event. showPopup
         * reopens the soft keyboard only while it is true.
         */
        boolean pendingSearch = false;
        /**
         * Tells showPopup to redisplay the window. hidePopup sets it from the current visibility,
         * and refreshSuggestions sets it when results arrive while the holder is inactive.
         */
        private boolean wasShowing = false;
        boolean active = true; // active state of popup.
        /**
         * Set by showPopup. FocusListener ignores events that arrive within 900 ms of it.
         */
        long lastTouchTime = 0;
        private final View anchor;
        /**
         * Guid of the ad that leads the current results, logged when a visible popup is dismissed.
         * It is null when the first result is not a type 2 ad.
         */
        private String adId = null;

        private AssociationHolder(Activity activity, View anchor, KeyboardAwareEditText input) {
            this.activity = activity;
            this.anchor = anchor;
            this.input = input;
            input.addTextChangedListener(new KeywordWatcher(this));
            EditTextListeners.setKeyboardListener(input, new FocusListener(this));
            searchModel.setCallback(new HolderCallback(this));
            // The window receives the model's own results list, so it lists whatever the search
            // stores there.
            popup = new AssociationPopupWindow(activity, new AssociationItemClickListener(this), searchModel.results);
            popup.setMonitor(this);
        }

        /**
         * 隐藏关联表情 popup, 同时会失活该 popup. 后续的推荐数据会缓存下来, 等合适的时机再显示.
         */
        private void hidePopup() {
            active = false;
            // Read before dismiss, because dismissing makes isShowing false.
            wasShowing = popup.isShowing();
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null && inputMethodManager.isActive(input)) {
                inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
            if (wasShowing) {
                popup.dismiss();
            }
        }

        /**
         * 激活并展示popup, 如果需要, 激活键盘.
         */
        final void showPopup() {
            active = true;
            this.lastTouchTime = System.currentTimeMillis();
            if (pendingSearch) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(input, 0);
                }
            }
            // wasShowing is not cleared here, so each later showPopup call shows the window again.
            if (wasShowing) {
                boolean isHorizontal = searchModel.isHorizontal();
                // Horizontal layouts use x offset 0 and others use the popup's offset. The y
                // offset lifts the popup above the anchor: an anchor 100 px tall and a popup 300
                // px tall give -400, which puts the popup's bottom at the anchor's top.
                popup.showAsDropDown(anchor, !isHorizontal ? popup.getOffsetX() : 0, -anchor.getHeight() - popup.getHeight());
            }
        }

        final void onInputFocus() {
            searchModel.searchTrending();
        }

        final void dismissPopup() {
            // reset.
            searchModel.reset();
            if (popup.isShowing()) {
                popup.dismiss();
                if (adId != null) {
                    Analytics.trackAction(adId, "close", "association_word_change", null, null);
                }
            }
        }

        final void refreshSuggestions() {
            // A finishing activity or an empty result list only dismisses a visible popup and
            // stops, so nothing is shown for a closing activity.
            if (activity.isFinishing() || searchModel.results.size() == 0) {
                if (popup.isShowing()) {
                    dismissPopup();
                }
                return;
            }
            // Any state other than 1 shows the loading view instead of results.
            if (searchModel.getState() == 1) {
                // Only the first result decides adId.
                AssociationItem item = searchModel.results.get(0).item;
                if (item.type == 2 && item.ad != null) {
                    adId = item.ad.guid;
                } else {
                    adId = null;
                }
                if (searchModel.isTrending()) {
                    popup.showTrending();
                } else {
                    popup.showKeyword(searchModel.getKeyword());
                }
                boolean isHorizontal = searchModel.isHorizontal();
                // The width is set by orientation before the window is shown or updated.
                popup.setWidth(isHorizontal ? popup.getHorizontalWidth() : popup.getVerticalWidth());
                if (active) {
                    if (!popup.isShowing()) {
                        popup.showAsDropDown(anchor, !isHorizontal ? popup.getOffsetX() : 0, -anchor.getHeight() - popup.getHeight());
                        HashMap<String, Object> args = new HashMap<>(1);
                        args.put("keyword", searchModel.isTrending() ? "trending"
                                : searchModel.getKeyword());
                        // Logged only when the window first appears, not on updates. Trending
                        // searches log "trending" in place of a keyword.
                        Analytics.trackEvent("gifSeachPopupShow", args);
                    } else {
                        // Uses the same offsets as showAsDropDown, so updating keeps the popup
                        // above the anchor at the new width.
                        popup.update(anchor, isHorizontal ? 0 : popup.getOffsetX(), -anchor.getHeight() - popup.getHeight(),
                                isHorizontal ? popup.getHorizontalWidth() : popup.getVerticalWidth(), popup.getHeight());
                    }
                } else {
                    // when activity was inactive, set it visible after returning.
                    wasShowing = true;
                }
            } else {
                popup.showLoading();
            }
        }

        @Override
        public void onClose() {
            searchModel.cancel();
        }
    }

    /**
     * Turns search results into runnables on the main handler. It holds the holder weakly, so a
     * task that runs after the holder was collected does nothing.
     */
    static class HolderCallback implements AssociationSearch.Callback {
        /**
         * Each task is built once and reused for every post.
         */
        private final Runnable refreshTask = new RefreshHolderTask(this);
        private final Runnable hideTask = new HideHolderTask(this);
        final WeakReference<AssociationHolder> holder;

        private HolderCallback(AssociationHolder holder) {
            this.holder = new WeakReference<>(holder);
        }

        @Override
        public void onDataLoaded(AssociationSearch model, AssociationItem[] items) {
            Handlers.mainHandler.post(refreshTask);
        }

        @Override
        public void onEmpty() {
            Handlers.mainHandler.post(hideTask);
        }
    }
}
