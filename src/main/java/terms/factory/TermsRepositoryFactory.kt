package terms.factory

import app.account.UserProfileService
import app.terms.api.TermsManager
import app.terms.TermsRepositoryImpl
import app.terms.data.TermsViewRepository

/**
 * Each call builds a new TermsRepositoryImpl around the given services.
 */
class TermsRepositoryFactory {
    /**
     * Creates the [TermsManager] from the account manager and the terms view repository.
     */
    fun createTermsRepository(
        accountManager: UserProfileService,
        termsViewRepository: TermsViewRepository,
    ): TermsManager =
        TermsRepositoryImpl(accountManager, termsViewRepository)
}
