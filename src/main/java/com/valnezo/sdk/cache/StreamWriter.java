/*
 * Writes a download stream to the cache file in 8 KB chunks, feeding each chunk to an MD5 check
 * built from the task. When the check fails, it throws IOException after the file has been fully
 * written.
 */
package com.valnezo.sdk.cache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.valnezo.promotion.net.StreamHandler;
import com.ixdetec.bqmmsdk.utils.FileUtils;

class StreamWriter implements StreamHandler {
	final CacheLoadTask task;
	final File file;

	StreamWriter(CacheLoadTask task, File file) {
		this.task = task;
		this.file = file;
	}

	@Override
	public Object parse(InputStream stream) throws IOException {
		return writeStream(stream);
	}

	public Void writeStream(InputStream stream) throws IOException {
		// Any earlier copy is removed and the parent directory recreated, since CacheLoadTask
		// deleted the whole directory before queuing.
		FileUtils.delete(file);
		File dir = file.getParentFile();

		if (!dir.exists()) {
			dir.mkdirs();
		}

		ImageCache.Md5Validator validator = new ImageCache.Md5Validator(task.url);
		BufferedInputStream in = new BufferedInputStream(stream);
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
		byte bytes[] = new byte[8 * 1024];

		int num_read;

		// Stops at end of stream (-1); only the bytes actually read are written and hashed.
		while ((num_read = in.read(bytes)) > 0) {
			out.write(bytes, 0, num_read);
			validator.update(bytes, num_read);
		}

		stream.close();
		out.close();

		if (!validator.isValid()) {
			throw new IOException("Downloaded file did not pass validation.");
		}

		return null;
	}
};
