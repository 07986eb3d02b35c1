package com.caltenex.strangerchat.interfaces;

/**
 * Playback of a voice clip: the player is prepared, and the clip with this id or path has finished.
 */
public interface MediaPlayerListener {

    void onPrepared();

    void onCompletion(String tag);
}
