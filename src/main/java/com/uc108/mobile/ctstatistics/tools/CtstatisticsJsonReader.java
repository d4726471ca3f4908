/*
 * Parses the JSON resource /assets/ctstatisticsconfig.json once, when the lazily created singleton
 * is first built, and answers boolean flags from it. If the resource is missing or unparsable, the
 * error is printed, jsonConfig stays null and every flag reads false.
 */
package com.uc108.mobile.ctstatistics.tools;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class CtstatisticsJsonReader {

	private static CtstatisticsJsonReader shareJsonReader;
	private static JSONObject jsonConfig;

	/**
	 * Synchronized so that concurrent first calls build one instance and parse the resource once.
	 */
	public static synchronized CtstatisticsJsonReader getInstance() {
		if (shareJsonReader == null) {
			shareJsonReader = new CtstatisticsJsonReader();
		}
		return shareJsonReader;
	}

	private CtstatisticsJsonReader() {
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() throws Exception {
		InputStream in = CtstatisticsJsonReader.class
				.getResourceAsStream("/assets/ctstatisticsconfig.json");
		BufferedReader reader;

		reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
		try {
			String line;
			StringBuffer sb = new StringBuffer();
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			jsonConfig = new JSONObject(sb.toString());
		} finally {
			reader.close();
		}
	}

	private boolean debug;

	public boolean isDebug() {
		debug = getJSONBool(jsonConfig, "debug");
		return debug;
	}

	private boolean geoEnable;

	public boolean isGeoEnable() {
		geoEnable = getJSONBool(jsonConfig, "geoEnable");
		return geoEnable;
	}

	/**
	 * Accepts "1" or "true" in any case: JSON true becomes "true" and the number 1 becomes "1",
	 * while "yes" or an absent key gives false.
	 */
	private boolean getJSONBool(JSONObject response, String name) {
		return getJSONString(response, name).equals("1")
				|| getJSONString(response, name).toLowerCase().equals("true");
	}

	/**
	 * Returns "" rather than null for a null config, an absent key or a failed read, so callers
	 * can call equals without a null check.
	 */
	private String getJSONString(JSONObject response, String name) {
		if (response == null) {
			return "";
		}

		if (!response.has(name)) {
			return "";
		}

		String value = null;
		try {
			value = response.get(name).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value == null ? "" : value;
	}

}
