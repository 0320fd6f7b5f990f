package app.terms.api

import io.reactivex.rxjava3.core.Observable

/**
 * Whether the signed-in user has to accept (again) the terms and conditions, and the commit of an
 * acceptance to the account.
 */
interface TermsManager {

    /** The acceptance state of the current profile. */
    fun getAcceptance(): TermsStatus

    /** The terms version the user accepted, as it becomes known. */
    fun observeVersion(): Observable<Int>

    /** true while the user has to accept the current terms. */
    fun observeRequired(): Observable<Boolean>

    /** Commits the accepted terms version; [afterChange] waits for the version to be known. */
    fun requestTerms(afterChange: Boolean)

    /** Sets the retrieved flag ([TermsStatus.acceptedRequired]); the loading screen clears it once it has let it pass. */
    fun setRetrieved(retrieved: Boolean)

    fun termsRequired(): Observable<Boolean> = observeRequired()
}

/**
 * [acceptedRequired]: the accepted terms have to be confirmed; [currentRequired]: the user's
 * accepted terms are the current ones (false: the current terms have to be accepted).
 */
data class TermsStatus(
    val acceptedRequired: Boolean,
    val currentRequired: Boolean
)
