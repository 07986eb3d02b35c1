package com.caltenex.strangerchat.interfaces;

/**
 * Click on the item (or tab, or menu) at a position.
 */
public interface OnItemClick {

    void onItemClick(int position);
}
