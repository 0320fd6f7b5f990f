/*
 * Declares the Retrofit parking endpoints: licence plate add and delete, current session, card
 * payment iframe session, card removal, valet pickup, transaction download and cinema validation.
 * Every method takes a full @Url from the caller, and the companion holds path strings for
 * building it. Each call is annotated with ErrorBodyType pointing at ParkdentityError. Completable
 * is used where no response body is read, and Single where a parsed or raw body is returned.
 */
package com.brarelix.jalrovia.parking.api

import com.brarelix.jalrovia.common.network.model.ParkdentityError
import com.brarelix.jalrovia.parking.api.model.AddLicencePlatePayload
import com.brarelix.jalrovia.parking.api.model.CinemaValidationPayload
import com.brarelix.jalrovia.parking.api.model.DeleteLicencePlatePayload
import com.brarelix.jalrovia.parking.api.model.IframeSessionResponse
import com.brarelix.jalrovia.parking.api.model.ParkingSessionResponse
import com.brarelix.jalrovia.parking.api.model.RequestValetPickupPayload
import com.brarelix.jalrovia.parking.api.model.ValidatedVehicles
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.environment.ErrorBodyType as ErrorType
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ParkingService {
    @POST
    @ErrorType(type = ParkdentityError::class)
    fun addLicencePlate(
        @Url url: String,
        @Body payload: AddLicencePlatePayload
    ): Completable

    @HTTP(method = "DELETE", hasBody = true)
    @ErrorType(type = ParkdentityError::class)
    fun deleteLicencePlate(
        @Url url: String,
        @Body payload: DeleteLicencePlatePayload
    ): Completable

    /**
     * The slug argument is sent as the centre_id query parameter. The result is a list, so callers
     * must handle zero or several sessions.
     */
    @GET
    @ErrorType(type = ParkdentityError::class)
    fun getCurrentParkingSession(
        @Url url: String,
        @Query("centre_id") slug: String
    ): Single<List<ParkingSessionResponse>>

    /**
     * Retrofit URL-encodes query values by default, so a full callback URL can be passed as is.
     */
    @GET
    @ErrorType(type = ParkdentityError::class)
    fun startParkingPaymentIframeSession(
        @Url url: String,
        @Query("callback_url") callbackUrl: String
    ): Single<IframeSessionResponse>

    @DELETE
    @ErrorType(type = ParkdentityError::class)
    fun deleteParkingCreditCard(
        @Url url: String
    ): Completable

    @POST
    @ErrorType(type = ParkdentityError::class)
    fun requestValetPickup(
        @Url url: String,
        @Body payload: RequestValetPickupPayload
    ): Completable

    /**
     * The result is a raw ResponseBody rather than a parsed model, so the file bytes reach the
     * caller untouched. Accept prefers PDF and ranks JSON lower at q=0.9.
     */
    @GET
    @Headers("Accept: application/pdf, application/json;q=0.9", "Content-Type: application/pdf")
    @ErrorType(type = ParkdentityError::class)
    fun downloadParkingTransactions(
        @Url url: String,
        @Query("from") from: String,
        @Query("to") to: String
    ): Single<ResponseBody>

    /**
     * Unlike the other POSTs, this one returns a parsed ValidatedVehicles body.
     */
    @POST
    @ErrorType(type = ParkdentityError::class)
    fun requestCinemaValidation(
        @Url url: String,
        @Body payload: CinemaValidationPayload
    ): Single<ValidatedVehicles>

    companion object {
        const val START_PAYMENT_PATH = "parking/api/v1/cards/session"
        const val GET_SESSION_PATH = "parking/api/v1/parking_sessions/current"
        const val LICENCE_PLATE_PATH = "parking/api/v1/licence_plates"
        const val DELETE_CREDIT_CARD_PATH = "parking/api/v1/cards/active"
        const val REQUEST_VALET_PICK_UP_PATH = "parking/api/v1/valet/request_pickup"
        const val DOWNLOAD_PARKING_TRANSACTIONS = "parking/api/v1/transactions"
        const val CINEMA_VALIDATION_PATH = "parking/api/v1/profile_cinema_validation"
    }
}
