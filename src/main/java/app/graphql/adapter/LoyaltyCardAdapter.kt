/*
 * Serializes AddLoyaltyProgramMembershipInput for a GraphQL request, where every field is an
 * Apollo Optional. Each field is checked on its own: an Absent field is left out of the JSON
 * entirely, while a Present field is written even when it holds null. This lets the server tell
 * "not sent" apart from "explicitly null". All values are strings.
 */
package app.graphql.adapter

import app.graphql.types.AddLoyaltyProgramMembershipInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

public object LoyaltyCardAdapter : Adapter<AddLoyaltyProgramMembershipInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddLoyaltyProgramMembershipInput,
  ) {
    // For example, Optional.Absent writes nothing, Optional.Present(null) writes
    // "membershipNumber": null, and Optional.Present("123") writes "membershipNumber": "123".
    if (value.membershipNumber is Optional.Present) {
      writer.name("membershipNumber")
      // present() unwraps the Optional.Present before NullableStringAdapter writes either the
      // string or a JSON null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.membershipNumber)
    }

    if (value.contentfulLoyaltyProgramId is Optional.Present) {
      writer.name("contentfulLoyaltyProgramId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.contentfulLoyaltyProgramId)
    }

    if (value.brarelixId is Optional.Present) {
      writer.name("brarelixId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.brarelixId)
    }

    if (value.barcodeValue is Optional.Present) {
      writer.name("barcodeValue")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.barcodeValue)
    }

    if (value.scannedBarcodeFormat is Optional.Present) {
      writer.name("scannedBarcodeFormat")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.scannedBarcodeFormat)
    }

    if (value.cardNumber is Optional.Present) {
      writer.name("cardNumber")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cardNumber)
    }

    if (value.customCardName is Optional.Present) {
      writer.name("customCardName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.customCardName)
    }
  }

  /**
   * Always throws; reading this input type back is not supported.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddLoyaltyProgramMembershipInput =
      throw IllegalStateException("Input type used in output position")
}
