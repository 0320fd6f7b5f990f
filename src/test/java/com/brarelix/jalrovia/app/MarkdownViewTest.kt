package com.brarelix.jalrovia.app

import android.Manifest
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import com.brarelix.jalrovia.design.MarkdownContentWebView
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.promos.ui.details.MarkdownFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import java.io.File

/**
 * The markdown view from the signed-in start: on the main screen a promotion's terms open in a
 * MarkdownFragment, as the competition's terms link does. The view loads the bundled page
 * (assets/webview/index.html, which posts "SGInitializationCompleted" to SGAndroid once loaded),
 * holds the markdown until that message, then hands the page one SG.renderMarkdown call with the
 * text escaped for the script's string literal (line breaks, quotes, backslashes); a web link
 * tapped in the text does not take the view off its page.
 */
@RunWith(HostRunner::class)
@Config(
    shadows = [JalroviaAppStartTest.SegmentShutdown::class, MarkdownViewTest.ScriptLog::class],
    instrumentedPackages = ["com.segment.analytics"]
)
class MarkdownViewTest {

    /** Keeps every script the view hands its page, not only the last. */
    @Implements(WebView::class)
    class ScriptLog : ShadowWebView() {
        @Implementation
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            scripts += script
            super.evaluateJavascript(script, callback)
        }

        companion object {
            val scripts = mutableListOf<String>()
        }
    }

    private fun rendered() = ScriptLog.scripts.filter { it.startsWith("SG.renderMarkdown") }

    @Test
    fun termsAreRenderedOnceThePageIsReady() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        val standIn = StandInServer().apply { start() }
        try {
            standIn.signInToApp("alex@example.com")
            val main = standIn.startMain()
            ScriptLog.scripts.clear()

            val terms = MarkdownFragment.newInstance("# Terms\r\nSay \"hi\" to C:\\")
            terms.show(main.supportFragmentManager, "TAG")
            shadowOf(Looper.getMainLooper()).idle()
            val view = terms.requireView() as MarkdownContentWebView
            val webView = view.findViewById<WebView>(R.id.markdown_content_webview_inner_webview)
            val page = shadowOf(webView)
            assertEquals("https://appassets.androidplatform.net/assets/webview/index.html", page.lastLoadedUrl)
            assertTrue(File("../src/main/assets/webview/index.html").readText().contains("postMessage(\"SGInitializationCompleted\")"))
            assertEquals(emptyList<String>(), rendered())

            // The page's load handler.
            page.getJavascriptInterface("SGAndroid").let { bridge ->
                bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
                    .invoke(bridge, "SGInitializationCompleted")
            }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("""SG.renderMarkdown("# Terms\r\nSay \"hi\" to C:\\");"""), rendered())

            assertTrue(page.webViewClient.shouldOverrideUrlLoading(webView, webRequest("https://example.com/terms")))
        } finally {
            standIn.stop()
        }
    }
}
