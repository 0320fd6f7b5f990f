/*
 * Keeps the signed-in user's profile and account status both in memory and in DataStorage, and
 * answers reads from storage while it reports an entry as valid, otherwise from UserRepository. A
 * network success writes the result to memory and storage. A network failure falls back to any
 * stored entry, even one no longer valid, and fails only if nothing is stored. Write calls go to
 * the repository, and several of them patch the in-memory ProfileStatus when they complete instead
 * of fetching it again. notifyChanged and reset drop stored entries so that the next read goes to
 * the network.
 */
package app.account

import android.content.Context

import app.auth.AuthManager
import app.cache.DataStorage
import app.featureflags.store.AnalyticsProperties
import app.featureflags.store.RemoteFeatureManager
import app.identity.UserRepository
import app.tracking.AnalyticsClient

import com.brarelix.jalrovia.common.network.model.OnboardingVersion
import com.brarelix.jalrovia.identityclient.api.model.PrimaryCenter
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import com.brarelix.jalrovia.identityclient.business.model.UserProfile

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class ProfileSessionImpl(
    private val userRepository: UserRepository,
    private val authManager: AuthManager,
    private val remoteFeatureManager: RemoteFeatureManager,
    private val analyticsClient: AnalyticsClient,
    private val storage: DataStorage,
) : UserProfileService {

    /**
     * Last profile read from cache or network, or null before the first load and after logout.
     * getUserProfile returns it directly, and fetchProfile uses its null state to decide whether
     * to report the membership number.
     */
    private var profile: UserProfile? = null
    /**
     * Last status read. The setters below change fields of its jalroviaPlus object in place, so
     * getProfileStatus shows their effect without a new fetch.
     */
    private var profileStatus: ProfileStatus? = null

    /**
     * The stored profile is used only if an entry exists and containsValid agrees. Otherwise the
     * call goes to fetchProfile, which may still fall back to that same entry if the network call
     * fails.
     */
    private fun loadCachedProfile(): Single<UserProfile> {
        val cachedProfile = storage.get(USER_PROFILE_KEY) as UserProfile?
        // The cached profile is used only while the storage still reports it as valid
        return if (cachedProfile != null && storage.containsValid(USER_PROFILE_KEY)) {
            profile = cachedProfile
            Single.just(cachedProfile)
        } else {
            fetchProfile()
        }
    }

    /**
     * Same pattern as loadCachedProfile, applied to the account status. The success and failure
     * handling lives in the inner classes below.
     */
    private fun loadCachedProfileStatus(): Single<ProfileStatus> {
        val cached = storage.get(PROFILE_STATUS_KEY) as ProfileStatus?
        return if (cached != null && storage.containsValid(PROFILE_STATUS_KEY)) {
            profileStatus = cached
            Single.just(cached)
        } else {
            userRepository.getProfileStatus()
                .doOnSuccess(ProfileStatusConsumer())
                .onErrorResumeNext(CachedStatusFallback())
        }
    }

    private fun fetchProfile(): Single<UserProfile> {
        return userRepository.getProfile()
            .doOnSuccess(object : Consumer<UserProfile> {
                override fun accept(profile: UserProfile) {
                    // This check runs before the assignment below, so the membership number
                    // reaches analytics only when no profile is held in memory, for example on the
                    // first load or after logout. A refetch after notifyChanged does not report it
                    // again.
                    if (getUserProfile() == null) {
                        analyticsClient.setMembershipNumber(
                            profile.jalroviaPlusCustomer?.membershipNumber
                        )
                    }
                    this@ProfileSessionImpl.profile = profile
                    storage.put(
                        USER_PROFILE_KEY,
                        profile
                    )
                }
            })
            .onErrorResumeNext(object : Function<Throwable, SingleSource<UserProfile>> {
                override fun apply(throwable: Throwable): SingleSource<UserProfile> {
                    // Storage is read here without containsValid, so an entry the cache treats as
                    // expired still serves as a fallback. The original error is passed on only
                    // when nothing is stored.
                    val cached = storage.get(USER_PROFILE_KEY) as UserProfile?
                    return if (cached != null) {
                        profile = cached
                        Single.just(cached)
                    } else {
                        Single.error(throwable)
                    }
                }
            })
    }

    override fun fetchAccountState(): Single<ProfileStatus> {
        // defer runs the cache check at each subscription rather than when the Single is built, so
        // a Single that a caller keeps sees later cache removals.
        return Single.defer { loadCachedProfileStatus() }
    }

    override fun acceptParkPlusTransition(): Completable {
        return userRepository.acceptParkPlusTransition()
    }

    override fun rejectParkPlusTransition(): Completable {
        return userRepository.rejectParkPlusTransition()
    }

    override fun canDeleteAccount(): Completable {
        return userRepository.canDeleteAccount()
    }

    /**
     * In-memory state, stored entries and analytics are cleared only if logout succeeds.
     */
    override fun logout(context: Context): Single<Boolean> {
        return authManager.logout(context)
            .doOnSuccess {
                // With profile cleared, the first profile fetched after logging in again reports
                // its membership number to analytics.
                profile = null
                profileStatus = null
                storage.remove(USER_PROFILE_KEY)
                storage.remove(PROFILE_STATUS_KEY)
                analyticsClient.onLogout()
            }
    }

    override fun addMobileNumber(mobileNumber: String): Completable {
        return userRepository.addMobileNumber(mobileNumber)
    }

    override fun deleteUser(): Completable {
        return userRepository.deleteUser()
    }

    override fun observeProfile(): Observable<UserProfile> {
        // Emits one profile and completes. It does not emit again when the profile changes later.
        return Single.defer { loadCachedProfile() }.toObservable()
    }

    override fun acceptOnboarding(version: OnboardingVersion): Completable {
        return userRepository.completeOnboarding(version)
    }

    /**
     * The answer depends only on whether AuthManager holds an access token.
     */
    override fun isOnboarded(): Boolean {
        return authManager.hasAccessToken
    }

    override fun verifyMobileNumber(code: String): Completable {
        return userRepository.verifyMobileNumber(code)
    }

    override fun deleteMobileNumbers(): Completable {
        return userRepository.deleteMobileNumbers()
    }

    override fun fetchUserProfile(): Single<UserProfile> {
        return Single.defer { loadCachedProfile() }
    }

    /**
     * Only the stored status is dropped. The in-memory profileStatus and the stored profile stay,
     * and the next fetchAccountState goes to the network.
     */
    override fun reset() {
        storage.remove(PROFILE_STATUS_KEY)
    }

    /**
     * With the stored profile gone, the next fetchUserProfile goes to the network. The in-memory
     * profile stays until then.
     */
    override fun notifyChanged() {
        storage.remove(USER_PROFILE_KEY)
    }

    override fun getProfileStatus(): ProfileStatus? {
        return profileStatus
    }

    override fun setPrimaryCenter(primaryCenter: PrimaryCenter): Completable {
        return userRepository.updatePrimaryCentre(primaryCenter.slug)
            .doOnComplete {
                analyticsClient.setPrimaryCenter(primaryCenter.slug)
                // The centre is patched in place only when a status with a jalroviaPlus section is
                // loaded. Otherwise it appears after the next status fetch.
                val status = profileStatus
                if (status != null) {
                    val wp = status.jalroviaPlus
                    if (wp != null) {
                        wp.primaryCentre = primaryCenter
                    }
                }
                // Runs after the patch above, so the tags read the new centre slug through
                // getProfileStatus.
                syncFeatureTags()
            }
    }

    override fun acceptTermsAndConditions(version: Int): Completable {
        return userRepository.acceptTermsAndConditions(version)
    }

    override fun updateDisplayName(firstName: String, lastName: String?): Completable {
        return userRepository.updateName(firstName, lastName)
            .doOnComplete {
                // The new name is not written locally. Removing the stored profile makes the next
                // fetchUserProfile return the server's copy.
                notifyChanged()
            }
    }

    override fun setMarketingOptIn(optIn: Boolean): Completable {
        // Each branch calls a different endpoint but sets the same flag to the requested value
        // once the call completes. On error nothing changes locally.
        return if (optIn) {
            userRepository.subscribeEmail()
                .doOnComplete {
                    val status = profileStatus
                    if (status != null) {
                        val wp = status.jalroviaPlus
                        if (wp != null) {
                            wp.emailMarketingOptIn = optIn
                        }
                    }
                }
        } else {
            userRepository.unsubscribeEmail()
                .doOnComplete {
                    val status = profileStatus
                    if (status != null) {
                        val wp = status.jalroviaPlus
                        if (wp != null) {
                            wp.emailMarketingOptIn = optIn
                        }
                    }
                }
        }
    }

    override fun setNotificationsEnabled(enabled: Boolean): Completable {
        // Same shape as setMarketingOptIn: the endpoint depends on enabled, and the local flag
        // changes only after the call completes.
        return if (enabled) {
            userRepository.subscribePushNotifications()
                .doOnComplete {
                    val status = profileStatus
                    if (status != null) {
                        val wp = status.jalroviaPlus
                        if (wp != null) {
                            wp.pushNotificationMarketingOptIn = enabled
                        }
                    }
                }
        } else {
            userRepository.unsubscribePushNotifications()
                .doOnComplete {
                    val status = profileStatus
                    if (status != null) {
                        val wp = status.jalroviaPlus
                        if (wp != null) {
                            wp.pushNotificationMarketingOptIn = enabled
                        }
                    }
                }
        }
    }

    override fun getUserProfile(): UserProfile? {
        return profile
    }

    override fun subscribeJalroviaPlus(centerSlug: String): Completable {
        return userRepository.subscribeJalroviaPlus(centerSlug)
            .doOnComplete {
                val status = profileStatus
                if (status != null) {
                    val wp = status.jalroviaPlus
                    if (wp != null) {
                        wp.emailMarketingOptIn = true
                        wp.pushNotificationMarketingOptIn = true
                    }
                }
            }
    }

    /**
     * Passes the profile's feature tags and the primary centre slug to AnalyticsProperties, then
     * hands the resulting properties to the remote feature manager. Either value is null when
     * nothing is loaded.
     */
    private fun syncFeatureTags() {
        AnalyticsProperties.setUserTags(
            profile?.featureManagementTags,
            getProfileStatus()?.jalroviaPlus?.primaryCentre?.slug
        )
        remoteFeatureManager.setValues(AnalyticsProperties.properties)
    }

    /**
     * Applied to a status fetched from the network: keeps it in memory, stores it, and reports its
     * primary centre slug, possibly null, to analytics.
     */
    private inner class ProfileStatusConsumer : Consumer<ProfileStatus> {
        @Throws(Throwable::class)
        override fun accept(status: ProfileStatus) {
            this@ProfileSessionImpl.profileStatus = status
            storage.put(PROFILE_STATUS_KEY, status)
            analyticsClient.setPrimaryCenter(
                status.jalroviaPlus?.primaryCentre?.slug
            )
        }
    }

    /**
     * Like the profile fallback, it ignores validity and passes on the original error only when no
     * status is stored.
     */
    private inner class CachedStatusFallback :
        Function<Throwable, SingleSource<ProfileStatus>> {
        @Throws(Throwable::class)
        override fun apply(throwable: Throwable): SingleSource<ProfileStatus> {
            val cached = storage.get(PROFILE_STATUS_KEY) as ProfileStatus?
            return if (cached != null) {
                profileStatus = cached
                Single.just(cached)
            } else {
                Single.error(throwable)
            }
        }
    }

    companion object {
        private const val USER_PROFILE_KEY = "user_profile_key"
        private const val PROFILE_STATUS_KEY = "profile_status_key"
    }
}
