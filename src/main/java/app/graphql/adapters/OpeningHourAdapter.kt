/*
 * Decodes and encodes one TradingHour, a single day's opening entry, as a JSON object with eight
 * fields. fromJson reads each field into a local variable as its name appears. It then builds the
 * TradingHour and checks required fields with !!. writeValue writes the same eight fields in a
 * fixed order. date and the three enum-like fields go through their own adapters, and the other
 * fields use the standard scalar adapters.
 */
package app.graphql.adapters

import app.graphql.adapter.DayOfTheWeekAdapter
import app.graphql.adapter.HourStatusAdapter
import app.graphql.adapter.HourTypeAdapter
import app.graphql2.GetTradingHoursForStoreQuery.TradingHour
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import data.apollo.DateAdapter
import v2.type.DayOfTheWeek
import v2.type.HourStatus
import v2.type.HourType
import java.util.Date

object OpeningHourAdapter : Adapter<TradingHour> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TradingHour {
    // Each local stays null until its field is read. That null is how a missing field is detected
    // at construction.
    var date: Date? = null
    var dayOfTheWeek: DayOfTheWeek? = null
    var hourType: HourType? = null
    var hourStatus: HourStatus? = null
    var openingTime: String? = null
    var closingTime: String? = null
    var description: String? = null
    var isClosed: Boolean? = null

    // Field order in the input does not matter, because each name maps to its index in fieldNames.
    // Any other result ends the loop.
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> date = DateAdapter.fromJson(reader, customScalarAdapters)
        1 -> dayOfTheWeek = DayOfTheWeekAdapter.fromJson(reader, customScalarAdapters)
        // hourType and hourStatus may be JSON null or absent. Either way the local stays null.
        2 -> hourType = HourTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        3 -> hourStatus = HourStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
        4 -> openingTime = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> closingTime = StringAdapter.fromJson(reader, customScalarAdapters)
        // description is the only string here that can be null. openingTime and closingTime use
        // the non-null StringAdapter.
        6 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> isClosed = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // date, dayOfTheWeek, openingTime, closingTime and isClosed are required, and a missing one
    // makes !! throw NullPointerException. For example, an entry with isClosed true but no
    // openingTime fails here, even though the entry is closed.
    return TradingHour(
        date = date!!,
        dayOfTheWeek = dayOfTheWeek!!,
        hourType = hourType,
        hourStatus = hourStatus,
        openingTime = openingTime!!,
        closingTime = closingTime!!,
        description = description,
        isClosed = isClosed!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TradingHour) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes into an object the caller has already opened, such as through obj(). Null optional
   * fields are written as JSON null rather than left out.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TradingHour) {
    writer.name("date")
    DateAdapter.toJson(writer, customScalarAdapters, value.date)
    writer.name("dayOfTheWeek")
    DayOfTheWeekAdapter.toJson(writer, customScalarAdapters, value.dayOfTheWeek)
    writer.name("hourType")
    HourTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.hourType)
    writer.name("hourStatus")
    HourStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.hourStatus)
    writer.name("openingTime")
    StringAdapter.toJson(writer, customScalarAdapters, value.openingTime)
    writer.name("closingTime")
    StringAdapter.toJson(writer, customScalarAdapters, value.closingTime)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("isClosed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isClosed)
  }

  /**
   * The order of these names fixes the indices 0 to 7 used in fromJson, so reordering them changes
   * which adapter reads which field.
   */
  private val fieldNames = listOf("date", "dayOfTheWeek", "hourType", "hourStatus","openingTime", "closingTime", "description", "isClosed")
}
