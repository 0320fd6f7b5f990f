/*
 * Implements UserRepository by sending each call to IdentityApi with a full URL, made of the
 * current region's base URL followed by a fixed identity/api/v1 path. The base URL is read again
 * on every call, so changing the region in EnvironmentPreferences affects later requests without
 * building a new repository. Calls return RxJava Single or Completable values and nothing here
 * subscribes to them. Only the profile response is converted here, into UserProfile; write calls
 * wrap their arguments in payload objects first.
 */
package app.identity

import app.environment.EnvironmentPreferences
import app.environment.EnvironmentUrls
import com.brarelix.jalrovia.common.network.model.OnboardingVersion
import com.brarelix.jalrovia.identityclient.api.model.AddMobileNumberPayload
import com.brarelix.jalrovia.identityclient.api.model.AddNamePayload
import com.brarelix.jalrovia.identityclient.api.model.NewsletterSubscriptionPayload
import com.brarelix.jalrovia.identityclient.api.model.OnboardingPayload
import com.brarelix.jalrovia.identityclient.api.model.TermsPayload
import com.brarelix.jalrovia.identityclient.api.model.UpdatePrimaryCenterPayload
import com.brarelix.jalrovia.identityclient.api.model.VerifyMobileNumberPayload
import com.brarelix.jalrovia.identityclient.api.model.JalroviaPlus
import com.brarelix.jalrovia.identityclient.business.model.UserProfile
import identity.api.IdentityApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Both regional URL sets are held for the object's lifetime, and environmentPreferences chooses
 * between them on each request rather than once at construction.
 */
class IdentityRepository(
    private val userService: IdentityApi,
    private val environmentPreferences: EnvironmentPreferences,
    private val auEnvironment: EnvironmentUrls,
    private val nzEnvironment: EnvironmentUrls
) : UserRepository {

    // Base URL of the currently selected environment (AU or NZ)
    private val baseUrl: String
        get() = environmentPreferences.urlForRegion(auEnvironment, nzEnvironment)

    /**
     * Paths are added to baseUrl with no separator, so the base must end in a slash; for example,
     * a base of "B/" gives "B/identity/api/v1/user". The raw response is converted by
     * UserProfile.from before it reaches the caller.
     */
    override fun getProfile(): Single<UserProfile> = userService.getProfile("${baseUrl}identity/api/v1/user").map { UserProfile.from(it) }

    /**
     * The Completable carries no value, so callers learn the answer only from whether it completes
     * or fails.
     */
    override fun canDeleteAccount(): Completable = userService.canDeleteAccount("${baseUrl}identity/api/v1/can-delete")

    /**
     * A null familyName is passed into AddNamePayload unchanged; this shares the user path with
     * getProfile and deleteUser, and the IdentityApi method chosen decides the request.
     */
    override fun updateName(givenName: String, familyName: String?): Completable =
        userService.updateName("${baseUrl}identity/api/v1/user", AddNamePayload(givenName, familyName))

    override fun deleteUser(): Completable = userService.deleteProfile("${baseUrl}identity/api/v1/user")

    override fun addMobileNumber(mobileNumber: String): Completable =
        userService.addMobileNumber("${baseUrl}identity/api/v1/mobile_numbers", AddMobileNumberPayload(mobileNumber))

    /**
     * The code goes to the verify sub-path of the same mobile_numbers collection that the add and
     * delete calls use.
     */
    override fun verifyMobileNumber(verificationCode: String): Completable =
        userService.verifyMobileNumber("${baseUrl}identity/api/v1/mobile_numbers/verify", VerifyMobileNumberPayload(verificationCode))

    override fun deleteMobileNumbers(): Completable = userService.removeMobileNumber("${baseUrl}identity/api/v1/mobile_numbers")

    /**
     * Subscribe and unsubscribe use the same URL for push and for email, and only the IdentityApi
     * method chosen tells them apart.
     */
    override fun subscribePushNotifications(): Completable {
        return userService.subscribePushNotifications("${baseUrl}identity/api/v1/jalrovia_plus/subscriptions/push_notifications")
    }

    override fun unsubscribePushNotifications(): Completable {
        return userService.unsubscribePushNotifications("${baseUrl}identity/api/v1/jalrovia_plus/subscriptions/push_notifications")
    }

    override fun subscribeEmail(): Completable {
        return userService.subscribeEmail("${baseUrl}identity/api/v1/jalrovia_plus/subscriptions/email")
    }

    override fun unsubscribeEmail(): Completable {
        return userService.unsubscribeEmail("${baseUrl}identity/api/v1/jalrovia_plus/subscriptions/email")
    }

    /**
     * The centre slug goes at the top level of NewsletterSubscriptionPayload, unlike
     * updatePrimaryCentre, which nests its slug.
     */
    override fun subscribeJalroviaPlus(shoppingCentreSlug: String): Completable {
        return userService.subscribeNewsletter("${baseUrl}identity/api/v1/subscriptions/jalrovia_plus", NewsletterSubscriptionPayload(shoppingCentreSlug))
    }

    override fun updatePrimaryCentre(primaryCentreSlug: String): Completable {
        // The slug is nested inside JalroviaPlus within the payload, not sent at the top level.
        return userService.updatePrimaryCenter("${baseUrl}identity/api/v1/profile-status/primary-centre", UpdatePrimaryCenterPayload(JalroviaPlus(primaryCentreSlug)))
    }

    /**
     * Onboarding, terms and primary-centre updates all post to sub-paths of profile-status.
     */
    override fun completeOnboarding(onboardingVersion: OnboardingVersion): Completable {
        return userService.completeOnboarding("${baseUrl}identity/api/v1/profile-status/onboarding", OnboardingPayload(onboardingVersion))
    }

    override fun acceptTermsAndConditions(version: Int): Completable {
        return userService.acceptTerms("${baseUrl}identity/api/v1/profile-status/termsandconditions", TermsPayload(version))
    }

    /**
     * Reject and accept differ only in the last path segment and the IdentityApi method.
     */
    override fun rejectParkPlusTransition(): Completable {
        return userService.rejectParkPlusTransition("${baseUrl}identity/api/v1/jalrovia_plus/park-plus-transition/reject")
    }

    override fun acceptParkPlusTransition(): Completable {
        return userService.acceptParkPlusTransition("${baseUrl}identity/api/v1/jalrovia_plus/park-plus-transition/accept")
    }

    /**
     * The return type is inferred from IdentityApi.getProfileStatus, and unlike getProfile the
     * response is returned without conversion.
     */
    override fun getProfileStatus() = userService.getProfileStatus("${baseUrl}identity/api/v1/profile-status")
}
