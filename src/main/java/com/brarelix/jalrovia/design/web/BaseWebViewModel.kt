/*
 * A base view model for WebView screens that acts as the WebClient listener and turns its
 * callbacks into loading and error state through the BaseViewModel helpers, keyed by URL.
 * Subclasses supply doRequest, which is run through startRequest. stopRequest halts the WebView
 * and clears loading for the last URL recorded. currentUrl changes only when a load starts, and
 * isLoaded turns true once a page's HTML arrives; neither is reset here.
 */
package com.brarelix.jalrovia.design.web

import android.content.Context
import android.webkit.WebView
import app.util.tag
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.arch.viewmodel.KeySelectionViewModel
import com.brarelix.jalrovia.design.arch.viewmodel.UseCase
import com.brarelix.jalrovia.design.web.WebClient.WebClientListener
import timber.log.Timber

abstract class BaseWebViewModel(vararg useCases: UseCase) :
    BaseViewModel(*useCases), WebClientListener {

    companion object {
        private const val REQUEST_TIME_OUT = 30000L
    }

    /**
     * Defaults to the base class's loading selection; subclasses may override it to track web
     * loading separately.
     */
    protected open val isWebLoading: KeySelectionViewModel = _isLoading

    open val requestTimeout = REQUEST_TIME_OUT

    var currentUrl = ""
        private set

    var isLoaded = false
        private set

    protected abstract fun doRequest(
        context: Context,
        webView: WebView
    )

    fun stopRequest(
        webView: WebView
    ) {
        webView.stopLoading()
        // Passes the last started URL, not the one being stopped, so loading is cleared under the
        // same key it was set with.
        processNonUseCaseLoading(
            currentUrl,
            isWebLoading,
            loading = false
        )
    }

    fun startRequest(context: Context, webView: WebView) {
        doRequest(context, webView)
        Timber.d("WEB VIEW MODEL[${this.tag}]: starting custom timeout for $requestTimeout ms")
    }

    ///////////////////////////////////////////////////////////////////////////
    // WebClientListener
    ///////////////////////////////////////////////////////////////////////////

    override fun customProcessUrl(
        webView: WebView,
        url: String
    ): Boolean = false

    override fun onLoading(url: String, isLoading: Boolean) {
        processNonUseCaseLoading(url, isWebLoading, isLoading)
        // Only a start updates the URL, so a later finish or stop for the same load still refers
        // to it.
        if (isLoading) {
            currentUrl = url
        }
    }

    override fun onPageError(
        webView: WebView,
        url: String,
        errorCode: Int,
        description: CharSequence
    ) {
        Timber.e("WEB VIEW MODEL[${this.tag}]: onPageError($url)")
        // The error code is dropped; only the description reaches the base class, as the exception
        // message.
        processNonUseCaseError(url, isWebLoading, _error, Exception(description.toString()))
    }

    override fun onPageLoaded(webView: WebView, url: String, html: String) {
        Timber.d("WEB VIEW MODEL[${this.tag}]: onPageLoaded($url)\n" + html)
        isLoaded = true
    }
}
