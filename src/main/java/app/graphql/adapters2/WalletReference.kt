/*
 * Holds a wallet reference as fragment data: a required wallet type and a required reference code
 * string.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment
import v2.type.WalletType

data class WalletReference(
    val walletType: WalletType,
    val referenceCode: String,
) : Fragment.Data {
    override fun toString(): String = "WalletReferenceFragment(walletType=$walletType, referenceCode=$referenceCode)"
}
