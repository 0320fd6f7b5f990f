/*
 * Converts HeroImageSetFragment to and from JSON, with one nested object per rendition. fromJson
 * loops over the fields by name and passes each nested object to its rendition's adapter. toJson
 * writes all four names in a fixed order, using null for absent renditions.
 */
package app.graphql.adapters2

import app.graphql.adapters2.HeroImageSetFragment.Master
import app.graphql.adapters2.HeroImageSetFragment.MasterCinemagraph
import app.graphql.adapters2.HeroImageSetFragment.Square
import app.graphql.adapters2.HeroImageSetFragment.Standard
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object HeroImageSetFragmentAdapter : Adapter<HeroImageSetFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeroImageSetFragment {
    var master: Master? = null
    var standard: Standard? = null
    var square: Square? = null
    var masterCinemagraph: MasterCinemagraph? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into a null rendition, and obj() opens the nested object
        // around the inner adapter's loop. A field missing from the response also leaves its
        // variable null.
        0 -> master = MasterAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> standard = UrlWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> square = UrlHolderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> masterCinemagraph = UrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // No field is required, so an empty object yields a fragment whose four renditions are all
    // null.
    return HeroImageSetFragment(
      master = master,
      standard = standard,
      square = square,
      masterCinemagraph = masterCinemagraph
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HeroImageSetFragment
  ) {
    writer.name("master")
    MasterAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.master)
    writer.name("standard")
    UrlWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.standard)
    writer.name("square")
    UrlHolderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.square)
    writer.name("masterCinemagraph")
    UrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.masterCinemagraph)
  }

  /**
   * Positions here are the indices matched in fromJson, so reordering this list breaks the field
   * mapping.
   */
  private val RESPONSE_NAMES = listOf("master", "standard", "square", "masterCinemagraph")
}
