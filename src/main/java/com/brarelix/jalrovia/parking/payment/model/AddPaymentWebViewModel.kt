/*
 * Drives a WebView page that hosts a payment gateway for adding a payment method. `startSession`
 * runs `StartIframeSessionUseCase` with a callback URL and publishes the resulting
 * `IframeSession`. `doRequest` loads a bundled HTML asset with the session URL as its base. Once
 * that page loads, `onPageLoaded` calls the gateway script with the session's URL and id. Gateway
 * navigations to the jalrovia scheme become one-shot events for the callback result, terms and
 * privacy. The `LOADING_PROCESS_KEY` added in `startSession` is removed on whichever of load, page
 * error, use-case error or missing session comes first.
 */
package com.brarelix.jalrovia.parking.payment.model

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.UserProfileService
import app.lifecycle2.Event
import com.brarelix.jalrovia.design.arch.viewmodel.KeySelectionViewModel
import com.brarelix.jalrovia.design.arch.viewmodel.UseCase
import com.brarelix.jalrovia.design.web.BaseWebViewModel
import com.brarelix.jalrovia.parking.api.model.IframeSession

class AddPaymentWebViewModel(
        useCase: StartIframeSessionUseCase,
        private val accountManager: UserProfileService
) : BaseWebViewModel(useCase) {
    private val _session = MutableLiveData<IframeSession>()
    val session: LiveData<IframeSession> = _session

    /**
     * Wrapped in `Event` so each result is handled once by observers.
     */
    private val _result = MutableLiveData<Event<Result>>()
    val result: LiveData<Event<Result>> = _result

    private val _termsLink = MutableLiveData<Event<Unit>>()
    val termsLink: LiveData<Event<Unit>> = _termsLink

    private val _privacyLink = MutableLiveData<Event<Unit>>()
    val privacyLink: LiveData<Event<Unit>> = _privacyLink

    sealed class Result {
        class Success : Result()
        class Failure(val responseText: String?) : Result()
        class Cancelled : Result()

        companion object {
            @JvmStatic
            fun fromCallbackUri(uri: Uri): Result {
                return when (uri.getQueryParameter("success")) {
                    "true" -> Success()
                    "false" -> when (uri.getQueryParameter("sessionStatus")) {
                        "Cancelled" -> Cancelled()
                        else -> Failure(uri.getQueryParameter("responseText"))
                    }
                    else -> Success()
                }
            }
        }
    }

    override fun customProcessUrl(webView: WebView, url: String): Boolean {
        val parsedUri = Uri.parse(url)

        val (scheme, path) = parsedUri.let { it.scheme to it.path }

        // Only jalrovia-scheme URLs with the three known paths are consumed here; every other
        // URL, including other jalrovia paths, goes to the base class.
        if (scheme == SCHEME_JALROVIA) {
            when (path) {
                PATH_CALLBACK -> {
                    // The account profile is told it changed before the result event is emitted.
                    accountManager.notifyChanged()
                    val result = Result.fromCallbackUri(parsedUri)
                    _result.value = Event(result)
                    return true
                }
                PATH_TERMS_AND_CONDITIONS -> {
                    _termsLink.value = Event(Unit)
                    return true
                }
                PATH_PRIVACY_PRIVACY -> {
                    _privacyLink.value = Event(Unit)
                    return true
                }
            }
        }
        return super.customProcessUrl(webView, url)
    }

    override fun onPageError(webView: WebView, url: String, errorCode: Int, description: CharSequence) {
        super.onPageError(webView, url, errorCode, description)

        session.value?.let {
            when (url) {
                // Only an error on the session URL clears loading; errors on other URLs leave the
                // key set.
                it.url -> _isLoading.removeSelectedKey(LOADING_PROCESS_KEY)
            }
        }
    }

    override fun onPageLoaded(webView: WebView, url: String, html: String) {
        super.onPageLoaded(webView, url, html)

        // For the session page, loading clears only after the injected script's callback runs; any
        // other page clears it at once.
        session.value.let {
            when {
                it != null && url == it.url -> {
                    webView.evaluateJavascript(
                        "SG.loadPaymentGateway({ \"url\": \"${it.url}\", \"sessionId\": \"${it.sessionId}\" })"
                    ) { _ ->
                        _isLoading.removeSelectedKey(LOADING_PROCESS_KEY)
                    }
                }
                else -> _isLoading.removeSelectedKey(LOADING_PROCESS_KEY)
            }
        }
    }

    /**
     * A failing session use case would otherwise leave the loading key set forever.
     */
    override fun processUseCaseError(
            useCase: UseCase,
            isLoading: KeySelectionViewModel,
            error: MutableLiveData<*>,
            throwable: Throwable
    ) {
        super.processUseCaseError(useCase, isLoading, error, throwable)
        when (useCase) {
            is StartIframeSessionUseCase -> _isLoading.removeSelectedKey(LOADING_PROCESS_KEY)
        }
    }

    override fun doRequest(
            context: Context,
            webView: WebView
    ) {
        // Loads the local html page into the WebView, using the session url as base
        session.value?.let {

            // The asset is read afresh on each request.
            val content = context.assets.open("index.html").bufferedReader().use { r ->
                r.readText()
            }

            // Using the session URL as base makes relative references and the page origin resolve
            // against the gateway host.
            webView.loadDataWithBaseURL(it.url, content, "text/html", "UTF-8", null)
        } ?: _isLoading.removeSelectedKey(LOADING_PROCESS_KEY)
    }

    fun startSession() {
        _isLoading.addSelectedKey(LOADING_PROCESS_KEY)
        submit("$SCHEME_JALROVIA://$PATH_CALLBACK", StartIframeSessionUseCase::class.java, _session)
    }

    companion object {
        private const val SCHEME_JALROVIA = "jalrovia"
        private const val PATH_CALLBACK = "/callback"
        private const val PATH_TERMS_AND_CONDITIONS = "/terms-and-conditions"
        private const val PATH_PRIVACY_PRIVACY = "/privacy-policy"
        /**
         * The same key is added and removed across all methods, so they share one loading entry.
         */
        private val LOADING_PROCESS_KEY = AddPaymentWebViewModel::class.java.simpleName
    }
}
