package com.brarelix.jalrovia.design.web

import android.webkit.JavascriptInterface

/**
 * Class contains a JavascriptInterface for processing HTML obtained from a WebView
 *
 * @param htmlCallback the callback to send processed HTML to
 */
class HtmlBridge(private val htmlCallback: HtmlCallback) {

    interface HtmlCallback {
        fun onHtml(url: String, html: String)
    }

    /**
     * Called from page JavaScript on a WebView background thread, so the callback runs off the
     * main thread.
     */
    @JavascriptInterface
    fun processHTML(url: String, html: String) {
        htmlCallback.onHtml(url, html)
    }
}
