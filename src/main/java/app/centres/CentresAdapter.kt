package app.centres

import app.graphql.StoresForCentreQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import p1.JsonWriter

internal object CentresAdapter : Adapter<StoresForCentreQuery.Data2> {
  private val RESPONSE_NAMES = listOf("centres")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoresForCentreQuery.Data2 {
    // Stays null when the response has no centres key, and Data2 then carries null.
    var _centres: List<StoresForCentreQuery.Centre>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _centres = Adapters.b(Adapters.a(Adapters.obj(CentreAdapter)))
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
    writer.C("centres")
    Adapters.b(Adapters.a(Adapters.obj(CentreAdapter))).toJson(writer,
        customScalarAdapters, value.centres)
  }
}
