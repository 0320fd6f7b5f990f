package com.brarelix.jalrovia.design

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.webkit.WebViewAssetLoader
import kotlin.math.ceil
import util.isHttpScheme

class MarkdownContentWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    interface ContentNavigationListener {
        fun onLinkClicked(uri: Uri)
    }

    companion object {
        private const val DEFAULT_FONT_SIZE = 16
    }

    /** Holds the web view that renders the markdown inside this layout */
    class Inner {
        class WebView @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyle: Int = 0,
            defStyleRes: Int = 0
        ) : android.webkit.WebView(context, attrs, defStyle, defStyleRes) {

            interface ContentSizeChangedHandler {
                fun onContentSizeChanged(contentHeight: Int)
            }

            private var lastContentHeight = 0
            var contentSizeChangedHandler: ContentSizeChangedHandler? = null

            private fun onContentHeightReceived(jsString: String) {
                // A result that is not an integer falls back to the WebView's own contentHeight.
                val contentHeight = jsString.toIntOrNull() ?: this.contentHeight
                // Only a changed height reaches the handler. The relayout caused by
                // setLayoutParams invalidates again, and without this check every pass would
                // resize once more.
                if (contentHeight != lastContentHeight) {
                    contentSizeChangedHandler?.onContentSizeChanged(contentHeight)
                    lastContentHeight = contentHeight
                }
            }

            /**
             * Every redraw asks the page for its height, so the container follows content changes
             * after rendering.
             */
            override fun invalidate() {
                super.invalidate()
                evaluateJavascript("document.documentElement.offsetHeight") {
                    onContentHeightReceived(it)
                }
            }
        }
    }

    private var initialized = false
    private var pendingMarkdown: String? = null

    private val webView: Inner.WebView
    var webViewBodyFontSize: Int = DEFAULT_FONT_SIZE

    private var paddingTop: Float = 0f
    private var paddingBottom: Float = 0f
    private var paddingStart: Float = 0f
    private var paddingEnd: Float = 0f

    private var contentNavigationListener: ContentNavigationListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.markdown_content_web_view, this, true)

        val displayDensity = resources.displayMetrics.density

        // View Specific Attributes
        var isWebViewVerticalScrollBarEnabled = true
        // Without attributes, all paddings stay 0 and the vertical scrollbar stays enabled.
        attrs?.let {
            val styledAttrs =
                context.obtainStyledAttributes(it,
                    R.styleable.MarkdownContentWebView, 0, 0)

            // Read the Padding Top Attribute
            paddingTop = styledAttrs.readDimensionDp(
                R.styleable.MarkdownContentWebView_paddingTop, displayDensity)

            // Read the Padding End Attribute
            paddingEnd = styledAttrs.readDimensionDp(
                R.styleable.MarkdownContentWebView_paddingEnd, displayDensity)

            // Read the Padding Bottom Attribute
            paddingBottom = styledAttrs.readDimensionDp(
                R.styleable.MarkdownContentWebView_paddingBottom, displayDensity)

            // Read the Padding Start Attribute
            paddingStart = styledAttrs.readDimensionDp(
                R.styleable.MarkdownContentWebView_paddingStart, displayDensity)

            // Read whether the WebView vertical scrollbar is enabled
            isWebViewVerticalScrollBarEnabled = styledAttrs.getBoolean(
                R.styleable.MarkdownContentWebView_isWebViewVerticalScrollBarEnabled,
                true)

            styledAttrs.recycle()
        }

        // WebView Setup
        webView = checkNotNull(findViewById<Inner.WebView>(R.id.markdown_content_webview_inner_webview))
        webView.isVerticalScrollBarEnabled = isWebViewVerticalScrollBarEnabled

        webView.settings.javaScriptEnabled = true
        // Page script calls postMessage through the name SGAndroid.
        webView.addJavascriptInterface(JsBridge(), "SGAndroid")

        val assetLoader = WebViewAssetLoader.Builder()
            .addPathHandler("/assets/",
                WebViewAssetLoader.AssetsPathHandler(context))
            .addPathHandler(
                "/res/",
                WebViewAssetLoader.ResourcesPathHandler(context)
            )
            .build()

        webView.webViewClient = NavigationWebViewClient(assetLoader, this)
        webView.contentSizeChangedHandler = object :
            Inner.WebView.ContentSizeChangedHandler {
            override fun onContentSizeChanged(contentHeight: Int) {
                applyContentHeight(contentHeight)
            }
        }

        // This is the WebViewAssetLoader domain. Paths under /assets/ are served from the app
        // assets through shouldInterceptRequest.
        webView.loadUrl("https://appassets.androidplatform.net" +
            "/assets/webview/index.html")
        webView.setBackgroundColor(Color.TRANSPARENT)

        context.obtainStyledAttributes(R.style.Body,
            intArrayOf(android.R.attr.textSize)).apply {
            try {
                val fontSizeInDp =
                    getDimensionPixelSize(0, DEFAULT_FONT_SIZE)

                // The Body style text size is converted from pixels to dp, rounding up. For
                // example, 42 px at density 2.625 gives 16.
                webViewBodyFontSize = ceil(
                    fontSizeInDp /
                        context.resources.displayMetrics.density
                ).toInt()
            } finally {
                recycle()
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun TypedArray.readDimensionDp(
        resourceId: Int,
        displayDensity: Float
    ): Float {
        val attrDimension = getDimensionPixelSize(resourceId, 0)
        // Pixels are converted to dp for the page margins. A missing attribute gives 0.
        return attrDimension / displayDensity
    }

    /**
     * Applies the content height to the webview.
     * The webview height should be determined by the content unless a vertical scrollbar is enabled
     */
    @Suppress("SameParameterValue")
    private fun applyContentHeight(contentHeight: Int) {
        // if there's no vertical scroll bar, then set the container height, depending on the content height
        if (!isWebViewVerticalScrollBarEnabled()) {
            // calculate the content height in pixels
            // the density converts dp to pixels
            val displayDensity = resources.displayMetrics.density
            // The page height is in CSS pixels and is scaled by density, rounding up. For example,
            // 100 at density 2.625 gives 262.5, which becomes 263 px.
            val newHeight = ceil(contentHeight * displayDensity).toInt()

            // apply the updated height
            val layoutParams = layoutParams
            layoutParams.height = newHeight
            setLayoutParams(layoutParams)
        }
    }

    private fun setWebViewVerticalScrollBarEnabled(newValue: Boolean) {
        webView.isVerticalScrollBarEnabled = newValue
    }

    private fun isWebViewVerticalScrollBarEnabled(): Boolean {
        return webView.isVerticalScrollBarEnabled
    }

    private fun renderMarkdownInWebView(markdown: String) {
        webView.evaluateJavascript("SG.renderMarkdown(\"$markdown\");") {
            // Invalidate the WebView, so if needed
            //  it can be resized to the new content size.
            webView.invalidate()
        }
    }

    private fun postMarkdownToWebView() {
        // Only the latest markdown is kept. Clearing it means a repeated call does not render the
        // same text twice.
        val markdown = pendingMarkdown ?: return
        pendingMarkdown = null
        // Backslashes are doubled first so the backslashes added for quotes are not doubled again.
        // For example, a"b\c becomes a\"b\\c inside the JavaScript string literal. Line breaks
        // (\r as well as \n) are escaped too: a raw one would end the literal and the script fails.
        val escapedMarkdown = markdown
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\r", "\\r")
            .replace("\n", "\\n")

        webView.post { renderMarkdownInWebView(escapedMarkdown) }
    }

    fun setMarkdown(markdown: String) {
        pendingMarkdown = markdown

        if (initialized) {
            postMarkdownToWebView()
        }
    }

    fun setContentNavigationListener(listener: ContentNavigationListener) {
        this.contentNavigationListener = listener
    }

    private class NavigationWebViewClient(
        private val assetLoader: WebViewAssetLoader,
        private val markdownView: MarkdownContentWebView
    ) : WebViewClient() {

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest
        ): WebResourceResponse? {
            return assetLoader.shouldInterceptRequest(request.url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val uri = request?.url

            // When isHttpScheme is false for the scheme, the load is consumed and the listener is
            // not called.
            if (!uri?.scheme.isHttpScheme()) {
                return true
            }

            request?.url?.let {
                // fire an event to handle the link
                markdownView.contentNavigationListener
                    ?.onLinkClicked(it)
            }

            // Returning true for every URL keeps the WebView on the markdown page.
            return true // consume URL
        }
    }

    private inner class JsBridge {
        private fun applyStyles(markdownView: MarkdownContentWebView) {

            // The font size is sent in dp as a quoted string.
            markdownView.webView.evaluateJavascript(
                "SG.setBodyFontSize(\"${markdownView.webViewBodyFontSize}\")"
            ) { onBodyFontSizeApplied(it) }

            // Apply Padding to the Layout Margins
            markdownView.webView.evaluateJavascript(
                """SG.setLayoutMargins(${markdownView.paddingTop}, ${markdownView.paddingEnd},
                        | ${markdownView.paddingBottom}, ${markdownView.paddingStart})""".trimMargin()
            ) { onLayoutMarginsApplied(it)}
        }

        private fun onBodyFontSizeApplied(result: String) {
            // The script result is not used
        }

        private fun onLayoutMarginsApplied(result: String) {
            // The script result is not used
        }

        @JavascriptInterface
        fun postMessage(message: String) {
            // Runs on the WebView's JavaScript thread, so the work is posted to the UI thread.
            // Markdown set before this message arrived is held in pendingMarkdown and rendered
            // now.
            if (message == "SGInitializationCompleted") {
                webView.post {
                    initialized = true
                    applyStyles(this@MarkdownContentWebView)
                    postMarkdownToWebView()
                }
            }
        }
    }
}
