// Stand-in for Sketch 2.x's DisplayListener (obfuscated i.h).
package me.panpf.sketch.i;

import android.graphics.drawable.Drawable;

import me.panpf.sketch.c.i;

public interface h {
    void onStarted();

    void onCompleted(Drawable drawable, x imageFrom, i imageAttrs);

    void onError(r errorCause);

    void onCanceled(d cause);
}
