/*
 * Drives the reader web view's page loads. Whenever the view has a source url, requests are served
 * from the app's private files by bare file name. When a page finishes, modes 1 and 2 forward the
 * event to the view's own client after a delay. Other modes get an injected script that lays the
 * chapter out as screen-sized horizontal columns themed from the reader settings. Page starts and
 * link navigations are forwarded to that same client.
 */
package com.bramelia.android.reader;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class ReaderWebViewClient extends WebViewClient {
    final ReaderWebView webView;

    ReaderWebViewClient(ReaderWebView webView){
        this.webView = webView;
    }

    private WebResourceResponse resolveResource(String url) throws FileNotFoundException {
        try {
            // UTF-8 is always supported, so the catch never runs; decoding turns a requested
            // "my%20cover.jpg" into the stored name "my cover.jpg".
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        String mimeType = "text/html";
        // The type is guessed by substring, checked in order: "cover.jpg" gives image/jpeg,
        // "style.css" gives text/css, and a name matching none of the checks is served as
        // text/html.
        if(url.contains("jpg") || url.contains("jpeg")){
            mimeType = "image/jpeg";
        }
        else if(url.contains("png")){
            mimeType = "image/png";
        }
        else if(url.contains("css")){
            mimeType = "text/css";
        }
        // openFileInput throws FileNotFoundException for a missing file; both callers catch every
        // exception and fall back to default loading.
        return new WebResourceResponse(mimeType, "UTF-8", webView.getContext().openFileInput(url));
    }

    private void injectScript() {
        // Pixel sizes are divided by display density to get the CSS px the page uses: a
        // 1080-pixel-wide view at density 3 is 360 px.
        float margin = webView.getResources().getDimension(com.bramelia.android.DimenIds.reader_margin) / webView.getContext().getResources().getDisplayMetrics().density;
        //in density independent units
        float screenWidth = webView.getMeasuredWidth() / webView.getContext().getResources().getDisplayMetrics().density;

        //half the width per column in landscape
        if (webView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, a 2160-pixel view at density 3 gives two 360 px columns.
            screenWidth = screenWidth / 2;
        }
        float screenHeight = webView.getMeasuredHeight() / webView.getContext().getResources().getDisplayMetrics().density;

        StringBuilder sb = new StringBuilder();
        // A column width equal to the screen width with zero gap makes each column exactly one
        // screen; images are capped 10 px below the screen height so each fits in one column.
        sb.append("var css = 'img , image, svg  { max-height:")
                .append(screenHeight - 10.0F)
                .append("px !important;}")
                .append("          * {max-width:100% !important; text-align: ")
                .append(webView.readerSettings.alignCss())
                .append(" !important ; line-height:")
                .append(webView.readerSettings.lineHeightCss())
                .append("                   !important; ")
                .append(" ; font-family:")
                .append(webView.readerSettings.fontFamilyCss())
                .append(" !important;")
                .append("color:")
                .append(webView.readerSettings.textColorHex(webView.getContext()))
                .append("                   !important; ")
                .append("background-color:")
                .append(webView.readerSettings.backgroundColorHex(webView.getContext()))
                .append(" !important; }")
                .append(webView.readerSettings.textAlign == 1 ? " h1,h2,h3,h4,h5,h6 { text-align: center !important;}" : "")
                .append("          html { margin:0px !important; padding: 0px !important; height: ")
                .append(screenHeight)
                .append("px;  width: ")
                .append(screenWidth)
                .append("px; ")
                .append("                   -webkit-column-gap: 0px; -webkit-column-width: ")
                .append(screenWidth)
                .append("px;}")
                .append("          body { font-size:100% ; margin:0px !important; padding: 0px !important; margin-left: ")
                .append(margin)
                .append("px !important;  margin-right: ")
                .append(margin)
                .append("px !important; }';\n")
                .append("var style = document.createElement('style');")
                .append("style.appendChild(document.createTextNode(css));")
                .append("document.documentElement.appendChild(style);")
                .append("document.onclick = function (e) { e = e ||  window.event; var element = e.target || e.srcElement;if (element.tagName != 'A') element=element.parentNode; if (element.tagName == 'A') {window.JSInterface.onLinkClick(element.href);} return false;};\n")
                .append(webView.loadEnd ? "document.body.scrollLeft = 999999;" : "")
                .append("setTimeout(function(){ window.JSInterface.onPageFinished(); }, 500);");
        // The click handler checks only the clicked element and its parent for a link, so a link
        // two levels up is not found; returning false stops the default action. The page reports
        // completion to the JavaScript interface 500 ms after the style is added.
        String code = sb.toString();
        webView.runJavascript(code);
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        // Loads of about:blank are ignored entirely.
        if (!url.contains("about:blank")) {
            if (webView.mode == 1 || webView.mode == 2) {
                //delay the finished event for these modes
                new Handler().postDelayed(new DelayedPageFinishedRunnable(this, view, url), 500);
            } else {
                injectScript();
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        webView.webViewClient.onPageStarted(view, url, favicon);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        //serve from app files only when a source is set
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && webView.url != null) {
            try {
                return resolveResource(request.getUrl().getLastPathSegment());
            }
            catch(Exception ignored){
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        //serve from app files only when a source is set
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && webView.url != null) {
            try {
                return resolveResource(new File(url).getName());
            }
            catch(Exception ignored){
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The view's own client sees each navigation, but its return value is ignored and this
        // method always returns false.
        webView.webViewClient.shouldOverrideUrlLoading(view, url);
        return false;//do not load link
    }
}
