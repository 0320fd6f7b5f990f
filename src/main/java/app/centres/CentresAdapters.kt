/*
 * Parses and writes CentresQuery's response: the centres list, each centre's __typename and sys
 * object, and the centre fragment fields held in the same JSON object. Reading goes from Data to
 * CentreItemAdapter to CentreSysAdapter. At both item levels the adapter reads its own names
 * first, then rewinds and passes the whole object to a fragment adapter (VenueAdapter for the
 * centre, SysDataAdapter for sys). The last object writes the query's variable.
 */
package app.centres

import app.fragment.SysDataAdapter
import app.fragment.VenueAdapter
import app.graphql.CentresQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads CentresQuery's data: `centres { __typename sys { ...sysFragment } ...centreFragment }`. */
internal object CentresAdapters : Adapter<CentresQuery.Data> {
  private val RESPONSE_NAMES = listOf("centres")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CentresQuery.Data {
    var _centres: List<CentresQuery.Centre>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Elements are buffered because CentreItemAdapter rewinds each one; a JSON null for
        // centres gives a null list.
        0 -> _centres = CentreItemAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CentresQuery.Data(centres = _centres)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CentresQuery.Data) {
    writer.name("centres")
    CentreItemAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.centres)
  }

  /** One centre: its own fields, then the centre fragment read from the same object. */
  private object CentreItemAdapter : Adapter<CentresQuery.Centre> {
    private val RESPONSE_NAMES = listOf("__typename", "sys")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CentresQuery.Centre {
      var __typename: String? = null
      var _sys: CentresQuery.Sys? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // sys is buffered as well, because CentreSysAdapter rewinds inside it.
          1 -> _sys = CentreSysAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After the loop the reader is at the end of the object; rewind returns it to the first
      // field so that VenueAdapter reads the whole object from its start.
      reader.rewind()
      val centreFragment = VenueAdapter.fromJson(reader, customScalarAdapters)
      // Both __typename and sys are required, and a centre missing either throws a
      // NullPointerException. For example, {"__typename":"Centre","sys":{"__typename":"Sys"}}
      // passes, while an object with only sys does not.
      return CentresQuery.Centre(__typename = __typename!!, sys = _sys!!, centreFragment = centreFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CentresQuery.Centre) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("sys")
      CentreSysAdapter.obj(true).toJson(writer, customScalarAdapters, value.sys)
      // The fragment's fields go into the same object after sys, matching the shared object that
      // was read above.
      VenueAdapter.toJson(writer, customScalarAdapters, value.centreFragment)
    }
  }

  private object CentreSysAdapter : Adapter<CentresQuery.Sys> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CentresQuery.Sys {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The same pattern applies one level down: SysDataAdapter reads the sys object again from
      // its start.
      reader.rewind()
      val sysFragment = SysDataAdapter.fromJson(reader, customScalarAdapters)
      return CentresQuery.Sys(__typename = __typename!!, sysFragment = sysFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CentresQuery.Sys) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SysDataAdapter.toJson(writer, customScalarAdapters, value.sysFragment)
    }
  }
}

/** Writes CentresQuery's variables. */
internal object CentresResponseAdapter {
  fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CentresQuery) {
    // The variable is written under the name "query" as a non-null string; this object has no read
    // side.
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)
  }
}
