package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object NotActiveGiftCardFragmentAdapter : com.apollographql.apollo3.api.Adapter<NotActiveGiftCardFragment> {
  /**
   * The when branches depend on the order of RESPONSE_NAMES. Reordering that list without the
   * branches puts values into the wrong fields.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): NotActiveGiftCardFragment {
    var currency: v2.type.CurrencyCode? = null
    var `value`: java.math.BigDecimal? = null
    var pan: kotlin.String? = null
    var expirationDateFormatted: kotlin.String? = null
    var senderName: kotlin.String? = null
    var message: kotlin.String? = null
    var deliveryDate: java.util.Date? = null
    var referenceNumber: kotlin.String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> currency = app.graphql.adapter.CurrencyCodeAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = apollo.scalars.BigDecimalAdapter.fromJson(reader, customScalarAdapters)
        2 -> pan = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> expirationDateFormatted = StringAdapter.fromJson(reader, customScalarAdapters)
        // senderName and message are read with a different adapter from the other strings. They
        // keep their initial null when absent.
        4 -> senderName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> deliveryDate = data.apollo.DateAdapter.fromJson(reader, customScalarAdapters)
        7 -> referenceNumber = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Six fields are required. If any is still null here, its !! throws before the fragment is
    // built.
    return NotActiveGiftCardFragment(
      currency = currency!!,
      value = value!!,
      pan = pan!!,
      expirationDateFormatted = expirationDateFormatted!!,
      senderName = senderName,
      message = message,
      deliveryDate = deliveryDate!!,
      referenceNumber = referenceNumber!!
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: NotActiveGiftCardFragment) {
    writeGiftCardFragment(writer, customScalarAdapters, value)
  }

  /**
   * Writes all eight keys in RESPONSE_NAMES order. The senderName and message keys are written
   * even when their values are null.
   */
  fun writeGiftCardFragment(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: NotActiveGiftCardFragment) {
    writer.name("currency")
    app.graphql.adapter.CurrencyCodeAdapter.write(writer, customScalarAdapters, value.currency)
    writer.name("value")
    apollo.scalars.BigDecimalAdapter.toJson(writer, customScalarAdapters, value.`value`)
    writer.name("pan")
    StringAdapter.toJson(writer, customScalarAdapters, value.pan)
    writer.name("expirationDateFormatted")
    StringAdapter.toJson(writer, customScalarAdapters, value.expirationDateFormatted)
    writer.name("senderName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.senderName)
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("deliveryDate")
    data.apollo.DateAdapter.write(writer, customScalarAdapters, value.deliveryDate)
    writer.name("referenceNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.referenceNumber)
  }

  /**
   * Must stay in the same order as the when branches in the reader.
   */
  private val RESPONSE_NAMES: List<kotlin.String> = listOf("currency", "value", "pan", "expirationDateFormatted", "senderName", "message", "deliveryDate", "referenceNumber")
}
