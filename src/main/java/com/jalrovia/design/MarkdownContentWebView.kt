/*
 * Hosts an inflated WebView that loads a bundled page and renders Markdown into it through script
 * calls. The page signals readiness through a JavaScript bridge message. Only then are the font
 * size, the layout margins and any Markdown passed to setMarkdown sent to it, so text set earlier
 * waits in pendingMarkdown until that point. Each render ends with an invalidate of the inner
 * view, whose height report can resize this layout when vertical scrolling is off.
 */
package com.jalrovia.design

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.webkit.WebViewAssetLoader
import kotlin.math.ceil

class MarkdownContentWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Receives the URL of any link the user follows inside the page; ContentWebViewClient reports
     * it here instead of loading it.
     */
    interface OnContentLinkClickListener {
        fun onLinkClicked(url: String)
    }

    /**
     * Becomes true once the page reports it has finished initializing; until then setMarkdown only
     * stores text.
     */
    private var initialized = false
    /**
     * Holds only the latest text not yet rendered; a newer setMarkdown call replaces it, and
     * injectMarkdown clears it.
     */
    private var pendingMarkdown: String? = null
    /**
     * Body text size in sp sent to the page; the init block replaces the default of 16 with the
     * size from the Body style.
     */
    var webViewBodyFontSize: Int = 16
    /**
     * Padding values in dp, read from XML attributes and passed to the page as layout margins;
     * they stay 0 when no attributes are given.
     */
    private var layoutPaddingTop: Float = 0f
    private var layoutPaddingEnd: Float = 0f
    private var layoutPaddingBottom: Float = 0f
    private var layoutPaddingStart: Float = 0f

    /**
     * Exposed to page scripts as SGAndroid; any message other than the completion signal is
     * ignored.
     */
    private inner class JavascriptBridge {
        @JavascriptInterface
        fun postMessage(message: String) {
            when (message) {
                "SGInitializationCompleted" -> {
                    // Bridge calls arrive off the UI thread, so the work is posted to it.
                    webView.post {
                        // Set before injecting so that later setMarkdown calls render at once.
                        initialized = true
                        webView.evaluateJavascript(
                            "SG.setBodyFontSize(\"" + webViewBodyFontSize + "\")",
                            FontSizeCallback
                        )
                        // Arguments go in the order top, end, bottom, start; trimMargin keeps a
                        // line break inside the argument list, which JavaScript treats as
                        // whitespace.
                        webView.evaluateJavascript(
                            """SG.setLayoutMargins($layoutPaddingTop, $layoutPaddingEnd,
                        | $layoutPaddingBottom, $layoutPaddingStart)""".trimMargin(),
                            LayoutMarginsCallback
                        )
                        // Renders any Markdown that was set before the page was ready.
                        injectMarkdown()
                    }
                }
            }
        }
    }

    private val webView: MarkdownContentWebViewInnerWebView

    /**
     * Reads and writes the inner view's flag directly, so applyContentHeight sees the value set in
     * init.
     */
    private var webViewVerticalScrollBarEnabled: Boolean
        get() = webView.isVerticalScrollBarEnabled
        set(value) {
            webView.isVerticalScrollBarEnabled = value
        }

    internal var contentNavigationListener: OnContentLinkClickListener? = null

    fun setContentNavigationListener(listener: OnContentLinkClickListener) {
        contentNavigationListener = listener
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.markdown_content_web_view, this, true)

        val displayDensity = resources.displayMetrics.density
        // Defaults to true when there is no attribute set or the attribute is absent.
        var webViewVerticalScrollBarEnabled = true
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.MarkdownContentWebView, 0, 0)
            webViewVerticalScrollBarEnabled =
                typedArray.getBoolean(
                    R.styleable.MarkdownContentWebView_isWebViewVerticalScrollBarEnabled,
                    true
                )
            layoutPaddingTop = readDimensionInDp(
                typedArray,
                R.styleable.MarkdownContentWebView_paddingTop,
                displayDensity
            )
            layoutPaddingEnd = readDimensionInDp(
                typedArray,
                R.styleable.MarkdownContentWebView_paddingEnd,
                displayDensity
            )
            layoutPaddingBottom = readDimensionInDp(
                typedArray,
                R.styleable.MarkdownContentWebView_paddingBottom,
                displayDensity
            )
            layoutPaddingStart = readDimensionInDp(
                typedArray,
                R.styleable.MarkdownContentWebView_paddingStart,
                displayDensity
            )
            typedArray.recycle()
        }

        webView =
            findViewById(R.id.markdown_content_webview_inner_webview)
        webView.isVerticalScrollBarEnabled = webViewVerticalScrollBarEnabled

        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(JavascriptBridge(), "SGAndroid")


        // Serves requests under /assets/ and /res/ from the app's assets and resources;
        // ContentWebViewClient passes every request through this loader.
        val assetLoader = WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
            .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(context))
            .build()

        webView.webViewClient = ContentWebViewClient(
            assetLoader,
            this,
            webViewVerticalScrollBarEnabled,
            context
        )

        // Each height change reported by the inner view may resize this layout.
        webView.contentSizeChangedHandler = object :
            MarkdownContentWebViewInnerWebView.OnContentSizeChangedListener {
            override fun onContentSizeChanged(contentHeight: Int) {
                applyContentHeight(contentHeight)
            }
        }
        val urlToLoad = "https://appassets.androidplatform.net/assets/webview/index.html"
        // The load passes through the asset loader above, so index.html comes from the app's
        // webview assets folder.
        webView.loadUrl(urlToLoad)
        // A color of 0 is fully transparent, so whatever lies behind this layout shows through.
        webView.setBackgroundColor(0)

        context.obtainStyledAttributes(R.style.Body, intArrayOf(android.R.attr.textSize)).run {
            try {
                // Converts the style's text size from pixels back to sp, rounding up: 42 px at a
                // scaled density of 2.625 gives 16.
                webViewBodyFontSize =
                    ceil(getDimensionPixelSize(0, 16) / context.resources.displayMetrics.scaledDensity).toInt()
            } finally {
                recycle()
            }
        }
    }

    /**
     * Turns a pixel dimension into dp: 24 px at density 3 gives 8.0, and a missing attribute gives
     * 0.
     */
    private fun readDimensionInDp(a: TypedArray, index: Int, density: Float): Float {
        return a.getDimensionPixelSize(index, 0) / density
    }

    /**
     * Only when scrolling is off does the layout take the page's height, so the whole page shows
     * without inner scrolling; the reported height is multiplied by density, so 500 at density
     * 2.75 becomes 1375 px.
     */
    private fun applyContentHeight(contentHeight: Int) {
        if (!webViewVerticalScrollBarEnabled) {
            val displayDensity = resources.displayMetrics.density
            layoutParams = layoutParams.apply {
                height = ceil(contentHeight * displayDensity).toInt()
            }
        }
    }

    /**
     * May be called before the page is ready; the text then waits for the initialization message.
     */
    fun setMarkdown(markdown: String) {
        pendingMarkdown = markdown
        if (initialized) {
            injectMarkdown()
        }
    }

    private fun injectMarkdown() {
        pendingMarkdown?.let {
            val markdown = it
            pendingMarkdown = null
            // Backslashes are doubled first so that the ones added for quotes and line breaks are
            // not doubled again; a"b followed by a newline becomes a\"b\n inside the script
            // string.
            val escapedMarkdown = markdown
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\r", "\\r")
                .replace("\n", "\\n")
            // Posted so that the script call runs on the UI thread.
            webView.post {
                webView.evaluateJavascript(
                    "SG.renderMarkdown(\"$escapedMarkdown\");",
                    ValueCallback {
                        // Starts the inner view's height check once the render call has finished.
                        webView.invalidate()
                    }
                )
            }
        }
    }
}
