/*
 * Extends WebView so that each invalidate also asks the page for its document height. A listener
 * is told only when that height differs from the last one seen. MarkdownContentWebView calls
 * invalidate after each render and uses the reported height to size itself.
 */
package com.jalrovia.design

import android.content.Context
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebView

class MarkdownContentWebViewInnerWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : WebView(context, attrs, defStyle, defStyleRes) {

    var contentSizeChangedHandler: OnContentSizeChangedListener? = null

    interface OnContentSizeChangedListener {
        fun onContentSizeChanged(contentHeight: Int)
    }

    /**
     * Last height reported; it starts at 0, so any nonzero first measurement is reported.
     */
    private var contentHeight: Int = 0

    override fun invalidate() {
        super.invalidate()
        evaluateJavascript("document.documentElement.offsetHeight", object : ValueCallback<String> {
            override fun onReceiveValue(documentOffsetHeight: String) {
                // The script result arrives as text; if it is not a plain integer, WebView's own
                // content height is used instead.
                val newContentHeight = documentOffsetHeight.toIntOrNull() ?: getContentHeight()
                if (newContentHeight != contentHeight) {
                    contentSizeChangedHandler?.onContentSizeChanged(newContentHeight)
                    contentHeight = newContentHeight
                }
            }
        })
    }
}
