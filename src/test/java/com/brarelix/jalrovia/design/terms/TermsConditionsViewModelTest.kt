/*
 * Stubs TermsManager with an object that records each requestTerms argument and returns fixed
 * status, version 3 and required true. It then calls acceptTerms on TermsConditionsViewModel and
 * expects exactly one request, with afterChange false.
 */
package com.brarelix.jalrovia.design.terms

import app.terms.api.TermsManager
import app.terms.api.TermsStatus
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

class TermsConditionsViewModelTest {

    @Test
    fun acceptingCommitsTheCurrentTermsToTheAccount() {
        val requests = mutableListOf<Boolean>()
        // Only requestTerms records anything; the other members return constants, so the list
        // reflects only the view model's requests.
        val termsManager = object : TermsManager {
            override fun getAcceptance() = TermsStatus(acceptedRequired = true, currentRequired = true)
            override fun observeVersion(): Observable<Int> = Observable.just(3)
            override fun observeRequired(): Observable<Boolean> = Observable.just(true)
            override fun requestTerms(afterChange: Boolean) {
                requests += afterChange
            }
            override fun setRetrieved(retrieved: Boolean) {}
        }

        // The assertion follows at once, so acceptTerms must call requestTerms before it returns.
        TermsConditionsViewModel(termsManager).acceptTerms()

        // The version already known is committed at once, not after the next version change.
        assertEquals(listOf(false), requests)
    }
}
