/*
 * Reads and writes the loyaltyProgram object of a membership as
 * LoyaltyProgramMembershipCollectionQuery.LoyaltyProgram. fromJson collects up to fourteen fields
 * into local variables and builds the object once selectName stops matching. toJson writes the
 * same fourteen names back in list order. Every field is optional except sys, which is handed to
 * CardIdAdapter wrapped in obj() so that the nested object's braces are opened and closed around
 * it. LoyaltyCardAdapter in turn wraps this adapter in obj().nullable().
 */
package app.graphql.adapters

import app.graphql2.LoyaltyProgramMembershipCollectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object CardTemplateAdapter : Adapter<LoyaltyProgramMembershipCollectionQuery.LoyaltyProgram> {
  /**
   * Each position in this list is the number that the when in fromJson matches on, so title is 0
   * and sys is 13. Inserting or reordering a name here without renumbering the branches would
   * store values in the wrong variables.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
      "title",
      "membershipBarcodeFormat",
      "hasMembershipNumber",
      "hasCardNumber",
      "hasCard",
      "hasBarcode",
      "backendTitle",
      "brandBackgroundColor",
      "cardAssetImage",
      "signupUrl",
      "loginUrl",
      "androidAppBundleId",
      "legacyCardAssetImage",
      "sys",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyProgramMembershipCollectionQuery.LoyaltyProgram {
    // Every local starts as null, so a field missing from the response stays null in the result
    // instead of failing. The only exception is sys.
    var title: String? = null
    var membershipBarcodeFormat: String? = null
    var hasMembershipNumber: Boolean? = null
    var hasCardNumber: Boolean? = null
    var hasCard: Boolean? = null
    var hasBarcode: Boolean? = null
    var backendTitle: String? = null
    var brandBackgroundColor: String? = null
    var cardAssetImage: Any? = null
    var signupUrl: String? = null
    var loginUrl: String? = null
    var androidAppBundleId: String? = null
    var legacyCardAssetImage: String? = null
    var sys: LoyaltyProgramMembershipCollectionQuery.Sys? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> membershipBarcodeFormat = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> hasMembershipNumber = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> hasCardNumber = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> hasCard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> hasBarcode = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> backendTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> brandBackgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // NullableAnyAdapter keeps whatever JSON value arrives, such as a nested map, a list or a
        // scalar, without turning it into a typed field.
        8 -> cardAssetImage = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        9 -> signupUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> loginUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> androidAppBundleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> legacyCardAssetImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() opens the nested sys object, lets CardIdAdapter read its id, and then closes the
        // object again.
        13 -> sys = CardIdAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Reached once selectName returns anything outside 0 to 13. A response with no sys makes sys!!
    // throw a NullPointerException, while the other thirteen fields may be missing.
    return LoyaltyProgramMembershipCollectionQuery.LoyaltyProgram(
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
      sys = sys!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyProgramMembershipCollectionQuery.LoyaltyProgram
  ) {
    // Null properties are still written, as an explicit JSON null under their name, so the output
    // carries all fourteen keys.
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("membershipBarcodeFormat")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.membershipBarcodeFormat)
    writer.name("hasMembershipNumber")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasMembershipNumber)
    writer.name("hasCardNumber")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCardNumber)
    writer.name("hasCard")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCard)
    writer.name("hasBarcode")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasBarcode)
    writer.name("backendTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.backendTitle)
    writer.name("brandBackgroundColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.brandBackgroundColor)
    writer.name("cardAssetImage")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.cardAssetImage)
    writer.name("signupUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.signupUrl)
    writer.name("loginUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loginUrl)
    writer.name("androidAppBundleId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.androidAppBundleId)
    writer.name("legacyCardAssetImage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.legacyCardAssetImage)
    // sys is non-null in the model, so it is written through obj() without nullable(), which
    // mirrors fromJson.
    writer.name("sys")
    CardIdAdapter.obj().toJson(writer, customScalarAdapters,
        value.sys)
  }
}
