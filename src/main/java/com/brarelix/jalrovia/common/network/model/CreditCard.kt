/*
 * Card summary read through Moshi's generated adapter; every field is nullable, so an absent or
 * null JSON key leaves that field null.
 */
package com.brarelix.jalrovia.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCard(
    @Json(name = "partCardNumber")
    val partCardNumber: String?,
    @Json(name = "cardType")
    val cardType: CreditCardType?,
    @Json(name = "expiryMonth")
    val expiryMonth: Int?,
    @Json(name = "expiryYear")
    val expiryYear: Int?
)
