package com.brarelix.jalrovia.location.permission.ui

import android.os.Looper
import android.view.Window
import android.widget.TextView
import androidx.activity.viewModels
import app.lifecycle2.Event
import com.brarelix.jalrovia.app.ComponentApp
import com.brarelix.jalrovia.app.HostRunner
import com.brarelix.jalrovia.app.StandInServer.Companion.await
import com.brarelix.jalrovia.location.permission.R
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.location.permission.UiParams
import org.robolectric.fakes.RoboMenuItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The onboarding location rationale: LocationEnablerFragment with OnboardingNavigator's arguments
 * (UiParams.OnBoarding), its view models from the app's component. Nothing is granted, so the
 * request answers "not available" and the screen shows the onboarding texts; "share" opens the
 * location permission flow and Back ends the screen with a negative result. The gift-card variant
 * (GiftCardsOnboardingActivity's arguments: UiParams.GiftCard, not onboarding) shows the gift-card
 * texts and its Cancel menu item ends the screen with a negative result.
 */
@RunWith(HostRunner::class)
@Config(application = ComponentApp::class)
class LocationEnablerFragmentTest {

    @Test
    fun onboardingRationaleShowsItsTextsOpensTheFlowAndBackAnswersNo() {
        val app = RuntimeEnvironment.getApplication()
        val activity = LocationPermissionEnablerTest.startFlow()
        val params = UiParams.OnBoarding.instance
        val fragment = LocationEnablerFragment().apply {
            arguments = LocationEnablerFragmentArgs(
                params.context.name, params.menuId, params.title, params.primaryButton ?: 0, params.secondaryButton ?: 0
            ).toBundle()
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        fun text(id: Int) = view.findViewById<TextView>(id)!!.text.toString()
        await("the texts") { text(R.id.titleText).takeIf { it.isNotEmpty() } }

        assertEquals(app.getString(R.string.onboarding_location_permission_title), text(R.id.titleText))
        assertEquals(app.getString(R.string.onboarding_location_permission_message_au), text(R.id.descriptionText))
        assertEquals(app.getString(R.string.onboarding_location_permission_share_your_location),
            text(R.id.requestPermissionButton))

        view.findViewById<TextView>(R.id.requestPermissionButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(LocationPermissionEnablerActivity::class.java.name, started.component?.className)

        val result by activity.viewModels<LocationPermissionViewModel>()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(false, (result.result.value as Event<*>).peekContent())
    }

    @Test
    fun giftCardRationaleShowsItsTextsAndCancelAnswersNo() {
        val app = RuntimeEnvironment.getApplication()
        val activity = LocationPermissionEnablerTest.startFlow()
        val params = UiParams.GiftCard(ParameterValue.GIFT_CARD_ACTIVATION)
        val fragment = LocationEnablerFragment().apply {
            arguments = LocationEnablerFragmentArgs(
                params.context.name, params.menuId, params.title, params.primaryButton ?: 0, params.secondaryButton ?: 0,
                false
            ).toBundle()
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        fun text(id: Int) = view.findViewById<TextView>(id)!!.text.toString()
        await("the texts") { text(R.id.titleText).takeIf { it.isNotEmpty() } }

        assertEquals(app.getString(R.string.location_permission_title), text(R.id.titleText))
        assertEquals(app.getString(R.string.gift_card_location_permission_message), text(R.id.descriptionText))
        assertEquals(app.getString(R.string.location_permission_button), text(R.id.requestPermissionButton))

        val result by activity.viewModels<LocationPermissionViewModel>()
        // The screen's menu provider is on the activity (the menu host), as a toolbar's Cancel reaches it.
        assertEquals(true, activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_cancel)))
        assertEquals(false, (result.result.value as Event<*>).peekContent())
    }
}
