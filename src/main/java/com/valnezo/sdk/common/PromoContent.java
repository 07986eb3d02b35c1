package com.valnezo.sdk.common;

import com.valnezo.api.data.model.action.LinkAction;

/**
 * What a promoted item opens and the id it is tracked under.
 */
public class PromoContent {
    public final LinkAction link;
    public final String title;

    public PromoContent(LinkAction link, String title) {
        this.link = link;
        this.title = title;
    }
}
