/*
 * Maps raw wallet type strings to enum entries; fromRawValue returns UNKNOWN__ when no rawValue
 * matches.
 */
package v2.type

import com.apollographql.apollo3.api.EnumType

/** The wallet types. */
@Suppress("EnumEntryName")
enum class WalletType(val rawValue : String) {
  APPLE_WALLET("APPLE_WALLET"),
  GOOGLE_PAY("GOOGLE_PAY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type: EnumType = EnumType("WalletType", listOf("APPLE_WALLET", "GOOGLE_PAY"))

    fun getType(): EnumType = type

    /**
     * Matching is case-sensitive, so "google_pay" yields UNKNOWN__, not GOOGLE_PAY.
     */
    fun fromRawValue(rawValue: String): WalletType =
      values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
