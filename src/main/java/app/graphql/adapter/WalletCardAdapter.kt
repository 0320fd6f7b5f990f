/*
 * Serializes UpdateLoyaltyProgramMembershipInput for a GraphQL request. The id is required and
 * always written first. The other fields are Apollo Optionals written only when Present, so Absent
 * fields are omitted and the server can leave them unchanged. A Present field holding null still
 * goes out as JSON null.
 */
package app.graphql.adapter

import app.graphql.types.UpdateLoyaltyProgramMembershipInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

public object WalletCardAdapter : Adapter<UpdateLoyaltyProgramMembershipInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateLoyaltyProgramMembershipInput,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // For example, Optional.Present(null) writes "customCardName": null, which is distinct from
    // leaving the field out.
    if (value.customCardName is Optional.Present) {
      writer.name("customCardName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.customCardName)
    }

    if (value.barcodeValue is Optional.Present) {
      writer.name("barcodeValue")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.barcodeValue)
    }

    if (value.membershipNumber is Optional.Present) {
      writer.name("membershipNumber")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.membershipNumber)
    }

    if (value.cardNumber is Optional.Present) {
      writer.name("cardNumber")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cardNumber)
    }

    if (value.scannedBarcodeFormat is Optional.Present) {
      writer.name("scannedBarcodeFormat")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.scannedBarcodeFormat)
    }

  }

  /**
   * Always throws; reading this input type back is unsupported.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateLoyaltyProgramMembershipInput =
      throw IllegalStateException("Input type used in output position")
}
