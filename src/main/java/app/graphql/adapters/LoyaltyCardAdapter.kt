/*
 * Reads and writes one loyalty program membership as
 * LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembership. fromJson walks the object's
 * fields by their index in RESPONSE_NAMES and stores each one in a nullable local. It builds the
 * result when selectName returns a value that no branch matches. toJson writes all nine fields
 * back in list order. The nested loyaltyProgram object is handled by CardTemplateAdapter, which in
 * turn hands its sys object to CardIdAdapter.
 */
package app.graphql.adapters

import app.graphql2.LoyaltyProgramMembershipCollectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object LoyaltyCardAdapter : Adapter<LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembership> {
  /**
   * The when branches in fromJson depend on these positions: barcodeValue is 0, id is 4,
   * numberOfViews is 5 and loyaltyProgram is 8.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
      "barcodeValue",
      "cardNumber",
      "contentfulLoyaltyProgramId",
      "customCardName",
      "id",
      "numberOfViews",
      "membershipNumber",
      "scannedBarcodeFormat",
      "loyaltyProgram",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembership {
    var barcodeValue: String? = null
    var cardNumber: String? = null
    var contentfulLoyaltyProgramId: String? = null
    var customCardName: String? = null
    var id: String? = null
    var numberOfViews: Int? = null
    var membershipNumber: String? = null
    var scannedBarcodeFormat: String? = null
    var loyaltyProgram: LoyaltyProgramMembershipCollectionQuery.LoyaltyProgram? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> barcodeValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cardNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> contentfulLoyaltyProgramId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> customCardName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // id and numberOfViews are read with the non-nullable StringAdapter and IntAdapter, which
        // matches their required types in the result.
        4 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> numberOfViews = IntAdapter.fromJson(reader, customScalarAdapters)
        6 -> membershipNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> scannedBarcodeFormat = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets loyaltyProgram be JSON null, which gives a membership with no program.
        // Otherwise obj() enters the object for CardTemplateAdapter.
        8 -> loyaltyProgram = CardTemplateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only id and numberOfViews are asserted. A membership lacking either one makes !! throw a
    // NullPointerException, while the seven other fields may be missing and stay null.
    return LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembership(
      barcodeValue = barcodeValue,
      cardNumber = cardNumber,
      contentfulLoyaltyProgramId = contentfulLoyaltyProgramId,
      customCardName = customCardName,
      id = id!!,
      numberOfViews = numberOfViews!!,
      membershipNumber = membershipNumber,
      scannedBarcodeFormat = scannedBarcodeFormat,
      loyaltyProgram = loyaltyProgram,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyProgramMembershipCollectionQuery.LoyaltyProgramMembership
  ) {
    writer.name("barcodeValue")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.barcodeValue)
    writer.name("cardNumber")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardNumber)
    writer.name("contentfulLoyaltyProgramId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentfulLoyaltyProgramId)
    writer.name("customCardName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.customCardName)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("numberOfViews")
    IntAdapter.toJson(writer, customScalarAdapters, value.numberOfViews)
    writer.name("membershipNumber")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.membershipNumber)
    writer.name("scannedBarcodeFormat")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.scannedBarcodeFormat)
    writer.name("loyaltyProgram")
    // The same obj().nullable() wrapping as in fromJson writes a null loyaltyProgram as a JSON
    // null.
    CardTemplateAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.loyaltyProgram)
  }
}
