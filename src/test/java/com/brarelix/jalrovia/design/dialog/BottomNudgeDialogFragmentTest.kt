/*
 * Drives BottomNudgeDialogFragment.show on AppCompat activities built by Robolectric, with the
 * light app theme set before setup. The first test shows two nudges under the default tag and
 * checks that only the first sheet exists with its title and a hidden tertiary button. It then
 * clicks the secondary button and expects one SECONDARY result with the sheet removed. The second
 * test saves an activity's state and restores it into a new activity, then looks the sheet up by
 * its own tag.
 */
package com.brarelix.jalrovia.design.dialog

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The bottom nudge sheet shows the model's texts and only the buttons that have a label, reports
 * the button pressed and closes; while one sheet is up, a second nudge under the same tag is
 * dropped. A sheet up when its activity is recreated comes back with its texts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BottomNudgeDialogFragmentTest {

    @Test
    fun nudgeReportsTheButtonPressedAndShowsOneSheetAtATime() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup so it is in place when onCreate inflates
        // views.
        controller.get().setTheme(R.style.AppTheme_Light)
        val activity = controller.setup().get()
        val results = mutableListOf<AlertResult>()
        // Labels are given for two buttons only, so the tertiary button has none.
        val model = AlertModel("Add a payment card", "Pay for parking in the app", 0, 0, "Add card", "Not now")

        BottomNudgeDialogFragment.show(activity.supportFragmentManager, model) { results += it }
        shadowOf(Looper.getMainLooper()).idle()
        // Same default tag as the first call while that sheet is already added, so this one is
        // dropped. The changed title lets the title assertion tell which sheet survived.
        BottomNudgeDialogFragment.show(activity.supportFragmentManager, model.copy(title = "Second")) { results += it }
        shadowOf(Looper.getMainLooper()).idle()

        val sheets = activity.supportFragmentManager.fragments.filterIsInstance<BottomNudgeDialogFragment>()
        assertEquals(1, sheets.size)
        val view = sheets.single().requireView()
        assertEquals("Add a payment card", view.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals(View.GONE, view.findViewById<Button>(R.id.tertiaryButton)!!.visibility)

        view.findViewById<Button>(R.id.secondaryButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(AlertResult.SECONDARY), results)
        // Without a tag argument the sheet is registered under the class's simple name, so null
        // here means it was dismissed after the click.
        assertNull(activity.supportFragmentManager.findFragmentByTag(BottomNudgeDialogFragment::class.java.simpleName))
    }

    @Test
    fun aSheetUpWhenItsActivityIsRecreatedComesBack() {
        val first = Robolectric.buildActivity(AppCompatActivity::class.java)
        first.get().setTheme(R.style.AppTheme_Light)
        first.setup()
        val model = AlertModel("Allow location", "Find the centre near you", 0, 0, "Allow")
        // The explicit tag "location" is how the sheet is found again after recreation.
        BottomNudgeDialogFragment.show(first.get().supportFragmentManager, model, "location") {}
        shadowOf(Looper.getMainLooper()).idle()

        val state = Bundle()
        // The bundle is filled by saveInstanceState before stop and destroy. It is then handed to
        // create, restoreInstanceState and postCreate of a new controller, in the order the system
        // uses when recreating.
        first.pause().saveInstanceState(state).stop().destroy()
        val second = Robolectric.buildActivity(AppCompatActivity::class.java)
        second.get().setTheme(R.style.AppTheme_Light)
        second.create(state).start().restoreInstanceState(state).postCreate(state).resume().visible()
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails if anything other than a BottomNudgeDialogFragment was restored under
        // "location".
        val sheet = second.get().supportFragmentManager.findFragmentByTag("location") as BottomNudgeDialogFragment
        assertEquals("Allow location", sheet.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
    }
}
