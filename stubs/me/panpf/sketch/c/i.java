// Stand-in for Sketch 2.x's ImageAttrs (obfuscated c.i): handed to onCompleted; the app reads none of it.
package me.panpf.sketch.c;

public class i {
}
