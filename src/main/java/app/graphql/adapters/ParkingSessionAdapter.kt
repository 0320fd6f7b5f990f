/*
 * Converts one parking session of the current parking session query between JSON and
 * ParkingSession. fromJson matches each incoming key against RESPONSE_NAMES and stores its value
 * in a local through that field's scalar, enum or object adapter. After the loop it builds the
 * session, enforcing only plate, enteredAt and baseFreeParkingDurationInMinutes. toJson writes all
 * thirteen fields back in list order, using for each field the same adapter chain as fromJson.
 * Discounts go to NameAdapter and the session type goes to ParkingSessionTypeAdapter.
 */
package app.graphql.adapters

import app.graphql.adapter.ParkingSessionTypeAdapter
import apollo.scalars.InstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql2.GetCurrentParkingSessionQuery.Discount
import app.graphql2.GetCurrentParkingSessionQuery.ParkingSession
import v2.type.ParkingSessionType
import java.time.Instant

/**
 * Data adapter for ParkingSession
 */
object ParkingSessionAdapter : Adapter<ParkingSession> {

    /**
     * The response names of the object
     */
    private val RESPONSE_NAMES = listOf<String>(
        "plate",
        "enteredAt",
        "freeParkingReason",
        "freeParkingStartAt",
        "freeParkingEndAt",
        "baseFreeParkingDurationInMinutes",
        "valetStatus",
        "valetTicketNumber",
        "parkerType",
        "discounts",
        "timerNotificationOn",
        "paymentMethod",
        "type"
    )

    /**
     * Each when branch number is the key's index in RESPONSE_NAMES. For example,
     * "baseFreeParkingDurationInMinutes" sits at position 5 and is read by branch 5. Inserting or
     * reordering names in the list shifts these indices, and the branches must be changed to
     * match.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParkingSession {
        // Every local starts null, so a key absent from the response leaves its field null; only
        // the three required fields turn that into an error.
        var plate: String? = null
        var enteredAt: Instant? = null
        var freeParkingReason: String? = null
        var freeParkingStartAt: Instant? = null
        var freeParkingEndAt: Instant? = null
        var baseFreeParkingDurationInMinutes: Int? = null
        var valetStatus: String? = null
        var valetTicketNumber: String? = null
        var parkerType: String? = null
        var discounts: List<Discount>? = null
        var timerNotificationOn: Boolean? = null
        var paymentMethod: String? = null
        var type: ParkingSessionType? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> plate = StringAdapter.fromJson(reader, customScalarAdapters)
                // enteredAt uses InstantAdapter directly. The free parking start and end times at
                // indices 3 and 4 go through nullable(), which returns null for a JSON null before
                // InstantAdapter is reached.
                1 -> enteredAt = InstantAdapter.fromJson(reader, customScalarAdapters)
                2 -> freeParkingReason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> freeParkingStartAt = InstantAdapter.nullable()
                    .fromJson(reader, customScalarAdapters)
                4 -> freeParkingEndAt = InstantAdapter.nullable()
                    .fromJson(reader, customScalarAdapters)
                // IntAdapter is not wrapped in nullable() and the value is asserted with !! below,
                // so a session without a base free duration cannot be built.
                5 -> baseFreeParkingDurationInMinutes = IntAdapter.fromJson(reader, customScalarAdapters)
                6 -> valetStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> valetTicketNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> parkerType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Reads either null or a JSON array whose elements are objects. obj() opens and
                // closes each one and NameAdapter turns it into a Discount. An empty array gives
                // an empty list, not null.
                9 -> discounts = NameAdapter.obj().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                10 -> timerNotificationOn = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                11 -> paymentMethod = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A missing or null type leaves the session type null; any other value is decoded
                // by ParkingSessionTypeAdapter.
                12 -> type = ParkingSessionTypeAdapter.nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // plate, enteredAt and baseFreeParkingDurationInMinutes are asserted with !!, so a
        // response missing any of them throws NullPointerException. The other ten fields are
        // passed through as read.
        return ParkingSession(
            plate = plate!!,
            enteredAt = enteredAt!!,
            freeParkingReason = freeParkingReason,
            freeParkingStartAt = freeParkingStartAt,
            freeParkingEndAt = freeParkingEndAt,
            baseFreeParkingDurationInMinutes = baseFreeParkingDurationInMinutes!!,
            valetStatus = valetStatus,
            valetTicketNumber = valetTicketNumber,
            parkerType = parkerType,
            discounts = discounts,
            timerNotificationOn = timerNotificationOn,
            paymentMethod = paymentMethod,
            type = type
        )
    }

    /**
     * Writes every field in RESPONSE_NAMES order, with null values emitted through the nullable
     * adapters rather than skipped. The braces of the enclosing object come from the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParkingSession) {
        writer.name("plate")
        StringAdapter.toJson(writer, customScalarAdapters, value.plate)

        writer.name("enteredAt")
        InstantAdapter.toJson(writer, customScalarAdapters, value.enteredAt)

        writer.name("freeParkingReason")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.freeParkingReason)

        writer.name("freeParkingStartAt")
        InstantAdapter.nullable()
            .toJson(writer, customScalarAdapters, value.freeParkingStartAt)

        writer.name("freeParkingEndAt")
        InstantAdapter.nullable()
            .toJson(writer, customScalarAdapters, value.freeParkingEndAt)

        writer.name("baseFreeParkingDurationInMinutes")
        IntAdapter.toJson(writer, customScalarAdapters, value.baseFreeParkingDurationInMinutes)

        writer.name("valetStatus")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.valetStatus)

        writer.name("valetTicketNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.valetTicketNumber)

        writer.name("parkerType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.parkerType)

        writer.name("discounts")
        // Uses the same obj().list().nullable() chain as fromJson, so a written discounts list can
        // be read back by fromJson.
        NameAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.discounts)
        writer.name("timerNotificationOn")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.timerNotificationOn)

        writer.name("paymentMethod")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentMethod)

        writer.name("type")
        ParkingSessionTypeAdapter.nullable()
            .toJson(writer, customScalarAdapters, value.type)
    }
}
