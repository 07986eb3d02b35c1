package com.ixdetec.bqmmsdk.download;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;

/**
 * Shared state of a package or zip download. progress and total are floats that handlers compare
 * with == to detect completion, so both must stay whole counts.
 */
public class DownloadTask {

	public static enum DownloadState {
		/**
		 * RESUME, PAUSE and CANCEL are never assigned by the shown handlers; only WAITING,
		 * DOWNLOADING, FAIL and DONE drive behavior here.
		 */
		WAITING, DOWNLOADING, PAUSE, CANCEL, RESUME, FAIL, DONE
	};

	public DownloadState state;

	protected EmojiPackage emojiPackage;

	private float progress;

	private float total;

	/**
	 * @return the emojiPackage
	 */
	public EmojiPackage getEmojiPackage() {
		return emojiPackage;
	}

	/**
	 * @param emojiPackage
	 *            the emojiPackage to set
	 */
	public void setEmojiPackage(EmojiPackage emojiPackage) {
		this.emojiPackage = emojiPackage;
	}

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
	 * @return the total
	 */
	public float getTotal() {
		return total;
	}

	/**
	 * @param total
	 *            the total to set
	 */
	public void setTotal(float total) {
		this.total = total;
	}

}
