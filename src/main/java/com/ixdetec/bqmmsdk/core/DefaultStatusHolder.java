package com.ixdetec.bqmmsdk.core;

import com.ixdetec.bqmmsdk.manager.StatusHolder;

/**
 * The status holder used when the app sets none.
 */
public class DefaultStatusHolder implements StatusHolder {
}
