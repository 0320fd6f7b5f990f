package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader

object NotActiveGiftCardFragmentAdapter : com.apollographql.apollo3.api.b_2<NotActiveGiftCardFragment> {
  /**
   * The when branches depend on the order of RESPONSE_NAMES. Reordering that list without the
   * branches puts values into the wrong fields.
   */
  override fun a(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.v_2): NotActiveGiftCardFragment {
    var currency: v2.type.CurrencyCode? = null
    var `value`: java.math.BigDecimal? = null
    var pan: kotlin.String? = null
    var expirationDateFormatted: kotlin.String? = null
    var senderName: kotlin.String? = null
    var message: kotlin.String? = null
    var deliveryDate: java.util.Date? = null
    var referenceNumber: kotlin.String? = null

    while (true) {
      when (reader.F1(RESPONSE_NAMES)) {
        0 -> currency = app.graphql.adapter.CurrencyCodeAdapter.a(reader, customScalarAdapters)
        1 -> value = m1.a_2.a.a(reader, customScalarAdapters)
        2 -> pan = com.apollographql.apollo3.api.d_2.a.a(reader, customScalarAdapters)
        3 -> expirationDateFormatted = com.apollographql.apollo3.api.d_2.a.a(reader, customScalarAdapters)
        // senderName and message are read with a different adapter from the other strings. They
        // keep their initial null when absent.
        4 -> senderName = com.apollographql.apollo3.api.d_2.i.a(reader, customScalarAdapters)
        5 -> message = com.apollographql.apollo3.api.d_2.i.a(reader, customScalarAdapters)
        6 -> deliveryDate = data.apollo.DateAdapter.a(reader, customScalarAdapters)
        7 -> referenceNumber = com.apollographql.apollo3.api.d_2.a.a(reader, customScalarAdapters)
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

  override fun b(writer: p1.d_2, customScalarAdapters: com.apollographql.apollo3.api.v_2, `value`: NotActiveGiftCardFragment) {
    writeGiftCardFragment(writer, customScalarAdapters, value)
  }

  /**
   * Writes all eight keys in RESPONSE_NAMES order. The senderName and message keys are written
   * even when their values are null.
   */
  fun writeGiftCardFragment(writer: p1.d_2, customScalarAdapters: com.apollographql.apollo3.api.v_2, `value`: NotActiveGiftCardFragment) {
    writer.C("currency")
    app.graphql.adapter.CurrencyCodeAdapter.write(writer, customScalarAdapters, value.currency)
    writer.C("value")
    m1.a_2.a.d(writer, customScalarAdapters, value.`value`)
    writer.C("pan")
    com.apollographql.apollo3.api.d_2.a.b(writer, customScalarAdapters, value.pan)
    writer.C("expirationDateFormatted")
    com.apollographql.apollo3.api.d_2.a.b(writer, customScalarAdapters, value.expirationDateFormatted)
    writer.C("senderName")
    com.apollographql.apollo3.api.d_2.i.b(writer, customScalarAdapters, value.senderName)
    writer.C("message")
    com.apollographql.apollo3.api.d_2.i.b(writer, customScalarAdapters, value.message)
    writer.C("deliveryDate")
    data.apollo.DateAdapter.write(writer, customScalarAdapters, value.deliveryDate)
    writer.C("referenceNumber")
    com.apollographql.apollo3.api.d_2.a.b(writer, customScalarAdapters, value.referenceNumber)
  }

  /**
   * Must stay in the same order as the when branches in the reader.
   */
  private val RESPONSE_NAMES: List<kotlin.String> = listOf("currency", "value", "pan", "expirationDateFormatted", "senderName", "message", "deliveryDate", "referenceNumber")
}
