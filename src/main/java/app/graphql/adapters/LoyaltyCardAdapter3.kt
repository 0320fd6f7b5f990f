/*
 * Converts the loyalty card returned by the add-loyalty-program-membership mutation between JSON
 * and its AddLoyaltyProgramMembership object. fromJson stores each key in a local variable
 * according to its index in RESPONSE_NAMES, then builds the object once the reader has no more
 * listed keys. toJson writes every field back in list order. MembershipCardAdapter2 handles the
 * nested loyaltyProgram object, and AddLoyaltyProgramMembershipAdapter calls this adapter for its
 * single field.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.AddLoyaltyProgramMembershipMutation

object LoyaltyCardAdapter3 : Adapter<AddLoyaltyProgramMembershipMutation.AddLoyaltyProgramMembership> {

  /**
   * Each name's position is the number matched in the when below, so inserting or reordering a
   * name means renumbering those branches.
   */
  private val RESPONSE_NAMES = listOf(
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

  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
  ): AddLoyaltyProgramMembershipMutation.AddLoyaltyProgramMembership {
    // Every field starts null so that a key which never arrives can be told apart; only id and
    // numberOfViews are later forced non-null.
    var barcodeValue: String? = null
    var cardNumber: String? = null
    var contentfulLoyaltyProgramId: String? = null
    var customCardName: String? = null
    var id: String? = null
    var numberOfViews: Int? = null
    var membershipNumber: String? = null
    var scannedBarcodeFormat: String? = null
    var loyaltyProgram: AddLoyaltyProgramMembershipMutation.LoyaltyProgram? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> barcodeValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cardNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> contentfulLoyaltyProgramId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> customCardName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // id and numberOfViews use the non-null StringAdapter and IntAdapter, so a JSON null here
        // fails while reading rather than at the later !!.
        4 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> numberOfViews = IntAdapter.fromJson(reader, customScalarAdapters)
        6 -> membershipNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> scannedBarcodeFormat = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // loyaltyProgram may be null or absent; obj() consumes its braces, and
        // MembershipCardAdapter2 reads the fields inside.
        8 -> loyaltyProgram = MembershipCardAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Example: {"id":"c1","numberOfViews":3} matches 4, then 5, then ends, giving id "c1",
    // numberOfViews 3 and every other field null. If numberOfViews is dropped, its !! throws
    // NullPointerException.
    return AddLoyaltyProgramMembershipMutation.AddLoyaltyProgramMembership(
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
    value: AddLoyaltyProgramMembershipMutation.AddLoyaltyProgramMembership,
  ) {
    writer.name("barcodeValue")
    NullableStringAdapter.toJson(writer, customScalarAdapters,value.barcodeValue)
    writer.name("cardNumber")
    NullableStringAdapter.toJson(writer, customScalarAdapters,value.cardNumber)
    writer.name("contentfulLoyaltyProgramId")
    NullableStringAdapter.toJson(writer, customScalarAdapters,value.contentfulLoyaltyProgramId)
    writer.name("customCardName")
    NullableStringAdapter.toJson(writer, customScalarAdapters,value.customCardName)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters,value.id)
    writer.name("numberOfViews")
    IntAdapter.toJson(writer, customScalarAdapters,value.numberOfViews)
    writer.name("membershipNumber")
    NullableStringAdapter.toJson(writer, customScalarAdapters,value.membershipNumber)
    writer.name("scannedBarcodeFormat")
    NullableStringAdapter.toJson(writer, customScalarAdapters,value.scannedBarcodeFormat)
    writer.name("loyaltyProgram")
    MembershipCardAdapter2.obj().nullable().toJson(writer, customScalarAdapters,value.loyaltyProgram)
  }
}
