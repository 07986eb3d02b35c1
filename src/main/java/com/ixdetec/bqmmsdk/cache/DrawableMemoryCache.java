/*
 * LruCache of drawables sized by their bitmap's pixel bytes. When bitmap reuse is supported, it
 * hands the bitmap of every removed or replaced entry to BitmapCache's reuse pool, so a later
 * decode can draw its memory from it.
 */
package com.ixdetec.bqmmsdk.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

class DrawableMemoryCache extends LruCache<String, BitmapDrawable>
{

	final BitmapCache cache;

	DrawableMemoryCache(BitmapCache cache, int maxSize)
	{
		super(maxSize);
		this.cache = cache;
	}

	@Override
	protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue)
	{
		entryRemovedDrawable(evicted, key, oldValue, newValue);
	}

	@Override
	protected int sizeOf(String key, BitmapDrawable drawable)
	{
		return sizeOfDrawable(key, drawable);
	}

	protected int sizeOfDrawable(String key, BitmapDrawable drawable)
	{
		// Drawables without a bitmap count as zero bytes, so they never push other entries out.
		int size = 0;

		if (drawable instanceof BitmapDrawable)
		{
			Bitmap bitmap = drawable.getBitmap();
			if (bitmap != null)
			{
				size = bitmap.getRowBytes() * bitmap.getHeight();
			}
		}

		return size;
	}

	protected void entryRemovedDrawable(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue)
	{
		if (SdkVersion.supportsBitmapReuse())
		{
			@SuppressWarnings("deprecation")
			SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(oldValue.getBitmap());
			// Locks on the same set as BitmapCache.getReusableBitmap, so adding and scanning do
			// not overlap.
			synchronized (cache.reusableBitmaps)
			{
				cache.reusableBitmaps.add(softReference);
			}
		}
		else
		{
			super.entryRemoved(evicted, key, oldValue, newValue);
		}
	}
}
