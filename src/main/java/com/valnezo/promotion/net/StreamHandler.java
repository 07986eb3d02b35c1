/*
 * Turns a response stream into a value of type C.
 */
package com.valnezo.promotion.net;

import com.valnezo.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public interface StreamHandler<C> {
	C parse(InputStream stream) throws IOException, JSONException;

	/**
	 * Reads the whole stream into a string and parses it as one JSONObject; text that is not a
	 * JSON object throws JSONException.
	 */
	public class DefaultRequestOptions implements StreamHandler {
		@Override
		public Object parse(InputStream stream) throws IOException, JSONException {
			return parseJson(stream);
		}

		public JSONObject parseJson(InputStream stream) throws IOException, JSONException {
			String content = IoUtils.readAll(stream);
			return new JSONObject(content);
		}
	}
}
