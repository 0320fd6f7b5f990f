/*
 * Maps the _backrefs object of a centre to StoresForCentreQuery.Backrefs, whose only field is the
 * stores__via__centre list. StoreNodeAdapter handles each list element, and reading and writing
 * use the same adapter chain.
 */
package app.centres

import app.graphql.StoresForCentreQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object StoresViaCentreAdapter : Adapter<StoresForCentreQuery.Backrefs> {
  private val RESPONSE_NAMES = listOf("stores__via__centre")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoresForCentreQuery.Backrefs {
    var _storesViaCentre: List<StoresForCentreQuery.StoresViaCentre>? = null

    while (true) {
      // obj(true) buffers each store object so StoreNodeAdapter can rewind and read it twice; a
      // null or missing list leaves storesViaCentre null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _storesViaCentre =
            StoreNodeAdapter.obj(true).list().nullable()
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
    writer.name("stores__via__centre")
    // Writing mirrors reading: a null list is written as a JSON null, and otherwise each store is
    // written as an object.
    StoreNodeAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.storesViaCentre)
  }
}
