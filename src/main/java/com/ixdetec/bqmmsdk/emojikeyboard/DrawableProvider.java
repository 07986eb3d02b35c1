/*
 * Supplies a single drawable on request.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {
	public abstract Drawable getDrawable();
}
