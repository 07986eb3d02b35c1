/*
 * Callback that reports either whether a collection exists or a failure code with a message.
 */
package com.valnezo.store.visible.callback;

public interface CollectionExistsCallback {

    public void onSuccess(boolean exists);

    public void onFailure(int code, String message);

}
