/*
 * Handles the fields specific to an owned vehicle in ViewPlatesQuery: an optional list of shares,
 * each read by OwnedVehicleShareAdapter, and a required isPrimary flag. It follows the same
 * pattern as SharePaymentAdapter, with fromJson collecting fields in any order and toJson writing
 * them in a fixed one.
 */
package app.graphql.adapters

import app.graphql2.ViewPlatesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SharesAndPrimaryAdapter : Adapter<ViewPlatesQuery.OnParkingOwnedVehicle> {
    private val FIELD_NAMES = listOf("shares", "isPrimary")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewPlatesQuery.OnParkingOwnedVehicle {
        var shares: List<ViewPlatesQuery.Share>? = null
        var isPrimary: Boolean? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Here nullable() wraps the list rather than its items, so a JSON null gives a
                // null shares. A null inside the array, as in [ {…}, null ], is not accepted.
                // FeatureAdapter composes the two the other way round.
                0 -> shares = OwnedVehicleShareAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> isPrimary = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // isPrimary is forced non-null, so omitting it throws NullPointerException, while shares
        // may be absent and then stays null.
        return ViewPlatesQuery.OnParkingOwnedVehicle(shares, isPrimary!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewPlatesQuery.OnParkingOwnedVehicle) {
        writer.name("shares")
        OwnedVehicleShareAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.shares)
        writer.name("isPrimary")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isPrimary)
    }
}
