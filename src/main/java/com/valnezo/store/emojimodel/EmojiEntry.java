/*
 * Wraps one collected emoji with its type tag, and reads and writes it as JSON under the keys
 * emoji_type and emoji.
 */
package com.valnezo.store.emojimodel;

import android.text.TextUtils;

import com.valnezo.api.callback.JsonSupplier;
import com.valnezo.api.data.parser.JsonValueReader;
import com.valnezo.util.JsonReader;
import com.valnezo.util.JsonWriter;

import org.json.JSONObject;

public class EmojiEntry implements JsonSupplier
{
	public static final JsonValueReader<EmojiEntry> DESERIALIZER = new EmojiEntryParser();
	public final EmojiItem emoji;
	public final String type;
	
	EmojiEntry(JSONObject data)
	{
		JsonReader reader = new JsonReader(data);
		String typeName = reader.getString("emoji_type");
		EmojiItem emojiObj = null;
		
		// Only the types emoji and gif are recognised; TextUtils.equals is null-safe, so a missing
		// emoji_type also leaves emojiObj null.
		if (TextUtils.equals(typeName, "emoji"))
			emojiObj = reader.getValue("emoji", TextEmoji.DESERIALIZER);
		else if (TextUtils.equals(typeName, "gif"))
			emojiObj = reader.getValue("emoji", GifEmoji.DESERIALIZER);
		// An unknown type or an unparsable emoji body throws, so a constructed entry never has a
		// null field; EmojiList and EmojiEntryParser catch this.
		if ((typeName != null) && (emojiObj != null))
		{
			emoji = emojiObj;
			type = typeName;
		}
		else
			throw new RuntimeException("No null entries!");
	}
	
	@Override
	public JSONObject toJson()
	{
		JsonWriter writer = new JsonWriter();
		writer.put("emoji_type", type);
		writer.put("emoji", emoji);
		return writer.json;
	}
}
