/*
 * Builds ResultView directly in an application context wrapped with the light app theme, without
 * an activity. It binds an AlertModel with two button labels and a callback, checks the title, the
 * message, the hidden tertiary button and the hidden icon, then clicks secondary and primary and
 * expects both results in click order.
 */
package com.brarelix.jalrovia.design.result

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResultViewTest {

    @Test
    fun resultScreenShowsTheModelAndReportsTheButtonPressed() {
        // The themed wrapper lets the view's layout resolve its theme attributes without an
        // activity.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light)
        val view = ResultView(context)
        val results = mutableListOf<AlertResult>()

        view.bind(AlertModel("Payment failed", "Try another card", 0, 0, "Try again", "Cancel")) {
            results += it
        }

        assertEquals("Payment failed", view.findViewById<TextView>(R.id.labelTitle)!!.text.toString())
        assertEquals("Try another card", view.findViewById<TextView>(R.id.labelMessage)!!.text.toString())
        // A button without text is not offered.
        assertEquals(View.GONE, view.findViewById<Button>(R.id.tertiaryButton)!!.visibility)
        // No icon and no animation: the image is hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.iconImage)!!.visibility)

        view.findViewById<Button>(R.id.secondaryButton)!!.performClick()
        view.findViewById<Button>(R.id.primaryButton)!!.performClick()
        // Both clicks reach the same callback, each once and in order, so the first press does not
        // unbind it.
        assertEquals(listOf(AlertResult.SECONDARY, AlertResult.PRIMARY), results)
    }
}
