/*
 * Reads a TextEmoji from the object under a key; a missing key or any parse exception gives null,
 * with the stack trace printed.
 */
package com.valnezo.store.emojimodel;

import com.valnezo.api.data.parser.JsonValueReader;

import org.json.JSONObject;

final class TextEmojiParser implements JsonValueReader
{
	@Override
	public Object read(JSONObject json, String key)
	{
		return parseText(json, key);
	}
	
	public TextEmoji parseText(JSONObject json, String key)
	{
		TextEmoji textEmoji = null;
		if (json.has(key))
		{
			try
			{
				textEmoji = new TextEmoji(json.getJSONObject(key));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return textEmoji;
	}
}
