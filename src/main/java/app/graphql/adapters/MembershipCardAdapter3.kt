/*
 * Reads and writes one membership card entry of RetailerCollectionQuery: fourteen fields, thirteen
 * of them optional scalars and one a required nested sys object. fromJson accepts the fields in
 * any order, assigning each to its local slot by its index in RESPONSE_NAMES, and builds Item1
 * once no further listed name is selected. toJson writes every field in the fixed RESPONSE_NAMES
 * order, including explicit nulls. LoyaltyProgramItemsAdapter uses this adapter for each element
 * of its items array.
 */
package app.graphql.adapters

import app.graphql2.RetailerCollectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MembershipCardAdapter3 : Adapter<RetailerCollectionQuery.Item1> {
  /**
   * Each name's position is its case number in fromJson's when. Inserting or reordering a name
   * here shifts every later case, so both must change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf("title", "membershipBarcodeFormat",
      "hasMembershipNumber", "hasCardNumber", "hasCard", "hasBarcode", "backendTitle",
      "brandBackgroundColor", "cardAssetImage", "signupUrl", "loginUrl", "androidAppBundleId",
      "legacyCardAssetImage", "sys")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RetailerCollectionQuery.Item1 {
    // Every slot starts null, so a field absent from the response ends up null in Item1, just as
    // if it had been sent as JSON null.
    var _title: String? = null
    var _membershipBarcodeFormat: String? = null
    var _hasMembershipNumber: Boolean? = null
    var _hasCardNumber: Boolean? = null
    var _hasCard: Boolean? = null
    var _hasBarcode: Boolean? = null
    var _backendTitle: String? = null
    var _brandBackgroundColor: String? = null
    var _cardAssetImage: Any? = null
    var _signupUrl: String? = null
    var _loginUrl: String? = null
    var _androidAppBundleId: String? = null
    var _legacyCardAssetImage: String? = null
    var _sys: RetailerCollectionQuery.Sys? = null
    while(true) {
      // If a name appears twice, the later value overwrites the earlier one, because each match
      // simply reassigns its slot.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _membershipBarcodeFormat = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        2 -> _hasMembershipNumber = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        3 -> _hasCardNumber = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        4 -> _hasCard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> _hasBarcode = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> _backendTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _brandBackgroundColor =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // cardAssetImage has no fixed type: NullableAnyAdapter returns whatever JSON value is
        // there, such as a map, list, string or number, and writes it back the same way.
        8 -> _cardAssetImage = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        9 -> _signupUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> _loginUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> _androidAppBundleId =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> _legacyCardAssetImage =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // sys is the only object field; obj() opens its braces before IdAdapter2 reads the
        // contents.
        13 -> _sys = IdAdapter2.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only sys is required. A card object such as {"title":"X"} parses up to here and then fails
    // at the !! because no sys was read.
    return RetailerCollectionQuery.Item1(
      title = _title,
      membershipBarcodeFormat = _membershipBarcodeFormat,
      hasMembershipNumber = _hasMembershipNumber,
      hasCardNumber = _hasCardNumber,
      hasCard = _hasCard,
      hasBarcode = _hasBarcode,
      backendTitle = _backendTitle,
      brandBackgroundColor = _brandBackgroundColor,
      cardAssetImage = _cardAssetImage,
      signupUrl = _signupUrl,
      loginUrl = _loginUrl,
      androidAppBundleId = _androidAppBundleId,
      legacyCardAssetImage = _legacyCardAssetImage,
      sys = _sys!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RetailerCollectionQuery.Item1
  ) {
    // Fields are written unconditionally, so a null title still produces "title": null in the
    // output.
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
    writer.name("sys")
    IdAdapter2.obj().toJson(writer, customScalarAdapters, value.sys)
  }
}
