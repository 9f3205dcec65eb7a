/*
 * Builds an HTML page on a background thread showing one chapter file in a single iframe, then
 * loads it into the ReaderWebView. When a url is set, prepareContent first passes the file to
 * ReaderFileWriter.decryptChapter. It then builds markup whose script sizes the iframe, forwards
 * link taps to JSInterface.onLinkClick and offers bookmark() for the frame's text. showResult
 * shows an error at once or posts a SinglePageRunnable after delayMillis.
 */
package com.bramelia.android.reader;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.bramelia.android.common.CommonUtils;

import java.io.File;

class SinglePageLoadTask extends AsyncTask<String, Void, String>
    {
        final ReaderWebView webView;
        final Context context;
        final int delayMillis;
        /**
         * False keeps the iframe at 100% by 100%; true sets it to its content's pixel size and
         * pads the body to center it vertically.
         */
        final boolean fitToWidth;
        final File pageFile;

        SinglePageLoadTask(ReaderWebView webView, Context context, File pageFile, boolean fitToWidth, int delayMillis)
        {
            this.webView = webView;
            this.context = context;
            this.pageFile = pageFile;
            this.fitToWidth = fitToWidth;
            this.delayMillis = delayMillis;
        }

        /**
         * Returns the page markup or a string starting with "error: ", the only thing showResult
         * checks.
         */
        protected String prepareContent(String[] files)
        {
            String result;
            try
            {
                // Runs before the markup is built, so ReaderFileWriter.decryptChapter finishes
                // with the file on the worker thread; with no url the file is referenced as is.
                if (webView.url != null)
                    ReaderFileWriter.decryptChapter(context, pageFile, webView.url, webView.label);

                String html;

                // fitToWidth is written into the script as the literal true or false, and
                // getScreenRatio as a number, so both are fixed when the string is built. In the
                // fit branch, width 800 and ratio 1.5 give a screen-shaped height of 1200. Content
                // 1000 tall then gets 100px of body padding above and below, while content 1200 or
                // taller gets none. The click handler checks the target, then its parent, for an A
                // tag.
                html = "<html style='margin:0px; padding:0px; border:0px solid yellow;'>\n"
                        + "<head> <meta name='viewport' content='width=device-width, minimum-scale=0.1' /></head>\n"     // meta viewport
                        + "<body bgcolor='#000000' style='margin:0px; padding:0px; border:0px solid blue;'>\n"
                        + "    <iframe id='frame1'  onload='fitIframe(this)' style='background-color: white; margin:0px; padding:0px; border:0px solid white;' width='100%' height='0' marginheight='0px' marginwidth='0px'  src='file:///" + pageFile.getPath() + "'  frameborder='0' scrolling='yes'></iframe>\n"
                        + "</body>\n" + "</html>\n" + "<script>\n" + "    function fitIframe(iframe) {\n" + "\n" + "        var newheight=iframe.contentWindow.document.body.scrollHeight;\n" + "        var newwidth =Math.max( iframe.contentWindow.document.body.scrollWidth,\n" + "                                iframe.contentWindow.document.body.offsetWidth, iframe.contentWindow.document.documentElement.clientWidth,\n" + "                                iframe.contentWindow.document.documentElement.scrollWidth, iframe.contentWindow.document.documentElement.offsetWidth\n" + "                                );\n" + "        if(" + (!fitToWidth) + "){\n" + "            iframe.height= '100%';\n" + "            iframe.width= '100%';\n" + "        } else {" + "           iframe.width= (newwidth) + 'px';\n" + "           iframe.height= (newheight) + 'px';\n" + "           var windowHeight = newwidth*"+ CommonUtils.getScreenRatio(context) +" ;\n"+ "           if(windowHeight>newheight){\n"+ "               var padding=((Math.abs(newheight-windowHeight)/2));\n"+ "               // center vertically\n"+ "               document.body.style.paddingTop=padding+ 'px';\n"+ "               document.body.style.paddingBottom=padding+ 'px';\n"+ "           }" + "        }" +                       "" +
                        "        iframe.contentWindow.document.onclick = function (e) { e = e ||  window.event;var element = e.target || e.srcElement;if (element.tagName != 'A') element=element.parentNode;if (element.tagName == 'A') {window.JSInterface.onLinkClick(element.href); return false;}};\n" +                       "" +
                        "    }\n" + "    function bookmark() {\n" + "        var frame= document.getElementById('frame1');\n" + "        return frame.contentWindow.document.body.innerText;\n" + "    }\n" + "</script>";

                result = html;
                if (result == null)
                    result = "error: ";

            } catch (Exception e)
            {
                e.printStackTrace();
                // The exception message follows "error: ", so showResult shows the error page
                // instead of posting a load.
                result = "error: " + e.getMessage();
            }

            return result;
        }

        protected void showResult(String result)
        {
            if (result.startsWith("error"))
                webView.loadData("Error : " + result, "text/html", "utf-8");
            else
            {
                // A main-looper Handler delays the load by delayMillis before SinglePageRunnable
                // runs.
                new Handler(Looper.getMainLooper()).postDelayed(new SinglePageRunnable(this, result), delayMillis);
            }
        }

        @Override
        protected String doInBackground(String... params)
        {
            return prepareContent(params);
        }

        @Override
        protected void onPostExecute(String s)
        {
            showResult(s);
        }
    }
