/*
 * Ordered list of EmojiEntry objects, built from a JSON array and written back out in the same
 * order.
 */
package com.valnezo.store.emojimodel;

import com.valnezo.api.data.parser.JsonValueReader;
import com.valnezo.util.JsonArrayBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedList;

public class EmojiList extends LinkedList<EmojiEntry>
{
	public static final JsonValueReader<EmojiList> DESERIALIZER = new EmojiListParser();
	
	public EmojiList(JSONArray array)
	{
		super();
		int len = array.length();
		for (int i = 0; i < len; ++i)
		{
			// The try sits inside the loop, so a bad element is skipped on its own: an array of
			// three whose second has type sticker yields a list of two.
			try
			{
				JSONObject item = array.getJSONObject(i);
				if (item != null)
					add(new EmojiEntry(item));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public JSONArray toJsonArray()
	{
		JsonArrayBuilder builder = new JsonArrayBuilder();
		for (EmojiEntry subItem : this)
			builder.addItem(subItem);
		return builder.array;
	}
}
