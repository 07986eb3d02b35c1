package com.caltenex.strangerchat.interfaces;

/**
 * Click on a list item, with its position and the item itself.
 */
public interface BaseOnItemClick<T> {

    void onItemClick(int position, T t);
}
