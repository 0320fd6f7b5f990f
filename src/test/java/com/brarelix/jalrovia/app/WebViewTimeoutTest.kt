package com.brarelix.jalrovia.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.parking.payment.ui.AddPaymentMethodActivity
import com.brarelix.jalrovia.parking.payment.ui.AddPaymentWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A web view screen of the app (adding a parking card): a page that starts loading and does not
 * finish within the screen's 30 s timeout is stopped, and the error result screen opens.
 */
@RunWith(HostRunner::class)
@Config(application = ComponentApp::class)
class WebViewTimeoutTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

    @Test
    fun aPageThatDoesNotLoadInTimeOpensTheErrorScreen() {
        val standIn = StandInServer().apply { start() }
        try {
            standIn.signIn((app as ComponentApp).generatedComponent() as DaggerAppComponent.SingletonC, "alex@example.com")
            val activity = Robolectric.buildActivity(AddPaymentMethodActivity::class.java,
                AddPaymentMethodActivity.newIntent(app, false)).setup().get()
            var screen: AddPaymentWebViewFragment? = null
            StandInServer.waitFor("the card web view") {
                screen = activity.supportFragmentManager.fragments
                    .flatMap { listOf(it) + it.childFragmentManager.fragments }
                    .filterIsInstance<AddPaymentWebViewFragment>().firstOrNull()
                screen?.viewModel?.session?.value != null
            }
            val webView = screen!!.requireView().webView()!!
            val page = shadowOf(webView).lastLoadedUrl ?: "https://pay.example/session"
            while (shadowOf(app).nextStartedActivity != null) Unit

            shadowOf(webView).webViewClient.onPageStarted(webView, page, null)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
            assertNull(shadowOf(app).nextStartedActivity)

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(ResultActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        } finally {
            standIn.stop()
        }
    }
}
