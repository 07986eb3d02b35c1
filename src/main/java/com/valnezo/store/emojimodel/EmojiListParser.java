/*
 * Reads an EmojiList from the array under a key: null when the key is missing or not an array,
 * otherwise a list that may be empty, since EmojiList drops bad elements.
 */
package com.valnezo.store.emojimodel;

import com.valnezo.api.data.parser.JsonValueReader;

import org.json.JSONArray;
import org.json.JSONObject;

final class EmojiListParser implements JsonValueReader
{
	@Override
	public Object read(JSONObject json, String key)
	{
		return parseList(json, key);
	}
	
	public EmojiList parseList(JSONObject json, String key)
	{
		EmojiList emojiList = null;
		if (json.has(key))
		{
			try
			{
				JSONArray array = json.getJSONArray(key);
				if (array != null)
					emojiList = new EmojiList(array);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return emojiList;
	}
}
