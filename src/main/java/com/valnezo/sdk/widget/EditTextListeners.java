/*
 * Static setters that let code outside this package attach the popup and keyboard listeners to a
 * KeyboardAwareEditText's package-private fields. Passing null detaches the listener.
 */
package com.valnezo.sdk.widget;

import com.valnezo.sdk.f.listener.ScrollListener;
import com.valnezo.sdk.popup.AssociationPopup;

public class EditTextListeners {
    public static void setInputListener(KeyboardAwareEditText editText, AssociationPopup inputListener) {
        editText.inputListener = inputListener;
    }

    public static void setKeyboardListener(KeyboardAwareEditText editText, ScrollListener keyboardListener) {
        editText.keyboardListener = keyboardListener;
    }
}
