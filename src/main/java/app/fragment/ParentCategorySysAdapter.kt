/*
 * Reads and writes the id inside a parent category's sys object. It mirrors SysAdapter but builds
 * ParentCategorySys, and since Adapter is typed by its value, the two cannot share one adapter.
 */
package app.fragment

import app.fragment.CategoryFragment.ParentCategorySys
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ParentCategorySysAdapter : Adapter<ParentCategorySys> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParentCategorySys {
        var id: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // StringAdapter gives a non-null String, which matches the required id.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing id throws a NullPointerException through id!!.
        return ParentCategorySys(
                id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParentCategorySys) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    private val FIELD_NAMES = listOf("id")
}
