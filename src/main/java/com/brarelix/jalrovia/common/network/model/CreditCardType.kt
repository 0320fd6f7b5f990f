/*
 * Card brands, with a fallback constant for brands the code does not recognise.
 */
package com.brarelix.jalrovia.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(
    generateAdapter = false
)
enum class CreditCardType {
    AMEX,

    VISA,

    MASTERCARD,

    UNKNOWN;

    companion object {
        /**
         * Decodes any unmatched brand string to UNKNOWN instead of throwing, and passes JSON null
         * through as null.
         */
        val ADAPTER: JsonAdapter<CreditCardType> = EnumJsonAdapter.create(CreditCardType::class.java)
            .withUnknownFallback(UNKNOWN)
            .nullSafe()
    }
}
