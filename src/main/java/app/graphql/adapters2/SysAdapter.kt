/*
 * Converts AnswerFragment's Sys object, which holds only an id, to and from JSON.
 * AnswerFragmentAdapter wraps it with obj(), so the object braces are handled outside this
 * adapter.
 */
package app.graphql.adapters2

import app.graphql.adapters2.AnswerFragment.Sys
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SysAdapter : Adapter<Sys> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Sys {
    var id: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // id is required: if it is absent, the !! check throws a NullPointerException and the
    // enclosing AnswerFragment parse fails too.
    return Sys(
      id = id!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Sys
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }

  private val RESPONSE_NAMES = listOf("id")
}
