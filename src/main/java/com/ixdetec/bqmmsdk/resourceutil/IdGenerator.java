package com.ixdetec.bqmmsdk.resourceutil;

import android.view.View;

/**
 * Ids for views built in code.
 */
public class IdGenerator {

    public static int generateId() {
        return View.generateViewId();
    }
}
