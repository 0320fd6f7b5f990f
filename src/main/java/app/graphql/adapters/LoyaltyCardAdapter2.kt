/*
 * Reads and writes the UpdateLoyaltyProgramMembership object returned by
 * UpdateLoyaltyProgramMembershipMutation. RESPONSE_NAMES fixes an index for each of the nine keys,
 * and the when in fromJson maps each index to the adapter and variable for that field, so the two
 * must stay in step. Most fields are nullable strings. id and numberOfViews are required, and
 * loyaltyProgram is a nested, nullable object read by MembershipCardAdapter.
 */
package app.graphql.adapters

import app.graphql2.UpdateLoyaltyProgramMembershipMutation.LoyaltyProgram
import app.graphql2.UpdateLoyaltyProgramMembershipMutation.UpdateLoyaltyProgramMembership
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoyaltyCardAdapter2 : Adapter<UpdateLoyaltyProgramMembership> {
    /**
     * The position of each name is the index selectName returns. Inserting or reordering a name
     * means renumbering the when branches below, or values would land in the wrong fields.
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
        "loyaltyProgram"
    )

    public override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateLoyaltyProgramMembership {
        // Every local starts null so that a key missing from the response can be detected. The
        // nullable fields simply stay null if their key never appears.
        var barcodeValue: String? = null
        var cardNumber: String? = null
        var contentfulLoyaltyProgramId: String? = null
        var customCardName: String? = null
        var id: String? = null
        var numberOfViews: Int? = null
        var membershipNumber: String? = null
        var scannedBarcodeFormat: String? = null
        var loyaltyProgram: LoyaltyProgram? = null

        // Keys may come in any order, since each selectName result is matched by index. A repeated
        // key overwrites the earlier value, and the loop ends on any result outside 0 to 8, such
        // as the end of the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> barcodeValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> cardNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> contentfulLoyaltyProgramId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> customCardName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // id goes through the non-null StringAdapter, unlike the other string fields,
                // which use NullableStringAdapter.
                4 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> numberOfViews = IntAdapter.fromJson(reader, customScalarAdapters)
                6 -> membershipNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> scannedBarcodeFormat = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null loyaltyProgram stays null. An object is parsed by
                // MembershipCardAdapter inside the braces that obj() consumes.
                8 -> loyaltyProgram =
                        MembershipCardAdapter.obj()
                                .nullable()
                                .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only id and numberOfViews are asserted with !!. For example, {"id":"a"} alone throws
        // NullPointerException on numberOfViews, while every other missing key just becomes null.
        return UpdateLoyaltyProgramMembership(
            barcodeValue = barcodeValue,
            cardNumber = cardNumber,
            contentfulLoyaltyProgramId = contentfulLoyaltyProgramId,
            customCardName = customCardName,
            id = id!!,
            numberOfViews = numberOfViews!!,
            membershipNumber = membershipNumber,
            scannedBarcodeFormat = scannedBarcodeFormat,
            loyaltyProgram = loyaltyProgram
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateLoyaltyProgramMembership
    ) {
        // Every key is written even when its value is null, so the output always holds all nine
        // names in RESPONSE_NAMES order.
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
        MembershipCardAdapter.obj()
                .nullable()
                .toJson(writer, customScalarAdapters, value.loyaltyProgram)
    }
}
