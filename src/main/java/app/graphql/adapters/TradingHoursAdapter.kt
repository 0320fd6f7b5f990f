/*
 * Decodes and encodes the top-level data of GetTradingHoursForStoreQuery, whose single field is
 * tradingHours. The field is a nullable list of nullable objects, and each object is handled by
 * OpeningHourAdapter through obj(). Both fromJson and writeValue use the same wrapped adapter
 * chain, so reading and writing agree on shape.
 */
package app.graphql.adapters

import app.graphql2.GetTradingHoursForStoreQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TradingHoursAdapter : Adapter<GetTradingHoursForStoreQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTradingHoursForStoreQuery.Data {
    // This stays null if tradingHours is absent or JSON null.
    var tradingHours: List<GetTradingHoursForStoreQuery.TradingHour?>? = null

    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        // Read from the inside out, the chain means each object may be null, the elements form a
        // list, and the list itself may be null. For [null, {...}], the result is a two-element
        // list whose first item is null and whose second is a TradingHour.
        0 -> tradingHours = OpeningHourAdapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }

    return GetTradingHoursForStoreQuery.Data(
        tradingHours = tradingHours
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTradingHoursForStoreQuery.Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTradingHoursForStoreQuery.Data) {
    writer.name("tradingHours")
    // A null list is written as JSON null, and null entries are written as null array elements.
    OpeningHourAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tradingHours)
  }

  private val fieldNames = listOf("tradingHours")

}
