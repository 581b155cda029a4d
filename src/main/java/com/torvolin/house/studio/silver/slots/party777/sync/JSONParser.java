/*
 * Fetches a url and parses the body with JSONTokener, whose nextValue returns whichever JSON value
 * the body starts with.
 */
package com.torvolin.house.studio.silver.slots.party777.sync;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONTokener;

public class JSONParser {
	
	public enum Type {
		GET
	}
	
	/** Requests the url and returns its body parsed: a JSONArray or a JSONObject, null on failure **/
	public Object getJSONfromUrl(final String url, final Type type) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(type.name());
			return new JSONTokener(UrlSync.readBody(connection)).nextValue();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
