/*
 * Common JSON-writable shape of TextEmoji and GifEmoji, each supplying its own id.
 */
package com.valnezo.store.emojimodel;

import com.valnezo.api.callback.JsonSupplier;

public interface EmojiItem extends JsonSupplier
{
	public abstract String getId();
}
