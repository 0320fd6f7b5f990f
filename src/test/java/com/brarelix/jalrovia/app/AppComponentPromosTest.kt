package com.brarelix.jalrovia.app

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.theme.Theme
import app.util.BranchLinkHandler
import app.viewmodel2.RedeemPromoViewModel
import com.brarelix.jalrovia.promos.ui.compose.PromotionCompositionLocals
import com.brarelix.jalrovia.promos.ui.compose.PromotionLoadingScreen
import com.brarelix.jalrovia.promos.ui.compose.competition.CompetitionJourney
import com.brarelix.jalrovia.promos.ui.compose.competition.AddYourNumberScreen
import com.brarelix.jalrovia.promos.ui.compose.competition.EditYourNameScreen
import com.brarelix.jalrovia.promos.ui.compose.competition.EnterVerificationCodeScreen
import com.brarelix.jalrovia.promos.ui.compose.competition.PartnerCouponCodeJourney
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit
import androidx.lifecycle.SavedStateHandle
import com.brarelix.jalrovia.promos.model.PromoDisplayResult
import com.brarelix.jalrovia.promos.model.PromoType
import com.brarelix.jalrovia.promos.ui.details.PersonalDetailsFragmentArgs
import com.brarelix.jalrovia.promos.ui.loading.PromosLoadingFragmentArgs
import com.brarelix.jalrovia.promos.usecase.ClaimResult
import com.brarelix.jalrovia.promos.usecase.EnterInstantDrawResult
import com.brarelix.jalrovia.promos.viewmodel.DrumRollViewModel
import com.brarelix.jalrovia.promos.viewmodel.PartnerCouponCodeViewModel
import com.brarelix.jalrovia.promos.viewmodel.PromoDetailViewModel
import com.brarelix.jalrovia.promos.viewmodel.PromoDetailsViewModel
import com.brarelix.jalrovia.promos.viewmodel.EditNameViewModel
import com.brarelix.jalrovia.promos.ui.editname.EditNameFragmentArgs
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import promo.content.PromoAnalytics

/**
 * The promotion screens' view models as the app's component makes them (ViewModelC: the promos
 * repository PromosServiceImpl and the GraphQL promos client over the signed-in Apollo client),
 * against the stand-in server of stubs/server at the app's endpoint (localhost:8089): an offer's
 * details load for the promo screens, a partner coupon is claimed (and a claim on an offer that is
 * no coupon fails), an instant draw is entered once (a second entry is the server's validation error),
 * the competition form loads the profile's name and an entry without the question's answer is refused;
 * the edit-name screen's model saves a new name to the profile and sends nothing while a name is blank;
 * the competition's name, number and code screens show their error on each try that fails.
 */
@RunWith(HostRunner::class)
@Config(application = Application::class)
class AppComponentPromosTest {

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIn = StandInServer()
    private val component by lazy { ComponentApp.componentOf(app) }

    private fun waitFor(what: String, millis: Long = 20_000, done: () -> Boolean) = StandInServer.waitFor(what, millis, done)

    private fun signIn(email: String) = standIn.signIn(component, email)

    private val viewModels by lazy {
        DaggerAppComponent.ViewModelC(component, null, SavedStateHandle(), RetainedLifecycleImpl()).hiltViewModelMap
    }

    private inline fun <reified T> viewModel(): T = viewModels.getValue(T::class.java).get() as T

    @Test
    fun anOffersDetailsLoadForThePromoScreens() {
        val promo: PromoDetailViewModel = viewModel()
        val details = mutableListOf<promo.content.PromoContentDetails>()
        promo.detailsLiveData.observeForever { details += it }
        promo.resultMediator.observeForever { }
        promo.errorLiveData.observeForever { }

        promo.setArgs(PromosLoadingFragmentArgs("off-coupon", "harbourside", 0, 0, "DEEP_LINK", "", "", ""))
        promo.fetchPromoDetails(app)
        waitFor("the offer's details") { details.isNotEmpty() }
        println("[app] off-coupon: ${details.last().tileTitle} ${details.last().promotionType}")
        assertEquals("off-coupon", details.last().offerId)
        assertTrue(details.last().redeemablePromotion is PromoAnalytics.RichTextPromoAnalytics)

        val draw: PromoDetailViewModel = viewModel()
        val drawDetails = mutableListOf<promo.content.PromoContentDetails>()
        draw.detailsLiveData.observeForever { drawDetails += it }
        draw.resultMediator.observeForever { }
        draw.errorLiveData.observeForever { }
        draw.setArgs(PromosLoadingFragmentArgs("off-draw", "harbourside", 0, 0, "DEEP_LINK", "", "", ""))
        draw.fetchPromoDetails(app)
        waitFor("the draw's details") { drawDetails.isNotEmpty() }
        assertEquals(PromoType.INSTANT_DRAW, drawDetails.last().promotionType)
    }

