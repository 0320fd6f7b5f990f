/*
 * Card summary where every field, including type and expiry, may be null.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class CreditCard(
    val partCardNumber: String?,
    val cardType: CreditCardType?,
    val expiryMonth: Int?,
    val expiryYear: Int?
)
