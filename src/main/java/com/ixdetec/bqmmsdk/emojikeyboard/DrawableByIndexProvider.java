/*
 * Supplies a drawable for a given position.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.graphics.drawable.Drawable;

public interface DrawableByIndexProvider {
	public abstract Drawable getDrawableAt(int index);
}
