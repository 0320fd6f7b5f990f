/*
 * Converts a loyalty program entry of AddLoyaltyProgramMembershipMutation between JSON and its
 * LoyaltyProgram class. Thirteen of the fourteen fields are optional and read with the nullable
 * string, boolean or any adapters. The nested sys object is read by IdAdapter and is the only
 * field that must be present. fromJson fills locals as field names arrive in any order and then
 * builds the object, while toJson writes every name. Opening and closing the surrounding object is
 * left to obj().
 */
package app.graphql.adapters

import app.graphql2.AddLoyaltyProgramMembershipMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MembershipCardAdapter2 : Adapter<AddLoyaltyProgramMembershipMutation.LoyaltyProgram> {
    /**
     * selectName returns a name's position in this list, and the when in fromJson branches on
     * those positions, so index 13 is sys. Adding or moving a name needs matching changes to the
     * branches, the locals, the constructor call and toJson.
     */
    private val FIELD_NAMES = listOf("title", "membershipBarcodeFormat", "hasMembershipNumber", "hasCardNumber", "hasCard", "hasBarcode", "backendTitle", "brandBackgroundColor", "cardAssetImage", "signupUrl", "loginUrl", "androidAppBundleId", "legacyCardAssetImage", "sys")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddLoyaltyProgramMembershipMutation.LoyaltyProgram {
        var title: String? = null
        var membershipBarcodeFormat: String? = null
        var hasMembershipNumber: Boolean? = null
        var hasCardNumber: Boolean? = null
        var hasCard: Boolean? = null
        var hasBarcode: Boolean? = null
        var backendTitle: String? = null
        var brandBackgroundColor: String? = null
        // cardAssetImage is read with NullableAnyAdapter, so it holds whatever JSON value arrives,
        // such as a map for an object, a list, a string or a number. toJson writes that value back
        // unchanged.
        var cardAssetImage: Any? = null
        var signupUrl: String? = null
        var loginUrl: String? = null
        var androidAppBundleId: String? = null
        var legacyCardAssetImage: String? = null
        var sys: AddLoyaltyProgramMembershipMutation.Sys? = null
        // Each pass consumes one field. A name seen twice overwrites the earlier value. A field
        // absent from the JSON leaves its local null, which for the optional fields cannot be told
        // apart from an explicit JSON null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> membershipBarcodeFormat = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> hasMembershipNumber = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> hasCardNumber = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> hasCard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> hasBarcode = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> backendTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> brandBackgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> cardAssetImage = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                9 -> signupUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> loginUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> androidAppBundleId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                12 -> legacyCardAssetImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() opens and closes the nested object around IdAdapter. Because there is no
                // nullable() here, a JSON null for sys is not accepted.
                13 -> sys = IdAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The constructor takes its arguments by position in this order. Only sys is forced
        // non-null, so a response lacking sys fails here with NullPointerException, while any
        // other missing field stays null.
        return AddLoyaltyProgramMembershipMutation.LoyaltyProgram(title, membershipBarcodeFormat, hasMembershipNumber, hasCardNumber, hasCard, hasBarcode, backendTitle, brandBackgroundColor, cardAssetImage, signupUrl, loginUrl, androidAppBundleId, legacyCardAssetImage, sys!!)
    }

    /**
     * Writes every field in FIELD_NAMES order, null ones included as JSON null, so the output
     * always carries all fourteen keys. fromJson reads them back regardless of that order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddLoyaltyProgramMembershipMutation.LoyaltyProgram) {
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
        IdAdapter.obj().toJson(writer, customScalarAdapters, value.sys)
    }
}
