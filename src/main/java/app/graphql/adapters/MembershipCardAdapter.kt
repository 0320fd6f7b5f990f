/*
 * Maps the loyalty program object inside the update membership mutation between JSON and
 * UpdateLoyaltyProgramMembershipMutation.LoyaltyProgram. fromJson walks the object once and
 * dispatches each recognised name, by its index in RESPONSE_NAMES, to a nullable scalar adapter.
 * toJson writes the same fourteen names back in list order. Thirteen values are optional. Only
 * sys, parsed by IdOnlyAdapter, must be present.
 */
package app.graphql.adapters

import app.graphql2.UpdateLoyaltyProgramMembershipMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj

object MembershipCardAdapter : Adapter<UpdateLoyaltyProgramMembershipMutation.LoyaltyProgram> {
  /**
   * Each name's position is its branch number in the when inside fromJson. Inserting or reordering
   * a name here means renumbering every branch after it. For example, moving sys to the front
   * would send index 0 to IdOnlyAdapter while the when still reads title there.
   */
  private val RESPONSE_NAMES = listOf("title", "membershipBarcodeFormat", "hasMembershipNumber", "hasCardNumber", "hasCard", "hasBarcode", "backendTitle", "brandBackgroundColor", "cardAssetImage", "signupUrl", "loginUrl", "androidAppBundleId", "legacyCardAssetImage", "sys")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoyaltyProgramMembershipMutation.LoyaltyProgram {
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
    var sys: UpdateLoyaltyProgramMembershipMutation.Sys? = null

    // Every variable starts as null, so a field absent from the JSON stays null. The loop stops at
    // the first selectName result outside 0 to 13.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> membershipBarcodeFormat = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The four has flags use NullableBooleanAdapter, so a JSON null or a missing field gives
        // null rather than false.
        2 -> hasMembershipNumber = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> hasCardNumber = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> hasCard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> hasBarcode = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> backendTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> brandBackgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // cardAssetImage is read with NullableAnyAdapter. It keeps whatever JSON value arrives
        // (object, list or scalar) as an untyped Kotlin value, unlike legacyCardAssetImage, which
        // is read as a string.
        8 -> cardAssetImage = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        9 -> signupUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> loginUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> androidAppBundleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> legacyCardAssetImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // sys is the one nested object here, and obj() consumes the braces around IdOnlyAdapter's
        // fields.
        13 -> sys = IdOnlyAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only sys is forced with !!, so a response lacking it throws, while any other missing field
    // yields null.
    return UpdateLoyaltyProgramMembershipMutation.LoyaltyProgram(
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
   * Each value is written even when null, so the output contains all fourteen names. The caller's
   * obj() wrapper supplies the surrounding braces.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoyaltyProgramMembershipMutation.LoyaltyProgram) {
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
    // obj() opens and closes a nested object around IdOnlyAdapter's output.
    writer.name("sys")
    IdOnlyAdapter.obj().toJson(writer, customScalarAdapters, value.sys)
  }
}
