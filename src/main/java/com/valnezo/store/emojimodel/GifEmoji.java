/*
 * Animated emoji record, parsed from a JSON object and written back under the same keys, so toJson
 * output can be read by the constructor again.
 */
package com.valnezo.store.emojimodel;

import com.valnezo.api.data.parser.JsonValueReader;
import com.valnezo.util.JsonReader;
import com.valnezo.util.JsonWriter;

import org.json.JSONObject;

public class GifEmoji implements EmojiItem
{
	public static final JsonValueReader<GifEmoji> DESERIALIZER = new GifEmojiParser();
	public final String guid;
	public final String thumb;
	public final String main;
	public final int width;
	public final int height;
	public final int classify;
	public final long fsize;
	public final String gifThumb;
	public final String md5;
	public final String isAnimated;
	public final String text;
	public final String extra;
	
	public GifEmoji(JSONObject json)
	{
		JsonReader reader = new JsonReader(json);
		guid = reader.getString("guid");
		thumb = reader.getString("thumb");
		main = reader.getString("main");
		// Absent numbers default to 0 for width, height and classify, and fsize falls back to -1.
		width = reader.optInt("width", 0);
		height = reader.optInt("height", 0);
		classify = reader.optInt("classify", 0);
		fsize = reader.optLong("fsize", -1L);
		// The JSON keys gif_thumb and is_animated differ from the field names, and isAnimated
		// stays the string as read.
		gifThumb = reader.getString("gif_thumb");
		md5 = reader.getString("md5");
		isAnimated = reader.getString("is_animated");
		text = reader.getString("text");
		extra = reader.getString("extra");
	}
	
	@Override
	public JSONObject toJson()
	{
		JsonWriter writer = new JsonWriter();
		writer.put("guid", guid);
		writer.put("thumb", thumb);
		writer.put("main", main);
		writer.putInt("width", width);
		writer.putInt("height", height);
		writer.putInt("classify", classify);
		// fsize is boxed to Long for the generic put, while the int fields go through putInt.
		writer.put("fsize", Long.valueOf(fsize));
		writer.put("gif_thumb", gifThumb);
		writer.put("md5", md5);
		writer.put("is_animated", isAnimated);
		writer.put("text", text);
		writer.put("extra", extra);
		return writer.json;
	}
	
	@Override
	public String getId()
	{
		// Gif entries are identified by guid, whereas TextEmoji uses its code.
		return guid;
	}
}
