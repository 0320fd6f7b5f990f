package com.brarelix.jalrovia.cards

import androidx.fragment.app.FragmentActivity
import app.centers.data.GiftCardRepository
import app.featureflags.store.RemoteFeatureManager
import app.featureconfig.RemoteFeatureResolver
import app.location.FusedLocationProvider
import app.profile.IdentityServerFixture
import com.brarelix.jalrovia.app.StandInServer.Companion.waitFor
import app.wallet.push.NfcAvailabilityChecker
import com.brarelix.jalrovia.cards.activate.ActivateGiftCardResult
import com.brarelix.jalrovia.cards.activate.ActivateGiftCardUseCase
import com.brarelix.jalrovia.cards.activate.ActivateGiftCardViewModel
import com.brarelix.jalrovia.cards.activate.LoadGiftCardUseCase
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import rules.EvaluationResult
import data.apollo.ApolloThreading
import data.apollo.StandInContent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Activating a received gift card from its link through the activation screen's view model,
 * against the stand-in server: on a device with NFC the card is activated (then offered for the
 * wallet); on one without, nothing is activated and the unsupported-device screen follows. A link
 * code the server does not know is the screen's error, with the code left out of its message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GiftCardActivateTest {
    private val standIn = StandInContent()
    private val identity = IdentityServerFixture()

    @After
    fun tearDown() {
        standIn.close()
        identity.stop()
    }

    /** No remote switches loaded: every feature answers its default (no location check). */
    internal object Defaults : RemoteFeatureManager {
        override fun initialize(): Completable = Completable.complete()
        override fun setCohortSeed(seed: Long?) {}
        override fun setValues(values: Map<Property, Any>) {}
        override fun getSwitch(classOfT: Class<*>, featureSlug: String): EvaluationResult? = null
    }

    private val repository by lazy {
        // After activating, the account state is fetched again: the user now receives gift cards.
        identity.answers["/identity/api/v1/profile-status"] = """{"jalroviaServices": ["digital-gift-card-recipient"]}"""
        giftCardRepository(standIn, identity, "gift-card-activate-test")
    }

    private fun activationViewModel(nfc: Boolean): ActivateGiftCardViewModel {
        val device = object : NfcAvailabilityChecker {
            override fun isNfcSupported() = nfc
        }
        return ActivateGiftCardViewModel(
            LoadGiftCardUseCase(repository, identity.schedulers),
            ActivateGiftCardUseCase(repository, FusedLocationProvider(), device, identity.schedulers,
                RemoteFeatureResolver(Defaults))
        )
    }

    private fun activate(nfc: Boolean): Pair<ActivateGiftCardResult, Boolean> {
        val viewModel = activationViewModel(nfc)
        viewModel.loadCard("LINK-2001")
        waitFor("the linked card") { viewModel.card.value != null }
        val card = viewModel.card.value!!

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        viewModel.submitGiftCard(activity, "LINK-2001", card)
        waitFor("the activation result") { viewModel.submitResult.value != null || viewModel.activationError.value != null }
        viewModel.activationError.value?.let { throw AssertionError("activation failed", it) }
        val result = viewModel.submitResult.value!!.peekContent()
        assertEquals(card.referenceNumber, result.digitalGiftCard.referenceNumber)
        // The link still opens a card that is not active (the stand-in drops the link on activation).
        val linkStillOpen = runCatching { repository.loadGiftCard("LINK-2001").blockingGet() }.isSuccess
        return result to linkStillOpen
    }

    @Test
    fun aCardIsActivatedOnADeviceThatCanPay() {
        val (result, linkStillOpen) = activate(nfc = true)
        assertTrue("$result", result is ActivateGiftCardResult.Success)
        assertFalse(linkStillOpen)
    }

    @Test
    fun aDeviceWithoutNfcGetsTheUnsupportedScreenAndNothingIsActivated() {
        val (result, linkStillOpen) = activate(nfc = false)
        assertTrue("$result", result is ActivateGiftCardResult.Unsupported)
        assertTrue(linkStillOpen)
    }

    companion object {
        /** The gift-card screens' repository: its GraphQL queries on [standIn], the profile on [identity]. */
        fun giftCardRepository(standIn: StandInContent, identity: IdentityServerFixture, preferences: String): GiftCardRepository {
            val queries = app.data.remote.GiftCardRepository(
                standIn.apolloService(), ApolloThreading(Schedulers.trampoline(), Schedulers.io()),
                RuntimeEnvironment.getApplication().getSharedPreferences(preferences, 0)
            )
            return GiftCardRepository(queries, identity.start())
        }
    }

    @Test
    fun aLinkCodeTheServerDoesNotKnowIsTheScreensError() {
        val viewModel = activationViewModel(nfc = true)
        viewModel.loadCard("LINK-0000")
        waitFor("the load error") { viewModel.error.value != null || viewModel.card.value != null }
        assertEquals(null, viewModel.card.value)
        // The code is a secret: the message shown keeps it out.
        val message = viewModel.error.value!!.peekContent().message.orEmpty()
        assertTrue(message, "###" in message && "LINK-0000" !in message)
    }
}
