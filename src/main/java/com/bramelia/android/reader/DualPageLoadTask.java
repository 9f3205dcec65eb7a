/*
 * Builds an HTML page on a background thread that shows one or two chapter files side by side in
 * iframes, then loads it into the ReaderWebView. doInBackground runs prepareContent. When the web
 * view has a url, prepareContent first passes the files to ReaderFileWriter.decryptChapter, then
 * assembles the markup and script. onPostExecute hands the string to showResult, which either
 * loads an error text or posts a DualPageRunnable after delayMillis. The embedded script sizes
 * each iframe as it loads, widens the outer page to their combined width and pads it to the screen
 * ratio. It also forwards link taps to JSInterface.onLinkClick and exposes bookmark and
 * bookmarkSpread to read each frame's text.
 */
package com.bramelia.android.reader;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.bramelia.android.common.CommonUtils;

import java.io.File;

/**
 * As an AsyncTask, each instance can be executed only once, so a new task is needed for every
 * spread shown.
 */
class DualPageLoadTask extends AsyncTask<String, Void, String>
    {
        final ReaderWebView webView;
        final Context context;
        /**
         * Milliseconds the main-thread handler waits, after the markup is ready, before loading it
         * into the web view.
         */
        final int delayMillis;
        final File pageFile;
        /**
         * Right-hand page of the spread. When null only frame1 is written, and the script lays out
         * as soon as frame1 loads.
         */
        final File secondPageFile;

        DualPageLoadTask(ReaderWebView webView, Context context, File pageFile, File secondPageFile, int delayMillis)
        {
            this.webView = webView;
            this.context = context;
            this.pageFile = pageFile;
            this.secondPageFile = secondPageFile;
            this.delayMillis = delayMillis;
        }

        /**
         * Returns either the full page markup or a string starting with "error: ". showResult
         * tells the two apart only by that prefix. Any exception, from ReaderFileWriter or from
         * building the string, is caught and turned into that error form.
         */
        protected String prepareContent(String[] files)
        {
            String result;
            try
            {
                // ReaderFileWriter.decryptChapter runs on each file before the markup is built, so
                // its work finishes on this worker thread before the iframes that point at those
                // paths load. With no url the files are referenced as they are.
                if (webView.url != null)
                {
                    ReaderFileWriter.decryptChapter(context, pageFile, webView.url, webView.label);
                    if (secondPageFile != null)
                        ReaderFileWriter.decryptChapter(context, secondPageFile, webView.url, webView.label);
                }

                // The markup holds a black body with a container div of one or two iframes; each
                // starts at 0x0, and negative margins overlap them by 2px at the seam. The outer
                // viewport starts at width=0, and refreshViewport rewrites that part with the
                // summed width, e.g. 'width=0 , height=0' becomes 'width=1200, height=0' for two
                // 600px frames. getViewPort reads a frame's own viewport meta: 'width=600,
                // height=800' becomes 'width=600,,height=800' once its first space turns into a
                // comma. Splitting that gives width 600 and height 800, with NaN mapped to 0.
                String html;

                // fitIframe takes a frame's size from its viewport. Failing that, it uses the
                // largest of its body and document scroll, offset and client sizes, and failing
                // that, screen.width and screen.height; the width is then added to containerWidth.
                // With frame2 present, adjustParents waits for the second load (count above 1) so
                // it sees both widths. resize embeds getScreenRatio as a literal: with
                // containerWidth 1200, ratio 1.5 and containerHeight 1600, windowHeight is 1800
                // and 100px pads top and bottom. With containerHeight 2000 the 100 scales to about
                // 66.7, and left and right each get 1 plus that plus half any body overflow.
                html = "<html style='margin:0px; padding:0px; border:0px solid yellow;'>\n"
                        + "<head> <meta name='viewport' content='width=0 , height=0 , minimum-scale=0.1' /></head>\n"     // meta viewport
                        + "<body  bgcolor='#000000' style='margin:0px; padding:0px; border:0px solid blue; overflow:hidden;'>\n" + "<div id='container' style='margin:0px; padding:0px; border:0px solid red;' >\n" + ""
                        + "        <iframe onload='fitIframe(this)' id='frame1' style='background-color: white; margin:0px; padding:0px; border:0px solid white; margin-right:-2px;' width='0px' height='0px' marginheight='0px' marginwidth='0px'  src='file:///"
                        + pageFile.getPath() + "'  frameborder='0' scrolling='no'></iframe>\n" + (secondPageFile != null ? "<iframe onload='fitIframe(this)' id='frame2' style='background-color: white;margin:0px; padding:0px; border:0px solid white; margin-left:-2px;' width='0px' height='0px' marginheight='0px' marginwidth='0px'  src='file:///" + secondPageFile.getPath() + "'  frameborder='0' scrolling='no'></iframe>\n" : "") + "    </div>\n" + ""
                        + "</body>\n" + "</html>\n" + ""
                        + "<script>\n"
                        + "    var container= document.getElementById('container');\n"
                        + "    var containerWidth=0;\n"
                        + "    var containerHeight=0;\n"
                        + "    var count=0;\n"
                        + "\n"
                        + "    function refreshViewport(width) {\n"
                        + "        var viewportmeta = document.querySelector('meta[name=\"viewport\"]');\n"
                        + "        viewportmeta.content = viewportmeta.content.replace(/width=[^,]+/, 'width=' + containerWidth);\n"
                        + "    }\n"
                        + "\n"
                        + "    function getViewPort(doc) {\n"
                        + "        var x = doc.getElementsByTagName('meta');\n"
                        + "        var width=0;\n"
                        + "        var height=0;\n"
                        + "        for (var i = 0; i < x.length; i++) {\n"
                        + "            if(x[i].name=='viewport'){\n"
                        + "                var contentString= x[i].content;\n"
                        + "                contentString=contentString.replace(' ',',');\n"
                        + "                var contents=contentString.split(',');\n"
                        + "                for(var c = 0; c < contents.length; c++){\n"
                        + "                    var content= contents[c].split('=');\n"
                        + "                    var atrr= {tag:content[0], value:content[1]};\n"
                        + "                    if(atrr.tag=='width')\n"
                        + "                        try{  width=parseInt(atrr.value);  } catch (e){}\n"
                        + "                    if(atrr.tag=='height')\n"
                        + "                        try{  height=parseInt(atrr.value);  } catch (e){}\n"
                        + "                }\n"
                        + "            }\n"
                        + "        }\n"
                        + "        return {width: (isNaN(width)? 0:width) , height:(isNaN(height)? 0:height)};\n"
                        + "    }\n"
                        + "\n"
                        + "    function fitIframe(iframe) {\n"
                        + "        frameViewport=getViewPort(iframe.contentWindow.document);\n"
                        + "        var newheight=frameViewport.height;\n"
                        + "        var newwidth=frameViewport.width;\n"
                        + "        if(newheight==0||newwidth==0){\n"
                        + "            newheight=Math.max(iframe.contentWindow.document.body.scrollHeight,iframe.contentWindow.document.body.offsetHeight, frameViewport.height);\n"
                        + "            newwidth =Math.max( iframe.contentWindow.document.body.scrollWidth,\n"
                        + "                                iframe.contentWindow.document.body.offsetWidth, iframe.contentWindow.document.documentElement.clientWidth,\n"
                        + "                                iframe.contentWindow.document.documentElement.scrollWidth, iframe.contentWindow.document.documentElement.offsetWidth\n"
                        + "                                , frameViewport.width );"
                        + "        }\n"
                        + "        if(newwidth==0||newheight==0){"
                        + "           newwidth=screen.width;"
                        + "           newheight=screen.height;"
                        + "        } "
                        +"        containerWidth=containerWidth+newwidth;\n"
                        +"        containerHeight=newheight;\n"
                        +"        iframe.width= (newwidth) + 'px';\n"
                        +"        iframe.height= (newheight) + 'px';\n"
                        +"        if(document.getElementById('frame2')!=null){\n"
                        +"            count++;\n"
                        +"            if(count>1) adjustParents(containerWidth,containerHeight);\n"
                        +"        }\n"
                        +"        else\n"
                        +"            adjustParents(containerWidth,containerHeight);\n"
                        +"        iframe.contentWindow.document.onclick = function (e) {var element = e.target ;  if (element.tagName != 'a') element=element.parentNode; if (element.tagName == 'a') {window.JSInterface.onLinkClick(element.href); return false; } return true; };\n"
                        + "        var css = 'image, img, svg { max-height:100% !important}';"
                        + "        var style = iframe.contentWindow.document.createElement('style');"
                        + "        style.appendChild(iframe.contentWindow.document.createTextNode(css)); iframe.contentWindow.document.documentElement.appendChild(style);"
                        +"    }\n"
                        +"\n"
                        +"\n"
                        +"    function adjustParents(width, height) {\n"
                        +"        container.style.width=  width + 'px';\n"
                        +"        document.body.style.width=  width + 'px';\n"
                        +"        document.documentElement.style.width=  width + 'px';\n"
                        +"        refreshViewport(containerWidth);\n"
                        +"        resize();\n"
                        +"    }\n"
                        +"\n"
                        +"    function resize() {\n"
                        +"        var windowHeight = (containerWidth)*"+CommonUtils.getScreenRatio(context)+";\n"
                        +"        var padding=((Math.abs(containerHeight-windowHeight)/2));\n"
                        +"        var extraPadding= (document.body.scrollWidth-containerWidth);\n"
                        +"        if(extraPadding<0)\n"
                        +"            extraPadding=0;\n"
                        +"        else\n"
                        +"            extraPadding=extraPadding/2;\n"
                        +"        if(windowHeight>containerHeight){\n"
                        +"            // center vertically\n"
                        +"            container.style.paddingTop=padding+ 'px';\n"
                        +"            container.style.paddingBottom=padding+ 'px';\n"
                        +"            // center horizantally\n"
                        +"            container.style.paddingLeft=(extraPadding) +'px';\n"
                        +"            container.style.paddingRight=(extraPadding)+ 'px';\n"
                        +"        } else {\n"
                        +"            // fit height\n"
                        +"            padding= padding *"+(1/CommonUtils.getScreenRatio(context))+";\n"
                        +"            container.style.paddingLeft=1+(padding+extraPadding) +'px';\n"
                        +"            container.style.paddingRight=1+(padding+extraPadding) +'px';\n"
                        +"        }\n"
                        +"    }\n"
                        +"    function bookmark() {\n"
                        +"        var frame= document.getElementById('frame1');\n"
                        +"        return frame.contentWindow.document.body.innerText;\n"
                        +"    }\n"
                        +"    function bookmarkSpread() {\n"
                        +"        var frame= document.getElementById('frame2');\n"
                        +"        return frame.contentWindow.document.body.innerText;\n"
                        +"    }"
                        +"</script>";

                result = html;
                if (result == null)
                    result = "error: ";

            } catch (Exception e)
            {
                e.printStackTrace();
                // The message follows "error: ", so showResult's prefix check routes it to the
                // error page; a null message shows as "error: null".
                result = "error: " + e.getMessage();
            }

            return result;
        }

        protected void showResult(String result)
        {
            // Error text is loaded at once through loadData, with no delay and no base URL.
            if (result.startsWith("error"))
                webView.loadData("Error : " + result, "text/html", "utf-8");
            else
            {
                // A main-looper Handler delays the load by delayMillis, after which
                // DualPageRunnable loads the markup with frame1's folder as base URL.
                new Handler(Looper.getMainLooper()).postDelayed(new DualPageRunnable(this, result), delayMillis);
            }
        }

        @Override
        protected String doInBackground(String... params)
        {
            // Runs on the AsyncTask worker thread, keeping file work and string building off the
            // UI thread.
            return prepareContent(params);
        }

        @Override
        protected void onPostExecute(String s)
        {
            // onPostExecute runs on the UI thread and passes the result to showResult.
            showResult(s);
        }
    }
