package com.caltenex.strangerchat.interfaces;

import com.caltenex.strangerchat.base.BaseCallBack;

/**
 * Message loading; onLoadMoreSuccess gives the count of older messages just loaded and the whole list.
 */
public interface LoadMoreMessageCallBack<T> extends BaseCallBack<Object> {

    void onLoadMoreSuccess(int position, T t);
}
