package com.brarelix.jalrovia.cards

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.centers.data.GiftCardRepository
import app.profile.IdentityServerFixture
import app.wallet.push.PushWallet
import com.brarelix.jalrovia.cards.home.ArchiveGiftCardUseCase
import com.brarelix.jalrovia.cards.home.GiftCardsViewModel
import com.brarelix.jalrovia.cards.home.LoadGiftCardsUseCase
import data.apollo.ApolloThreading
import data.apollo.StandInContent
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The gift-card list through its screen's view model against the stand-in server: the visible
 * cards, hiding one (the list reloads without it), and the hidden list with the card whose Google
 * Pay reference the wallet stand-in does not know (so it is not in the wallet).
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

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun cardsAreListedHiddenAndListedAsHidden() {
        val queries = app.data.remote.GiftCardRepository(
            standIn.apolloService(), ApolloThreading(Schedulers.trampoline(), Schedulers.io()),
            RuntimeEnvironment.getApplication().getSharedPreferences("gift-card-list-test", 0)
        )
        val repository = GiftCardRepository(queries, identity.start())
        val viewModel = GiftCardsViewModel(
            LoadGiftCardsUseCase(repository, identity.schedulers),
            ArchiveGiftCardUseCase(repository, identity.schedulers)
        )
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
}
