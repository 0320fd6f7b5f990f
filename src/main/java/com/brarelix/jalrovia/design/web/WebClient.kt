/*
 * Installs a WebViewClient that reports page lifecycle events to a WebClientListener. setUpWebView
 * enables JavaScript, installs a WebClient and registers an HtmlBridge under JS_HTML_OUT. When a
 * page finishes, onPageFinished runs a script that hands the URL and the page markup to that
 * bridge, and the callback then reports onPageLoaded followed by onLoading(false) on the UI
 * thread. Navigation goes first to the listener's customProcessUrl, then to built-in handling of
 * tel: and mailto: links. Main-frame network, HTTP and SSL errors all pass through reportPageError
 * to onPageError, and paths under /assets/ and /res/ are served from bundled files.
 */
package com.brarelix.jalrovia.design.web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader
import app.util.tag
import timber.log.Timber
import java.net.URISyntaxException
import java.util.Locale

/**
 * The constructor is private so instances come only from setUpWebView, which also registers the
 * bridge that the onPageFinished script calls.
 */
class WebClient private constructor(
    private val context: Context,
    private val listener: WebClientListener
) : WebViewClient() {

    companion object WebClientFactory {
        fun setUpWebView(webView: WebView, activity: Activity, listener: WebClientListener) {
            // Bridge receiving the page HTML from JavaScript
            val bridge = HtmlBridge(object : HtmlBridge.HtmlCallback {

                override fun onHtml(url: String, html: String) {
                    Timber.d("WEB[${this.tag}]: html for [$url]:\n$html")
                    // JavaScript interface calls can arrive off the main thread, so the listener
                    // is notified through runOnUiThread.
                    activity.runOnUiThread {
                        notifyLoaded(listener, webView, url, html)
                    }
                }

                private fun notifyLoaded(
                    listener: WebClientListener,
                    webView: WebView,
                    url: String,
                    html: String
                ) {
                    // Loaded is reported before loading ends, so BaseWebViewModel already has
                    // isLoaded true when its loading turns false.
                    listener.onPageLoaded(webView, url, html)
                    listener.onLoading(url, false)
                }
            })
            // The injected script in onPageFinished runs only with JavaScript enabled.
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = WebClient(activity, listener)
            // This name must match window.JS_HTML_OUT in the onPageFinished script.
            webView.addJavascriptInterface(bridge, "JS_HTML_OUT")
        }
    }

    interface WebClientListener {

        /**
         * In this file only notifyLoaded calls this, always with false, and only after the page
         * HTML has arrived; error paths never end loading here.
         */
        fun onLoading(url: String, isLoading: Boolean)

        fun onPageError(webView: WebView, url: String, errorCode: Int, description: CharSequence)

        fun onPageLoaded(webView: WebView, url: String, html: String)

        /**
         * Hook to allow subclasses to perform specific URL processing
         *
         * @return true if the URL has been processed or false if it needs normal processing
         */
        fun customProcessUrl(webView: WebView, url: String): Boolean
    }

    /**
     * Requests whose path is not under /assets/ or /res/ get null from the loader, so WebView
     * fetches them normally.
     */
    private val assetLoader: WebViewAssetLoader = WebViewAssetLoader.Builder().addPathHandler(
        "/assets/",
        WebViewAssetLoader.AssetsPathHandler(context)
    ).addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(context)).build()

    /**
     * This older callback form has no request, so every error is reported, with no check for the
     * main frame.
     */
    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        reportPageError(view, failingUrl, errorCode, description)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleUrl(view, url)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        // Subresource failures such as a missing image are ignored, so they don't mark the whole
        // page as failed.
        if (request.isForMainFrame) reportPageError(
            view,
            request.url.toString(),
            error.errorCode,
            error.description
        )
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return handleUrl(view, request.url.toString())
    }

    private fun reportPageError(
        view: WebView,
        url: String,
        errorCode: Int,
        description: CharSequence
    ) {
        Timber.d("WEB CLIENT[${this.tag}]: processing error for URL [$url]: <$errorCode> '$description'")
        listener.onPageError(view, url, errorCode, description)
    }

    /**
     * Returning true stops WebView from loading the URL itself. For example, "TEL:123" matches
     * tel: after lowercasing, but the original text goes to the dialer and the method returns
     * true. If no dialer exists, the error is logged and false lets WebView try the URL. Schemes
     * not listed, such as http:, also return false.
     */
    private fun handleUrl(view: WebView, url: String): Boolean {
        Timber.d("WEB CLIENT[${this.tag}]: processing URL [$url]")

        var handled = listener.customProcessUrl(view, url)

        if (!handled) {
            val lcUrl = url.lowercase(Locale.ROOT)
            when {
                lcUrl.startsWith("tel:") -> {
                    try {
                        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                        handled = true
                    } catch (e: ActivityNotFoundException) {
                        Timber.e(e, "WEB CLIENT[${this.tag}]: unable to start dialer: ${e.localizedMessage}")
                    }
                }
                lcUrl.startsWith("https:") -> {
                    handled = false
                }
                lcUrl.startsWith("mailto:") -> {
                    try {
                        // The link is parsed as an intent URI; a malformed link or a missing mail
                        // app is logged, and the method returns false.
                        context.startActivity(Intent.parseUri(url, Intent.URI_INTENT_SCHEME))
                        handled = true
                    } catch (e: URISyntaxException) {
                        Timber.e(e, "WEB CLIENT[${this.tag}]: unable to start mail client: ${e.localizedMessage}")
                    } catch (e: ActivityNotFoundException) {
                        Timber.e(e, "WEB CLIENT[${this.tag}]: unable to start mail client: ${e.localizedMessage}")
                    }
                }
            }
        }

        return handled
    }

    override fun onPageFinished(view: WebView, url: String) {
        // Hands the URL and the full document markup to the bridge, whose callback then reports
        // the page as loaded.
        view.loadUrl(
            "javascript:window.JS_HTML_OUT" +
                    ".processHTML('$url', document.getElementsByTagName('html')[0].outerHTML);"
        )

        Timber.d("WEB CLIENT[${this.tag}]: page finished [$url]")
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        response: WebResourceResponse?
    ) {
        response?.let { r ->
            if (request.isForMainFrame) {
                val message: String =
                    if (response.reasonPhrase.isNotEmpty()) response.reasonPhrase else "Status code: ${response.statusCode}"
                reportPageError(view, request.url.toString(), r.statusCode, message)
            }
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Cancelling blocks the load on any certificate error; the primary SSL error code is
        // passed on as the error code.
        handler.cancel()
        reportPageError(view, error.url, error.primaryError, error.toString())
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        return assetLoader.shouldInterceptRequest(request.url)
    }
}
