package app.graphql.adapters

import app.graphql2.UpdateLoyaltyProgramMembershipMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter

/**
 * Reads the loyalty program object. Every field is nullable except sys.
 */
object MembershipCardAdapter : Adapter<UpdateLoyaltyProgramMembershipMutation.LoyaltyProgram2> {
  /**
   * The order here defines the when indices below: title is 0 and sys is 13. Inserting or
   * reordering a name means renumbering every branch in fromJson. In toJson the names are written
   * in this same order.
   */
  private val RESPONSE_NAMES = listOf("title", "membershipBarcodeFormat", "hasMembershipNumber", "hasCardNumber", "hasCard", "hasBarcode", "backendTitle", "brandBackgroundColor", "cardAssetImage", "signupUrl", "loginUrl", "androidAppBundleId", "legacyCardAssetImage", "sys")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoyaltyProgramMembershipMutation.LoyaltyProgram2 {
    var title: String? = null
    var membershipBarcodeFormat: String? = null
    var hasMembershipNumber: Boolean? = null
    var hasCardNumber: Boolean? = null
    var hasCard: Boolean? = null
    var hasBarcode: Boolean? = null
    var backendTitle: String? = null
    var brandBackgroundColor: String? = null
    // Holds any JSON value as read, such as a map, list, string or number, with no typing applied.
    var cardAssetImage: Any? = null
    var signupUrl: String? = null
    var loginUrl: String? = null
    var androidAppBundleId: String? = null
    var legacyCardAssetImage: String? = null
    // The only field that ends up required; it is checked after the loop.
    var sys: UpdateLoyaltyProgramMembershipMutation.Sys? = null

    while (true) {
      // Any result outside 0..13 ends the loop. A repeated name overwrites the earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nullable adapters give null both for a missing name and for an explicit JSON null.
        0 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> membershipBarcodeFormat = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> hasMembershipNumber = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> hasCardNumber = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> hasCard = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> hasBarcode = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> backendTitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> brandBackgroundColor = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The generic adapter accepts whatever JSON shape the server sends for this field.
        8 -> cardAssetImage = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        9 -> signupUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> loginUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> androidAppBundleId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> legacyCardAssetImage = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // This uses a non-nullable object adapter, so a JSON null here is not turned into null the
        // way the fields above are.
        13 -> sys = Adapters.obj(IdOnlyAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only sys is enforced: `!!` throws when the object had no sys. A program missing every other
    // field still builds.
    return UpdateLoyaltyProgramMembershipMutation.LoyaltyProgram2(
      title = title,
      membershipBarcodeFormat = membershipBarcodeFormat,
      hasMembershipNumber = hasMembershipNumber,
      hasCardNumber = hasCardNumber,
      hasCard = hasCard,
      hasBarcode = hasBarcode,
      backendTitle = backendTitle,
      brandBackgroundColor = brandBackgroundColor,
      cardAssetImage = cardAssetImage,
      signupUrl = signupUrl,
      loginUrl = loginUrl,
      androidAppBundleId = androidAppBundleId,
      legacyCardAssetImage = legacyCardAssetImage,
      sys = sys!!
    )
  }

  /**
   * Writes all fourteen names in RESPONSE_NAMES order. Null values are written as JSON null, not
   * omitted.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoyaltyProgramMembershipMutation.LoyaltyProgram2) {
    writer.name("title")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("membershipBarcodeFormat")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.membershipBarcodeFormat)
    writer.name("hasMembershipNumber")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasMembershipNumber)
    writer.name("hasCardNumber")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCardNumber)
    writer.name("hasCard")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCard)
    writer.name("hasBarcode")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasBarcode)
    writer.name("backendTitle")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.backendTitle)
    writer.name("brandBackgroundColor")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.brandBackgroundColor)
    writer.name("cardAssetImage")
    // The value is written back as the generic structure that fromJson read.
    Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.cardAssetImage)
    writer.name("signupUrl")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.signupUrl)
    writer.name("loginUrl")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.loginUrl)
    writer.name("androidAppBundleId")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.androidAppBundleId)
    writer.name("legacyCardAssetImage")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.legacyCardAssetImage)
    writer.name("sys")
    // sys is never null here, so it is always written as an object.
    Adapters.obj(IdOnlyAdapter).toJson(writer, customScalarAdapters, value.sys)
  }
}
