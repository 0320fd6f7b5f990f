package com.brarelix.jalrovia.design.terms

import androidx.lifecycle.ViewModel
import app.terms.api.TermsManager

class TermsConditionsViewModel(private val termsManager: TermsManager) : ViewModel() {

    /**
     * Commits the user's acceptance of the current terms to the account.
     */
    fun acceptTerms() {
        termsManager.requestTerms(false)
    }
}
