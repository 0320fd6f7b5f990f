/*
 * Builds StoreFragment.HeroImageSet2 from one JSON object in two passes: it first scans for
 * __typename, then rewinds and hands the same object to HeroImageSetAdapter2 for the fragment
 * fields. Writing mirrors this by putting __typename and the fragment's fields into a single
 * object.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HeroImageSetRefAdapter : Adapter<StoreFragment.HeroImageSet2> {
   /**
    * Only __typename is collected on this pass; the fragment fields all come from the second read.
    */
   private val RESPONSE_NAMES = listOf("__typename")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreFragment.HeroImageSet2 {
      var __typename: String? = null

      while(true) {
         when(reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> {
               // read the same object again for the fragment fields
               reader.rewind()
               // rewind needs a buffered reader, which is why StoreFragmentAdapter wraps this adapter
               // with obj(true).
               val heroImageSetFragment = HeroImageSetAdapter2.fromJson(reader, customScalarAdapters)
               // __typename!! throws if the key never appeared, so the object must carry it.
               return StoreFragment.HeroImageSet2(
                  __typename = __typename!!,
                  heroImageSetFragment = heroImageSetFragment
               )
            }
         }
      }
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreFragment.HeroImageSet2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the fragment's fields land beside __typename in
      // the same object.
      HeroImageSetAdapter2.toJson(writer, customScalarAdapters, value.heroImageSetFragment)
   }
}
