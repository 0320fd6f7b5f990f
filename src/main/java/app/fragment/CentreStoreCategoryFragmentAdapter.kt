/*
 * Reads and writes the top-level CentreStoreCategoryFragment fields, handing each nested object to
 * its own adapter. fromJson accepts the three keys in any order, collects them in nullable locals
 * and builds the data class after the loop ends. toJson writes the same three names in a fixed
 * order.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("RemoveRedundantQualifierName", "NestedLambdaShadowedImplicitParameter")
internal object CentreStoreCategoryFragmentAdapter : Adapter<CentreStoreCategoryFragment> {

    /**
     * Each name's position here is the index that the when branches in fromJson test, so the list
     * and the branches must change together.
     */
    private val RESPONSE_NAMES = listOf("sys",
            "retailCategories",
            "analyticsMetadata")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CentreStoreCategoryFragment {
        var sys: CentreStoreCategoryFragment.Sys? = null
        var retailCategories: List<CentreStoreCategoryFragment.RetailCategory>? = null
        var analyticsMetadata: CentreStoreCategoryFragment.AnalyticsMetadata? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> sys = CentreStoreCategorySysAdapter.obj().fromJson(reader, customScalarAdapters)
            // Here nullable() turns a JSON null into a null list, and list() reads the array.
            // Inside it, obj() opens each element object before SysAdapter3 reads it into a
            // RetailCategory.
            1 -> retailCategories = SysAdapter3.obj().list().nullable().fromJson(reader, customScalarAdapters)
            2 -> analyticsMetadata = AnalyticsMetadataAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // sys is the only required field. If the response never supplied it, the !! throws a
        // NullPointerException and no fragment is built.
        return CentreStoreCategoryFragment(
          sys = sys!!,
          retailCategories = retailCategories,
          analyticsMetadata = analyticsMetadata
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CentreStoreCategoryFragment) {
      writer.name("sys")
      CentreStoreCategorySysAdapter.obj().toJson(writer, customScalarAdapters, value.sys)
      writer.name("retailCategories")
      SysAdapter3.obj().list().nullable().toJson(writer, customScalarAdapters, value.retailCategories)
      writer.name("analyticsMetadata")
      AnalyticsMetadataAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.analyticsMetadata)
    }
}
