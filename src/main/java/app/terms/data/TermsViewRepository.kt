package app.terms.data

import io.reactivex.rxjava3.core.Observable

/**
 * The terms-and-conditions version the content service publishes for the selected region.
 */
interface TermsViewRepository {

    /** The latest terms version; the terms manager compares the user's accepted version with it. */
    fun observeAcceptedVersion(): Observable<Int>
}
