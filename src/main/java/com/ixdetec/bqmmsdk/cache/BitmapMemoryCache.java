/*
 * LruCache of bitmaps that sizes each entry by its pixel bytes, so the capacity BitmapCache passes
 * in is a byte budget; on removal it keeps the default LruCache behavior.
 */
package com.ixdetec.bqmmsdk.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapMemoryCache extends LruCache<String, Bitmap>
{

	final BitmapCache cache;

	BitmapMemoryCache(BitmapCache cache, int maxSize)
	{
		super(maxSize);
		this.cache = cache;
	}

	@Override
	protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue)
	{
		entryRemovedBitmap(evicted, key, oldValue, newValue);
	}

	@Override
	protected int sizeOf(String key, Bitmap value)
	{
		return sizeOfBitmap(key, value);
	}

	protected int sizeOfBitmap(String key, Bitmap bitmap)
	{
		// Row bytes times height; for example, 100 rows of 400 bytes count as 40,000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	protected void entryRemovedBitmap(boolean evicted, String key, Bitmap oldValue, Bitmap newValue)
	{
		super.entryRemoved(evicted, key, oldValue, newValue);
	}

}
