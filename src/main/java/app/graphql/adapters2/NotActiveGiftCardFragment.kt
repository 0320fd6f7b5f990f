/*
 * Holds a gift card's amount, currency, card number, dates, sender details and reference as a
 * fragment result.
 */
package app.graphql.adapters2

data class NotActiveGiftCardFragment(
    val currency: v2.type.CurrencyCode,
    val `value`: java.math.BigDecimal,
    val pan: String,
    val expirationDateFormatted: String,
    val senderName: String?,
    val message: String?,
    val deliveryDate: java.util.Date,
    val referenceNumber: String,
) : com.apollographql.apollo3.api.Fragment.Data
