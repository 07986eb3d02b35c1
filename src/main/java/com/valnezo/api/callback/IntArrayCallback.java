/*
 * Callback handing back an array of integer ids to the caller.
 */
package com.valnezo.api.callback;

public interface IntArrayCallback {
    public void onIds(int[] ids);
}
