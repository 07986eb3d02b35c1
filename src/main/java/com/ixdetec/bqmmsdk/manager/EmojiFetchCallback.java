package com.ixdetec.bqmmsdk.manager;

import com.ixdetec.bqmmsdk.bean.Emoji;

import java.util.List;

/**
 * Receives the emojis found for a list of emoji codes.
 */
public interface EmojiFetchCallback {
    void onSuccess(List<Emoji> emojis);

    void onFailure(Throwable t);
}
