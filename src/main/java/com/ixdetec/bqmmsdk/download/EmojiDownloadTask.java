/*
 * Downloads the thumbnail and main image of each emoji in a list into a per-package cache
 * directory, then reports one result to the caller's handler. start submits two requests per emoji
 * to DownloadScheduler, all bound to this task's own handler. That handler counts the per-file
 * replies and, once all have arrived, sends 11 or 13 with this task to the callback passed to
 * start. The key and emojis must be set before start is called.
 */
package com.ixdetec.bqmmsdk.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.download.DownloadScheduler;
import com.ixdetec.bqmmsdk.download.request.AnimatedImageStep;
import com.ixdetec.bqmmsdk.download.request.DownloadRequest;
import com.ixdetec.bqmmsdk.download.request.EmojiImageStep;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmojiDownloadTask {

	private Context context = EmojiManager.getInstance().getContext();

	/**
	 * Built on the main looper so that replies are counted on one thread. It reads emojis and
	 * progress directly from this task.
	 */
	private Handler handler = new EmojiDownloadHandler(this,
			context.getMainLooper());

	private Handler callback;

	private float progress;

	private String key;

	List<Emoji> emojis;

	/**
	 * @return the progress
	 */
	public float getProgress() {
		return progress;
	}

	/**
	 * @param progress
	 *            the progress to set
	 */
	public void setProgress(float progress) {
		this.progress = progress;
	}

	/**
	 * @return the emojis
	 */
	public List<Emoji> getEmojis() {
		return emojis;
	}

	/**
	 * @param emojis
	 *            the emojis to set
	 */
	public void setEmojis(List<Emoji> emojis) {
		this.emojis = emojis;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @param key
	 *            the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * callback is set only by start, so this must not run before start.
	 */
	final void sendMessage(EmojiDownloadTask task, int what) {
		Message msg = callback.obtainMessage();
		msg.what = what;
		msg.obj = task;
		callback.sendMessage(msg);
	}

	/**
	 * Resets progress to zero, so a second call restarts the count. With two emojis, i = 0 and 1
	 * fetch THUMB_ png files for emojis 0 and 1, and i = 2 and 3 fetch IMAGE_ gif files for the
	 * same emojis. An empty list submits nothing, so no result message is ever sent.
	 */
	public void start(Handler callback) {
		this.callback = callback;
		List<Emoji> emojiList = this.getEmojis();
		this.setProgress(0);
		// first pass downloads the thumbnails, second pass the main images
		for (int i = 0; i < emojiList.size() * 2; i++) {
			List<Runnable> steps = new ArrayList<Runnable>();
			DownloadRequest request = null;
			if (i < emojiList.size()) {
				String filename = ("THUMB_" + emojiList
						.get(i).getGuid() + ".png");
				String url = emojiList.get(i).getThumbail();
				String packageId = emojiList.get(i).getPackageId();
				File targetDir = FileUtils.getCacheFile(EmojiManager
						.getInstance().getContext(), getCacheDir(packageId));
				request = new DownloadRequest(handler, url, targetDir, filename);

				Emoji emoji = emojiList.get(i);
				steps.add(new EmojiImageStep(context, emoji,
						1));
			} else {
				// Subtracting the list size maps the second pass back to emoji indexes 0 to n - 1.
				String emojiId = emojiList.get(i - emojiList.size()).getGuid();
				String filename = ("IMAGE_" + emojiId + ".gif");
				String url = emojiList.get(i - emojiList.size()).getMainImage();
				String packageId = emojiList.get(i - emojiList.size())
						.getPackageId();
				File targetDir = FileUtils.getCacheFile(EmojiManager
						.getInstance().getContext(), getCacheDir(packageId));
				request = new DownloadRequest(handler, url, targetDir, filename);
				// Main images get an AnimatedImageStep followed by a type 2 EmojiImageStep, while
				// thumbnails get only a type 1 EmojiImageStep.
				steps.add(new AnimatedImageStep(emojiId, packageId));

				Emoji emoji = emojiList.get(i - emojiList.size());
				steps.add(new EmojiImageStep(context, emoji,
						2));
			}
			request.setSteps(steps);
			DownloadScheduler.getInstance().submit(request);
		}
	}

	/**
	 * Uses the same relative layout as the other task classes, so all files of one package share
	 * mmemoji_cache/<packageId>.
	 */
	private String getCacheDir(String packageId) {
		return "mmemoji_cache" + File.separator + packageId;
	}

}
