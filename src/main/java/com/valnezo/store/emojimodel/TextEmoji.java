/*
 * Static emoji record carrying text, code and package id, parsed from JSON and written back under
 * the same keys so the output round-trips.
 */
package com.valnezo.store.emojimodel;

import com.valnezo.api.data.parser.JsonValueReader;
import com.valnezo.util.JsonReader;
import com.valnezo.util.JsonWriter;

import org.json.JSONObject;

public class TextEmoji implements EmojiItem
{
	public static final JsonValueReader<TextEmoji> DESERIALIZER = new TextEmojiParser();
	public final String guid;
	public final String thumb;
	public final String main;
	public final int width;
	public final int height;
	public final int classify;
	public final long fsize;
	public final String text;
	public final String code;
	public final String packageId;
	
	/**
	 * Protected: outside the package only subclasses can call it, and other code goes through
	 * DESERIALIZER.
	 */
	protected TextEmoji(JSONObject json)
	{
		JsonReader reader = new JsonReader(json);
		guid = reader.getString("guid");
		thumb = reader.getString("thumb");
		main = reader.getString("main");
		width = reader.optInt("width", 0);
		height = reader.optInt("height", 0);
		classify = reader.optInt("classify", 0);
		// Missing width, height and classify fall back to 0, and fsize to -1.
		fsize = reader.optLong("fsize", -1L);
		text = reader.getString("text");
		code = reader.getString("code");
		packageId = reader.getString("package_id");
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
		writer.put("fsize", Long.valueOf(fsize));
		writer.put("text", text);
		writer.put("code", code);
		writer.put("package_id", packageId);
		return writer.json;
	}
	
	@Override
	public String getId()
	{
		// Callers of getId get the code for a text emoji but the guid for a gif emoji.
		return code;
	}
}
