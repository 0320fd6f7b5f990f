package com.jalrovia.design

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader
import com.jalrovia.design.utils.DimensionUtils

internal class ContentWebViewClient(
    private val assetLoader: WebViewAssetLoader,
    private val contentView: MarkdownContentWebView,
    private val webViewVerticalScrollBarEnabled: Boolean,
    context: Context
) : WebViewClient() {

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // Serves /assets/ and /res/ from the app. For other paths this returns null and the
        // WebView loads the request itself.
        return assetLoader.shouldInterceptRequest(
            request.url
        )
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri: Uri? = request?.url
        val scheme: String? = if (request != null && uri != null) uri.scheme else null
        val isSchemeExternal = DimensionUtils.isExternalScheme(scheme)
        // For schemes that DimensionUtils.isExternalScheme accepts, the navigation is cancelled
        // and the link is reported to the listener.
        if (isSchemeExternal) {
            uri?.let { contentView.contentNavigationListener?.onLinkClicked(it.toString()) }
            return true
        }
        // Any other link is reported to the listener and is not loaded inside the WebView.
        request?.url?.let { it ->
            contentView.contentNavigationListener?.onLinkClicked(it.toString())
        }
        return true
    }
}
