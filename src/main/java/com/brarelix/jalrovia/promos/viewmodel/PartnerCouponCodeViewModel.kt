/*
 * Claims a partner coupon code and exposes its progress as one state flow. The state starts as
 * Pending(false) and switches to Pending(true) while a claim runs. It then takes whatever
 * ClaimResult the use case returns.
 */
package com.brarelix.jalrovia.promos.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarelix.jalrovia.promos.usecase.ClaimPartnerCouponCodeUseCase
import com.brarelix.jalrovia.promos.usecase.ClaimResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.UUID

class PartnerCouponCodeViewModel(
    private val useCase: ClaimPartnerCouponCodeUseCase
) : ViewModel() {

    private var _couponState = MutableStateFlow<ClaimResult>(
        ClaimResult.Pending(false)
    )
    val couponState: StateFlow<ClaimResult> get() = _couponState

    fun claimCoupon(offerId: String, centreslug: String) {
        viewModelScope.launch {
            _couponState.value = ClaimResult.Pending(true)
            // Each claim gets a new random id, so repeated claims never share a correlation id.
            val correlationId = UUID.randomUUID().toString()
            // The returned result replaces the pending state directly; nothing here maps or checks
            // it.
            _couponState.value = useCase.claimPartnerCouponCode(
                offerId = offerId,
                centerSlug = centreslug,
                correlationId = correlationId
            )
        }
    }
}
