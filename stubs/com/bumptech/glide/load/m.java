// Stand-in for Glide's Transformation under its obfuscated name: the real interface.
package com.bumptech.glide.load;

public interface m<T> extends Transformation<T> {
}
