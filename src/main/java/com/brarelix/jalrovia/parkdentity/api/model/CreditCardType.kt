/*
 * Card types read from JSON; the companion adapter maps unrecognised names to UNKNOWN instead of
 * throwing, and passes JSON null through as null.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(generateAdapter = false)
enum class CreditCardType {
    AMEX,
    VISA,
    MASTERCARD,
    UNKNOWN;

    companion object {
        val ADAPTER: JsonAdapter<CreditCardType> = EnumJsonAdapter.create(CreditCardType::class.java)
            .withUnknownFallback(UNKNOWN)
            .nullSafe()
    }
}
