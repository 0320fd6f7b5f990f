package com.brarelix.jalrovia.contentclient

import app.centers.data.ContentMappers
import app.data.remote.GiftCardRepository
import com.brarelix.jalrovia.contentclient.priderel.model.UpdateLoyaltyCardInput
import com.brarelix.jalrovia.contentclient.priderel.PrideRelWalletRepositoryImpl
import com.brarelix.jalrovia.contentclient.promos.PromosRepository
import com.brarelix.jalrovia.contentclient.promos.PromosRepositoryImpl
import com.brarelix.jalrovia.contentclient.rewards.RewardsRepositoryImpl
import com.brarelix.jalrovia.loyaltycardsui.usecase.PrideRelGetProgramsUseCase
import com.brarelix.jalrovia.loyaltycardsui.usecase.UpdatePrideRelUseCase
import data.apollo.ApolloService
import data.apollo.ApolloThreading
import data.apollo.StandInContent
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import v2.type.DigitalGiftCardDisplayStatus
import v2.type.InstantPromotionResult

/**
 * The signed-in user's content calls (gift cards, rewards, promotions, loyalty cards) through the
 * app's repositories and ApolloService's authenticated client against the stand-in server, which
 * answers from its own data (user alex@example.com).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignedInRepositoriesTest {
    private lateinit var standIn: StandInContent
    private lateinit var service: ApolloService
    private val threading = ApolloThreading(Schedulers.trampoline(), Schedulers.io())

    @Before
    fun setUp() {
        standIn = StandInContent()
        service = standIn.apolloService()
    }

    @After
    fun tearDown() = standIn.close()

    private fun giftCards() = GiftCardRepository(
        service, threading,
        RuntimeEnvironment.getApplication().getSharedPreferences("gift-cards-test", 0)
    )

    @Test
    fun giftCardsAreListedByVisibilityAndArchivingMovesACard() {
        val repository = giftCards()
        val visible = repository.getGiftCards(false).blockingFirst()
        assertEquals(listOf("GC-1001"), visible.cards.map { it.referenceNumber })
        // The card's two transactions, in the card's currency.
        val transactions = repository.getTransactions("GC-1001").blockingFirst()
        assertEquals(listOf("Threads Harbourside", "Bean There Harbourside"), transactions.map { it.description })
        assertEquals("AUD", transactions.first().amount.currencyCode)

        val archived = repository.setGiftCardVisible("GC-1001", false).blockingFirst()
        assertEquals(DigitalGiftCardDisplayStatus.HIDDEN, archived.displayStatus)
        val hidden = repository.getGiftCards(true).blockingFirst()
        assertEquals(setOf("GC-1001", "GC-1002"), hidden.cards.map { it.referenceNumber }.toSet())
        // GC-1002's Google Pay reference comes with the card.
        assertEquals(setOf("gp-ref-1002"), hidden.cards.single { it.referenceNumber == "GC-1002" }.walletReferences)
    }

    @Test
    fun aLinkCodeShowsTheCardThenActivatesItAndErrorsHideTheCode() {
        val repository = giftCards()
        val pending = repository.loadGiftCard("LINK-2001").blockingFirst()
        assertEquals("GC-2001", pending.referenceNumber)
        assertEquals("Chris", pending.sender)

        val active = repository.activateGiftCard("LINK-2001").blockingFirst()
        assertEquals("GC-2001", active.referenceNumber)
        assertTrue(repository.generatePin("GC-2001").blockingFirst().isNotBlank())

        // The server names the link code in its error; the repository strips it from the message.
        val message = repository.loadGiftCard("NO-SUCH-LINK").map { "" }.onErrorReturn { it.message ?: "" }.blockingFirst()
        assertEquals("Gift card link ### not found", message)
    }

    @Test
    fun aSavedWalletReferenceIsAttachedToTheListedCard() {
        val repository = giftCards()
        assertEquals("wallet-token-1", repository.submitWalletReference("GC-1001", "wallet-token-1").blockingFirst())
        val card = repository.getGiftCards(false).blockingFirst().cards.single()
        assertEquals(setOf("wallet-token-1"), card.walletReferences)
    }

    @Test
    fun rewardsSummaryOfTheSignedInUser() = runBlocking {
        val summary = RewardsRepositoryImpl(service).fetchRewards().getOrThrow().currentUser!!.rewardsSummary!!
        assertEquals(12.5, summary.currentBalance, 0.0)
        assertEquals(2.0, summary.pendingBalance, 0.0)
        assertEquals("Spend your rewards", summary.burnMessage!!.title)
    }

    @Test
    fun aPartnerCouponIsClaimedOnceAndAnInstantDrawEnteredOnce() = runBlocking {
        val promos = PromosRepositoryImpl(service, threading)
        val first = promos.claimPartnerCouponCode("off-coupon", "harbourside").getOrThrow()
        assertEquals(PromosRepository.ClaimStatus.Success("PAGES-7Q2K"), first)
        assertEquals(first, promos.claimPartnerCouponCode("off-coupon", "harbourside").getOrThrow())

        val draw = promos.enterInstantDraw("off-draw", "harbourside").getOrThrow().enterInstantDraw
        assertTrue(draw.result == InstantPromotionResult.WON || draw.result == InstantPromotionResult.LOST)
        val again = promos.enterInstantDraw("off-draw", "harbourside").getOrThrow().enterInstantDraw
        assertEquals(InstantPromotionResult.VALIDATION_ERROR, again.result)
    }

    @Test
    fun loyaltyCardsAreListedAndAViewIsCounted() = runBlocking {
        val wallet = PrideRelWalletRepositoryImpl(service)
        val membership = wallet.fetchPrideRel(Unit).getOrThrow().single()
        assertEquals("m-5001", membership.membershipId)
        assertEquals("Coffee card", membership.customCardName)
        assertEquals(5, wallet.incrementLoyaltyCardViewCount("m-5001").getOrThrow())
    }

    @Test
    fun anInstantEarnRewardIsClaimedOnce() {
        val promos = PromosRepositoryImpl(service, threading)
        fun claim() = promos.makePromotionCall("off-earn", "harbourside", 0, 60)
            .map { ContentMappers.giftPromoResultMapper(it, "harbourside", "off-earn") }.blockingFirst()
        val first = claim()
        assertEquals("SUCCESS", first.type)
        assertEquals("Enjoy your coffee", first.headline)
        assertEquals("Show this screen at Bean There.", first.instruction)
        val again = claim()
        assertEquals("FAILURE", again.type)
        assertEquals("You have already claimed this offer", again.instruction)
    }

    @Test
    fun loyaltyProgramsAreListedAndACardIsRenamed() = runBlocking {
        val wallet = PrideRelWalletRepositoryImpl(service)
        val programs = PrideRelGetProgramsUseCase(wallet).execute(Unit).getOrThrow()
        assertEquals(listOf("Bean There Rewards", "Pages Readers Club"), programs.map { it.title })

        val renamed = UpdatePrideRelUseCase(wallet).execute(
            UpdateLoyaltyCardInput.UpdateCustomCardInput("m-5001", "Morning coffee", null, null, null, null)
        ).getOrThrow()
        assertEquals("m-5001", renamed.membershipId)
        assertEquals("Morning coffee", renamed.customCardName)
        assertEquals("Morning coffee", wallet.fetchPrideRel(Unit).getOrThrow().single().customCardName)
    }
}