    @Test
    fun aPartnerCouponIsClaimedAndAnInstantDrawEnteredOnce() {
        signIn("alex@example.com")

        val coupon: PartnerCouponCodeViewModel = viewModel()
        coupon.claimCoupon("off-coupon", "harbourside")
        waitFor("the coupon") { coupon.couponState.value !is ClaimResult.Pending }
        println("[app] claim off-coupon: ${coupon.couponState.value}")
        assertEquals(ClaimResult.Success("PAGES-7Q2K"), coupon.couponState.value)

        // The instant draw is no partner-coupon offer: the server refuses the claim.
        val wrong: PartnerCouponCodeViewModel = viewModel()
        wrong.claimCoupon("off-draw", "harbourside")
        waitFor("the refused claim") { wrong.couponState.value !is ClaimResult.Pending }
        println("[app] claim off-draw as a coupon: ${wrong.couponState.value}")
        assertTrue(wrong.couponState.value is ClaimResult.Failure)

        val first: DrumRollViewModel = viewModel()
        first.enterInstantDraw("off-draw", "harbourside")
        waitFor("the draw") { first.drawState.value != EnterInstantDrawResult.EnterInstantDrawIdle }
        println("[app] instant draw: ${first.drawState.value}")
        assertTrue(first.drawState.value is EnterInstantDrawResult.Success || first.drawState.value is EnterInstantDrawResult.Unlucky)

        val again: DrumRollViewModel = viewModel()
        again.enterInstantDraw("off-draw", "harbourside")
        waitFor("the second entry") { again.drawState.value != EnterInstantDrawResult.EnterInstantDrawIdle }
        println("[app] instant draw again: ${again.drawState.value}")
        assertTrue(again.drawState.value is EnterInstantDrawResult.Error)
    }

    @Test
    fun theCompetitionFormLoadsTheProfileAndAnEntryWithoutTheAnswerIsRefused() {
        signIn("alex@example.com")

        // The promo screens' shared model loads the competition, as the loading screen does.
        val promo: PromoDetailViewModel = viewModel()
        val details = mutableListOf<promo.content.PromoContentDetails>()
        promo.detailsLiveData.observeForever { details += it }
        promo.resultMediator.observeForever { }
        promo.errorLiveData.observeForever { }
        promo.setArgs(PromosLoadingFragmentArgs("off-comp", "harbourside", 0, 0, "DEEP_LINK", "", "", ""))
        promo.fetchPromoDetails(app)
        waitFor("the competition's details") { details.isNotEmpty() }
        assertEquals(PromoType.COMPETITION, details.last().promotionType)

        val form: PromoDetailsViewModel = viewModel()
        form.initialize(PersonalDetailsFragmentArgs("harbourside", "off-comp"), details.last())
        val names = mutableListOf<String>()
        form.nameText.observeForever { names += it }
        form.state.observeForever { }
        form.redeemError.observeForever { }
        val results = mutableListOf<PromoDisplayResult>()
        form.displayResult.observeForever { results += it }

        form.fetchDetails()
        waitFor("the profile's name") { names.isNotEmpty() }
        assertEquals("Alex Taylor", names.last())

        // The form sends the name and state only; the competition's question has no answer.
        form.redeem()
        waitFor("the entry's answer") { results.isNotEmpty() }
        println("[app] enter off-comp without the answer: ${results.last().headline} / ${results.last().instruction}")
        assertFalse(results.last().isSuccess)
        assertEquals("Please answer: Which bean do we roast most?", results.last().headline)
    }

