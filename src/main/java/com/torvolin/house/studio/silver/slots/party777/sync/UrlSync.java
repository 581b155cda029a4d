/*
 * Sends form-encoded POSTs and reads HTTP answers as a single string. readBody is also used by
 * JSONParser, and it disconnects once the body has been read.
 */
package com.torvolin.house.studio.silver.slots.party777.sync;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class UrlSync {
	
	/** POSTs the pairs form-encoded to the url and returns the response body **/
	public String getUrlResponse(final String url, final List<NameValuePair> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : params) {
			// An ampersand goes only between pairs, so two pairs give a=1&b=2 with no leading or
			// trailing separator.
			if (form.length() > 0) {
				form.append('&');
			}
			// String.valueOf turns a null value into the text null rather than passing null to the
			// encoder.
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(pair.getValue()), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.toString().getBytes("UTF-8"));
		}
		return readBody(connection);
	}
	
	/** The body of the answer, an error's too **/
	static String readBody(final HttpURLConnection connection) throws IOException {
		// Codes of 400 and above are read from the error stream, because getInputStream throws for
		// them; the body is returned either way.
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		StringBuilder body = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops line breaks, so a body spread over several lines comes back
				// joined into one.
				body.append(line);
			}
		} finally {
			connection.disconnect();
		}
		return body.toString();
	}
}
