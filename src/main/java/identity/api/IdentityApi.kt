/*
 * Declares the identity service calls as a Retrofit interface returning RxJava 3 types, so
 * Retrofit generates the implementation and each request stays lazy until something subscribes.
 * Every method takes its full endpoint through @Url, so callers build the address while the
 * interface fixes only the HTTP verb, the body type and the error model. Each method names
 * ParkdentityError as its error body type. The two calls that need data back return Single; the
 * rest return Completable, which signals only success or failure.
 */
package identity.api

import app.environment.ErrorBodyType
import com.brarelix.jalrovia.common.network.model.ParkdentityError
import com.brarelix.jalrovia.identityclient.api.model.AddMobileNumberPayload
import com.brarelix.jalrovia.identityclient.api.model.AddNamePayload
import com.brarelix.jalrovia.identityclient.api.model.NewsletterSubscriptionPayload
import com.brarelix.jalrovia.identityclient.api.model.OnboardingPayload
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import com.brarelix.jalrovia.identityclient.api.model.TermsPayload
import com.brarelix.jalrovia.identityclient.api.model.UpdatePrimaryCenterPayload
import com.brarelix.jalrovia.identityclient.api.model.UserProfileResponse
import com.brarelix.jalrovia.identityclient.api.model.VerifyMobileNumberPayload
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Retrofit builds this at runtime, so a signature it cannot handle fails when that method is used,
 * not at compile time.
 */
interface IdentityApi {
    /**
     * The payload goes out as the request body through the configured converter, and any response
     * body is dropped because the return type is Completable.
     */
    @PUT
    @ErrorBodyType(type = ParkdentityError::class)
    fun updatePrimaryCenter(@Url url: String, @Body body: UpdatePrimaryCenterPayload): Completable

    @PUT
    @ErrorBodyType(type = ParkdentityError::class)
    fun addMobileNumber(
        @Url url: String,
        @Body body: AddMobileNumberPayload
    ): Completable

    /**
     * Belongs with addMobileNumber and the request and resend calls below; nothing here enforces
     * an order, so the caller must sequence them.
     */
    @PUT
    @ErrorBodyType(type = ParkdentityError::class)
    fun verifyMobileNumber(
        @Url url: String,
        @Body body: VerifyMobileNumberPayload
    ): Completable

    @POST
    @ErrorBodyType(type = ParkdentityError::class)
    fun requestMobileVerification(@Url url: String): Completable

    @POST
    @ErrorBodyType(type = ParkdentityError::class)
    fun resendMobileVerification(@Url url: String): Completable

    @DELETE
    @ErrorBodyType(type = ParkdentityError::class)
    fun removeMobileNumber(
        @Url url: String
    ): Completable

    /**
     * Emits the decoded UserProfileResponse once, or an error when the request or decoding fails.
     */
    @GET
    @ErrorBodyType(type = ParkdentityError::class)
    fun getProfile(@Url url: String): Single<UserProfileResponse>

    @DELETE
    @ErrorBodyType(type = ParkdentityError::class)
    fun deleteProfile(@Url url: String): Completable

    @PUT
    @ErrorBodyType(type = ParkdentityError::class)
    fun updateName(@Url url: String, @Body payload: AddNamePayload): Completable

    @POST
    @ErrorBodyType(type = ParkdentityError::class)
    fun acceptTerms(@Url url: String, @Body termsPayload: TermsPayload): Completable

    @DELETE
    @ErrorBodyType(type = ParkdentityError::class)
    fun cancelTermsAcceptance(@Url url: String): Completable

    @GET
    @ErrorBodyType(type = ParkdentityError::class)
    fun getProfileStatus(@Url url: String): Single<ProfileStatus>

    @POST
    @ErrorBodyType(type = ParkdentityError::class)
    fun subscribeNewsletter(
        @Url url: String,
        @Body payload: NewsletterSubscriptionPayload
    ): Completable

    @POST
    @ErrorBodyType(type = ParkdentityError::class)
    fun unsubscribeNewsletter(@Url url: String): Completable

    @POST
    @ErrorBodyType(type = ParkdentityError::class)
    fun completeOnboarding(@Url url: String, @Body payload: OnboardingPayload): Completable

    /**
     * A GET returning Completable, so success is judged only by the call completing, with no body
     * read.
     */
    @GET
    @ErrorBodyType(type = ParkdentityError::class)
    fun refreshSession(@Url url: String): Completable

    @POST
    @ErrorBodyType(type = ParkdentityError::class)
    fun logout(@Url url: String): Completable

    @DELETE
    @ErrorBodyType(type = ParkdentityError::class)
    fun deleteAccount(@Url url: String): Completable

    /**
     * The yes or no answer comes only as completion versus error, since no body type is declared.
     */
    @GET
    @ErrorBodyType(type = ParkdentityError::class)
    fun canDeleteAccount(@Url url: String): Completable

    @POST
    @ErrorBodyType(type = ParkdentityError::class)
    fun subscribePushNotifications(@Url url: String): Completable

    @DELETE
    @ErrorBodyType(type = ParkdentityError::class)
    fun unsubscribePushNotifications(@Url url: String): Completable

    @POST
    @ErrorBodyType(type = ParkdentityError::class)
    fun subscribeEmail(@Url url: String): Completable

    @DELETE
    @ErrorBodyType(type = ParkdentityError::class)
    fun unsubscribeEmail(@Url url: String): Completable

    /**
     * Accept and reject send no body, so the url alone tells the server which choice was made.
     */
    @POST
    @ErrorBodyType(type = ParkdentityError::class)
    fun acceptParkPlusTransition(@Url url: String): Completable

    @POST
    @ErrorBodyType(type = ParkdentityError::class)
    fun rejectParkPlusTransition(@Url url: String): Completable
}
