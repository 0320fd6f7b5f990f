/*
 * Maps a venue JSON object to OfferArticleDetail.CentreItem and back. fromJson reads keys until
 * selectName matches no listed name, decoding the nested centre through SysSlugRefAdapter, the
 * nested sys through RefIdAdapter and six plain strings through NullableStringAdapter, then builds
 * the item with sys as its only required field. toJson writes all eight names in list order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VenueAdapter : Adapter<OfferArticleDetail.CentreItem> {
  /**
   * Positions must match the when branches in fromJson: level is index 4, so branch 4 fills level;
   * moving a name without renumbering misfiles its value.
   */
  private val RESPONSE_NAMES = listOf("centre", "sys", "title", "slug", "level", "physicalAddress", "landmarkDescription", "priceDescription")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferArticleDetail.CentreItem {
    var centre: OfferArticleDetail.Centre? = null
    var sys: OfferArticleDetail.ItemSys? = null
    var title: String? = null
    var slug: String? = null
    var level: String? = null
    var physicalAddress: String? = null
    var landmarkDescription: String? = null
    var priceDescription: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() lets a JSON null centre decode to null, while obj() reads a present centre as
        // an object.
        0 -> centre = SysSlugRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // sys has no nullable() wrapper, so it must arrive as a JSON object.
        1 -> sys = RefIdAdapter.obj().fromJson(reader, customScalarAdapters)
        2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> level = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> physicalAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> landmarkDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> priceDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only sys is checked with !!: a response lacking it throws NullPointerException, while an
    // absent centre or string field stays null.
    return OfferArticleDetail.CentreItem(
      centre = centre,
      sys = sys!!,
      title = title,
      slug = slug,
      level = level,
      physicalAddress = physicalAddress,
      landmarkDescription = landmarkDescription,
      priceDescription = priceDescription
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferArticleDetail.CentreItem) {
    writer.name("centre")
    // The same nullable() wrapper writes JSON null when centre is null.
    SysSlugRefAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.centre)
    writer.name("sys")
    RefIdAdapter.obj().toJson(writer, customScalarAdapters, value.sys)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("level")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.level)
    writer.name("physicalAddress")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.physicalAddress)
    writer.name("landmarkDescription")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.landmarkDescription)
    writer.name("priceDescription")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.priceDescription)
  }
}
