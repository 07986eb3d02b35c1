package com.caltenex.strangerchat.interfaces;

/**
 * Voice recording button: pressed, released, a recording to send (path, seconds) or to drop.
 */
public interface VoiceMessageCallback {

    void sendMessage(String path, int duration);

    void down();

    void actionUp();

    void cancelSend(String path);
}
