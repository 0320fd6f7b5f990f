/*
 * Reads and writes the sys object of a centre as StoresForCentreQuery.Sys, pairing its __typename
 * with the fields that SysDataAdapter reads. fromJson needs a reader that can rewind, which
 * CentreAdapter provides by wrapping this adapter in obj(true). toJson writes __typename and the
 * fragment's fields into one object.
 */
package app.centres

import app.fragment.SysDataAdapter
import app.graphql.StoresForCentreQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

internal object SysAdapter : Adapter<StoresForCentreQuery.Sys> {
  private val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoresForCentreQuery.Sys {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // reposition the reader before the fragment reads the same object
    reader.rewind()
    val sysFragment = SysDataAdapter.fromJson(reader, customScalarAdapters)
    // The __typename!! check throws if the sys object lacked __typename.
    return StoresForCentreQuery.Sys(
        __typename = __typename!!,
        sysFragment = sysFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StoresForCentreQuery.Sys) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    SysDataAdapter.toJson(writer, customScalarAdapters, value.sysFragment)
  }
}
