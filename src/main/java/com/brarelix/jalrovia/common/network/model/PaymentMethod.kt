/*
 * Maps payment method strings in JSON to enum constants.
 */
package com.brarelix.jalrovia.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(generateAdapter = false)
enum class PaymentMethod {
    PAYSTATION,
    AUTO_CARD,

    // Fallback value - do not remove
    UNKNOWN;

    companion object {
        val ADAPTER: JsonAdapter<PaymentMethod> =
            EnumJsonAdapter.create(PaymentMethod::class.java).withUnknownFallback(UNKNOWN).nullSafe()
    }
}
