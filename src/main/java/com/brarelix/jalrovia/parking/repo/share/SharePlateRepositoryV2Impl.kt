/*
 * Performs plate sharing through GraphQL queries and mutations on the authenticated V2 Apollo
 * client. Each request runs through the queryObservable helper of ApolloThreading, which maps
 * every response to its data. A mutation reports a success flag and a message, and a false flag
 * becomes an error carrying the server's message. fetchInvitation and sharePlate keep only the
 * first data response and replace any failure with a fixed message. acceptInvitation and
 * removeVehicleShare pass their errors through unchanged.
 */
package com.brarelix.jalrovia.parking.repo.share

import app.graphql.types.SharePlateInput
import app.graphql2.AcceptInvitationMutation
import app.graphql2.CreateSharePlateMutation
import app.graphql2.RemoveVehicleShareMutation
import app.graphql2.ShowInvitationQuery

import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.parking.api.model.Owner
import com.brarelix.jalrovia.parking.api.model.PlateInfoResponse
import com.brarelix.jalrovia.parking.api.model.Sharee
import com.brarelix.jalrovia.parking.api.model.VehicleShareResponse

import data.apollo.ApolloService
import data.apollo.ApolloThreading
import data.apollo.queryObservable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SharePlateRepositoryV2Impl(
    private val apolloService: ApolloService,
    private val apolloRequester: ApolloThreading,
) : SharePlateRepository {

    override fun acceptInvitation(token: String): Completable {
        val q = apolloService.authenticatedV2Client
            .mutation(AcceptInvitationMutation(token = token))

        // Each data response is checked. A false success flag fails the Completable with the
        // server's message.
        return apolloRequester.queryObservable(q) { it.data }
            .flatMapCompletable {
                if (it.acceptSharePlateInvite.success) {
                    Completable.complete()
                } else {
                    Completable.error(Throwable(it.acceptSharePlateInvite.message))
                }
            }
    }

    override fun fetchInvitation(token: String): Single<VehicleShareResponse> {
        val q = apolloService.authenticatedV2Client
            .query(ShowInvitationQuery(token = token))

        return apolloRequester.queryObservable(q) { it.data }
            .flatMapSingle {
                val p = it.sharedPlate
                // A missing sharedPlate counts as a failed fetch.
                if (p != null) {
                    val sharee = Sharee(p.email)
                    // valueOf needs the exact name of an enum constant, such as the
                    // registeredIn.name that sharePlate sends. Any other string throws, and the
                    // stream turns that into an error.
                    val plateInfo = PlateInfoResponse(
                        p.plate,
                        RegisteredIn.valueOf(p.registeredIn),
                        null
                    )
                    val owner = Owner(p.email)

                    Single.just(VehicleShareResponse(p.token, owner, sharee, plateInfo))
                } else {
                    Single.error(Throwable("Fetch share invitation failed."))
                }
            }
            .firstOrError()
            .onErrorResumeNext {
                // Replaces every upstream error with this one message. That covers a missing
                // plate, an unknown registeredIn, a stream that ends with no data, or a network
                // failure.
                Single.error(Throwable("Fetch share invitation failed."))
            }
    }

    override fun removeVehicleShare(token: String): Completable {
        val q = apolloService.authenticatedV2Client
            .mutation(RemoveVehicleShareMutation(token = token))

        return apolloRequester.queryObservable(q) { it.data }
            .flatMapCompletable {
                // As in acceptInvitation, every data response is checked, and a false unsharePlate
                // flag fails with the server's message.
                if (it.unsharePlate.success) {
                    Completable.complete()
                } else {
                    Completable.error(Throwable(it.unsharePlate.message))
                }
            }
    }

    override fun sharePlate(
        email: String,
        licencePlate: String,
        registeredIn: RegisteredIn
    ): Single<VehicleShareResponse> {
        // Blank input fails before any mutation is built, as in V1, but with a longer message.
        if (email.isBlank() || licencePlate.isBlank()) {
            return Single.error(Throwable("Error, Empty Input: Email or LicensePlate is empty."))
        }

        val q = apolloService.authenticatedV2Client
            .mutation(
                CreateSharePlateMutation(
                    input = SharePlateInput(
                        plate = licencePlate,
                        registeredIn = registeredIn.name,
                        email = email
                    )
                )
            )

        // The Single takes its result from the first data response only, and fails if the stream
        // ends without one.
        return apolloRequester.queryObservable(q) { it.data }
            .flatMapSingle {
                // The mutation reports only success, so an empty response is returned
                if (it.sharePlate.success) {
                    Single.just(VehicleShareResponse())
                } else {
                    Single.error(Throwable(it.sharePlate.message))
                }
            }
            .firstOrError()
            .onErrorResumeNext {
                // Any failure, including a false success flag with its server message, reaches the
                // caller only as this fixed message.
                Single.error(Throwable("Share plate requesgt failed"))
            }
    }
}
