package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The required sys object: __typename plus the SysDataAdapter fields from the same JSON object.
 */
object SysRefAdapter : Adapter<StoreFragment.Sys> {
   private val RESPONSE_NAMES = listOf("__typename")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreFragment.Sys {
      var __typename: String? = null

      while(true) {
         when(reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> {
               // read the same object again for the fragment fields
               reader.rewind()
               // Relies on the buffering added by obj(true) in StoreFragmentAdapter; rewind replays the
               // object from its start.
               val sysFragment = SysDataAdapter.fromJson(reader, customScalarAdapters)
               // __typename!! throws when the key is missing, which fails the whole StoreFragment
               // read.
               return StoreFragment.Sys(
                  __typename = __typename!!,
                  sysFragment = sysFragment
               )
            }
         }
      }
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreFragment.Sys) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The SysData fields follow __typename in the same object, with no nested name.
      SysDataAdapter.toJson(writer, customScalarAdapters, value.sysFragment)
   }
}
