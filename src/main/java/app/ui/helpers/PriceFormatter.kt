/*
 * Formats an amount in default-locale currency style with the value's own currency; an unknown
 * code makes Currency.getInstance throw.
 */
package app.ui.helpers

import com.brarelix.jalrovia.common.MonetaryValue
import java.text.NumberFormat
import java.util.Currency

object PriceFormatter {
    fun format(value: MonetaryValue): String {
        val format = NumberFormat.getCurrencyInstance()
        format.currency = Currency.getInstance(value.currencyCode)
        return format.format(value.amount)
    }
}
