/*
 * Is a WebView that can take focus in touch mode and exposes its content's total horizontal scroll
 * range as contentScrollWidth; the vertical range stays private.
 */
package com.brarelix.jalrovia.design.web

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    init {
        isFocusableInTouchMode = true
    }

    val contentScrollWidth: Int
        get() = computeHorizontalScrollRange()

    private val contentScrollHeight: Int
        get() = computeVerticalScrollRange()
}
