package com.brarelix.jalrovia.design.terms

import androidx.lifecycle.ViewModel
import app.terms.api.TermsManager

class TermsConditionsViewModel(private val termsManager: TermsManager) : ViewModel() {

    /**
     * Stores the terms as not accepted.
     */
    fun rejectTerms() {
        termsManager.setTermsAccepted(false)
    }
}
