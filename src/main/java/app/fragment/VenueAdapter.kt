/*
 * Converts a whole centre between JSON and CentreFragment, including location, status, features,
 * trading hours and service references. fromJson walks the object's keys in any order, stores each
 * in a nullable local and then builds the fragment. toJson writes all fifteen keys in list order,
 * nulls included. Trading hours go through OpeningHoursAdapter, and refs go through
 * ServicesAdapter, which in turn uses ServiceAdapter and SysAdapter2.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("RemoveRedundantQualifierName", "NestedLambdaShadowedImplicitParameter")
internal object VenueAdapter : Adapter<CentreFragment> {

    /**
     * Each name's position is the index tested in fromJson's when, running from 0 for slug to 14
     * for refs. Inserting a name means renumbering every later branch.
     */
    private val RESPONSE_NAMES = listOf("slug",
            "status",
            "title",
            "latitude",
            "longitude",
            "timeZone",
            "boundaries",
            "zentarioVenueId",
            "country",
            "suburb",
            "state",
            "features",
            "carParkType",
            "tradingHours",
            "refs")

    /**
     * No field is required at this level, so an empty object produces a CentreFragment with every
     * field null. The nested adapters can still throw for their own required fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CentreFragment {
        var slug: String? = null
        var status: String? = null
        var title: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var timeZone: String? = null
        var boundaries: String? = null
        var zentarioVenueId: Int? = null
        var country: String? = null
        var suburb: String? = null
        var state: String? = null
        var features: List<String>? = null
        var carParkType: String? = null
        var tradingHours: List<CentreFragment.TradingHour?>? = null
        var refs: CentreFragment.Refs? = null
        // Any result outside 0 to 14 ends the loop. A duplicated key keeps its last value, because
        // each branch reassigns.
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            4 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            5 -> timeZone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            6 -> boundaries = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            7 -> zentarioVenueId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            8 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            9 -> suburb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            10 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // features may be null as a whole, but its elements go through the non-null
            // StringAdapter, so each entry must be a string.
            11 -> features = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
            12 -> carParkType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // tradingHours is nullable at two levels. The outer nullable() accepts a null array,
            // and the inner one accepts null entries, which is why the element type is
            // TradingHour?. Each non-null entry is opened by obj() and read by
            // OpeningHoursAdapter.
            13 -> tradingHours = OpeningHoursAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
            // refs may be null or absent. When present, ServicesAdapter reads its services list.
            14 -> refs = ServicesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Absent keys pass their null locals straight through, so the result cannot distinguish a
        // missing key from an explicit JSON null.
        return CentreFragment(
          slug = slug,
          status = status,
          title = title,
          latitude = latitude,
          longitude = longitude,
          timeZone = timeZone,
          boundaries = boundaries,
          zentarioVenueId = zentarioVenueId,
          country = country,
          suburb = suburb,
          state = state,
          features = features,
          carParkType = carParkType,
          tradingHours = tradingHours,
          refs = refs
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CentreFragment
    ) {
        // Keys are written in RESPONSE_NAMES order, and nulls are emitted as JSON null rather than
        // skipped, so the output always has all fifteen keys.
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("latitude")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
        writer.name("timeZone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.timeZone)
        writer.name("boundaries")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.boundaries)
        writer.name("zentarioVenueId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.zentarioVenueId)
        writer.name("country")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
        writer.name("suburb")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.suburb)
        writer.name("state")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("features")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.features)
        writer.name("carParkType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.carParkType)
        writer.name("tradingHours")
        // This chain mirrors the one in fromJson, so a null entry inside tradingHours is written
        // as JSON null instead of being handed to OpeningHoursAdapter.
        OpeningHoursAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tradingHours)
        writer.name("refs")
        ServicesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.refs)
    }
}
