/*
 * Writes a SaveWalletReferenceInput as GraphQL request fields through Apollo's JsonWriter: the
 * card reference number and wallet reference as plain strings, and the wallet type through
 * WalletTypeAdapter. Only name/value pairs are written; the enclosing object is begun and ended by
 * the caller.
 */
package app.graphql.adapter

import app.graphql.types.SaveWalletReferenceInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object CardReferenceAdapter : Adapter<SaveWalletReferenceInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveWalletReferenceInput,
  ) {
    writer.name("cardReferenceNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.cardReferenceNumber)
    writer.name("walletReference")
    StringAdapter.toJson(writer, customScalarAdapters, value.walletReference)
    writer.name("walletType")
    // The wallet type goes out as its raw string value.
    WalletTypeAdapter.toJson(writer, customScalarAdapters, value.walletType)
  }

  /**
   * Always throws, so this adapter can only serialize and never parse.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SaveWalletReferenceInput = throw IllegalStateException("Input type used in output position")
}
