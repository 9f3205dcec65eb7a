package com.bramelia.android.common;

/**
 * What HttpRequestTask.fetch returns: the response body and the value of the response header it
 * was asked for (null if the response has none).
 */
public class HttpResult
{
    public final String content;
    public final String header;

    HttpResult(String content, String header) {
        this.content = content;
        this.header = header;
    }
}
