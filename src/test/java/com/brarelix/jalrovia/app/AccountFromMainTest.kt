package com.brarelix.jalrovia.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brarelix.jalrovia.account.ui.MemberCardFragment
import com.brarelix.jalrovia.account.ui.changepreferredcentre.ChangePrimaryCenterFragment
import com.brarelix.jalrovia.account.ui.notification.NotificationPreferenceFragment
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.centerselection.ui.ChooseCenterActivity
import com.brarelix.jalrovia.identityclient.api.model.JalroviaPlusStatus
import com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragment
import com.brarelix.jalrovia.parking.viewmodel.PlateItem
import com.brarelix.jalrovia.rewards.ui.fragment.RewardsActivityFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Account screens from the signed-in start, opened from the main screen's drawer: the member card
 * shows the membership number grouped in fours with its barcode, at the card's screen brightness
 * (the remote value, else 0.3: the stand-in sets none); the notification preferences show the
 * member's opt-ins and switching one on saves it; the preferred centre chosen in the centre picker
 * is saved on the profile and shown, while a centre the region does not have changes nothing; the
 * terms and privacy rows open those pages of the region's website.
 * Rewards and loyalty cards: the stand-in turns JalroviaPlus/Rewards/MemberRewards and JalroviaPlus/Loyalty/Program on
 * for users tagged beta (alex), whose drawer shows both items; Rewards opens the summary with the member's balance and
 * its activity screen, Loyalty cards the wallet with the member's card. Without the tag (jordan) both items are hidden.
 */
@RunWith(HostRunner::class)
@Config(shadows = [JalroviaAppStartTest.SegmentShutdown::class], instrumentedPackages = ["com.segment.analytics"])
class AccountFromMainTest {

    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInServer()

    @Before
    fun grantInternet() = shadowOf(app).grantPermissions(Manifest.permission.INTERNET)

    @Test
    fun theDrawersMemberCardShowsTheGroupedNumberAndBarcodeAtTheCardBrightness() {
        standIn.signInToApp("alex@example.com")
        val main = standIn.startMain()
        main.findViewById<NavigationView>(R.id.navView)!!.menu.performIdentifierAction(R.id.member_card, 0)
        val card = StandInServer.await("the member card") {
            findFragment(MemberCardFragment::class.java, main.supportFragmentManager.fragments)?.takeIf { it.isResumed }
        }
        val window = card.dialog!!.window!!
        StandInServer.waitFor("the barcode") {
            shownViews(window.decorView).any { it is ImageView && it.drawable is BitmapDrawable }
        }
        assertTrue("Member number 1002 0030 0" in visibleTexts(window.decorView))
        assertEquals(0.3f, window.attributes.screenBrightness)
    }

