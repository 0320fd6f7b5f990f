/*
 * Converts SysData to and from JSON with three required strings: fromJson gathers id, createdAt
 * and updatedAt in any order and builds the object at the loop's end, while toJson writes them in
 * that fixed order.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SysDataAdapter : Adapter<SysData> {
   private val RESPONSE_NAMES = listOf("id", "createdAt", "updatedAt")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SysData {
      var id: String? = null
      var createdAt: String? = null
      var updatedAt: String? = null

      while(true) {
         when(reader.selectName(RESPONSE_NAMES)) {
            // StringAdapter expects a non-null string; the locals start as null only to record
            // whether each key was seen.
            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> updatedAt = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> return SysData(
               id = id!!,
               createdAt = createdAt!!,
               updatedAt = updatedAt!!
            )
         }
      }
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SysData) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("createdAt")
      StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      StringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
   }
}
