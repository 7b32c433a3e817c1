/*
 * Turns a flat JSON object into a map from each top-level key to the string form of its value,
 * reporting failures through EchoDebug.
 */
package uk.co.quarator.echo.util;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SerializationUtils {

	public static HashMap<String, String> jsonToHashMap(String json) {
		HashMap<String, String> map = new HashMap<String, String>();
		
		// Null or "" returns an empty map.
		if (StringUtils.isNullOrEmpty(json)) {
			EchoDebug.reportError(
					new RuntimeException("Unable to parse JSON, data is null or empty"), false);
			return map;
		}
		
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray names = jsonObject.names();
			for (int i = 0; i < names.length(); i++) {
				String key = names.getString(i);
				// toString turns nested objects and arrays into their JSON text and numbers into
				// their string form.
				map.put(key, jsonObject.get(key).toString());
			}
		} catch (Exception e) {
			EchoDebug.reportError(
					new RuntimeException("Unable to parse JSON into HashMap<String, String>: ".concat(e.getMessage())), true);
		}
		
		return map;
	}
}