    @Test
    fun thePreferredCentreChosenInThePickerIsSavedAndAnUnknownOneChangesNothing() {
        val component = standIn.signInToApp("alex@example.com")
        val main = standIn.startMain()
        main.findViewById<NavigationView>(R.id.navView)!!.menu.performIdentifierAction(R.id.account_nav_graph, 0)
        clickRow(StandInServer.await("the account menu") { label(main, "Preferred centre") })
        val screen = StandInServer.await("the preferred centre") {
            findFragment(ChangePrimaryCenterFragment::class.java, main.supportFragmentManager.fragments)
                ?.takeIf { it.isResumed && "Jalrovia Harbourside" in visibleTexts(it.requireView()) }
        }

        // The picker answers a centre the region does not have: the profile keeps its centre.
        pick(main, "nowhere")
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        assertTrue("Jalrovia Harbourside" in visibleTexts(screen.requireView()))
        assertEquals("harbourside", savedCentre(component))

        pick(main, "riverbend")
        StandInServer.waitFor("the new centre shown") { "Jalrovia Riverbend" in visibleTexts(screen.requireView()) }
        assertEquals("riverbend", savedCentre(component))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDrawerOpensTheRewardsSummaryAndActivityAndTheLoyaltyWallet() {
        standIn.signInToApp("alex@example.com")
        val main = standIn.startMain()
        val menu = main.findViewById<NavigationView>(R.id.navView)!!.menu
        assertTrue(menu.findItem(R.id.rewards_nav_graph).isVisible && menu.findItem(R.id.loyalty_cards_nav_graph).isVisible)

        menu.performIdentifierAction(R.id.rewards_nav_graph, 0)
        StandInServer.waitFor("the balance") { "+\$12.50" in visibleTexts(main.window.decorView) }
        assertTrue(tap(main.window.decorView, "View activity"))
        val activity = awaitFragment(main) { it is RewardsActivityFragment && it.isResumed }!!
        StandInServer.waitFor("the activity") { "No recent activity" in visibleTexts(activity.requireView()) }

        menu.performIdentifierAction(R.id.loyalty_cards_nav_graph, 0)
        // The wallet's grid lays its cards out when the screen is drawn (Compose measures in the draw pass).
        val frame = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
        StandInServer.waitFor("the member's card") {
            main.window.decorView.draw(frame)
            "Coffee card" in visibleTexts(main.window.decorView)
        }
    }

    @Test
    fun bothItemsAreHiddenWithoutTheFlags() {
        standIn.signInToApp("jordan@example.com")
        val menu = standIn.startMain().findViewById<NavigationView>(R.id.navView)!!.menu
        assertFalse(menu.findItem(R.id.rewards_nav_graph).isVisible)
        assertFalse(menu.findItem(R.id.loyalty_cards_nav_graph).isVisible)
    }

    @Test
    fun theDrawersParkingItemOpensTheMembersParkingHome() {
        standIn.signInToApp("alex@example.com")
        val main = standIn.startMain()
        val menu = main.findViewById<NavigationView>(R.id.navView)!!.menu
        assertTrue(menu.findItem(R.id.parking_nav_graph)!!.isVisible)
        menu.performIdentifierAction(R.id.parking_nav_graph, 0)
        val home = StandInServer.await("parking home") {
            findFragment(ParkingHomeFragment::class.java, main.supportFragmentManager.fragments)
                ?.takeIf { it.isResumed }
        }
        StandInServer.waitFor("the member's plates") {
            val plates = home.viewModel.parkingItems.value?.filterIsInstance<PlateItem>()
            plates?.map { it.numberPlate } == listOf("ABC123", "XYZ789")
        }
    }

    /** The profile status as the server has it now (the stored copy dropped first). */
    private fun savedStatus(component: DaggerAppComponent.SingletonC): JalroviaPlusStatus {
        component.userProfileService().reset()
        return component.userProfileService().fetchAccountState().blockingGet().jalroviaPlus!!
    }

    private fun savedCentre(component: DaggerAppComponent.SingletonC): String? = savedStatus(component).primaryCentre?.slug

    @Test
    fun theEmailOptInIsSwitchedOnInTheNotificationPreferences() {
        val component = standIn.signInToApp("alex@example.com")
        val main = standIn.startMain()
        main.findViewById<NavigationView>(R.id.navView)!!.menu.performIdentifierAction(R.id.account_nav_graph, 0)
        clickRow(StandInServer.await("the account menu") { label(main, "Notifications") })
        val screen = StandInServer.await("the notification preferences") {
            findFragment(NotificationPreferenceFragment::class.java, main.supportFragmentManager.fragments)?.takeIf { it.isResumed }
        }
        // Alex gets marketing by push, not by email.
        val (email, push) = StandInServer.await("the member's choices") {
            shownViews(screen.requireView()).filterIsInstance<CompoundButton>().takeIf { it.size == 2 && it[1].isChecked }
        }
        assertFalse(email.isChecked)

        email.performClick()
        StandInServer.waitFor("the email opt-in saved") { savedStatus(component).emailMarketingOptIn == true }
        assertEquals(true, savedStatus(component).pushNotificationMarketingOptIn)
        assertTrue(push.isChecked)
    }

    @Test
    fun theTermsAndPrivacyRowsOpenTheirPagesOfTheRegionsWebsite() {
        standIn.signInToApp("alex@example.com")
        val main = standIn.startMain()
        main.findViewById<NavigationView>(R.id.navView)!!.menu.performIdentifierAction(R.id.account_nav_graph, 0)
        listOf("Terms and Conditions" to "/terms-and-conditions", "Privacy Policy" to "/privacy-policy").forEach { (row, path) ->
            Thread.sleep(600) // the rows take one tap per half second
            clickRow(StandInServer.await("the row $row") {
                shownViews(main.window.decorView).filterIsInstance<RecyclerView>().forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
                label(main, row)
            })
            val page = StandInServer.await("the $row page") { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
            assertEquals("https://au.mall.example$path", page.dataString)
        }
    }

    /** Taps "Change" and answers the centre picker the main screen opens with [slug], as the picker does when a centre is chosen. */
    private fun pick(main: MainActivity, slug: String) {
        clickRow(StandInServer.await("the change button") { label(main, "Change") })
        val picker = StandInServer.await("the centre picker") {
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ChooseCenterActivity::class.java.name }
        }
        val chosen = Intent().putExtra("ARG_RESULT", slug).putExtra("ARG_WORKFLOW", AnalyticsWorkflow(WorkflowName.CENTER_SELECTION))
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, chosen)
    }
}
