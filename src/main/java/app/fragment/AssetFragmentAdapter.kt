/*
 * Converts AssetFragment to and from JSON field by field: fromJson matches each key against
 * RESPONSE_NAMES and fills one local per field, then builds the object once selectName gives any
 * other result, while toJson writes the same three names in a fixed order.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AssetFragmentAdapter : Adapter<AssetFragment> {
   /**
    * The position of each name here is the index selectName returns, so it must match the 0, 1, 2
    * branches below.
    */
   private val RESPONSE_NAMES = listOf("description", "title", "url")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssetFragment {
      var description: String? = null
      var title: String? = null
      var url: String? = null

      // Keys may arrive in any order; a repeated key overwrites the earlier value, and an absent
      // key leaves its field null.
      while(true) {
         when(reader.selectName(RESPONSE_NAMES)) {
            0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> return AssetFragment(
               description = description,
               title = title,
               url = url
            )
         }
      }
   }

   /**
    * Writes only name and value pairs, so the caller must already have opened the enclosing
    * object.
    */
   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssetFragment) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
   }
}
