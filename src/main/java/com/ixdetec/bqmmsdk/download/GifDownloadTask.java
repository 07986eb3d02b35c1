/*
 * Downloads one image per web emoji into its package's cache directory and reports a single result
 * to the caller's handler. start submits one request per emoji to DownloadScheduler, bound to this
 * task's GifDownloadHandler. That handler counts the replies and, once all have answered, sends 16
 * or 17 with this task to the callback. The key and emojis must be set before start is called.
 */
package com.ixdetec.bqmmsdk.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixdetec.bqmmsdk.bean.WebEmoji;
import com.ixdetec.bqmmsdk.download.DownloadScheduler;
import com.ixdetec.bqmmsdk.download.request.AnimatedImageStep;
import com.ixdetec.bqmmsdk.download.request.DownloadRequest;
import com.ixdetec.bqmmsdk.download.request.WebEmojiImageStep;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GifDownloadTask {

	private Context context = EmojiManager.getInstance().getContext();

	private Handler handler = new GifDownloadHandler(this,
			context.getMainLooper());

	private Handler callback;

	private float progress;

	private String key;

	List<WebEmoji> emojis;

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
	public List<WebEmoji> getEmojis() {
		return emojis;
	}

	/**
	 * @param emojis
	 *            the emojis to set
	 */
	public void setEmojis(List<WebEmoji> emojis) {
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
	 * Uses the callback saved by start, so it only works after start.
	 */
	final void sendMessage(GifDownloadTask task, int what) {
		Message msg = callback.obtainMessage();
		msg.what = what;
		msg.obj = task;
		callback.sendMessage(msg);
	}

	/**
	 * Resets progress so the handler's count starts from zero. With an empty list nothing is
	 * submitted and no result is reported.
	 */
	public void start(Handler callback) {
		this.callback = callback;
		List<WebEmoji> emojiList = this.getEmojis();
		this.setProgress(0);
		for (int i = 0; i < emojiList.size(); i++) {
			WebEmoji webEmoji = emojiList.get(i);
			List<Runnable> steps = new ArrayList<Runnable>();
			String emojiId = emojiList.get(i).getGuid();
			// The main image URL is fetched in both cases; only the file name depends on the
			// animated flag. A static emoji's main image is therefore stored under the THUMB_ png
			// name.
			String filename = webEmoji.getIs_animated() ? ("IMAGE_"
					+ emojiId + ".gif")
					: ("THUMB_" + emojiList.get(i)
							.getGuid() + ".png");
			String url = emojiList.get(i).getMainImage();
			String packageId = emojiList.get(i).getPackageId();
			File targetDir = FileUtils.getCacheFile(EmojiManager.getInstance()
					.getContext(), getCacheDir(packageId));
			DownloadRequest request = new DownloadRequest(handler, url,
					targetDir, filename);
			// Animated emojis get an AnimatedImageStep, with true as its third argument, and then
			// a type 2 WebEmojiImageStep. Static emojis get only a type 1 WebEmojiImageStep.
			if (webEmoji.getIs_animated()) {
				steps.add(new AnimatedImageStep(emojiId, packageId, true));
				steps.add(new WebEmojiImageStep(context, webEmoji,
						2));
			} else {
				steps.add(new WebEmojiImageStep(context, webEmoji,
						1));
			}
			request.setSteps(steps);
			DownloadScheduler.getInstance().submit(request);
		}
	}

	private String getCacheDir(String packageId) {
		return "mmemoji_cache" + File.separator + packageId;
	}

}
