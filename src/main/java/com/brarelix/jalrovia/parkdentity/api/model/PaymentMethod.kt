/*
 * Lists the payment methods a session may report, and gives a Moshi adapter for reading them from
 * JSON.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(generateAdapter = false)
enum class PaymentMethod {
    PAYSTATION,
    AUTO_CARD,
    UNKNOWN;

    /**
     * nullSafe makes a JSON null read and write as null instead of failing.
     */
    companion object {
        // Unrecognised values fall back to UNKNOWN
        val ADAPTER: JsonAdapter<PaymentMethod> = EnumJsonAdapter
            .create(PaymentMethod::class.java)
            .withUnknownFallback(UNKNOWN)
            .nullSafe()
    }
}
