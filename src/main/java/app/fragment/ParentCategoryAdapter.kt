/*
 * Reads and writes a parent category reference, whose only field is a sys object holding an id.
 * The nested sys goes through ParentCategorySysAdapter wrapped in obj(). This adapter's own braces
 * and null handling come from the obj().nullable() wrapper that CategoryFragmentAdapter applies.
 */
package app.fragment

import app.fragment.CategoryFragment.ParentCategory
import app.fragment.CategoryFragment.ParentCategorySys
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ParentCategoryAdapter : Adapter<ParentCategory> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParentCategory {
        var sys: ParentCategorySys? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> sys = ParentCategorySysAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A parent category without sys fails here with a NullPointerException from sys!!.
        return ParentCategory(
                sys = sys!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParentCategory) {
        writer.name("sys")
        ParentCategorySysAdapter.obj().toJson(writer, customScalarAdapters, value.sys)
    }

    private val FIELD_NAMES = listOf("sys")
}
