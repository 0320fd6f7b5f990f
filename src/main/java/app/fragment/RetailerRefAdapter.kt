package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Holds __typename plus the retailer fields that RetailerFragmentAdapter reads from the same object.
 */
object RetailerRefAdapter : Adapter<StoreFragment.Retailer2> {
   private val RESPONSE_NAMES = listOf("__typename")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreFragment.Retailer2 {
      var __typename: String? = null

      while(true) {
         when(reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> {
               // read the same object again for the fragment fields
               reader.rewind()
               // Needs the buffering that obj(true) adds in StoreFragmentAdapter; without it, rewind
               // cannot replay the object.
               val retailerFragment = RetailerFragmentAdapter.fromJson(reader, customScalarAdapters)
               // A missing __typename fails here with a NullPointerException.
               return StoreFragment.Retailer2(
                  __typename = __typename!!,
                  retailerFragment = retailerFragment
               )
            }
         }
      }
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreFragment.Retailer2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields are written flat into this object, after __typename.
      RetailerFragmentAdapter.toJson(writer, customScalarAdapters, value.retailerFragment)
   }
}
