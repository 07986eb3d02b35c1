// Stand-in for Sketch 2.x's CancelCause (obfuscated i.d): why a display request was dropped.
package me.panpf.sketch.i;

public enum d { BE_REPLACED }
