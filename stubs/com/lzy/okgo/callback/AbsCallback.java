// Stand-in for OkGo 3's AbsCallback: converts the raw response and receives the result.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {
    /** Turns the raw OkHttp response into the body; runs off the main thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** A transport failure or an error status; the body is null unless the server sent one. */
    public void onError(Response<T> response) {
    }
}
