/*
 * Reads an EmojiEntry from the object under a key, returning null when the key is absent or the
 * entry fails to parse; the failure is only printed.
 */
package com.valnezo.store.emojimodel;

import com.valnezo.api.data.parser.JsonValueReader;

import org.json.JSONObject;

final class EmojiEntryParser implements JsonValueReader
{
	@Override
	public Object read(JSONObject json, String key)
	{
		return parseEntry(json, key);
	}
	
	public EmojiEntry parseEntry(JSONObject json, String key)
	{
		EmojiEntry result = null;
		if (json.has(key))
		{
			try
			{
				JSONObject data = json.getJSONObject(key);
				result = new EmojiEntry(data);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}
}
