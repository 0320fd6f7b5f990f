/*
 * Holds one gift card transaction's amount, timestamp and description as GraphQL fragment data.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment
import java.math.BigDecimal
import java.time.Instant

data class GiftCardTransactionFragment(
    val amount: BigDecimal,
    val date: Instant,
    val description: String
) : Fragment.Data
