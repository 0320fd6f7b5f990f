/*
 * Installs WebClient.setUpWebView on a WebView in a Robolectric activity, with a listener that
 * records page errors and claims "jalrovia:" URLs. The tests then call the installed webViewClient
 * directly. open returns shouldOverrideUrlLoading's answer: true when the client handled the URL
 * itself, false when the WebView loads it. Further tests cover a tel link with no app to take it
 * and errors on subresources.
 */
package com.brarelix.jalrovia.design.web

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceError
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brarelix.jalrovia.app.webRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebClientTest {

    /**
     * JUnit makes a new instance for each test, so the activity, the WebView and both lists start
     * fresh every time.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = WebView(activity)
    private val appUrls = mutableListOf<String>()
    private val pageErrors = mutableListOf<String>()

    private val listener = object : WebClient.WebClientListener {
        override fun onLoading(url: String, isLoading: Boolean) = Unit
        override fun onPageError(webView: WebView, url: String, errorCode: Int, description: CharSequence) {
            pageErrors += url
        }
        override fun onPageLoaded(webView: WebView, url: String, html: String) = Unit
        // True only for the app scheme, which is also recorded; every other URL falls back to
        // WebClient's own handling.
        override fun customProcessUrl(webView: WebView, url: String): Boolean =
            url.startsWith("jalrovia:").also { if (it) appUrls += url }
    }

    @Suppress("DEPRECATION")
    private fun open(url: String): Boolean {
        WebClient.setUpWebView(webView, activity, listener)
        return webView.webViewClient.shouldOverrideUrlLoading(webView, url)
    }

    @Test
    fun phoneLinksOpenTheDialler() {
        assertTrue(open("tel:0299990000"))
        // nextStartedActivity pops the recorded intent, so each test sees only what its own open
        // started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals("tel:0299990000", started.dataString)
    }

    @Test
    fun mailLinksOpenTheMailApp() {
        assertTrue(open("mailto:help@example.test"))
        assertEquals("mailto:help@example.test", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun webLinksStayInTheWebViewAndAppLinksGoToTheScreen() {
        assertFalse(open("https://example.test/pay"))
        // Null shows that an https link started no activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        assertTrue(open("jalrovia:///callback?success=true"))
        assertEquals(listOf("jalrovia:///callback?success=true"), appUrls)
    }

    @Test
    fun aPhoneLinkWithoutADiallerDoesNotCrash() {
        // checkActivities(true) makes Robolectric resolve intents against installed activities,
        // and none handles the dial intent. The false return shows the link is then left to the
        // WebView without an exception escaping.
        shadowOf(activity.application).checkActivities(true)
        assertFalse(open("tel:0299990000"))
    }

    @Test
    fun onlyAFailedPageIsAPageErrorNotAFailedImageOnIt() {
        WebClient.setUpWebView(webView, activity, listener)
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
        }

        // A request with mainFrame = false is for a resource on the page, such as its logo; its
        // error must not reach onPageError.
        webView.webViewClient.onReceivedError(webView, webRequest("https://cdn.example.test/logo.png", mainFrame = false), error)
        assertEquals(emptyList<String>(), pageErrors)
        // This request leaves mainFrame unset and its error is reported, so webRequest defaults to
        // a main-frame request.
        webView.webViewClient.onReceivedError(webView, webRequest("https://example.test/pay"), error)
        assertEquals(listOf("https://example.test/pay"), pageErrors)
    }
}
