/*
 * Reads and writes a CategoryFragment as JSON fields and hands each nested object to its own
 * adapter. fromJson fills one local per field in whatever order the names arrive, then builds the
 * fragment. toJson always writes all four fields in a fixed order, nulls included.
 */
package app.fragment

import app.fragment.CategoryFragment.AnalyticsMetadata
import app.fragment.CategoryFragment.ParentCategory
import app.fragment.CategoryFragment.Sys
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object CategoryFragmentAdapter : Adapter<CategoryFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryFragment {
        var sys: Sys? = null
        var title: String? = null
        var parentCategory: ParentCategory? = null
        var analyticsMetadata: AnalyticsMetadata? = null

        // selectName maps each name to its FIELD_NAMES index, and any other result breaks out of
        // the loop.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() opens and closes the nested JSON object, because SysAdapter reads only the
                // fields inside it.
                0 -> sys = SysAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null into a Kotlin null instead of handing it to obj().
                2 -> parentCategory = ParentCategoryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> analyticsMetadata = AnalyticsMetadataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // sys is required: if the JSON lacked it, sys!! throws NullPointerException, while the
        // other three may stay null.
        return CategoryFragment(
                sys = sys!!,
                title = title,
                parentCategory = parentCategory,
                analyticsMetadata = analyticsMetadata
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryFragment) {
        writer.name("sys")
        SysAdapter.obj().toJson(writer, customScalarAdapters, value.sys)

        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("parentCategory")
        ParentCategoryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.parentCategory)

        writer.name("analyticsMetadata")
        AnalyticsMetadataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.analyticsMetadata)
    }

    /**
     * The order sets the indices used in fromJson's when, so reordering the list means renumbering
     * the branches.
     */
    private val FIELD_NAMES = listOf("sys", "title", "parentCategory", "analyticsMetadata")
}
