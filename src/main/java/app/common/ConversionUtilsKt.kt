/*
 * Conversion helpers for scheme-relative URLs and money fragments.
 */
package app.common

import app.graphql.adapters2.MoneyFragment
import com.brarelix.jalrovia.common.MonetaryValue

@Suppress("ktlint")
fun String?.withHttpsScheme(): String? {
  return if (this != null && startsWith("//")) "https:$this"
  else this
}

fun MoneyFragment.toMonetaryValue(): MonetaryValue =
    MonetaryValue(currencyCode = currency.rawValue, amount = amount)
