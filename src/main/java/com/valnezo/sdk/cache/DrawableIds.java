/*
 * Looks up four drawable resource ids by name in the host app's package once, at init, and shares
 * them through a static instance.
 */
package com.valnezo.sdk.cache;

import android.content.Context;
import android.content.res.Resources;

public class DrawableIds {
	private static DrawableIds instance = null;

	/**
	 * 视频缓冲进度条
	 */
	public final int videoProgressId;

	/**
	 * 返回键
	 */
	public final int backId;

	/**
	 * 加载动画
	 */
	public final int loadingId;

	/**
	 * 加载失败（图片或视频）
	 */
	public final int loadFailureId;

	private DrawableIds(Context ctx) {
		Resources resources = ctx.getResources();
		String packageName = ctx.getPackageName();
		// getIdentifier yields 0 when the app has no drawable of that name.
		videoProgressId = resources.getIdentifier("dt_video_progress", "drawable", packageName);
		backId = resources.getIdentifier("dt_back", "drawable", packageName);
		loadingId = resources.getIdentifier("dt_loading", "drawable", packageName);
		loadFailureId = resources.getIdentifier("dt_load_failure", "drawable", packageName);
	}

	public static void init(Context ctx) {
		instance = new DrawableIds(ctx);
	}

	/**
	 * Returns null until init has been called.
	 */
	public static DrawableIds getInstance() {
		return instance;
	}
}
