package app.centres

import app.graphql.StoresForCentreQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import p1.JsonWriter

internal object StoresViaCentreAdapter : Adapter<StoresForCentreQuery.Backrefs> {
  private val RESPONSE_NAMES = listOf("stores__via__centre")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoresForCentreQuery.Backrefs {
    // Null when stores__via__centre is absent; Backrefs then carries null.
    var _storesViaCentre: List<StoresForCentreQuery.StoresViaCentre>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The element adapter gets true, as SysAdapter does in CentreAdapter; both reread their
        // object for a fragment.
        0 -> _storesViaCentre =
            Adapters.b(Adapters.a(Adapters.obj(StoreNodeAdapter, true)))
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return StoresForCentreQuery.Backrefs(
        storesViaCentre = _storesViaCentre
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StoresForCentreQuery.Backrefs) {
    // The key must match RESPONSE_NAMES exactly, double underscores included.
    writer.C("stores__via__centre")
    Adapters.b(Adapters.a(Adapters.obj(StoreNodeAdapter,
        true))).toJson(writer, customScalarAdapters, value.storesViaCentre)
  }
}
