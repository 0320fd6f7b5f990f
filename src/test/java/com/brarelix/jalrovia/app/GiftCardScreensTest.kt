package com.brarelix.jalrovia.app

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.content.pm.PackageManager
import android.nfc.cardemulation.CardEmulation
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.brarelix.jalrovia.cards.home.GiftCardDetailsFragment
import com.brarelix.jalrovia.cards.home.GiftCardDetailsFragmentArgs
import com.brarelix.jalrovia.cards.home.GiftCardsFragment
import com.brarelix.jalrovia.cards.home.GiftCardsViewModel
import com.brarelix.jalrovia.cards.ui.ChangeDefaultPayAppActivity
import com.brarelix.jalrovia.cards.ui.GiftCardsOnboardingActivity
import com.brarelix.jalrovia.cards.wallet.WalletUnsupportedFragment
import com.brarelix.jalrovia.common.Region
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCardEmulation
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * The gift-card screens on the app's component: a signed-in member in Australia gets the drawer's
 * gift-card item on the main screen; its graph lists the member's cards and a card's details show
 * its message and sender. A card's activation link opens its activation screen, whose Activate leads (on a
 * phone without NFC, as Robolectric's) to the unsupported-device screen. The change-default-pay-app screen (the
 * add-to-wallet screen starts it while Google Pay is not the device's tap-and-pay default) stays while another app is the default
 * and, back from the system setting with Google Pay the default, finishes with an OK result.
 */
@RunWith(HostRunner::class)
@Config(application = ComponentApp::class)
class GiftCardScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandInServer().apply { start() }

    @After
    fun stopStandIn() = standIn.stop()

    private fun FragmentActivity.hosted() =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }

    @Test
    fun aCardsDetailsFromTheDrawerShowItsMessageAndSender() {
        val component = (app as ComponentApp).generatedComponent() as DaggerAppComponent.SingletonC
        component.regionSelectionManager().saveRegion(Region.Australia)
        standIn.signIn(component, "alex@example.com")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = main.findViewById<NavigationView>(R.id.navView)!!
        StandInServer.waitFor("the gift-card item") {
            shadowOf(Looper.getMainLooper()).idle()
            drawer.menu.findItem(R.id.giftcards_nav_graph) != null
        }
        main.navController.navigate(R.id.giftcards_nav_graph)
        StandInServer.waitFor("the gift cards") { main.hosted().any { it is GiftCardsFragment } }
        val entry = main.navController.getBackStackEntry(R.id.giftcards_nav_graph)
        val cards = ViewModelProvider(entry, HiltViewModelFactory(main, entry.defaultViewModelProviderFactory))[GiftCardsViewModel::class.java]
        StandInServer.waitFor("the cards") { shadowOf(Looper.getMainLooper()).idle(); cards.giftCards.value != null }
        assertEquals(listOf("GC-1001"), cards.giftCards.value!!.cards.map { it.referenceNumber })

        main.navController.navigate(R.id.cardDetailsFragment, GiftCardDetailsFragmentArgs(0, false).toBundle())
        StandInServer.waitFor("the details") {
            shadowOf(Looper.getMainLooper()).idle()
            main.hosted().any { it is GiftCardDetailsFragment && it.view != null }
        }
        val details = main.hosted().filterIsInstance<GiftCardDetailsFragment>().single().requireView()
        assertEquals("Happy birthday!", details.findViewById<TextView>(R.id.textMessage)!!.text.toString())
        assertEquals("Jo", details.findViewById<TextView>(R.id.textFrom)!!.text.toString())
    }

    /** A signed-in member in Australia opens a card's activation link: the activation screen, showing the card. */
    private fun activationScreen(): GiftCardsOnboardingActivity {
        val component = (app as ComponentApp).generatedComponent() as DaggerAppComponent.SingletonC
        component.regionSelectionManager().saveRegion(Region.Australia)
        standIn.signIn(component, "alex@example.com")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jalrovia.example/gift-cards/activate/LINK-2001"))
        Robolectric.buildActivity(MainActivity::class.java, link).setup()
        StandInServer.waitFor("the activation screen") { shadowOf(app).peekNextStartedActivity() != null }
        val onboarding = Robolectric.buildActivity(GiftCardsOnboardingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        StandInServer.waitFor("the card") { "GC-2001" in visibleTexts(onboarding.window.decorView) }
        return onboarding
    }

    @Test
    fun anActivationLinksActivateLeadsToTheUnsupportedScreenOnAPhoneWithoutNfc() {
        val onboarding = activationScreen()
        assertTrue(tap(onboarding.window.decorView, "Activate"))
        StandInServer.waitFor("the unsupported screen") {
            shadowOf(Looper.getMainLooper()).idle()
            onboarding.hosted().any { it is WalletUnsupportedFragment && it.isResumed }
        }
    }

    @Test
    fun systemBackOnTheActivationScreenClosesTheActivation() {
        val onboarding = activationScreen()
        onboarding.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(onboarding.isFinishing)
    }

    @Test
    fun theChangeDefaultPayAppScreenStaysUntilGooglePayIsTheDefault() {
        // A device with NFC and host card emulation, where another app is the default payment service.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).apply {
            setSystemFeature(PackageManager.FEATURE_NFC, true)
            setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true)
        }
        val controller = Robolectric.buildActivity(ChangeDefaultPayAppActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Back from the system setting with the other app still the default: the screen stays.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        ShadowCardEmulation.setDefaultServiceForCategory(
            ComponentName("com.google.android.gms", "com.google.android.gms.tapandpay.hce.service.TpHceService"),
            CardEmulation.CATEGORY_PAYMENT
        )
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
