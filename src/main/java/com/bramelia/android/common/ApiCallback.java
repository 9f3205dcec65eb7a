package com.bramelia.android.common;

/**
 * Receives the result of a request to url. For an HttpRequestTask, response is the body, or null
 * when the request failed.
 */
public interface ApiCallback
{
    void onResponse(String response, String url);
}
