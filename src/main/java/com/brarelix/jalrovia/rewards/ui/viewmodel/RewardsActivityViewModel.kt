/*
 * Shows the rewards page in a WebView, signing the user in through cookies. At construction it
 * submits the credentials use case, with credentialsResult as the target. doRequest reads
 * credentialsResult and, only for a Success, replaces all cookies with token cookies before
 * loading the rewards URL. After a page loads, injected script hides the page header, footer and
 * search bar. The LOADING_PROCESS_KEY entry is finished on a use case error, on any page error and
 * once that script has been evaluated.
 */
package com.brarelix.jalrovia.rewards.ui.viewmodel

import auth.LoadCredentialResult
import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.common.network.WebsiteEnvironment
import com.brarelix.jalrovia.design.arch.viewmodel.LoadingLiveData
import com.brarelix.jalrovia.design.arch.viewmodel.UseCase
import com.brarelix.jalrovia.design.web.BaseWebViewModel

class RewardsActivityViewModel(
    private val webEnvironment: WebsiteEnvironment,
    rewardsWebViewCredentialsUseCase: RewardsWebViewCredentialsUseCase
) : BaseWebViewModel(rewardsWebViewCredentialsUseCase) {

    companion object {
        /**
         * Key for this screen's entry in _isLoading; it is the class simple name, so it is the
         * same for every instance.
         */
        private val LOADING_PROCESS_KEY = RewardsActivityViewModel::class.java.simpleName
    }

    /**
     * Cookie URL for all three token cookies, read once from the environment's DOMAIN mode at
     * construction.
     */
    private val domain = webEnvironment.getUrl(WebsiteEnvironment.Mode.DOMAIN).toString()

    private val credentialsSource = MutableLiveData<LoadCredentialResult>()

    private val credentialsResult = MediatorLiveData<LoadCredentialResult>().apply {
        addSource(credentialsSource) {
            value = it as LoadCredentialResult.Success
        }
    }

    init {
        submit(Unit, RewardsWebViewCredentialsUseCase::class.java, credentialsResult)
    }

    override fun processUseCaseError(
        useCase: UseCase,
        isLoading: LoadingLiveData,
        error: MutableLiveData<Throwable>,
        throwable: Throwable
    ) {
        super.processUseCaseError(useCase, isLoading, error, throwable)
        // The base class handles the error first, then this key is finished so a failed use case
        // does not leave it loading.
        _isLoading.finish(LOADING_PROCESS_KEY)
    }

    override fun onPageError(webView: WebView, url: String, errorCode: Int, description: CharSequence) {
        // Errors described as net::ERR_FAILED skip base error handling, but the key below is still
        // finished.
        if (description != "net::ERR_FAILED") {
            super.onPageError(webView, url, errorCode, description)
        }

        _isLoading.finish(LOADING_PROCESS_KEY)
    }

    override fun onPageLoaded(webView: WebView, url: String, html: String) {
        super.onPageLoaded(webView, url, html)
        /*
         * Hide the header, footer and search bar of the page
         * Need to use timeout since it's possible the elements aren't created yet
         */
        webView.evaluateJavascript(
            "removeElements();" +
            "function removeElements() {" +
            "if (document.getElementById('universal-header')) {" +
            "document.getElementById('universal-header').style.display='none';" +
            "if (document.getElementsByTagName('footer')[0]) {" +
            "document.getElementsByTagName('footer')[0].style.display='none';" +
            "}" +
            "if (document.querySelectorAll('div[class^=\"search-bar_search\"]')[0]) {" +
            "document.querySelectorAll('div[class^=\"search-bar_search\"]')[0].style.display='none';" +
            "}" +
            "} else {" +
            "setTimeout(removeElements, 200);" +
            "};" +
            "};"
        ) {
            // Runs when the first evaluation returns; if the header is missing, the setTimeout
            // retries come later, so loading can finish before the elements are hidden.
            _isLoading.finish(LOADING_PROCESS_KEY)
        }
    }

    override fun doRequest(context: Context, webView: WebView) {
        val data = credentialsResult.value
        // With no value or any non-Success result, no cookies are set and no page loads.
        if (data is LoadCredentialResult.Success) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
            CookieManager.getInstance().setAcceptCookie(true)

            CookieManager.getInstance().setCookie(domain, "idToken=${ data.idToken }")
            CookieManager.getInstance().setCookie(domain, "expiresAt=${ data.expiresAt }")
            // The page loads only in the last setCookie's callback, after accessToken is stored;
            // getBaseUrl must end in a slash, since the path is appended directly.
            CookieManager.getInstance().setCookie(domain, "accessToken=${ data.accessToken }") {
                webView.loadUrl("${ webEnvironment.getBaseUrl() }account/account-info/rewards/android")
            }
        }
    }
}
