/*
 * Drives the invitation, accept, invite and remove-share use cases against a fake
 * SharePlateRepository and a fake ParkingManager. Each test swaps the fake repository's answers
 * between calls, and the fake ParkingManager counts cache invalidations. Both schedulers are
 * trampoline, so every use case runs on the test thread and blockingGet or test() sees the outcome
 * at once. The fake logs each repository call when it is subscribed, so the log also holds calls
 * whose answer is an error. Together with the invalidation count, this shows which outcomes drop
 * the cached profile.
 */
package com.brarelix.jalrovia.parking

import com.brarelix.jalrovia.common.network.RxNetworkException
import com.brarelix.jalrovia.common.network.model.ParkdentityError
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.parking.api.model.Owner
import com.brarelix.jalrovia.parking.api.model.PlateInfoResponse
import com.brarelix.jalrovia.parking.api.model.Sharee
import com.brarelix.jalrovia.parking.api.model.VehicleShareResponse
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepository
import com.brarelix.jalrovia.parking.sharing.accept.usecase.AcceptInviteUseCase
import com.brarelix.jalrovia.parking.sharing.accept.usecase.FetchInvitateUseCase
import com.brarelix.jalrovia.parking.sharing.invite.usecase.InviteSharePlateUseCase
import com.brarelix.jalrovia.parking.sharing.management.usecase.RemoveVehicleShareUseCase
import com.brarelix.jalrovia.design.result.ResultError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The plate-sharing use cases over a repository answering as the server would: which invitation
 * can be accepted, which email the invite screen confirms, and when the cached profile is dropped.
 */
