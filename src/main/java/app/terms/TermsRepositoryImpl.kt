/*
 * Decides whether terms must be accepted by comparing the last accepted version streamed from the
 * view repository with the versions in the user's profile, and submits acceptance in the
 * background. observeVersion caches each emitted version in acceptedVersion, which readAcceptance,
 * observeRequired and commitTerms then read, so results before any emission use 0. The retrieved
 * flag masks acceptedRequired, and requestTerms tracks only its latest request.
 */
package app.terms

import app.account.UserProfileService
import app.terms.api.TermsManager
import app.terms.api.TermsStatus
import app.terms.data.TermsViewRepository
import app.util.disposeSafely
import com.brarelix.jalrovia.common.network.model.OnboardingVersion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class TermsRepositoryImpl(
    private val accountManager: UserProfileService,
    private val termsViewRepository: TermsViewRepository
) : TermsManager {

    private var disposable: Disposable? = null

    /**
     * Last version seen by observeVersion; 0 until one arrives.
     */
    private var acceptedVersion: Int = 0

    /** Once cleared through setRetrieved, acceptedRequired reads false until it is set again. */
    private var retrieved = true

    override fun setRetrieved(retrieved: Boolean) {
        this.retrieved = retrieved
    }

    /**
     * Example: with retrieved false, a read of (true, true) is returned as acceptedRequired false,
     * currentRequired true.
     */
    override fun getAcceptance(): TermsStatus =
        readAcceptance().let { if (retrieved) it else it.copy(acceptedRequired = false) }

    private fun readAcceptance(): TermsStatus {
        val status = accountManager.getProfileStatus()
        val onboarding = status?.jalroviaPlus?.onboardingCompleted
        val currentSentVersion = status?.jalroviaPlus?.termsAndConditionsAccepted
        // A missing profile leaves onboarding null, so it lands in the else branch with both flags
        // true.
        if (onboarding != null && onboarding != OnboardingVersion.NONE) {
            when (currentSentVersion) {
                // No accepted terms version stored: derive it from the onboarding version
                null -> {
                    // NONE cannot reach here past the guard but is listed to keep the when
                    // exhaustive. Example: V1_1 gives 2, so acceptedVersion 2 makes both flags
                    // true and 3 makes both false.
                    val onboardingVersion = when (onboarding) {
                        OnboardingVersion.V1_0 -> 1
                        OnboardingVersion.V1_1 -> 2
                        OnboardingVersion.V1_2,
                        OnboardingVersion.V3_0,
                        OnboardingVersion.V3_1,
                        OnboardingVersion.V3_2,
                        OnboardingVersion.V4_0,
                        OnboardingVersion.UNKNOWN,
                        OnboardingVersion.NONE -> 3
                    }
                    val allowed = acceptedVersion <= onboardingVersion
                    return TermsStatus(
                        acceptedRequired = allowed,
                        currentRequired = allowed
                    )
                }

                else -> {
                    // Example: a stored version of 5 makes currentRequired true for
                    // acceptedVersion 5 and false for 6.
                    return TermsStatus(
                        currentRequired = acceptedVersion <= currentSentVersion,
                        acceptedRequired = false
                    )
                }
            }
        } else {
            return TermsStatus(true, true)
        }
    }

    override fun observeVersion(): Observable<Int> =
        termsViewRepository.observeAcceptedVersion()
            .doOnNext { acceptedVersion = it }

    /**
     * The condition is checked once when called, not on subscribe; before any version arrives
     * (acceptedVersion 0) or without a profile, a single false is emitted. Terms are required when
     * the user's accepted terms are not the current ones, as the loading screen decides.
     */
    override fun observeRequired(): Observable<Boolean> =
        if (acceptedVersion != 0
            && accountManager.getProfileStatus() != null
        ) {
            // doOnNext updates acceptedVersion before map runs, so each emission is judged against
            // that same version.
            observeVersion().map { getAcceptance().currentRequired.not() }
        } else Observable.just(false)

    override fun requestTerms(afterChange: Boolean) {
        val request = if (afterChange) {
            commitAfterChange()
        } else commitTerms()
        var subscription: Disposable? = null
        // doFinally clears the tracked disposable only if it is still this request's, so an older
        // request ending cannot drop a newer one.
        subscription = request
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doFinally { if (disposable === subscription) clearSubscription() }
            .subscribe()
        disposable = subscription
    }

    private fun commitTerms(): Completable {
        // reset and the version read happen when the Completable is built, not on subscribe;
        // inside commitAfterChange that is after each new version was cached.
        accountManager.reset()
        return accountManager.acceptTermsAndConditions(acceptedVersion)
            .andThen(accountManager.fetchAccountState().ignoreElement())
    }

    private fun commitAfterChange(): Completable =
        observeVersion().flatMapCompletable { commitTerms() }

    private fun clearSubscription() {
        if (disposeSafely(disposable)) disposable = null
    }

    companion object {
        const val DEFAULT_VERSION = 8
    }
}
