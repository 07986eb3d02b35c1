/*
 * Keeps a process-wide in-memory cache of decoded drawables and a pool of bitmaps that can be
 * recycled when new images are decoded. decodeSampledBitmap reads an image file's bounds and picks
 * a sample size. Where the SDK allows bitmap reuse, it asks the singleton for a pooled mutable
 * bitmap that fits, and only then decodes for real. DrawableMemoryCache fills the pool when it
 * drops an entry, getReusableBitmap drains it, and both sides lock on the pool set. Each LRU cache
 * is capped at one eighth of the runtime's maximum memory.
 */
package com.ixdetec.bqmmsdk.cache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class BitmapCache
{
	private static BitmapCache instance;

	private final HashMap<String, WeakReference<BitmapDrawable>> weakDrawables = new HashMap<String, WeakReference<BitmapDrawable>>();
	private LruCache<String, Bitmap> bitmapCache = null;
	private LruCache<String, BitmapDrawable> drawableCache = null;

	/**
	 * Pool of bitmaps given up by the drawable cache. It is only created when
	 * SdkVersion.supportsBitmapReuse() is true and is null otherwise, so readers check for null.
	 * Soft references let the collector reclaim entries under memory pressure.
	 */
	HashSet<SoftReference<Bitmap>> reusableBitmaps;

	private BitmapCache()
	{
		if (SdkVersion.supportsBitmapReuse())
		{
			reusableBitmaps = new HashSet<SoftReference<Bitmap>>();
		}
		// Sizes are in bytes because the caches measure entries as row bytes times height; for
		// example, a 64 MB heap limit gives each cache 8 MB.
		bitmapCache = new BitmapMemoryCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));
		drawableCache = new DrawableMemoryCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));
	}

	public static Bitmap decodeSampledBitmap(String fileName, int reqWidth, int reqHeight)
	{

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight without allocating pixels, which
		// calculateInSampleSize and canReuse need.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileName, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		if (SdkVersion.supportsBitmapReuse())
		{
			applyReusableBitmap(options);
		}
		// Must be reset before the second decode, since with inJustDecodeBounds still true
		// decodeFile would again return no bitmap.
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(fileName, options);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static void applyReusableBitmap(BitmapFactory.Options options)
	{
		// Reuse through inBitmap needs the decoded bitmap to be mutable, so this is set even when
		// no pooled bitmap is found.
		options.inMutable = true;
		Bitmap inBitmap = getInstance().getReusableBitmap(options);
		if (inBitmap != null)
		{
			options.inBitmap = inBitmap;
		}
	}

	public static int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {

		final int height = options.outHeight;
		final int width = options.outWidth;

		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			int inSampleSize = 1;

			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}

			long totalPixels = width * height / inSampleSize;

			final long totalReqPixelsCap = reqWidth * reqHeight * 2;

			while (totalPixels > totalReqPixelsCap) {
				totalPixels /= 2;
			}
		}
		return 1;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private static boolean canReuse(Bitmap candidate, BitmapFactory.Options options)
	{
		// From KitKat a pooled bitmap fits when its allocation is at least the decoded size: a 400
		// by 300 image with inSampleSize 1 and an ARGB_8888 candidate needs 400*300*4 = 480,000
		// bytes.
		if (SdkVersion.isKitKatOrLater())
		{
			int width = options.outWidth / options.inSampleSize;
			int height = options.outHeight / options.inSampleSize;
			int byteCount = width * height * bytesPerPixel(candidate.getConfig());
			return byteCount <= candidate.getAllocationByteCount();
		}
		else
		{
			// Before KitKat the dimensions must match exactly and no subsampling is allowed.
			return candidate.getWidth() == options.outWidth
					&& candidate.getHeight() == options.outHeight
					&& options.inSampleSize == 1;
		}
	}

	private static int bytesPerPixel(Bitmap.Config config)
	{
		if (config == Bitmap.Config.ARGB_8888)
		{
			return 4;
		}
		else if (config == Bitmap.Config.RGB_565)
		{
			return 2;
		}
		else if (config == Bitmap.Config.ARGB_4444)
		{
			return 2;
		}
		else if (config == Bitmap.Config.ALPHA_8)
		{
			return 1;
		}
		// Configurations not listed above count as one byte per pixel.
		return 1;
	}

	public synchronized static BitmapCache getInstance()
	{
		// Created lazily under the class lock, so the first caller builds the caches and the reuse
		// pool.
		if (instance == null)
		{
			instance = new BitmapCache();
		}

		return instance;
	}

	/**
	 * @return 具有与options兼容的内容的Bitmap的突变引用. 用于解码. 如果没有,则null.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected Bitmap getReusableBitmap(BitmapFactory.Options options)
	{
		// Returns null without locking when reuse is unsupported or the pool is empty.
		if (reusableBitmaps == null || reusableBitmaps.isEmpty())
		{
			return null;
		}

		Bitmap bitmap = null;
		synchronized (reusableBitmaps)
		{
			final Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
			while (iterator.hasNext())
			{
				synchronized (reusableBitmaps)
				{
					Bitmap item = iterator.next().get();
					// Entries whose bitmap was collected or is immutable are dropped during the
					// scan. The first fitting bitmap is removed from the pool so no other decode
					// can receive it.
					if (null != item && item.isMutable())
					{
						if (canReuse(item, options))
						{
							iterator.remove();
							bitmap = item;
							break;
						}
					}
					else
					{
						iterator.remove();
					}
				}

			}
		}

		return bitmap;
	}

	public BitmapDrawable getCachedDrawable(String key)
	{
		return drawableCache.get(key);
	}

	public Drawable putCachedDrawable(String key, BitmapDrawable drawable)
	{
		return drawableCache.put(key, drawable);
	}

	public void cacheDrawableIfAbsent(String key, BitmapDrawable drawable)
	{
		// Only stores when the key is not already cached, so an existing entry is neither replaced
		// nor sent to the reuse pool.
		if (drawableCache != null && drawableCache.get(key) == null)
		{
			drawableCache.put(key, drawable);
			weakDrawables.put(key, new WeakReference<BitmapDrawable>(drawable));
		}
	}
}
