package app.centers.data

import app.region.fetch.ObservableProvider
import io.reactivex.rxjava3.core.Observable
import terms.TermsViewRepository

/**
 * Terms data
 */
class TermsRepositoryImpl(private val termsRepository: ObservableProvider): TermsViewRepository {
    override fun getTerms(): Observable<Any> {
        // Returns the provider's stream unchanged.
        return termsRepository.observe()
    }

}
