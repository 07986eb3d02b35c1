/*
 * Finishes a download queued by CacheLoadTask. It decodes the saved file into frame files, reports
 * the result to the task's callback, then saves the metadata so the next load can be served from
 * the cache.
 */
package com.valnezo.sdk.cache;

import java.io.File;

import com.valnezo.promotion.net.ApiCallback;
import com.valnezo.async.Callback;
import com.valnezo.sdk.codec.ImageDecoder;

class ImageDownloadCallback extends ApiCallback.AsyncCallback {
	final CacheLoadTask task;
	final File dir;
	final File marker;
	final File infoFile;

	ImageDownloadCallback(CacheLoadTask task, Callback.ExecType execType, File marker, File dir, File infoFile) {
		super(execType);
		this.task = task;
		this.dir = dir;
		this.marker = marker;
		this.infoFile = infoFile;
	}

	@Override
	protected void onSuccess(Object o) {
		notifySuccess((Void) o);
	}

	@Override
	protected void onFailure(int responseByteCode, String caption) {
		// The server's caption is dropped in favor of a fixed message.
		task.callback.callFailure(responseByteCode, "Image does not exist in the cache and I failed downloading it.");
	}

	protected void notifySuccess(Void nothing) {
		AnimationInfo info = ImageDecoder.decode(marker, new File(dir, "frames"));

		// When decoding yields nothing, the downloaded file is treated as a single still frame.
		if (info == null) {
			info = AnimationInfo.fromFile(marker);
		}

		// The callback runs before the metadata is saved.
		task.callback.callSuccess(info);

		try {
			info.save(infoFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
