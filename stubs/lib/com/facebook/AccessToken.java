// Stand-in for AccessToken of the Facebook Android SDK (sign-in), not the real library.
// Besides the user and the granted permissions, a stand-in token carries the profile that the
// stand-in GraphRequest answers for it.
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public final class AccessToken
{
	private final String token;
	private final String userId;
	private final Set<String> permissions;
	private final String profile;

	/**
	 * @param profile the user's profile as the me request answers it, or null for none
	 */
	public AccessToken(String token, String userId, Collection<String> permissions, JSONObject profile)
	{
		this.token = token;
		this.userId = userId;
		this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
		this.profile = profile == null ? null : profile.toString();
	}

	public String getToken()
	{
		return token;
	}

	public String getUserId()
	{
		return userId;
	}

	public Set<String> getPermissions()
	{
		return permissions;
	}

	String getProfile()
	{
		return profile;
	}

	@Override
	public String toString()
	{
		return "AccessToken{user " + userId + ", permissions " + permissions + "}";
	}
}
