/*
 * Reads and writes the JSON of a RetailerFragment for Apollo. fromJson walks the object's fields,
 * matching each name against RESPONSE_NAMES by position and decoding it with the adapter for that
 * slot. toJson writes the same five fields back in that order. All five values are nullable, so a
 * field absent from the response stays null.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object RetailerFragmentAdapter : Adapter<RetailerFragment> {
  /**
   * The index of each name here is its branch number in fromJson's when. Reordering this list
   * without the branches would put values into the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "slug",
    "longDescription",
    "shortDescription",
    "heroImageSet",
    "retailerLogoSet"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerFragment {
    var slug: String? = null
    var longDescription: String? = null
    var shortDescription: String? = null
    var heroImageSet : RetailerFragment.HeroImageSet2? = null
    var retailerLogoSet : RetailerFragment.RetailerLogoSet? = null
    loop@while (true) {
      // A name such as "slug" selects 0; any result outside 0 to 4 ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters = customScalarAdapters)
        1 -> longDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters = customScalarAdapters)
        2 -> shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters = customScalarAdapters)
        // obj(true) asks Apollo to buffer the hero image object before its adapter reads it, while
        // the logo at index 4 is read unbuffered.
        3 -> heroImageSet = HeroImageSetAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters = customScalarAdapters)
        4 -> retailerLogoSet = ColourAdapter.obj().nullable().fromJson(reader, customScalarAdapters = customScalarAdapters)
        else -> break@loop
      }
    }

    return RetailerFragment(
      slug = slug,
      longDescription = longDescription,
      shortDescription = shortDescription,
      heroImageSet = heroImageSet,
      retailerLogoSet = retailerLogoSet
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RetailerFragment,
  ) {
    // Writes every field, null ones included, in RESPONSE_NAMES order.
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("longDescription")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.longDescription)
    writer.name("shortDescription")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
    writer.name("heroImageSet")
    HeroImageSetAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.heroImageSet)
    writer.name("retailerLogoSet")
    ColourAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.retailerLogoSet)
  }
}
