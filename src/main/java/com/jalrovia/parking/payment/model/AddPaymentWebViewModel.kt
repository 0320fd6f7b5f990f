/*
 * Hosts the add-payment page in a WebView. startSession asks StartIframeSessionUseCase for an
 * IframeSession, and doRequest loads a bundled HTML page with the session URL as its base.
 * onPageLoaded then passes the session to the page script. customProcessUrl catches in-app scheme
 * links for terms, privacy and the payment callback, and turns them into one-off events. One
 * loading key is started in startSession, and each finishing path (no session, page loaded, page
 * error on the session URL, use case error) stops it.
 */
package com.jalrovia.parking.payment.model

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.core.account.AccountManager
import com.brarelix.jalrovia.parkdentity.api.model.IframeSession
import com.jalrovia.common.appevent.AppEvent2
import com.jalrovia.design.arch.viewmodel.LoadingState
import com.jalrovia.design.arch.viewmodel.UseCase
import com.jalrovia.design.web.WebViewModel

class AddPaymentWebViewModel(
    useCase: StartIframeSessionUseCase,
    private val accountManager: AccountManager
) : WebViewModel(useCase) {

    sealed class Result {
        class Success : Result()
        class Failure(val responseText: String?) : Result()
        class Cancelled : Result()

        companion object {
            // Missing or unrecognised "success" values count as success
            @JvmStatic
            fun fromCallbackUri(uri: Uri): Result {
                return when (uri.getQueryParameter("success")) {
                    "false" -> {
                        when(uri.getQueryParameter("sessionStatus")){
                            "Cancelled" -> Cancelled()
                            else -> Failure(uri.getQueryParameter("responseText"))
                        }
                    }
                    else -> Success()
                }
            }
        }
    }

    /**
     * Filled by the use case result through submit in startSession, then read by doRequest,
     * onPageError and onPageLoaded. Each of them treats a null value as "no session".
     */
    private val _session = MutableLiveData<IframeSession>()
    val session: LiveData<IframeSession> = _session

    private val _result = MutableLiveData<AppEvent2<Result>>()
    val result: LiveData<AppEvent2<Result>> = _result

    private val _termsLink = MutableLiveData<AppEvent2<Unit>>()
    val termsLink: LiveData<AppEvent2<Unit>> = _termsLink

    private val _privacyLink = MutableLiveData<AppEvent2<Unit>>()
    val privacyLink: LiveData<AppEvent2<Unit>> = _privacyLink

    /**
     * Only URLs with the in-app scheme and one of the three exact paths are consumed here with
     * true. Any other URL, including one with the in-app scheme and another path, falls through to
     * the superclass.
     */
    override fun customProcessUrl(webView: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        if(uri.scheme == SCHEME_JALROVIA){
            when(uri.path){
                PATH_TERMS_AND_CONDITIONS->{
                    _termsLink.value = AppEvent2(Unit)
                    return true
                }
                PATH_PRIVACY_PRIVACY->{
                    _privacyLink.value = AppEvent2(Unit)
                    return true
                }
                PATH_CALLBACK->{
                    // Payment methods are refreshed before the result is posted, whatever the
                    // outcome: success, failure or cancelled.
                    accountManager.refreshPaymentMethods()
                    _result.value = AppEvent2(Result.fromCallbackUri(uri))
                    return true
                }
            }
        }
        return super.customProcessUrl(webView, url)
    }

    override fun doRequest(context: Context,webView: WebView) {
        // The bundled payment page is loaded with the session URL as its base
        _session.value?.let { session->
            val html = context.assets.open("dist-payment-index.html").bufferedReader().use { it.readText() }
            // The page is loaded with session.url as its base URL. onPageLoaded and onPageError
            // decide whether the event is for the payment page by comparing the url they receive
            // against session.url.
            webView.loadDataWithBaseURL(session.url, html, "text/html", "UTF-8", null)
        }?:_isLoading.stopLoading(LOADING_PROCESS_KEY)
    }

    override fun onPageError(webView: WebView, url: String, errorCode: Int, description: CharSequence) {
        super.onPageError(webView, url, errorCode, description)
        _session.value?.let { session ->
            if(session.url == url){
                _isLoading.stopLoading(LOADING_PROCESS_KEY)
            }
        }
    }

    override fun onPageLoaded(webView: WebView, url: String, html: String) {
        super.onPageLoaded(webView, url, html)
        // Three outcomes. On the session URL, loading stops only after the script has run. On any
        // other URL, it stops at once. With no session, it also stops at once.
        _session.value?.let { session->
            if(url == session.url) {
                // Hand the session over to the payment page script
                webView.evaluateJavascript("SG.loadPaymentGateway({ \"url\": \"${session.url}\", \"sessionId\": \"${session.sessionId}\" })") {
                    _isLoading.stopLoading(LOADING_PROCESS_KEY)
                }
            }else{
                _isLoading.stopLoading(LOADING_PROCESS_KEY)
            }
        }?:_isLoading.stopLoading(LOADING_PROCESS_KEY)
    }

    override fun processUseCaseError(
        useCase: UseCase<*, *>,
        isLoading: LoadingState,
        error: MutableLiveData<Throwable>,
        throwable: Throwable
    ) {
        super.processUseCaseError(useCase, isLoading, error, throwable)
        // Only failures of the session use case end this loading key. Errors from other use cases
        // are left to the superclass.
        if(useCase is StartIframeSessionUseCase) {
            _isLoading.stopLoading(LOADING_PROCESS_KEY)
        }
    }

    fun startSession(){
        // The key must be started before submit, because every later path stops this same key.
        _isLoading.startLoading(LOADING_PROCESS_KEY)
        // The use case parameter is the callback URL. It has scheme "jalrovia" and path
        // "/callback", so customProcessUrl catches it when the payment page redirects there.
        submit("jalrovia:///callback", StartIframeSessionUseCase::class.java, _session)
    }

    companion object{
        private const val SCHEME_JALROVIA = "jalrovia"
        private const val PATH_CALLBACK = "/callback"
        private const val PATH_TERMS_AND_CONDITIONS = "/terms-and-conditions"
        private const val PATH_PRIVACY_PRIVACY = "/privacy-policy"
        private val LOADING_PROCESS_KEY = AddPaymentWebViewModel::class.java.simpleName
    }
}
