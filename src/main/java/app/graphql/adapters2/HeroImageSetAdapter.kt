/*
 * Converts StoreArticleSummaryFragment.Retailer, an object holding only an optional heroImageSet,
 * to and from JSON by handing that field to TypenameAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object HeroImageSetAdapter : Adapter<StoreArticleSummaryFragment.Retailer> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreArticleSummaryFragment.Retailer
      {
    var heroImageSet: StoreArticleSummaryFragment.HeroImageSet1? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object before TypenameAdapter reads it, and nullable()
        // turns a JSON null into a null heroImageSet instead of a failure.
        0 -> heroImageSet = TypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return StoreArticleSummaryFragment.Retailer(
        heroImageSet = heroImageSet
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreArticleSummaryFragment.Retailer,
  ) {
    // Outputs heroImageSet even when it is null, as a JSON null value.
    writer.name("heroImageSet")
    TypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.heroImageSet)
  }

  private val RESPONSE_NAMES: List<String> = listOf("heroImageSet")
}