    // The promotion journeys' screens, composed in an activity as the promotion fragments compose them, with
    // their view models from the component (the fragments' Hilt factory) and the promotion composition locals.
    private val owner = object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
        override val viewModelStore = ViewModelStore()
        override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModels.getValue(modelClass).get() as T
        }
    }

    private fun screen(content: @androidx.compose.runtime.Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        hostActivity = activity
        activity.setContent {
            Theme {
                CompositionLocalProvider(
                    LocalViewModelStoreOwner provides owner,
                    PromotionCompositionLocals.getLocalAnalyticsClient() provides component.analyticsClient(),
                    PromotionCompositionLocals.getLocalWorkflowTracker() provides component.workflowTracker(),
                    PromotionCompositionLocals.getLocalRegionSelectionManager() provides component.regionSelectionManager(),
                ) { content() }
            }
        }
        return activity
    }

    /** The activity's window and that of a dialog it shows. */
    private fun ComponentActivity.roots(): List<View> =
        listOf(window.decorView) + listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    private fun ComponentActivity.texts() = roots().flatMap { visibleTexts(it) }

    private fun ComponentActivity.click(text: String) = check(roots().any { tap(it, text) }) { "no \"$text\" to tap: ${texts()}" }

    /** Types [text] into the first shown text field that holds [over], as the keyboard would. */
    private fun ComponentActivity.type(over: String, text: String) {
        val field = roots().flatMap { composeNodes(it) }.first {
            it.config.getOrNull(SemanticsProperties.EditableText)?.text == over && SemanticsActions.SetText in it.config
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ComponentActivity.waitForText(text: String, millis: Long = 20_000) {
        val end = System.currentTimeMillis() + millis
        while (texts().none { it == text }) {
            check(System.currentTimeMillis() < end) {
                "timed out waiting for \"$text\" on screen: ${texts()} (nodes: ${roots().sumOf { composeNodes(it).size }})"
            }
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** The offer's details as the promo screens' shared model loads them. */
    private fun details(offerId: String): promo.content.PromoContentDetails {
        val promo: PromoDetailViewModel = viewModel()
        val details = mutableListOf<promo.content.PromoContentDetails>()
        promo.detailsLiveData.observeForever { details += it }
        promo.resultMediator.observeForever { }
        promo.errorLiveData.observeForever { }
        promo.setArgs(PromosLoadingFragmentArgs(offerId, "harbourside", 0, 0, "DEEP_LINK", "", "", ""))
        promo.fetchPromoDetails(app)
        waitFor("the details of $offerId") { details.isNotEmpty() }
        return details.last()
    }

    @Test
    fun aScannedPromotionLinkThatBranchDoesNotKnowShowsTheErrorAndLeaves() {
        // The scanner hands the entry screen the code's URL; the loading screen asks Branch for the link's page.
        val scanned = "https://deeplinks.example/promo/off-coupon"
        assertTrue(BranchLinkHandler.isBranchLink(android.net.Uri.parse(scanned)))
        val opened = mutableListOf<String>()
        var left = false
        val activity = screen {
            PromotionLoadingScreen(link = scanned, activity = activity(), onSuccess = { opened += it }, onComplete = { left = true })
        }
        // The Branch stand-in knows no clicked link, so the screen shows its error instead of a promotion.
        activity.waitForText("Something went wrong")
        assertTrue(activity.texts().contains("Something went wrong on our side. Please try again later."))
        activity.click("OK")
        assertTrue(left)
        assertTrue(opened.isEmpty())
    }

    private var hostActivity: ComponentActivity? = null
    private fun activity(): ComponentActivity = hostActivity!!

    @Test
    fun thePartnerCouponJourneyClaimsAndShowsTheCode() {
        signIn("alex@example.com")
        val offer = details("off-coupon")
        val coupon = offer.redeemablePromotion as PromoAnalytics.RichTextPromoAnalytics
        coupon.screen = "off-coupon"
        coupon.contextualCenter = "harbourside"
        var done = false
        val activity = screen { PartnerCouponCodeJourney(coupon) { done = true } }
        activity.waitForText("PAGES-7Q2K")
        println("[app] coupon journey: ${activity.texts()}")
        assertTrue(activity.texts().contains("Your code"))
        activity.click("OK")
        assertTrue(done)
    }

    @Test
    fun theCompetitionJourneyAsksForAnAnswerVerifiesANewMobileThenEnters() {
        signIn("alex@example.com")
        val offer = details("off-comp")
        println("[app] off-comp question: ${offer.question}")
        val competition = ViewModelProvider(owner)[RedeemPromoViewModel::class.java]
        competition.offerId = "off-comp"
        competition.centerSlug = "harbourside"
        competition.workflowContext = "DEEP_LINK"
        competition.promoContentDetails = offer
        var done = false
        val activity = screen { CompetitionJourney(onComplete = { done = true }, onCancel = { }, onTermsAndConditionsClick = { }) }

        activity.waitForText("Which bean do we roast most?")
        // Continue with no answer chosen: the screen asks for one.
        activity.click("Continue")
        activity.waitForText("Please select an answer")
        activity.click("OK")
        activity.click("Arabica")
        activity.click("Continue")

        // The details step shows the profile's name and number.
        activity.waitForText("Alex Taylor")
        println("[app] competition details: ${activity.texts()}")
        // A new mobile: the stand-in texts a code, and a wrong one shows the server's answer. Back on the
        // number screen the number is sent again, and the new code verifies it.
        activity.click("Mobile number")
        val sms = """SMS verification code for \+61412345678: (\d+)"""
        activity.waitForText("Add your mobile number")
        activity.type("400111222", "412345678")
        activity.click("CONTINUE")
        activity.waitForText("+61 412 345 678")
        val first = standIn.logged(sms).groupValues[1]
        (if (first == "000000") "111111" else "000000").forEach { activity.type("", it.toString()) }
        activity.waitForText("The verification code is incorrect")
        tapTopBarAction(activity.window.decorView)
        activity.waitForText("Add your mobile number")
        activity.type("400111222", "412345678")
        activity.click("CONTINUE")
        activity.waitForText("+61 412 345 678")
        val code = StandInServer.await("the new code") { standIn.logged(sms).groupValues[1].takeIf { it != first } }
        code.forEach { activity.type("", it.toString()) }
        activity.waitForText("Mobile number added")
        assertTrue(activity.texts().contains("+61 412345678"))
        // ENTER sends the entry with the answer.
        activity.click("ENTER")
        activity.waitForText("You're in")
        activity.click("OK")
        assertTrue(done)
    }

    @Test
    fun theEditedNameIsSavedAndABlankNameIsNotSent() {
        signIn("alex@example.com")
        val edit: EditNameViewModel = viewModel()
        val saved = mutableListOf<Any?>()
        edit.data.observeForever { saved += it }
        edit.canSubmit.observeForever { }
        edit.prefill(EditNameFragmentArgs("Alex", "Taylor"))

        // A blank last name: the button stays off and a submit sends nothing.
        edit.lastNameField.value = "  "
        assertEquals(false, edit.canSubmit.value)
        edit.onSubmit()
        assertTrue(saved.isEmpty())

        edit.lastNameField.value = "Morgan"
        assertEquals(true, edit.canSubmit.value)
        edit.onSubmit()
        waitFor("the saved name") { saved.isNotEmpty() }
        assertEquals(true, saved.last())
        val profile = component.promosViewRepository().getProfileSummary().blockingGet()
        println("[app] profile after the name edit: ${profile.name}")
        assertEquals("Morgan", profile.name.lastName)
    }

    @Test
    fun theCompetitionDetailsScreensShowTheirErrorOnEachFailedTry() {
        signIn("alex@example.com")
        // Offline: each try fails, the number's with the same shared failure each time.
        standIn.stop()
        fun failTwice(activity: ComponentActivity, button: String, error: String) = repeat(2) {
            activity.waitForText(button)
            activity.click(button)
            activity.waitForText(error)
            waitFor("the snackbar to go") {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
                error !in activity.texts()
            }
        }
        failTwice(screen { EditYourNameScreen("Alex", "Taylor") { _, _ -> } }, "CONFIRM NAME", "Your name could not be updated")
        failTwice(screen { AddYourNumberScreen("412345678", "+61") { _, _ -> } }, "CONTINUE", "Something went wrong. Please try again.")
        val code = screen { EnterVerificationCodeScreen("+61412345678", "+61 412 345 678", { }, { }) }
        code.waitForText("+61 412 345 678")
        "123456".forEach { code.type("", it.toString()) }
        code.waitForText("The code is wrong. Please try again.")
        // An edit while every field is filled reports the code again, which clears the error first.
        code.type("6", "")
        code.waitForText("The code is wrong. Please try again.")
    }
}
