package app.terms.data

import io.reactivex.rxjava3.core.Observable

/** The terms and conditions version the content service currently publishes for the region. */
interface TermsViewRepository {

    fun observeAcceptedVersion(): Observable<Int>
}
