/*
 * Converts CentreStoreCategoryFragment.RetailCategory to and from JSON. Its single required sys
 * object is delegated to SysIdAdapter, so reading a category also reads its nested id.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object SysAdapter3 : Adapter<CentreStoreCategoryFragment.RetailCategory> {
  private val RESPONSE_NAMES: List<String> = listOf("sys")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CentreStoreCategoryFragment.RetailCategory {
    var sys: CentreStoreCategoryFragment.RetailCategorySys? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() handles the braces of the nested sys object. There is no nullable() wrapper, so
        // the value is expected to be a JSON object.
        0 -> sys = SysIdAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response lacking "sys" leaves it null, and the !! throws NullPointerException.
    return CentreStoreCategoryFragment.RetailCategory(
      sys = sys!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CentreStoreCategoryFragment.RetailCategory
  ) {
    writer.name("sys")
    SysIdAdapter.obj().toJson(writer, customScalarAdapters, value.sys)
  }
}
