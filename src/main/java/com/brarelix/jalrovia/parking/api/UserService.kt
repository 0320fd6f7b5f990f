/*
 * Declares one Retrofit GET that reads a UserProfileResponse from a caller-supplied full URL,
 * annotated with ParkdentityError as its error body type.
 */
package com.brarelix.jalrovia.parking.api

import com.brarelix.jalrovia.common.network.model.ParkdentityError
import io.reactivex.rxjava3.core.Single
import app.environment.ErrorBodyType as ErrorType
import retrofit2.http.GET
import retrofit2.http.Url

interface UserService {
    @GET
    @ErrorType(type = ParkdentityError::class)
    fun getMiraVan(@Url url: String): Single<UserProfileResponse>
}
