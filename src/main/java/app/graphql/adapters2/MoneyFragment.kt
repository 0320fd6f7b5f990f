/*
 * Holds a money value as a non-null currency code and a BigDecimal amount.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment
import java.math.BigDecimal
import v2.type.CurrencyCode

data class MoneyFragment(
    val currency: CurrencyCode,
    val amount: BigDecimal,
) : Fragment.Data
