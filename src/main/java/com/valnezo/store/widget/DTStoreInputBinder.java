package com.valnezo.store.widget;

import com.valnezo.store.popup.InputHandler;

/**
 * Wires handlers into package-private fields. Each call replaces any earlier binding.
 */
public class DTStoreInputBinder {
    /**
     * Bind a custom {@link com.valnezo.store.widget.DTStoreKeyboard} with a
     * {@link InputHandler} view.
     */
    public static void bindKeyboardHandler(DTStoreKeyboard keyboard, InputHandler viewTracker) {
        keyboard.viewTracker = viewTracker;
    }

    /**
     * Bind a custom {@link com.valnezo.store.widget.DTStoreEditView} with a
     * {@link InputHandler} view.
     */
    public static void bindEditViewHandler(DTStoreEditView editText, InputHandler inputHandler) {
        editText.inputHandler = inputHandler;
    }
}
