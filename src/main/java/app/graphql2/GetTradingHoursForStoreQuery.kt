/*
 * Describes one Apollo GraphQL query that fetches a store's trading hours within a centre,
 * optionally limited to a date range. The four constructor values become the query variables
 * through serializeVariables. The response is read by the adapter from adapter() into Data, a list
 * of TradingHour rows. Equality and hashing cover all four inputs, so queries that differ only in
 * their date bounds are distinct.
 */
package app.graphql2

import app.graphql.adapters.ScheduleInputAdapter
import app.graphql.adapters.TradingHoursAdapter
import app.graphql.queries2.StoreTradingHoursQuery
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import java.util.Date
import com.apollographql.apollo3.api.json.JsonWriter
import v2.type.DayOfTheWeek
import v2.type.HourStatus
import v2.type.HourType

/**
 * startsAt and endsAt are Apollo Optional values, which lets a caller tell an omitted date apart
 * from an explicit null. The document declares both as nullable Date, while centreSlug and storeId
 * are required.
 */
class GetTradingHoursForStoreQuery(val centreSlug: String, val storeId: String, val startsAt: Optional<Date?>, val endsAt: Optional<Date?>) :
        Query<GetTradingHoursForStoreQuery.Data> {


    override fun adapter(): Adapter<Data> = TradingHoursAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ScheduleInputAdapter.write(writer, customScalarAdapters, this)
    }

    override fun document(): String = QueryText.document()

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(StoreTradingHoursQuery.INSTANCE.selections).build()

    /**
     * All four inputs are compared, so the Optional wrappers must also match. An absent date is
     * therefore not equal to a present null date.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTradingHoursForStoreQuery) return false
        if (centreSlug != other.centreSlug) return false
        if (storeId != other.storeId) return false
        if (startsAt != other.startsAt) return false
        if (endsAt != other.endsAt) return false
        return true
    }

    companion object QueryText {
        /**
         * The field sgStoreTradingHours is aliased to tradingHours, which is the name Data uses.
         * The startsAt and endsAt variables are passed as the startDate and endDate arguments.
         */
        fun document(): String = "query GetTradingHoursForStore(\$centreSlug: String!, \$storeId: String!, \$startsAt: Date, \$endsAt: Date) { tradingHours: sgStoreTradingHours(centreSlug: \$centreSlug, storeId: \$storeId, startDate: \$startsAt, endDate: \$endsAt) { date dayOfTheWeek hourType hourStatus openingTime closingTime description isClosed } }"
    }

    /**
     * This folds the four hashes with a multiplier of 31. For example, hashes of 1, 2, 3 and 4
     * give ((1*31+2)*31+3)*31+4 = 31810, and larger values wrap on Int overflow.
     */
    override fun hashCode(): Int {
        var result = centreSlug.hashCode()
        result = 31 * result + storeId.hashCode()
        result = 31 * result + startsAt.hashCode()
        result = 31 * result + endsAt.hashCode()
        return result
    }

    override fun id(): String = "b60f2f2663b8b045f994e72f5c122c3073ec67cbc6b339b437d9afd291619305"

    override fun name(): String = "GetTradingHoursForStore"

    override fun toString(): String = "GetTradingHoursForStoreQuery(centreSlug=$centreSlug, storeId=$storeId, startsAt=$startsAt, endsAt=$endsAt)"

    /**
     * Both the list and each of its elements may be null, so callers have to check each row.
     */
    data class Data(val tradingHours: List<TradingHour?>?) : Query.Data

    /**
     * openingTime and closingTime are kept as raw strings, with no parsing in this class. date,
     * dayOfTheWeek and isClosed are always present.
     */
    data class TradingHour(val date: Date, val dayOfTheWeek: DayOfTheWeek, val hourType: HourType?, val hourStatus: HourStatus?, val openingTime: String, val closingTime: String, val description: String?, val isClosed: Boolean)
}
