/*
 * Converts CentreStoreCategoryFragment.RetailCategorySys to and from JSON. SysAdapter3 uses it for
 * the nested sys object, whose only field is a required id string.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SysIdAdapter : Adapter<CentreStoreCategoryFragment.RetailCategorySys> {
  private val RESPONSE_NAMES: List<String> = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CentreStoreCategoryFragment.RetailCategorySys {
    var id: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is "id" and any other result ends the loop; StringAdapter returns a non-null
        // String.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without an "id" key the !! throws NullPointerException, which aborts the enclosing
    // SysAdapter3 read.
    return CentreStoreCategoryFragment.RetailCategorySys(
      id = id!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CentreStoreCategoryFragment.RetailCategorySys
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
