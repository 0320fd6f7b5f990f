/*
 * Builds the GraphQL parking clients from ParkingClientModule over the ApolloService that
 * StandInContent serves, with a FeatureManager that turns on only V2Rollout. parkingManager reads
 * the profile and its vehicles. parking is the V2 repository for a centre that is both selected
 * and present. The share test builds the V2 share repository itself. Each test changes server
 * state and reads it back through a fresh profile fetch, and tearDown closes the server
 * afterwards.
 */
package com.brarelix.jalrovia.parking

import android.app.Application
import android.content.Context
import app.centerselection.CenterPresenceManager
import app.environment.EnvironmentUrls
import app.environment.ProductionEnvironmentProvider
import app.environment.RegionSelectionManager
import app.featureconfig.FeatureManager
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.location.presence.Presence
import com.brarelix.jalrovia.parking.business.model.OwnedVehicle
import com.brarelix.jalrovia.parking.di.ParkingClientModule
import data.apollo.ApolloThreading
import data.apollo.StandInContent
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import rules.EvaluationResult
import java.time.Clock

/**
 * The second parking API (GraphQL, used when the V2Rollout feature is on): ParkingRepositoryV2Impl,
 * SharePlateRepositoryV2Impl and ParkingManagerImpl's ViewPlates query, as ParkingClientModule makes
 * them, over ApolloService's signed-in client against the stand-in server (user alex@example.com).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParkingGraphQlTest {
    private val standIn = StandInContent()
    private val service = standIn.apolloService()
    /**
     * Pairs a trampoline with the io scheduler for the Apollo calls.
     */
    private val threading = ApolloThreading(Schedulers.trampoline(), Schedulers.io())
    private val module = ParkingClientModule()
    private val v2Rollout = object : FeatureManager {
        // Only Feature.V2Rollout resolves to true; every other feature resolves to false.
        override fun resolve(classOfT: Class<*>, feature: Feature) = EvaluationResult(value = feature == Feature.V2Rollout)
    }
    /**
     * The manager gets a REST user service on the same base as the GraphQL server, the UTC clock,
     * and a production environment provider over test preferences. All three environment URLs
     * point at that base.
     */
    private val parkingManager = run {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("parking-v2-test", Context.MODE_PRIVATE)
        val urls = EnvironmentUrls("${standIn.base}/", "${standIn.base}/", "${standIn.base}/")
        module.provideParkingManager(
            module.provideUserService(Retrofit.Builder().baseUrl("${standIn.base}/").build()), service, threading,
            Clock.systemUTC(), ProductionEnvironmentProvider(preferences, RegionSelectionManager(preferences)), urls, urls, v2Rollout
        )
    }

    /** Harbourside selected, the phone inside it. */
    private val atHarbourside = object : CenterPresenceManager by SelectedCenter(center("harbourside")) {
        // Overrides only presence; all other members delegate to SelectedCenter for the
        // harbourside centre.
        override val presence: Presence = Presence.Present(true, null, 10.0)
    }
    /**
     * The V2 repository gets the shared Apollo service, the manager and the centre above.
     */
    private val parking = module.provideParkingRepoV2(service, threading, parkingManager, atHarbourside)

    @After
    fun tearDown() = standIn.close()

    private fun plates(): Map<String, com.brarelix.jalrovia.parking.business.model.Vehicle> {
        // Dropping the cache first means the fetch reflects the server changes made just before
        // each read.
        parkingManager.invalidateMiraVanCache()
        return parkingManager.fetchMiraVan().blockingGet().vehicles
    }

    @Test
    fun aPlateIsAddedListedAndRemoved() {
        parking.requestAddNumberPlate("GQL123", RegisteredIn.AU(AusState.VIC), "harbourside").blockingAwait()
        // The plate comes back with the state it was registered in, VIC.
        assertEquals("VIC", plates().getValue("GQL123").plateInfo.registeredIn.name)

        parking.deleteNumberPlate("GQL123").blockingAwait()
        assertTrue("GQL123" !in plates())
    }

    @Test
    fun atTheCentreTheSessionsValetCinemaCodesAndCardAreServed() {
        val sessions = parking.fetchParkingSession().blockingFirst()
        // containsAll lets the session list hold other plates as well.
        assertTrue(sessions.vehicleDetails.map { it.plate }.containsAll(listOf("ABC123", "XYZ789")))

        parking.requestValetPickup("XYZ789").blockingAwait()
        // The pickup is pending now, so a second request is refused.
        assertTrue(runCatching { parking.requestValetPickup("XYZ789").blockingAwait() }.isFailure)

        // The server accepts 482913, and answers the other code with a failure and a message
        // naming the code and the centre.
        assertTrue(parking.requestCinemaValidation(setOf("482913")).blockingGet().success)
        val wrong = parking.requestCinemaValidation(setOf("000000")).blockingGet()
        assertEquals(false, wrong.success)
        assertEquals("Code 000000 is not valid at Jalrovia Harbourside", wrong.message)

        val card = parking.startParkingPaymentSession("https://app.example/card-added").blockingGet()
        // The card session's URL embeds its session id.
        assertTrue(card.url.contains(card.sessionId))
        parking.deleteParkingCreditCard().blockingAwait()
    }

    @Test
    fun aPlateIsSharedItsInvitationShownAndTheShareRevoked() {
        val shares = module.provideSharePlateRepositoryV2(service, threading)
        shares.sharePlate("kim@example.com", "XYZ789", RegisteredIn.AU(AusState.NSW)).blockingGet()
        // The plates map holds Vehicle values; the shared plate is an OwnedVehicle, whose shares
        // carry the invitation token for each invitee.
        val token = (plates().getValue("XYZ789") as OwnedVehicle).shares.single { it.email == "kim@example.com" }.token!!

        val invitation = shares.fetchInvitation(token).blockingGet()
        // The token alone is enough to read the invitation together with its plate.
        assertEquals("XYZ789", invitation.plateInfo?.plate)
        // Only the invited user may accept; the server's reason comes back to the owner (blockingAwait wraps it).
        val refused = runCatching { shares.acceptInvitation(token).blockingAwait() }.exceptionOrNull()
        assertEquals("You cannot accept a share of your own plate", refused?.cause?.message)

        shares.removeVehicleShare(token).blockingAwait()
        // Revoking removes the share from the owner's plate on the next profile fetch.
        assertTrue((plates().getValue("XYZ789") as OwnedVehicle).shares.none { it.email == "kim@example.com" })
    }
}
