/*
 * Reads and writes the sys object of a CategoryFragment, whose only field is a required String id.
 * fromJson and toJson handle just the id field and leave the object braces to the obj() wrapper
 * that CategoryFragmentAdapter applies.
 */
package app.fragment

import app.fragment.CategoryFragment.Sys
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SysAdapter : Adapter<Sys> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Sys {
        var id: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An object without id reaches id!! with null and throws a NullPointerException.
        return Sys(
                id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Sys) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    private val FIELD_NAMES = listOf("id")
}
