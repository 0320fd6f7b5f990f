/*
 * Exercises InviteSharePlateViewModel with InviteSharePlateUseCase over a recording share server
 * and a ParkingManager that counts cache invalidations. init is called first with the plate and
 * its registration. After that, emailAddress changes drive enableSendButton. invite either sends
 * nothing for an address that fails the check, or sends the share, publishes the sharee's email on
 * complete, and invalidates the parking profile cache.
 */
package com.brarelix.jalrovia.parking

import org.robolectric.RuntimeEnvironment
import app.featureconfig.RemoteFeatureResolver
import app.featureflags.store.RemoteFeatureManager
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import com.brarelix.jalrovia.parking.api.model.Owner
import com.brarelix.jalrovia.parking.api.model.PlateInfoResponse
import com.brarelix.jalrovia.parking.api.model.Sharee
import com.brarelix.jalrovia.parking.api.model.VehicleShareResponse
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepository
import com.brarelix.jalrovia.parking.sharing.invite.usecase.InviteSharePlateUseCase
import com.brarelix.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rules.EvaluationResult

/**
 * The invite screen's view model: the send button follows the email check, a bad address sends
 * nothing, and a good one reaches the server and comes back as the confirmed sharee.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InviteSharePlateScreenTest {
    /**
     * Runs all Rx work on the calling thread, so invite has finished before the assertions read
     * the results.
     */
    private val schedulers = object : SchedulerProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = Schedulers.trampoline()
    }

    /**
     * Every switch lookup returns null and initialisation completes at once, so
     * RemoteFeatureResolver sees no remote values.
     */
    private class NoSwitches : RemoteFeatureManager {
        override fun initialize(): Completable = Completable.complete()
        override fun setCohortSeed(seed: Long?) {}
        override fun setValues(values: Map<Property, Any>) {}
        override fun getSwitch(classOfT: Class<*>, featureSlug: String): EvaluationResult? = null
    }

    private class Server : SharePlateRepository {
        val sent = mutableListOf<String>()
        override fun sharePlate(email: String, licencePlate: String, registeredIn: RegisteredIn) =
            Single.fromCallable {
                sent += "$licencePlate $email"
                // Echoes the sharee email and the plate back as the server's answer, with a fixed
                // token.
                VehicleShareResponse("tok-9", Owner("owner@example.com"), Sharee(email), PlateInfoResponse(licencePlate, registeredIn, true))
            }
        override fun fetchInvitation(token: String): Single<VehicleShareResponse> = Single.never()
        override fun removeVehicleShare(token: String): Completable = Completable.complete()
        override fun acceptInvitation(token: String): Completable = Completable.complete()
    }

    private class Profile : ParkingManager {
        /**
         * Counts invalidateMiraVanCache calls; the test expects exactly one after the successful
         * share.
         */
        var invalidated = 0
        override fun fetchMiraVan(): Single<UserMiraVan> = Single.never()
        override fun getUserMiraVan(): UserMiraVan? = null
        override fun invalidateMiraVanCache() { invalidated++ }
    }

    @Test
    fun aBadEmailKeepsSendOffAndAGoodOneInvites() {
        val server = Server()
        val profile = Profile()
        val viewModel = InviteSharePlateViewModel(
            RemoteFeatureResolver(NoSwitches()),
            InviteSharePlateUseCase(server, profile, schedulers)
        )
        // The plate and registration given here are what a later invite sends.
        viewModel.init(RuntimeEnvironment.getApplication(), plate = "ABC123", registeredIn = RegisteredIn.NZ)

        val sendEnabled = mutableListOf<Boolean>()
        // Every emitted value is kept, so last() is the button state after the latest email
        // change.
        viewModel.enableSendButton.observeForever { sendEnabled += it }
        val confirmed = mutableListOf<String>()
        // Events with null content are skipped; each delivered email is collected.
        viewModel.complete.observeForever { it.content?.let { email -> confirmed += email } }

        // No dot after the domain, so the check fails and the button is off.
        viewModel.emailAddress.value = "sharee@example"
        assertFalse(sendEnabled.last())
        viewModel.emailAddress.value = ""
        // With an empty address, invite never subscribes to the share call, so the server log
        // stays empty.
        viewModel.invite()
        assertTrue(server.sent.isEmpty())

        viewModel.emailAddress.value = "sharee@example.com"
        assertTrue(sendEnabled.last())
        // With a valid address, the share goes out with the plate from init.
        viewModel.invite()

        assertEquals(listOf("ABC123 sharee@example.com"), server.sent)
        assertEquals(listOf("sharee@example.com"), confirmed)
        assertEquals(1, profile.invalidated)
    }
}
