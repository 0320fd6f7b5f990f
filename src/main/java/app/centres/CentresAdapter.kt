package app.centres

import app.graphql.StoresForCentreQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object CentresAdapter : Adapter<StoresForCentreQuery.Data2> {
  private val RESPONSE_NAMES = listOf("centres")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoresForCentreQuery.Data2 {
    // Stays null when the response has no centres key, and Data2 then carries null.
    var _centres: List<StoresForCentreQuery.Centre>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _centres = CentreAdapter.obj().list().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return StoresForCentreQuery.Data2(
        centres = _centres
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StoresForCentreQuery.Data2) {
    // The key matches RESPONSE_NAMES, so output from toJson reads back through fromJson.
    writer.name("centres")
    CentreAdapter.obj().list().nullable().toJson(writer,
        customScalarAdapters, value.centres)
  }
}
