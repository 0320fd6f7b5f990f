/*
 * Converts a wallet reference object between JSON and WalletReference, reading walletType through
 * WalletTypeAdapter and referenceCode as a plain string. toJson writes the two keys back in that
 * order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.WalletTypeAdapter
import v2.type.WalletType

public object WalletReferenceAdapter : Adapter<WalletReference> {
  private val FIELD_NAMES: List<String> = listOf(
    "walletType",
    "referenceCode",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WalletReference {
    var walletType: WalletType? = null
    var referenceCode: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Converting the value to WalletType is left wholly to WalletTypeAdapter.
        0 -> walletType = WalletTypeAdapter.fromJson(reader, customScalarAdapters)
        1 -> referenceCode = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both keys are required: a missing walletType or referenceCode leaves its local null, and the
    // !! throws a NullPointerException.
    return WalletReference(walletType = walletType!!, referenceCode = referenceCode!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WalletReference,
  ) {
    writer.name("walletType")
    WalletTypeAdapter.toJson(writer, customScalarAdapters, value.walletType)

    writer.name("referenceCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.referenceCode)
  }
}
