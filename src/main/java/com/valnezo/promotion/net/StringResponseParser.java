/*
 * Returns the full response body as a String; being raw, it fits any StreamHandler slot, so
 * callers cast the result.
 */
package com.valnezo.promotion.net;

import com.valnezo.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;

final class StringResponseParser implements StreamHandler {
	@Override
	public Object parse(InputStream stream) throws IOException {
		return parseString(stream);
	}

	public String parseString(InputStream stream) throws IOException {
		return IoUtils.readAll(stream);
	}
}
