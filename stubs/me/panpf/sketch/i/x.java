// Stand-in for Sketch 2.x's ImageFrom (obfuscated i.x): where a displayed image came from.
package me.panpf.sketch.i;

public enum x { NETWORK, LOCAL }