class SharePlateUseCaseTest {
    /**
     * Trampoline runs each scheduled task on the calling thread, queued behind any task already
     * running, so no waiting is needed.
     */
    private val schedulers = object : SchedulerProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = Schedulers.trampoline()
    }

    /**
     * Singles default to never, so an answer a test forgets to set hangs instead of succeeding;
     * Completables default to complete, the server's success.
     */
    private class Server(
        var invitation: Single<VehicleShareResponse> = Single.never(),
        var share: Single<VehicleShareResponse> = Single.never(),
        var accept: Completable = Completable.complete(),
        var remove: Completable = Completable.complete(),
    ) : SharePlateRepository {
        /**
         * Entries are added in doOnSubscribe, before the answer is emitted, so a refused call is
         * logged just like a successful one.
         */
        val sent = mutableListOf<String>()
        override fun sharePlate(email: String, licencePlate: String, registeredIn: RegisteredIn) =
            share.doOnSubscribe { sent += "share $licencePlate ${registeredIn.name} $email" }
        override fun fetchInvitation(token: String) = invitation
        override fun removeVehicleShare(token: String) = remove.doOnSubscribe { sent += "remove $token" }
        override fun acceptInvitation(token: String) = accept.doOnSubscribe { sent += "accept $token" }
    }

    /**
     * invalidated counts invalidateMiraVanCache calls, the only effect these tests check.
     */
    private class Profile : ParkingManager {
        var invalidated = 0
        override fun fetchMiraVan(): Single<UserMiraVan> = Single.never()
        override fun getUserMiraVan(): UserMiraVan? = null
        override fun invalidateMiraVanCache() { invalidated++ }
    }

    /**
     * A 422 failure whose body is a ParkdentityError with one message, the shape getServerMessage
     * reads the text from.
     */
    private fun serverError(message: String) =
        RxNetworkException(ParkdentityError(ParkdentityError.Message(message)), 422, Throwable())

    @Test
    fun anInvitationNeedsPlateOwnerAndToken() {
        val server = Server()
        val fetch = FetchInvitateUseCase(server, schedulers)

        server.invitation = Single.just(
            VehicleShareResponse("tok-1", Owner("owner@example.com"), null, PlateInfoResponse("ABC123", RegisteredIn.NZ, true))
        )
        assertEquals(
            FetchInvitateUseCase.Result.Success("ABC123", "owner@example.com", "tok-1"),
            fetch.execute("tok-1").blockingGet()
        )

        // With the owner's email null the result is a failure with an empty message, even though
        // plate and token are present.
        server.invitation = Single.just(VehicleShareResponse("tok-1", Owner(null), null, PlateInfoResponse("ABC123", RegisteredIn.NZ, true)))
        assertEquals(FetchInvitateUseCase.Result.Fail(""), fetch.execute("tok-1").blockingGet())

        // An answered error carries the server's words to the screen.
        server.invitation = Single.error(serverError("Invitation has expired"))
        assertEquals(FetchInvitateUseCase.Result.Fail("Invitation has expired"), fetch.execute("tok-1").blockingGet())
    }

    @Test
    fun inviteConfirmsTheShareeEmailTheServerKnowsElseTheOneTyped() {
        val server = Server()
        val profile = Profile()
        val invite = InviteSharePlateUseCase(server, profile, schedulers)
        val input = InviteSharePlateUseCase.Input("ABC123", "typed@example.com", RegisteredIn.NZ)

        // The sharee email comes back as the server spelled it, case included, while the request
        // carried the typed address.
        server.share = Single.just(VehicleShareResponse(sharee = Sharee("Known@Example.com")))
        assertEquals("Known@Example.com", invite.execute(input).blockingGet())
        assertEquals(listOf("share ABC123 NZ typed@example.com"), server.sent)

        // An empty sharee email falls back to the typed one; both successful invites so far have
        // invalidated the profile, hence 2.
        server.share = Single.just(VehicleShareResponse(sharee = Sharee("")))
        assertEquals("typed@example.com", invite.execute(input).blockingGet())
        assertEquals(2, profile.invalidated)

        // A refused invite leaves the cached profile alone.
        server.share = Single.error(serverError("Already shared"))
        invite.execute(input).test().assertError(RxNetworkException::class.java)
        assertEquals(2, profile.invalidated)
    }

    @Test
    fun acceptingDropsTheCachedProfileOnlyOnSuccess() {
        val server = Server()
        val profile = Profile()
        val accept = AcceptInviteUseCase(server, profile, schedulers)

        // The default accept answer completes, which the use case turns into true.
        assertEquals(true, accept.execute("tok-1").blockingGet())
        assertEquals(1, profile.invalidated)

        server.accept = Completable.error(serverError("Invitation has expired"))
        // The error is passed on to the subscriber rather than turned into a false result.
        accept.execute("tok-2").test().assertError(RxNetworkException::class.java)
        assertEquals(1, profile.invalidated)
        assertEquals(listOf("accept tok-1", "accept tok-2"), server.sent)
    }

    @Test
    fun removingAShareAnswersTheServerMessageOrTheDefaultError() {
        val server = Server()
        val profile = Profile()
        val remove = RemoveVehicleShareUseCase(server, profile, schedulers)

        // Success maps to ResultError.NoError rather than a boolean, and invalidates the profile
        // once.
        assertEquals(ResultError.NoError, remove.execute("tok-1").blockingGet())
        assertEquals(1, profile.invalidated)

        server.remove = Completable.error(serverError("Share not found"))
        // A server refusal is an ErrorMessage carrying the ParkdentityError text, not an error
        // signal, so blockingGet returns normally.
        val refused = remove.execute("tok-2").blockingGet() as ResultError.ErrorMessage
        assertEquals("Share not found", refused.getText())

        // No words from the server: the generic error.
        server.remove = Completable.error(IllegalStateException("offline"))
        assertEquals(ResultError.default, remove.execute("tok-3").blockingGet())
        // The count stays at the one success; the log shows all three removals were attempted.
        assertEquals(1, profile.invalidated)
        assertEquals(listOf("remove tok-1", "remove tok-2", "remove tok-3"), server.sent)
    }
}
