/*
 * Contract for a control that is shown with a placeholder URL, dismissed or reset, and bound to a
 * query and an ad.
 */
package com.valnezo.sdk.callback;

import com.valnezo.api.core.content.model.ContentItem;
import com.valnezo.sdk.model.response.AdMaterial;

public interface PlayerControl {

    void show(String placeholderUrl);

    void dismiss();

    void reset();

    boolean isShowing();

    void bind(String query, AdMaterial ad, ContentItem adOptions);
}
