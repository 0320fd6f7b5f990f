/*
 * Carries a card reference number, a wallet reference and a WalletType as wallet-reference input,
 * all three non-null.
 */
package app.graphql.types

import v2.type.WalletType

data class SaveWalletReferenceInput(
  val cardReferenceNumber: String,
  val walletReference: String,
  val walletType: WalletType
)
