/*
 * Declares the profile operations as Rx types: the two getters return Single, and every other call
 * returns a Completable that only completes or fails.
 */
package app.identity

import com.brarelix.jalrovia.common.network.model.OnboardingVersion
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import com.brarelix.jalrovia.identityclient.business.model.UserProfile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The signed-in user's identity profile and its settings, as IdentityRepository serves them.
 */
interface UserRepository {
    fun getProfile(): Single<UserProfile>
    /**
     * With no value to return, a refusal can only arrive as an error rather than as false.
     */
    fun canDeleteAccount(): Completable
    /**
     * familyName may be null, while givenName may not.
     */
    fun updateName(givenName: String, familyName: String?): Completable
    fun deleteUser(): Completable
    fun addMobileNumber(mobileNumber: String): Completable
    fun verifyMobileNumber(verificationCode: String): Completable
    fun deleteMobileNumbers(): Completable
    fun subscribePushNotifications(): Completable
    fun unsubscribePushNotifications(): Completable
    fun subscribeEmail(): Completable
    fun unsubscribeEmail(): Completable
    fun subscribeJalroviaPlus(shoppingCentreSlug: String): Completable
    fun updatePrimaryCentre(primaryCentreSlug: String): Completable
    fun completeOnboarding(onboardingVersion: OnboardingVersion): Completable
    fun acceptTermsAndConditions(version: Int): Completable
    fun rejectParkPlusTransition(): Completable
    fun acceptParkPlusTransition(): Completable
    /**
     * Fetched separately from getProfile, as its own Single.
     */
    fun getProfileStatus(): Single<ProfileStatus>
}
