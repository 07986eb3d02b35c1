/*
 * Maps cache keys to nested directories under an images folder and starts background loads through
 * CacheLoadTask. init must run before loadAsync, because the tasks resolve paths against cacheDir.
 * Also holds the MD5 check used while a download is written, and the callback type that receives
 * the AnimationInfo.
 */
package com.valnezo.sdk.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.valnezo.api.storage.DirectoryUtils;
import com.valnezo.promotion.net.ApiCallback;
import com.valnezo.async.Callback;
import com.valnezo.async.Handlers;
import com.valnezo.util.CodecUtils;

import java.io.File;
import java.security.MessageDigest;
import java.util.Arrays;

public class ImageCache {
	static File cacheDir;

	/**
	 * Checks a stream's MD5 against an expected hex string. With no expected value, or if the
	 * digest cannot be created, isValid accepts everything.
	 */
	static class Md5Validator {
		byte[] expected;
		MessageDigest digest;

		Md5Validator(String expectedMD5) {
			if (expectedMD5 != null) {
				expected = CodecUtils.hexToBytes(expectedMD5);

				try {
					digest = MessageDigest.getInstance("md5");
					digest.reset();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		final void update(byte[] bytes, int length) {
			if (digest != null) {
				digest.update(bytes, 0, length);
			}
		}

		final boolean isValid() {
			if (expected == null || digest == null) {
				return true;
			} else {
				// digest() also resets the digest, so isValid gives a meaningful answer only once
				// per stream.
				byte[] actual = digest.digest();
				return Arrays.equals(expected, actual);
			}
		}
	}

	/**
	 * The path is the key's hash in hex followed by its URL-safe Base64, split so that no
	 * directory name exceeds 255 characters. For example, a 600-character path gives 2 + ceil(596
	 * / 255) = 5 names of 2, 2, 255, 255 and 86 characters.
	 */
	static String toCachePath(String name) {
		String path = String.format("%x", name.hashCode()) + Base64.encodeToString(name.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
		int length = path.length();
		String[] names;

		if (length <= 2) {
			names = new String[]{path};
		} else if (length <= 4) {
			names = new String[]{
					path.substring(0, 2), path.substring(2)
			};
		} else {
			// two short levels, then the rest in parts of at most 255 characters each
			final int maxNameLength = 255;
			int preSize = 4;
			int numFiles = 2 + (int) Math.ceil((length - preSize) / (double) maxNameLength);
			names = new String[numFiles];
			names[0] = path.substring(0, 2);
			names[1] = path.substring(2, 4);

			for (int i = 2; i < numFiles; ++i) {
				int offset = preSize + (i - 2) * maxNameLength;
				int offset2 = offset + maxNameLength;

				if (offset2 > length) {
					offset2 = length;
				}

				names[i] = path.substring(offset, offset2);
			}
		}

		return TextUtils.join("/", names);
	}

	public static void init(Context context) {
		cacheDir = DirectoryUtils.getDirectory(context, "images");
	}

	/**
	 * Returns at once; the cache check and any download run later on the background handler.
	 */
	public static void loadAsync(final String key, String url, ImageLoadCallback callback) {
		final CacheLoadTask task = new CacheLoadTask(key, callback, url);
		Handlers.backgroundHandler.post(task);
	}

	public static abstract class ImageLoadCallback extends ApiCallback.AsyncCallback<AnimationInfo> {

		protected ImageLoadCallback(Callback.ExecType execType) {
			super(execType);
		}
	}
}
