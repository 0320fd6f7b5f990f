/*
 * Holds one decoded gift card as immutable data that GiftCardFragmentAdapter builds and writes;
 * senderName and message are its only nullable fields. Each list element pairs a __typename string
 * with a separately decoded object, so both are kept together.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment
import java.math.BigDecimal
import java.util.Date
import v2.type.CurrencyCode
import v2.type.DigitalGiftCardDisplayStatus
import v2.type.DigitalGiftCardStatus

data class GiftCardFragment(
        val currency: CurrencyCode,
        val value: BigDecimal,
        val balance: BigDecimal,
        val pan: String,
        val status: DigitalGiftCardStatus,
        val displayStatus: DigitalGiftCardDisplayStatus,
        val expirationDateFormatted: String,
        val senderName: String?,
        val message: String?,
        val deliveryDate: Date,
        val referenceNumber: String,
        val walletReferences: List<WalletReference>,
        val transactions: List<Transaction>
) : Fragment.Data {
  data class WalletReference(
          val __typename: String,
          val walletReferenceFragment: app.graphql.adapters2.WalletReference
  )

  /**
   * Decoded by TransactionAdapter, which reads both fields from one JSON object.
   */
  data class Transaction(
          val __typename: String,
          val giftCardTransactionFragment: GiftCardTransactionFragment
  )
}
