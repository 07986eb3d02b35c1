/*
 * Callback with a typed success result, a completion signal and two error paths that carry
 * strings.
 */
package com.caltenex.strangerchat.base;

public interface BaseCallBack<T> {

    void onComplete();

    void onSuccess(T t);

    void onFailure(String error);

    void onError(String error);
}
