/*
 * Configures a POST that writes a fixed byte body with the given content type.
 */
package com.valnezo.promotion.net;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

final class BytesPostRequest extends ApiCallback {
	final String contentType;
	final byte[] body;

	BytesPostRequest(String url, Map params, AsyncCallback callback, StreamHandler handler,
			String contentType, byte[] body) {
		super(url, params, callback, handler);
		this.contentType = contentType;
		this.body = body;
	}

	@Override
	protected void configureConnection(HttpURLConnection connection) throws IOException {
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setUseCaches(false);
		connection.setRequestProperty("Content-Type", contentType);
		// A null body sends no Content-Length and no payload. Otherwise the body is written and
		// its stream closed here, before ApiCallback reads the response code.
		if (body != null) {
			connection.setRequestProperty("Content-Length", String.valueOf(body.length));

			OutputStream output = connection.getOutputStream();
			output.write(body);
			output.close();
		}
	}
}
