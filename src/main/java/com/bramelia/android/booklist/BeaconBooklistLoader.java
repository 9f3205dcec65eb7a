/*
 * Sets up the shared BookListLoader behaviour for the book list of one beacon. The constructor
 * picks a cache file and endpoint, and buildQueryUri builds the query string from the user, the
 * beacon and the device.
 */
package com.bramelia.android.booklist;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bramelia.android.common.CommonUtils;

import java.io.File;

public class BeaconBooklistLoader extends BookListLoader
{
	private String beaconId;

	public BeaconBooklistLoader(Context context, String userId, String beaconId, BooklistCallback listener)
	{
		super(context, userId, listener);
		this.beaconId = beaconId;
		// The cache name hashes the user id plus the beacon id without its last four characters,
		// so beacon ids that differ only there share one file. A beacon id shorter than four
		// characters makes substring throw.
		this.cacheFile = new File(CommonUtils.getExternalDataDir(context),
				CommonUtils.md5(userId) + File.separator + CommonUtils.md5(userId + this.beaconId.substring(0, this.beaconId.length() - 4) + "_beacon_booklist.JSON"));
		this.libraryUrl = "https://api.ebookshop.example/index.php/beacon/library";
	}

	@Override
	protected String buildQueryUri()
	{
		Uri.Builder queryBuilder = new Uri.Builder();
		queryBuilder.appendQueryParameter("api_signature", "abcdefghijklmnopqrstuvwxyz0123456789");
		queryBuilder.appendQueryParameter("user_id", this.userId);
		queryBuilder.appendQueryParameter("offset", "0");
		queryBuilder.appendQueryParameter("maxrows", "9999");
		queryBuilder.appendQueryParameter("beacon_id", this.beaconId);
		queryBuilder.appendQueryParameter("os", "" + Build.VERSION.RELEASE);
		queryBuilder.appendQueryParameter("manufacturer", "" + Build.MANUFACTURER);
		// getEncodedQuery gives the percent-encoded pairs joined by '&', with no leading '?'.
		return queryBuilder.build().getEncodedQuery();
	}
}
