package com.brarelix.jalrovia.cards

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import app.featureconfig.RemoteFeatureResolver
import app.location.FusedLocationProvider
import com.brarelix.jalrovia.cards.wallet.AddGiftCardToWalletUseCase
import com.brarelix.jalrovia.cards.wallet.GiftCardViewModel
import com.brarelix.jalrovia.cards.wallet.PrepareGiftCardOutput
import com.brarelix.jalrovia.cards.wallet.PrepareGiftCardUseCase
import java.util.concurrent.CopyOnWriteArrayList
import androidx.fragment.app.FragmentActivity
import app.profile.IdentityServerFixture
import com.brarelix.jalrovia.app.StandInServer.Companion.waitFor
import app.wallet.push.PushWallet
import com.brarelix.jalrovia.cards.home.ArchiveGiftCardUseCase
import com.brarelix.jalrovia.cards.home.GiftCardsViewModel
import com.brarelix.jalrovia.cards.home.LoadGiftCardsUseCase
import com.brarelix.jalrovia.cards.pin.GenerateGiftCardUseCase
import com.brarelix.jalrovia.cards.pin.GenerateGiftCardViewModel
import com.brarelix.jalrovia.cards.transactions.GetTransactionsUseCase
import com.brarelix.jalrovia.cards.transactions.GiftCardTransactionsViewModel
import app.giftcard2.GiftCardTransaction
import data.apollo.StandInContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The gift-card list through its screen's view model against the stand-in server: the visible
 * cards, hiding one (the list reloads without it), and the hidden list with the card whose Google
 * Pay reference the wallet stand-in does not know (so it is not in the wallet); restoring a hidden
 * card; a card's transactions (newest first) and a generated PIN, through their screens' view models;
 * adding a card to Google Pay (the TapAndPay stand-in), after which the list shows it in the wallet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GiftCardListTest {
    private val standIn = StandInContent()
    private val identity = IdentityServerFixture()

    @After
    fun tearDown() {
        standIn.close()
        identity.stop()
    }

    private val repository by lazy { GiftCardActivateTest.giftCardRepository(standIn, identity, "gift-card-list-test") }

    private fun listViewModel() = GiftCardsViewModel(
        LoadGiftCardsUseCase(repository, identity.schedulers),
        ArchiveGiftCardUseCase(repository, identity.schedulers)
    )

    @Test
    fun cardsAreListedHiddenAndListedAsHidden() {
        val viewModel = listViewModel()
        val wallet = PushWallet(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())

        viewModel.loadCards(wallet, false)
        waitFor("the visible cards") { viewModel.giftCards.value != null }
        val visible = viewModel.giftCards.value!!
        assertEquals(listOf("GC-1001"), visible.cards.map { it.referenceNumber })
        assertTrue(visible.hasHidden)

        val archived = mutableListOf<Boolean>()
        viewModel.archiveResult.observeForever { archived += it.peekContent().result }
        viewModel.archiveCard(wallet, "GC-1001", false)
        waitFor("the reload after hiding") { viewModel.giftCards.value?.cards?.isEmpty() == true }
        assertEquals(listOf(true), archived)

        viewModel.loadCards(wallet, true)
        waitFor("the hidden cards") { viewModel.giftCards.value?.cards?.size == 2 }
        val hidden = viewModel.giftCards.value!!.cards
        assertEquals(setOf("GC-1001", "GC-1002"), hidden.map { it.referenceNumber }.toSet())
        assertFalse(hidden.single { it.referenceNumber == "GC-1002" }.inWallet)
    }

    @Test
    fun aHiddenCardIsRestoredToTheList() {
        val viewModel = listViewModel()
        val wallet = PushWallet(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        viewModel.loadCards(wallet, true)
        waitFor("the hidden cards") { viewModel.giftCards.value != null }
        assertEquals(listOf("GC-1002"), viewModel.giftCards.value!!.cards.map { it.referenceNumber })

        // Restoring from the hidden list reloads the hidden list, now without the card.
        viewModel.archiveCard(wallet, "GC-1002", true)
        waitFor("the reload after restoring") { viewModel.giftCards.value?.cards?.isEmpty() == true }

        viewModel.loadCards(wallet, false)
        waitFor("the visible cards") { viewModel.giftCards.value?.cards?.isNotEmpty() == true }
        // Newest received first.
        assertEquals(listOf("GC-1002", "GC-1001"), viewModel.giftCards.value!!.cards.map { it.referenceNumber })
    }

    @Test
    fun transactionsAreListedNewestFirst() {
        val viewModel = GiftCardTransactionsViewModel(GetTransactionsUseCase(repository, identity.schedulers))
        viewModel.loadTransactions("GC-1001")
        waitFor("the transactions") { viewModel.data.value != null || viewModel.error.value != null }
        viewModel.error.value?.let { throw AssertionError("transactions failed", it.peekContent()) }
        @Suppress("UNCHECKED_CAST")
        val transactions = viewModel.data.value as List<GiftCardTransaction>
        assertEquals(listOf("Bean There Harbourside", "Threads Harbourside"), transactions.map { it.description })
    }

    @Test
    fun aPinIsGeneratedForAnActiveCard() {
        val list = listViewModel()
        val wallet = PushWallet(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        list.loadCards(wallet, false)
        waitFor("the visible cards") { list.giftCards.value != null }
        val card = list.giftCards.value!!.cards.single()

        val pin = GenerateGiftCardViewModel(GenerateGiftCardUseCase(repository, identity.schedulers))
        pin.submitCard(card)
        waitFor("the PIN") { pin.data.value != null || pin.error.value != null }
        pin.error.value?.let { throw AssertionError("PIN generation failed", it.peekContent()) }
        assertTrue("${pin.data.value}", (pin.data.value as String).matches(Regex("\\d{4}")))
    }

    /** Plays the system's result delivery for the wallet's screens: keeps what they would return. */
    class WalletHostActivity : FragmentActivity() {
        val returned = CopyOnWriteArrayList<Pair<Int, Intent>>()

        override fun createPendingResult(requestCode: Int, data: Intent, flags: Int): PendingIntent {
            returned += requestCode to data
            return PendingIntent.getBroadcast(this, requestCode, data, PendingIntent.FLAG_IMMUTABLE)
        }

        /** The host's onActivityResult hands each result to the wallet, as the gift-card screens' host does. */
        fun forwardTo(wallet: PushWallet) {
            while (returned.isNotEmpty()) {
                val (code, data) = returned.removeAt(0)
                wallet.onActivityResult(code, Activity.RESULT_OK, data)
            }
        }
    }

    @Test
    fun anActiveCardIsAddedToGooglePayAndThenListedAsInTheWallet() {
        val host = Robolectric.buildActivity(WalletHostActivity::class.java).setup().get()
        val wallet = PushWallet(host)
        val list = listViewModel()
        list.loadCards(wallet, false)
        waitFor("the visible cards") { list.giftCards.value != null }
        val card = list.giftCards.value!!.cards.single()
        assertFalse(card.inWallet)

        val add = GiftCardViewModel(
            PrepareGiftCardUseCase(FusedLocationProvider(), RemoteFeatureResolver(GiftCardActivateTest.Defaults), identity.schedulers),
            AddGiftCardToWalletUseCase(repository, identity.schedulers)
        )
        add.prepare(host, wallet)
        waitFor("the wallet") { host.forwardTo(wallet); add.prepareStateData.value != null || add.error.value != null }
        add.error.value?.let { throw AssertionError("preparing the wallet failed", it.peekContent()) }
        val prepared = add.prepareStateData.value
        assertTrue("$prepared", prepared is PrepareGiftCardOutput.Success)

        add.addCard(wallet, card, (prepared as PrepareGiftCardOutput.Success).data)
        waitFor("the push provisioning") { host.forwardTo(wallet); add.addStateData.value != null || add.addResultData.value != null }
        add.addResultData.value?.let { throw AssertionError("adding to the wallet failed", it) }
        assertTrue(add.addStateData.value!!.isNotBlank())

        list.loadCards(wallet, false)
        waitFor("the card listed as in the wallet") { list.giftCards.value?.cards?.single()?.inWallet == true }
    }
}
