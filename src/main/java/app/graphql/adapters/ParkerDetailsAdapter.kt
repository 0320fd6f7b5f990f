/*
 * Converts a ViewPlatesQuery object holding vehicles, two optional strings, a flag and nested
 * retailer and card data into ViewPlatesQuery.MiraVan, and back again. Reading accepts the six
 * fields in any order and delegates the vehicle list, the retailer and the saved card to
 * ParkingVehicleAdapter, RetailerInfoAdapter and SavedCardInfoAdapter. It then requires that
 * vehicles and parkerType are present. Writing emits all six names in the order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.graphql2.ViewPlatesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ParkerDetailsAdapter : Adapter<ViewPlatesQuery.MiraVan> {
    /**
     * Each position here matches a branch index in fromJson, so adding or reordering a name means
     * updating the when branches too.
     */
    private val RESPONSE_NAMES = listOf("vehicles", "disabled", "homeCentre", "parkerType", "retailer", "savedCard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewPlatesQuery.MiraVan {
        var vehicles: List<ViewPlatesQuery.Vehicle>? = null
        var disabled: Boolean? = null
        var homeCentre: String? = null
        var parkerType: String? = null
        var retailer: ViewPlatesQuery.Retailer? = null
        var savedCard: ViewPlatesQuery.SavedCard? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each vehicle is buffered with obj(true). Both the list and its elements must be
                // non-null, unlike the nullable retailer and savedCard below.
                0 -> vehicles = ParkingVehicleAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                1 -> disabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> homeCentre = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> parkerType = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> retailer = RetailerInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> savedCard = SavedCardInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // vehicles and parkerType are required. The other four stay null when they are absent or
        // null in the JSON, which their nullable adapters allow.
        return ViewPlatesQuery.MiraVan(vehicles!!, disabled, homeCentre, parkerType!!, retailer, savedCard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewPlatesQuery.MiraVan) {
        writer.name("vehicles")
        ParkingVehicleAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.vehicles)
        writer.name("disabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.disabled)
        writer.name("homeCentre")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.homeCentre)
        writer.name("parkerType")
        StringAdapter.toJson(writer, customScalarAdapters, value.parkerType)
        writer.name("retailer")
        RetailerInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.retailer)
        writer.name("savedCard")
        SavedCardInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.savedCard)
    }
}
