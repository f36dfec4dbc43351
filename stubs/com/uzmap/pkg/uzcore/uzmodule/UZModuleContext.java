// Stand-in for the host engine's call context (com.uzmap.pkg.uzcore): the page's params of one call,
// and the results that go back to the page, kept in order for the host to read.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UZModuleContext {

	private final JSONObject mParams;
	/** Each callback as {ret, err}; err is null for success. */
	public final List<JSONObject[]> results = new ArrayList<>();

	public UZModuleContext(JSONObject params) {
		mParams = params;
	}

	public JSONObject optJSONObject(String name) {
		return mParams.optJSONObject(name);
	}

	public String optString(String name) {
		return mParams.optString(name);
	}

	public boolean optBoolean(String name, boolean fallback) {
		return mParams.optBoolean(name, fallback);
	}

	public void success(JSONObject ret, boolean delete) {
		results.add(new JSONObject[] {ret, null});
	}

	public void error(JSONObject ret, JSONObject err, boolean delete) {
		results.add(new JSONObject[] {ret, err});
	}
}
