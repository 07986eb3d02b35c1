/*
 * Callback that receives a package id together with its preloaded emoji list.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import com.ixdetec.bqmmsdk.bean.Emoji;

import java.util.List;

public interface PreloadDataListener
{
	public void onInitPreloadData(String packageId, List<Emoji> emojis);
}
