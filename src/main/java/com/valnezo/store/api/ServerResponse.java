/*
 * Holds the status, msg, expires_in and data fields read from a JSON string, with data converted
 * by the given JsonValueReader.
 */
package com.valnezo.store.api;

import com.valnezo.api.data.parser.JsonValueReader;
import com.valnezo.util.JsonReader;

public class ServerResponse<T> {
	public final int status;
	public final String message;
	public final long expiresIn;
	public final T data;

	public ServerResponse(String jsonString, JsonValueReader<T> valueReader) {
		JsonReader reader = JsonReader.parse(jsonString);
		if (reader != null) {
			status = reader.optInt("status", -1);
			message = reader.getString("msg");
			expiresIn = reader.optLong("expires_in", -1);
			data = reader.getValue("data", valueReader);
		} else {
			status = -1;
			message = null;
			expiresIn = -1;
			data = null;
		}
	}
}
