/*
 * Builds one StoresForCentreQuery.StoresViaCentre from a store object. fromJson reads __typename,
 * rewinds, then passes the whole object to StoreFragmentAdapter; toJson writes __typename followed
 * by the fragment's fields in the same object. StoresViaCentreAdapter wraps it in a buffered
 * object adapter so the rewind works.
 */
package app.centres

import app.fragment.StoreFragmentAdapter
import app.graphql.StoresForCentreQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

internal object StoreNodeAdapter : Adapter<StoresForCentreQuery.StoresViaCentre> {
  private val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoresForCentreQuery.StoresViaCentre {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // reposition the reader before the fragment reads the same object
    reader.rewind()
    val storeFragment = StoreFragmentAdapter.fromJson(reader, customScalarAdapters)
    // The __typename!! check throws when the store object had no __typename.
    return StoresForCentreQuery.StoresViaCentre(
        __typename = __typename!!,
        storeFragment = storeFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StoresForCentreQuery.StoresViaCentre) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's names follow __typename in the same object rather than in a nested one.
    StoreFragmentAdapter.toJson(writer, customScalarAdapters, value.storeFragment)
  }
}
