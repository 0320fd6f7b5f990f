/*
 * Handles the fields specific to a shared vehicle in ViewPlatesQuery: an optional share object
 * read by SharedVehicleShareAdapter and a required hasPaymentMethod flag. fromJson gathers both
 * from the current object in any order and builds OnParkingSharedVehicle. toJson writes share,
 * possibly as JSON null, and then hasPaymentMethod.
 */
package app.graphql.adapters

import app.graphql2.ViewPlatesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SharePaymentAdapter : Adapter<ViewPlatesQuery.OnParkingSharedVehicle> {
    private val FIELD_NAMES = listOf("share", "hasPaymentMethod")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewPlatesQuery.OnParkingSharedVehicle {
        var share: ViewPlatesQuery.Share1? = null
        var hasPaymentMethod: Boolean? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // share is a single optional object: a JSON null gives a null share, otherwise
                // SharedVehicleShareAdapter reads it inside obj().
                0 -> share = SharedVehicleShareAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // BooleanAdapter has no null case, so hasPaymentMethod must be a real boolean
                // whenever it appears.
                1 -> hasPaymentMethod = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing hasPaymentMethod leaves its local null, and the !! throws. A missing share
        // just passes null, the same result as an explicit JSON null.
        return ViewPlatesQuery.OnParkingSharedVehicle(share, hasPaymentMethod!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewPlatesQuery.OnParkingSharedVehicle) {
        writer.name("share")
        SharedVehicleShareAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.share)
        writer.name("hasPaymentMethod")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPaymentMethod)
    }
}
