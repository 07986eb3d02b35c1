/*
 * Runnable that SuggestionPopup hands to its panel as the dismiss action, so a panel dismissal
 * reaches the caller's OnDismissListener.
 */
package com.valnezo.sdk.popup2;

class DismissRunnable implements Runnable {
    final SuggestionPopup.OnDismissListener listener;
    final SuggestionPopup popup;

    DismissRunnable(SuggestionPopup popup, SuggestionPopup.OnDismissListener listener) {
        this.popup = popup;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Only the listener is called; the popup reference is held but not read here.
        listener.onDismiss();
    }
}
