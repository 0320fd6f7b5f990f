/*
 * Converts one centre object of the stores-for-centre response between JSON and
 * StoresForCentreQuery.Centre. fromJson reads the five listed fields in whatever order they
 * arrive, hands the sys object to SysAdapter and the _backrefs object to StoresViaCentreAdapter,
 * then builds the Centre. toJson writes the same five names back in a fixed order. CentresAdapter
 * uses this adapter for each element of the centres list.
 */
package app.centres

import app.graphql.StoresForCentreQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CentreAdapter : Adapter<StoresForCentreQuery.Centre> {
  /**
   * selectName returns a position in this list, so the when branches below depend on this exact
   * order.
   */
  private val RESPONSE_NAMES = listOf("title", "timeZone", "country", "sys", "_backrefs")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoresForCentreQuery.Centre {
    var title: String? = null
    var timeZone: String? = null
    var country: String? = null
    var sys: StoresForCentreQuery.Sys? = null
    var backrefs: StoresForCentreQuery.Backrefs? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> timeZone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the sys object, which SysAdapter needs because it rewinds the reader
        // and reads the object a second time.
        3 -> sys = SysAdapter.obj(true).fromJson(reader, customScalarAdapters)
        4 -> backrefs = StoresViaCentreAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The sys!! check throws if the response had no sys field or a null one; the other four values
    // stay null when absent.
    return StoresForCentreQuery.Centre(
        title = title,
        timeZone = timeZone,
        country = country,
        sys = sys!!,
        backrefs = backrefs
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StoresForCentreQuery.Centre) {
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("timeZone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.timeZone)
    writer.name("country")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
    writer.name("sys")
    SysAdapter.obj(true).toJson(writer, customScalarAdapters, value.sys)
    writer.name("_backrefs")
    StoresViaCentreAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.backrefs)
  }
}
