package app.centers.data

import app.region.fetch.ObservableProvider
import app.terms.data.TermsViewRepository
import io.reactivex.rxjava3.core.Observable

/**
 * Terms data
 */
class TermsRepositoryImpl(private val termsRepository: ObservableProvider): TermsViewRepository {
    @Suppress("UNCHECKED_CAST")
    override fun observeAcceptedVersion(): Observable<Int> {
        // Returns the provider's stream (the latest terms version) unchanged.
        return termsRepository.observe() as Observable<Int>
    }

}
