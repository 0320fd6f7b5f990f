/*
 * Converts a vehicle of the view plates query; the vehicle's concrete GraphQL type decides which
 * fragment is filled. fromJson first reads the common fields, including __typename. Then, for the
 * owned and the shared vehicle type in turn, it tests the type name and on a match rewinds the
 * reader and passes the same object to SharesAndPrimaryAdapter or SharePaymentAdapter. toJson
 * writes the common fields and then lets each fragment that is present add its own fields into the
 * same object.
 */
package app.graphql.adapters

import app.graphql.adapter.ParkingVehicleTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql2.ViewPlatesQuery.OnParkingOwnedVehicle
import app.graphql2.ViewPlatesQuery.OnParkingSharedVehicle
import app.graphql2.ViewPlatesQuery.Vehicle
import v2.type.ParkingVehicleType

/**
 * Data adapter for ParkingVehicle
 */
object ParkingVehicleAdapter : Adapter<Vehicle> {

    /**
     * The response names of the object
     */
    private val RESPONSE_NAMES = listOf("__typename", "type", "plate", "registeredIn", "parkerType")

    /**
     * reader.rewind() below needs a reader that has buffered this object, such as the one
     * obj(true) provides, so this adapter must be used through that wrapper.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Vehicle {
        var typename: String? = null
        var type: ParkingVehicleType? = null
        var plate: String? = null
        var registeredIn: String? = null
        var parkerType: String? = null
        var onParkingOwnedVehicle: OnParkingOwnedVehicle? = null
        var onParkingSharedVehicle: OnParkingSharedVehicle? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The type name is read as a plain string and is required, because it drives the
                // fragment checks after the loop.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = ParkingVehicleTypeAdapter.fromJson(reader, customScalarAdapters)
                2 -> plate = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> registeredIn = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> parkerType = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Throws IllegalStateException with this message when the response lacks __typename,
        // before any fragment is tried.
        check(typename != null) { "__typename was not found" }

        // evaluate is true when typename is one of the listed possible types. For example,
        // "ParkingOwnedVehicle" matches here, while onParkingSharedVehicle stays null unless the
        // next check also matches.
        if (possibleTypes("ParkingOwnedVehicle").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
        ) {
            // The loop above consumed the object's keys, so the reader goes back to the start of
            // the object and the fragment adapter reads its own fields from the beginning.
            reader.rewind()
            onParkingOwnedVehicle = SharesAndPrimaryAdapter.fromJson(reader, customScalarAdapters)
        }

        // This test runs independently of the first one, so each matching type fills its own
        // fragment and a fragment whose type does not match stays null.
        if (possibleTypes("ParkingSharedVehicle").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
        ) {
            reader.rewind()
            onParkingSharedVehicle = SharePaymentAdapter.fromJson(reader, customScalarAdapters)
        }

        // type, plate, registeredIn and parkerType are required through !!, while both fragments
        // may be null.
        return Vehicle(
            __typename = typename,
            type = type!!,
            plate = plate!!,
            registeredIn = registeredIn!!,
            parkerType = parkerType!!,
            onParkingOwnedVehicle = onParkingOwnedVehicle,
            onParkingSharedVehicle = onParkingSharedVehicle,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Vehicle) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("type")
        ParkingVehicleTypeAdapter.toJson(writer, customScalarAdapters, value.type)

        writer.name("plate")
        StringAdapter.toJson(writer, customScalarAdapters, value.plate)

        writer.name("registeredIn")
        StringAdapter.toJson(writer, customScalarAdapters, value.registeredIn)

        writer.name("parkerType")
        StringAdapter.toJson(writer, customScalarAdapters, value.parkerType)

        // Fragment adapters write their fields straight into the vehicle's object without a field
        // name of their own, so only non-null fragments add extra keys.
        if (value.onParkingOwnedVehicle != null) {
            SharesAndPrimaryAdapter.toJson(writer, customScalarAdapters, value.onParkingOwnedVehicle)
        }
        if (value.onParkingSharedVehicle != null) {
            SharePaymentAdapter.toJson(writer, customScalarAdapters, value.onParkingSharedVehicle)
        }
    }
}
