/*
 * Callback with one method taking a page position and the total page count.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

public interface TopPageChangeListener {
    void onTopPageChanged(int position, int count);
}
