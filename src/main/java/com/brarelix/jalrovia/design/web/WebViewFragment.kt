/*
 * Is a base fragment that hosts a WebView from its view binding. When the view is created, it
 * shows JavaScript alert and confirm as native dialogs and sets up the WebView through WebClient
 * with the view model. Loading state drives a timeout: when loading starts, a runnable is posted
 * to run after viewModel.requestTimeout. The runnable is removed when loading stops or the view is
 * destroyed. If it fires, it stops the request and reports a SocketTimeoutException.
 */
package com.brarelix.jalrovia.design.web

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.databinding2.FragmentWebViewBinding
import app.ui.helpers.showDialog
import app.util.objectId
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.arch.UseCaseFragment
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel
import java.net.SocketTimeoutException
import timber.log.Timber

abstract class WebViewFragment<VM : BaseWebViewModel, RVM: ResultViewModel>
    : UseCaseFragment<FragmentWebViewBinding, VM, RVM>() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single runnable instance is kept so removeCallbacks can cancel the exact one that was
     * posted.
     */
    private val runnable: Runnable = Runnable { onRequestTimeout(this) }

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWebViewBinding =
        FragmentWebViewBinding::inflate

    /**
     * Subclasses can set this to false so that back leaves the page history alone and the caller
     * handles it.
     */
    protected open val handleWebBack: Boolean = true

    private fun onRequestTimeout(fragment: WebViewFragment<VM, RVM>) {
        Timber.d("WEB FRAGMENT[${objectId(fragment)}]: page timed out")
        with(fragment) {
            viewModel.stopRequest(binding.webView)
            // The request is stopped in every case, but the error is reported only while the
            // fragment is still attached.
            if (isAdded && !isDetached) {
                processException(SocketTimeoutException())
            }
        }
    }

    fun handleWebViewBack(): Boolean {
        // Returns true only when it navigated back in the page history, so the caller knows the
        // back press was used.
        return if (handleWebBack && binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else {
            false
        }
    }

    override fun initDataBinding() = Unit

    override fun onDestroyView() {
        // Removing the callback stops a pending timeout from firing after the view is gone.
        handler.removeCallbacks(runnable)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the fragment's pause and resume to the WebView, which pauses and resumes its
        // own processing.
        binding.webView.onPause()
    }

    override fun onResume() {
        binding.webView.onResume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WebView is set up only when an activity is present.
        activity?.let {
            val webView = binding.webView
            webView.webChromeClient = JsDialogChromeClient()
            WebClient.setUpWebView(webView, it, viewModel)
        }
    }

    override fun processLoading(isLoading: Boolean) {
        super.processLoading(isLoading)
        if (isLoading) {
            // The timeout counts from the moment loading is reported, and reporting not loading
            // cancels it.
            handler.postDelayed(runnable, viewModel.requestTimeout)
        } else {
            handler.removeCallbacks(runnable)
        }
    }

    private inner class JsDialogChromeClient : WebChromeClient() {

        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            // Not cancelable: the page waits until a button completes the result.
            showDialog(
                title = null,
                message = message,
                positive = getString(R.string.ok),
                cancelable = false
            ) { dialog ->
                cancelResult(result, dialog.which)
            }
            // Returning true tells the WebView that the app shows the dialog and will complete the
            // result.
            return true
        }

        override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
            showDialog(
                title = null,
                message = message,
                positive = getString(R.string.ok),
                negative = getString(R.string.cancel),
                cancelable = false
            ) { dialog -> confirmResult(result, dialog.which) }
            return true
        }

        private fun confirmResult(result: JsResult, which: Int) {
            when (which) {
                // Buttons other than positive and negative leave the result unchanged.
                DialogInterface.BUTTON_POSITIVE -> result.confirm()
                DialogInterface.BUTTON_NEGATIVE -> result.cancel()
            }
        }

        private fun cancelResult(result: JsResult, which: Int) {
            // The alert dialog has only an OK button, so any press finishes the alert by
            // cancelling its result.
            result.cancel()
        }
    }
}
