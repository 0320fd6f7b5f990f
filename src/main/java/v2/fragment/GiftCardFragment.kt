/*
 * Maps one gift card record between a GraphQL response and a Kotlin object, in both directions.
 * The companion's invoke reads each value from a ResponseReader by its position in the shared
 * fields array, and marshaller writes the values back at the same positions. The array order, the
 * read order and the write order must therefore stay in step. Wallet references and transactions
 * follow the same pattern, and each wraps one fragment object that handles its own fields.
 */
package v2.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import v2.type.CurrencyCode
import v2.type.CustomType
import v2.type.DigitalGiftCardDisplayStatus
import v2.type.DigitalGiftCardStatus

/**
 * Built by invoke. value, balance and deliveryDate are typed Any because they hold whatever object
 * the reader produces for the DECIMAL and DATE custom types, and marshaller passes that same
 * object back to writeCustom.
 */
data class GiftCardFragment(
  val __typename: String,
  val currency: CurrencyCode,
  val value: Any,
  val balance: Any,
  val pan: String,
  val status: DigitalGiftCardStatus,
  val displayStatus: DigitalGiftCardDisplayStatus,
  val expirationDateFormatted: String,
  val senderName: String?,
  val message: String?,
  val deliveryDate: Any,
  val referenceNumber: String,
  val walletReferences: List<WalletReference>,
  val transactions: List<Transaction>
) {
  /**
   * Returns a writer callback that writes every property against fields[0] to fields[13]. Each
   * index must match the companion entry for that property; for example, index 4 is pan. Adding a
   * field means renumbering here and in invoke.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller {
      it.writeString(fields[0], this.__typename)
      // Enums go out as their rawValue strings, which are the strings invoke passes to safeValueOf
      // on the way in.
      it.writeString(fields[1], this.currency.rawValue)
      // These casts succeed only because indexes 2, 3 and 10 are built with forCustomType in the
      // companion. Putting a plain field in one of those slots would throw ClassCastException
      // here.
      it.writeCustom(fields[2] as ResponseField.CustomTypeField, this.value)
      it.writeCustom(fields[3] as ResponseField.CustomTypeField, this.balance)
      it.writeString(fields[4], this.pan)
      it.writeString(fields[5], this.status.rawValue)
      it.writeString(fields[6], this.displayStatus.rawValue)
      it.writeString(fields[7], this.expirationDateFormatted)
      it.writeString(fields[8], this.senderName)
      it.writeString(fields[9], this.message)
      it.writeCustom(fields[10] as ResponseField.CustomTypeField, this.deliveryDate)
      it.writeString(fields[11], this.referenceNumber)
      // Each list entry is written as a nested object through its own marshaller.
      it.writeList(fields[12], this.walletReferences) { value, listItemWriter ->
        value?.forEach { entry -> listItemWriter.writeObject(entry.marshaller()) }
      }
      it.writeList(fields[13], this.transactions) { value, listItemWriter ->
        value?.forEach { entry -> listItemWriter.writeObject(entry.marshaller()) }
      }
    }
  }

  /**
   * One element of walletReferences: a type name plus a wrapper holding the wallet reference
   * fragment, which reads and writes its own fields.
   */
  data class WalletReference(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(fields[0], this.__typename)
        // The fragment writes into the same writer, so its fields sit at the same level as
        // __typename rather than in a nested object.
        fragments.marshaller().marshal(it)
      }
    }

    data class Fragments(
      val walletReferenceFragment: WalletReferenceFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeFragment(walletReferenceFragment.marshaller())
        }
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename",
            null))

        /**
         * Builds the fragment from the reader that WalletReference.invoke is using. The !! turns a
         * null result into a NullPointerException, so a missing fragment fails the whole gift card
         * parse.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val walletReferenceFragment = reader.b(fields[0]) {
            WalletReferenceFragment.invoke(it)
          }!!
          return v2.fragment.GiftCardFragment.WalletReference.Fragments(
              walletReferenceFragment = walletReferenceFragment)
        }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(ResponseField.i("__typename","__typename",
          null, false,
          null),
          ResponseField.i("__typename","__typename", null, false, null))

      /**
       * Reads __typename first, then passes the same reader to Fragments, so both values come from
       * one list element.
       */
      operator fun invoke(reader: ResponseReader): WalletReference {
        val __typename =
            reader.j(fields[0])!!
        val fragments =
            WalletReference.Fragments(reader)

        return WalletReference(
            __typename = __typename,
            fragments = fragments)
      }
    }
  }

  /**
   * One element of transactions, shaped like WalletReference but wrapping
   * GiftCardTransactionFragment.
   */
  data class Transaction(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(fields[0], this.__typename)
        fragments.marshaller().marshal(it)
      }
    }

    data class Fragments(
      val giftCardTransactionFragment: GiftCardTransactionFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeFragment(giftCardTransactionFragment.marshaller())
        }
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename",
            null))

        operator fun invoke(reader: ResponseReader): Fragments {
          val giftCardTransactionFragment = reader.b(fields[0]) {
            GiftCardTransactionFragment.invoke(it)
          }!!
          return v2.fragment.GiftCardFragment.Transaction.Fragments(
              giftCardTransactionFragment = giftCardTransactionFragment)
        }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(ResponseField.i("__typename","__typename",
          null, false,
          null),
          ResponseField.i("__typename","__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): Transaction {
        val __typename = reader.j(fields[0])!!
        val fragments = Transaction.Fragments(reader)

        return Transaction(
            __typename = __typename,
            fragments = fragments)
      }
    }
  }

  companion object {
    /**
     * A field's position in this array is the contract shared by invoke and marshaller. senderName
     * and message are the only entries built with true as the fourth argument, and they are the
     * only properties read without !!.
     */
    private val fields: Array<ResponseField> = arrayOf(ResponseField.i("__typename", "__typename",
        null, false, null), ResponseField.d("currency", "currency", null, false, null),
        ResponseField.forCustomType("value", "value", null, false, CustomType.DECIMAL, null),
        ResponseField.forCustomType("balance", "balance", null, false, CustomType.DECIMAL, null),
        ResponseField.i("pan", "pan", null, false, null), ResponseField.d("status", "status", null,
        false, null), ResponseField.d("displayStatus", "displayStatus", null, false, null),
        ResponseField.i("expirationDateFormatted", "expirationDateFormatted", null, false, null),
        ResponseField.i("senderName", "senderName", null, true, null),
        ResponseField.i("message", "message", null, true, null),
        ResponseField.forCustomType("deliveryDate", "deliveryDate", null, false, CustomType.DATE, null),
        ResponseField.i("referenceNumber", "referenceNumber", null, false, null),
        ResponseField.g("walletReferences", "walletReferences", null, false, null),
        ResponseField.g("transactions", "transactions", null, false, null))

    /**
     * Reads the fields in array order and asserts that each required one is non-null. A missing
     * required value throws NullPointerException rather than returning a partial object.
     */
    operator fun invoke(reader: ResponseReader): GiftCardFragment {
      val __typename = reader.j(fields[0])!!
      // The raw string is converted with safeValueOf, and status and displayStatus are converted
      // the same way.
      val currency = reader.j(fields[1])!!.let { CurrencyCode.safeValueOf(it) }
      val value = reader.readCustomType<Any>(fields[2] as ResponseField.CustomTypeField)!!
      val balance = reader.readCustomType<Any>(fields[3] as ResponseField.CustomTypeField)!!
      val pan = reader.j(fields[4])!!
      val status = reader.j(fields[5])!!.let { DigitalGiftCardStatus.safeValueOf(it) }
      val displayStatus = reader.j(fields[6])!!.let { DigitalGiftCardDisplayStatus.safeValueOf(it) }
      val expirationDateFormatted = reader.j(fields[7])!!
      // A null senderName or message stays null instead of being rejected.
      val senderName = reader.j(fields[8])
      val message = reader.j(fields[9])
      val deliveryDate = reader.readCustomType<Any>(fields[10] as ResponseField.CustomTypeField)!!
      val referenceNumber = reader.j(fields[11])!!
      // Two checks apply here. A null list throws, and so does any null entry: for transactions
      // [t1, null], map throws on the second element even though readList returned a list.
      val walletReferences = reader.readList(fields[12]) {
        it.readObject {
          WalletReference.invoke(it)
        }
      }!!.map { it!! }
      val transactions = reader.readList(fields[13]) {
        it.readObject {
          Transaction.invoke(it)
        }
      }!!.map { it!! }

      // All fourteen properties are passed by name, so reordering the constructor parameters
      // cannot silently swap values.
      return v2.fragment.GiftCardFragment(
          __typename = __typename,
          currency = currency,
          value = value,
          balance = balance,
          pan = pan,
          status = status,
          displayStatus = displayStatus,
          expirationDateFormatted = expirationDateFormatted,
          senderName = senderName,
          message = message,
          deliveryDate = deliveryDate,
          referenceNumber = referenceNumber,
          walletReferences = walletReferences,
          transactions = transactions)
    }
  }
}
