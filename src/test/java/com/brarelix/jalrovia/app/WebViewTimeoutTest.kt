package com.brarelix.jalrovia.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.design.R as DesignR
import com.brarelix.jalrovia.parking.payment.ui.AddPaymentMethodActivity
import com.brarelix.jalrovia.parking.payment.ui.AddPaymentWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A web view screen of the app (adding a parking card): a page that starts loading and does not
 * finish within the screen's 30 s timeout is stopped, and the error result screen opens. Its
 * Cancel returns SECONDARY to the card screen, which then ends without a card.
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
            standIn.signIn(ComponentApp.componentOf(app), "alex@example.com")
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
            val asked = shadowOf(app).nextStartedActivity
            assertEquals(ResultActivity::class.java.name, asked?.component?.className)

            // The error screen's Cancel (its secondary button) ends it with that answer ...
            val error = Robolectric.buildActivity(ResultActivity::class.java, asked).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            error.findViewById<View>(DesignR.id.secondaryButton)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(error.isFinishing)
            val answer = shadowOf(error)
            assertEquals(Activity.RESULT_OK, answer.resultCode)
            assertEquals(AlertResult.SECONDARY, answer.resultIntent.getSerializableExtra("ARG_RESULT"))

            // ... which the card screen takes as giving up: it ends without a card.
            shadowOf(activity).receiveResult(asked, answer.resultCode, answer.resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        } finally {
            standIn.stop()
        }
    }
}
