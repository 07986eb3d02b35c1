// Stand-in for LingoRecorder's OnVolumeListener (obfuscated d.c): the input level in decibels.
package com.liulishuo.engzo.lingorecorder.d;

public interface c {
    void onVolume(double volume);
}
