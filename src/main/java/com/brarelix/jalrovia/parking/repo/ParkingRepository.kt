/*
 * Declares the parking operations the app uses: session fetching, number plate and valet requests,
 * cinema validation, transaction export, card payment setup and removal, and logout handling.
 * Writes return Completable and one-off replies return Single. Only the session details come back
 * as an Observable.
 */
package com.brarelix.jalrovia.parking.repo

import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.parking.api.model.CinemaValidationResponse
import com.brarelix.jalrovia.parking.api.model.IframeSession
import com.brarelix.jalrovia.parking.api.model.ParkingSessionDetails
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.File

interface ParkingRepository {
    fun fetchParkingSession(): Observable<ParkingSessionDetails>

    fun requestAddNumberPlate(
        numberPlate: String,
        registeredIn: RegisteredIn,
        carParkedCentreSlug: String?
    ): Completable

    fun deleteNumberPlate(numberPlate: String): Completable

    fun requestValetPickup(numberPlate: String): Completable

    fun requestCinemaValidation(otp: Set<String>): Single<CinemaValidationResponse>

    /**
     * Yields the transactions as a File for the given start and end strings.
     */
    fun downloadParkingTransactions(start: String, end: String): Single<File>

    fun startParkingPaymentSession(callbackUrl: String): Single<IframeSession>

    fun deleteParkingCreditCard(): Completable

    fun onLogout()
}
