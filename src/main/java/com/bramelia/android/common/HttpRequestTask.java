package com.bramelia.android.common;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Posts a form-encoded query to the URL the task is executed with and hands the response body to
 * the callback on the main thread, or null when the request failed.
 */
public class HttpRequestTask extends AsyncTask<String, Integer, String>
{
    final String query;
    final ApiCallback callback;
    String url;

    public HttpRequestTask(String query, ApiCallback callback) {
        this.query = query;
        this.callback = callback;
    }

    /**
     * Where a request for url really goes. When the system property api.server is set (like
     * http://127.0.0.1:8080), its scheme, host and port replace the URL's and the path and query
     * are kept; unset, the URL goes out as written.
     */
    static URL toServerUrl(String url) throws MalformedURLException {
        String server = System.getProperty("api.server");
        URL target = new URL(url);
        return server == null ? target : new URL(new URL(server), target.getFile());
    }

    /**
     * Posts the form-encoded query to url on the calling thread. Returns the body with the value
     * of the response header headerName, or null on any failure (including an HTTP error status).
     */
    public static HttpResult fetch(String url, String query, String headerName) {
        try {
            HttpURLConnection connection = (HttpURLConnection) toServerUrl(url).openConnection();
            // Writing a body makes the request a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(query.getBytes("UTF-8"));
            out.close();
            String content = CommonUtils.readStream(connection.getInputStream());
            return new HttpResult(content, connection.getHeaderField(headerName));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected String doInBackground(String... params) {
        url = params[0];
        HttpResult result = fetch(url, query, null);
        return result == null ? null : result.content;
    }

    @Override
    protected void onPostExecute(String response) {
        callback.onResponse(response, url);
    }
}
