/*
 * Reads a GifEmoji from the object under a key, returning null if the key is absent or
 * construction throws; the exception is only printed.
 */
package com.valnezo.store.emojimodel;

import com.valnezo.api.data.parser.JsonValueReader;

import org.json.JSONObject;

final class GifEmojiParser implements JsonValueReader
{
	@Override
	public Object read(JSONObject json, String key)
	{
		return parseGif(json, key);
	}
	
	public GifEmoji parseGif(JSONObject json, String key)
	{
		GifEmoji gifEmoji = null;
		if (json.has(key))
		{
			try
			{
				gifEmoji = new GifEmoji(json.getJSONObject(key));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return gifEmoji;
	}
}
