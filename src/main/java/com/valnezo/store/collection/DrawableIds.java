/*
 * Looks up four drawable resource ids by name in the app's own package and keeps them in one
 * process-wide instance. init(Context) must run before getInstance(), which returns null until
 * then; another init call replaces the instance.
 */
package com.valnezo.store.collection;

import android.content.Context;
import android.content.res.Resources;

public class DrawableIds
{
	private static DrawableIds instance;
	public final int backgroundId;
	public final int settingsId;
	public final int emojiFailId;
	public final int stickerFailId;
	
	private DrawableIds(Context context)
	{
		Resources res = context.getResources();
		String pkgName = context.getPackageName();
		// getIdentifier returns 0 when no drawable has that name, so a missing resource leaves its
		// field at 0.
		backgroundId = res.getIdentifier("dt_store_back", "drawable", pkgName);
		settingsId = res.getIdentifier("dt_store_setting2x", "drawable", pkgName);
		emojiFailId = res.getIdentifier("dt_store_emoji_fail", "drawable", pkgName);
		stickerFailId = res.getIdentifier("dt_store_sticker_fail", "drawable", pkgName);
	}
	
	public static void init(Context context)
	{
		instance = new DrawableIds(context);
	}
	
	public static DrawableIds getInstance()
	{
		return instance;
	}
}
