/*
 * Shows the account rewards page in a web view for the signed-in user. Creation starts the
 * credentials use case, whose result fills pageState; doRequest then puts those tokens into
 * cookies for the domain and loads the page. After each load a script hides the site header,
 * footer and search bar. The loading key is cleared when that script ends, on a page error or on a
 * use case error.
 */
package com.brarelix.jalrovia.rewards.ui.viewmodel

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import app.auth.AuthResult
import com.brarelix.jalrovia.common.network.WebsiteEnvironment
import com.brarelix.jalrovia.design.arch.viewmodel.KeySelectionViewModel
import com.brarelix.jalrovia.design.arch.viewmodel.UseCase
import com.brarelix.jalrovia.design.web.BaseWebViewModel

class RewardsWebViewClient(
    private val webEnvironment: WebsiteEnvironment,
    rewardsWebViewCredentialsUseCase: RewardsWebViewCredentialsUseCase,
) : BaseWebViewModel(rewardsWebViewCredentialsUseCase) {
    private val domain: String = webEnvironment.websiteUrl(WebsiteEnvironment.Mode.DOMAIN).toString()

    /** The signed-in credentials, fetched once on creation by the credentials use case. */
    private val pageState = MutableLiveData<AuthResult.Success>()

    init {
        // pageState is handed to the inherited submit along with the credentials use case, and
        // doRequest waits until it holds a value.
        submit(Unit, RewardsWebViewCredentialsUseCase::class.java, pageState)
    }

    /**
     * Does nothing until the credentials have arrived.
     */
    override fun doRequest(context: Context, webView: WebView) {
        val credentials = this.pageState.value
        if (credentials is AuthResult.Success) {
            // Existing cookies are dropped before the three token cookies are set for the domain.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setCookie(domain, "idToken=${credentials.authToken}")
            CookieManager.getInstance().setCookie(domain, "expiresAt=${credentials.expiresAt}")
            // The page loads only from the callback of the last setCookie.
            CookieManager.getInstance().setCookie(domain, "accessToken=${credentials.accessToken}") {
                webView.loadUrl("${webEnvironment.websiteUrl()}account/account-info/rewards/android")
            }
        }
    }

    override fun onPageError(webView: WebView, url: String, errorCode: Int, description: CharSequence) {
        // A description of exactly net::ERR_FAILED skips the base error handling, but the loading
        // key is removed for every error.
        if (description != "net::ERR_FAILED") {
            super.onPageError(webView, url, errorCode, description)
        }
        _isLoading.removeSelectedKey(LOADING_PROCESS_KEY)
    }

    override fun onPageLoaded(webView: WebView, url: String, html: String) {
        super.onPageLoaded(webView, url, html)
        // The script retries every 200 ms until universal-header exists, then hides it along with
        // the first footer and the first search-bar_search div if they are present. The callback
        // runs as soon as the first call returns.
        webView.evaluateJavascript("removeElements();" +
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
        "};")
        { _isLoading.removeSelectedKey(LOADING_PROCESS_KEY) }
    }

    override fun processUseCaseError(
        useCase: UseCase,
        isLoading: KeySelectionViewModel,
        error: MutableLiveData<*>,
        throwable: Throwable,
    ) {
        super.processUseCaseError(useCase, isLoading, error, throwable)
        // Clears the loading key after the base class has handled a failed use case, such as the
        // credentials request.
        _isLoading.removeSelectedKey(LOADING_PROCESS_KEY)
    }

    companion object {
        private val LOADING_PROCESS_KEY = RewardsWebViewClient::class.java.simpleName
    }
}
