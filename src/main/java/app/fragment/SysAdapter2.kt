/*
 * Reads and writes a sys object that holds only a string id. ServiceAdapter calls it through
 * obj().
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("RemoveRedundantQualifierName", "NestedLambdaShadowedImplicitParameter")
internal object SysAdapter2 : Adapter<CentreFragment.Sys> {

    private val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CentreFragment.Sys {
        var id: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // StringAdapter is the non-null variant, so the id must be a string value.
            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // An object without "id" leaves the local null, and the !! then throws, so every sys must
        // carry an id.
        return CentreFragment.Sys(
          id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CentreFragment.Sys) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
