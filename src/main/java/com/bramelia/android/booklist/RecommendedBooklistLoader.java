/*
 * Loads the recommended book list for a user. It sets a per-user cache file and endpoint on the
 * BookListLoader base and reads its books from the "bestseller" array of the cached response.
 */
package com.bramelia.android.booklist;

import android.content.Context;

import com.bramelia.android.common.CommonUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedBooklistLoader extends BookListLoader
{
	public RecommendedBooklistLoader(Context context, String userId, BooklistCallback listener)
	{
		super(context, userId, listener);
		this.cacheFile = new File(CommonUtils.getExternalDataDir(context),
				CommonUtils.md5(userId) + File.separator + CommonUtils.md5(userId + "_recommendedBooklist.JSON"));
		this.libraryUrl = "https://api.ebookshop.example/index.php/tabdata";
	}

	@Override
	protected JSONArray readJsonArray(File cacheFile) throws JSONException
	{
		// The cache holds a JSON object, not an array, and only its "bestseller" array is used; a
		// missing key or malformed text throws JSONException.
		String vJson = CommonUtils.readFile(cacheFile);
		JSONObject objects = new JSONObject(vJson);
		JSONArray groups = objects.getJSONArray("bestseller");
		// Rebuilding from the string form gives a separate JSONArray with the same entries.
		return new JSONArray(groups.toString());
	}
}
