/*
 * Converts the WalletType enum to and from its raw string form in GraphQL JSON, and is used by
 * CardReferenceAdapter when writing a wallet type.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.WalletType

public object WalletTypeAdapter : Adapter<WalletType> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WalletType,
  ) {
    writer.value(value.rawValue)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WalletType {
    // The !! throws NullPointerException if the reader returns null; the string is then mapped to
    // a WalletType by fromRawValue.
    val rawValue = reader.nextString()!!
    return WalletType.fromRawValue(rawValue)
  }
}
