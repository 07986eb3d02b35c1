package com.valnezo.base.data.model;

import com.valnezo.api.data.model.action.LinkAction;

/**
 * The action a config page asks for, with the id it is tracked under.
 */
public class PageAction {
    public final LinkAction link;
    public final String title;

    public PageAction(LinkAction link, String title) {
        this.link = link;
        this.title = title;
    }
}
