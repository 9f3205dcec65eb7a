// Stand-in for GraphResponse of the Facebook Android SDK (sign-in), not the real library.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse
{
	private final JSONObject object;
	private final String error;

	GraphResponse(JSONObject object, String error)
	{
		this.object = object;
		this.error = error;
	}

	/**
	 * @return the answer, or null when the request failed
	 */
	public JSONObject getJSONObject()
	{
		return object;
	}

	@Override
	public String toString()
	{
		return error != null ? "GraphResponse{error: " + error + "}" : "GraphResponse{" + object + "}";
	}
}
