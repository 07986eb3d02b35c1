// Stand-in for Sketch 2.x's ErrorCause (obfuscated i.r): why an image could not be shown.
package me.panpf.sketch.i;

public enum r { DOWNLOAD_FAIL, DECODE_FAIL }
