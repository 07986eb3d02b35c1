/*
 * Runs on the background handler to serve one cached image. It maps the key to a cache directory.
 * If the downloaded file, its metadata and every frame file listed there exist, it reports the
 * stored AnimationInfo. Otherwise it clears the directory and queues a download. StreamWriter
 * saves the bytes to the .f file, and ImageDownloadCallback decodes them when the download
 * finishes.
 */
package com.valnezo.sdk.cache;

import java.io.File;

import com.valnezo.promotion.net.AsyncLoader;
import com.valnezo.async.Callback;
import com.ixdetec.bqmmsdk.utils.FileUtils;

final class CacheLoadTask implements Runnable {
	final String key;
	final ImageCache.ImageLoadCallback callback;
	final String url;

	CacheLoadTask(String key, ImageCache.ImageLoadCallback callback, String url) {
		this.key = key;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void run() {
		String cachePath = ImageCache.toCachePath(key);
		File final_dir = new File(ImageCache.cacheDir, cachePath);
		final_dir.mkdirs();
		File zip_file = new File(final_dir, ".f");
		File meta_file = new File(final_dir, ".info");
		boolean is_valid = false;

		if (zip_file.exists() && meta_file.exists()) {
			try {
				AnimationInfo image = new AnimationInfo(meta_file);
				File files[] = image.getFiles();

				// An empty frame list counts as invalid, and once a frame file is missing the flag
				// stays off.
				if (files.length > 0) {
					is_valid = true;
				}

				for (File file : files) {
					if (!is_valid || !file.exists()) {
						is_valid = false;
					}
				}

				if (is_valid) {
					callback.callSuccess(image);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Removes stale or partial entries so the download starts fresh; StreamWriter recreates
		// the directory before writing.
		FileUtils.delete(final_dir);
		AsyncLoader.enqueueRequest(key, null, new ImageDownloadCallback(this, Callback.ExecType.Heavy, zip_file, final_dir, meta_file), new StreamWriter(this, zip_file));
	}
}
