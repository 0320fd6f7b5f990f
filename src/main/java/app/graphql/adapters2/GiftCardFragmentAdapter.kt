/*
 * Converts one gift card JSON object to and from GiftCardFragment. fromJson reads keys until
 * selectName matches no listed name, passes each value to the adapter for that field's type, then
 * builds the data class; toJson writes all thirteen fields back in list order. Neither method
 * opens or closes the object, so the caller must do that around them. Wallet references and
 * transactions go through their element adapters wrapped with obj(true) and list().
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.CurrencyCodeAdapter
import app.graphql.adapter.DigitalGiftCardDisplayStatusAdapter
import app.graphql.adapter.DigitalGiftCardStatusAdapter
import apollo.scalars.BigDecimalAdapter
import data.apollo.DateAdapter
import java.math.BigDecimal
import java.util.Date
import v2.type.CurrencyCode
import v2.type.DigitalGiftCardDisplayStatus
import v2.type.DigitalGiftCardStatus

object GiftCardFragmentAdapter : Adapter<GiftCardFragment> {
  /**
   * Each index here is a branch number in fromJson's when, so reordering or inserting a name
   * without renumbering the branches stores values in the wrong fields; for example deliveryDate
   * sits at 9 and is read by branch 9.
   */
  private val RESPONSE_NAMES = listOf("currency", "value", "balance", "pan", "status", "displayStatus", "expirationDateFormatted", "senderName", "message", "deliveryDate", "referenceNumber", "walletReferences", "transactions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GiftCardFragment {
    // Every field starts null so the constructor call can tell which keys were seen; if a key
    // repeats, the later value overwrites the earlier one.
    var currency: CurrencyCode? = null
    var value: BigDecimal? = null
    var balance: BigDecimal? = null
    var pan: String? = null
    var status: DigitalGiftCardStatus? = null
    var displayStatus: DigitalGiftCardDisplayStatus? = null
    var expirationDateFormatted: String? = null
    var senderName: String? = null
    var message: String? = null
    var deliveryDate: Date? = null
    var referenceNumber: String? = null
    var walletReferences: List<GiftCardFragment.WalletReference>? = null
    var transactions: List<GiftCardFragment.Transaction>? = null
    while (true) {
      // selectName gives the position of the next listed name, and any other result ends the loop
      // through the else branch.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> currency = CurrencyCodeAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = BigDecimalAdapter.fromJson(reader, customScalarAdapters)
        2 -> balance = BigDecimalAdapter.fromJson(reader, customScalarAdapters)
        3 -> pan = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> status = DigitalGiftCardStatusAdapter.fromJson(reader, customScalarAdapters)
        5 -> displayStatus = DigitalGiftCardDisplayStatusAdapter.fromJson(reader, customScalarAdapters)
        6 -> expirationDateFormatted = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> senderName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> deliveryDate = DateAdapter.fromJson(reader, customScalarAdapters)
        10 -> referenceNumber = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each list element so that the element adapter can rewind and read the
        // same object twice, as TransactionAdapter does.
        11 -> walletReferences = TypenameObjectAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        12 -> transactions = TransactionAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! checks make every field except senderName and message required: a response missing
    // pan, for example, throws NullPointerException here instead of producing a card, while an
    // absent senderName simply stays null.
    return GiftCardFragment(
      currency = currency!!,
      value = value!!,
      balance = balance!!,
      pan = pan!!,
      status = status!!,
      displayStatus = displayStatus!!,
      expirationDateFormatted = expirationDateFormatted!!,
      senderName = senderName,
      message = message,
      deliveryDate = deliveryDate!!,
      referenceNumber = referenceNumber!!,
      walletReferences = walletReferences!!,
      transactions = transactions!!
    )
  }

  /**
   * Writes names in RESPONSE_NAMES order so fromJson can read the output back; null senderName or
   * message is written as JSON null rather than skipped.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GiftCardFragment) {
    writer.name("currency")
    CurrencyCodeAdapter.toJson(writer, customScalarAdapters, value.currency)
    writer.name("value")
    // value.value is the fragment's value field; the parameter named value is the whole fragment.
    BigDecimalAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("balance")
    BigDecimalAdapter.toJson(writer, customScalarAdapters, value.balance)
    writer.name("pan")
    StringAdapter.toJson(writer, customScalarAdapters, value.pan)
    writer.name("status")
    DigitalGiftCardStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("displayStatus")
    DigitalGiftCardDisplayStatusAdapter.toJson(writer, customScalarAdapters, value.displayStatus)
    writer.name("expirationDateFormatted")
    StringAdapter.toJson(writer, customScalarAdapters, value.expirationDateFormatted)
    writer.name("senderName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.senderName)
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("deliveryDate")
    DateAdapter.toJson(writer, customScalarAdapters, value.deliveryDate)
    writer.name("referenceNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.referenceNumber)
    writer.name("walletReferences")
    // Uses the same obj(true).list() chain as fromJson, so each element is written as its own
    // object inside an array.
    TypenameObjectAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.walletReferences)
    writer.name("transactions")
    TransactionAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.transactions)
  }
}
