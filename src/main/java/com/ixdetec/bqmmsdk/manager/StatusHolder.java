package com.ixdetec.bqmmsdk.manager;

/**
 * Holds the keyboard's status once it is bound.
 */
public interface StatusHolder {
}
