package com.caltenex.strangerchat.interfaces;

/**
 * Refresh or load more asked for by the love-value dialog.
 */
public interface CatMyValueReflashCallBack {

    void onReflash();

    void onLoadMore();
}
