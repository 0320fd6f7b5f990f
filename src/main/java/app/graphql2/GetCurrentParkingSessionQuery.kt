package app.graphql2

import app.graphql.adapters.CentreIdInputAdapter
import app.graphql.adapters.ParkingSessionsDataAdapter
import app.graphql.queries2.ParkingSessionsQuery
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import java.time.Instant
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.ParkingSessionType

class GetCurrentParkingSessionQuery(val centreId: String) :
        Query<GetCurrentParkingSessionQuery.Data> {


    /**
     * ParkingSessionsDataAdapter is wrapped with obj() because the response root is a JSON object
     * that parses into Data.
     */
    override fun adapter(): Adapter<Data> = ParkingSessionsDataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CentreIdInputAdapter.writeValue(writer, customScalarAdapters, this)
    }

    override fun document(): String = QueryText.document()

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(ParkingSessionsQuery.selections).build()

    /**
     * Queries are equal exactly when centreId matches, consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetCurrentParkingSessionQuery) return false
        if (centreId != other.centreId) return false
        return true
    }

    companion object QueryText {
        /**
         * The dollar signs are escaped so Kotlin keeps them as GraphQL variable markers instead of
         * string templates.
         */
        fun document(): String = "query getCurrentParkingSession(\$centreId: String!) { parkingSessions(centreId: \$centreId) { plate enteredAt freeParkingReason freeParkingStartAt freeParkingEndAt baseFreeParkingDurationInMinutes valetStatus valetTicketNumber parkerType discounts { name } timerNotificationOn paymentMethod type } }"
    }

    override fun hashCode(): Int = centreId.hashCode()

    /**
     * Operation id paired with this exact document text, which Apollo can send in place of the
     * query for persisted queries; replace it whenever document() changes.
     */
    override fun id(): String = "43b27eaece5e0c2f0c3360e6733ca5db11928058e31328fe47de7c1d00c60366"

    override fun name(): String = "getCurrentParkingSession"

    override fun toString(): String = "GetCurrentParkingSessionQuery(centreId=$centreId)"

    /**
     * A null parkingSessions is distinct from an empty list of sessions.
     */
    data class Data(val parkingSessions: List<ParkingSession>?) : Query.Data

    /**
     * Property names follow the selection set in document(). Only plate, enteredAt and
     * baseFreeParkingDurationInMinutes are non-null.
     */
    data class ParkingSession(val plate: String, val enteredAt: Instant, val freeParkingReason: String?, val freeParkingStartAt: Instant?, val freeParkingEndAt: Instant?, val baseFreeParkingDurationInMinutes: Int, val valetStatus: String?, val valetTicketNumber: String?, val parkerType: String?, val discounts: List<Discount>?, val timerNotificationOn: Boolean?, val paymentMethod: String?, val type: ParkingSessionType?)

    data class Discount(val name: String)
}
