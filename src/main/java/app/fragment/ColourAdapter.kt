/*
 * Converts the JSON object holding a retailer's coloured and transparent logos into
 * RetailerFragment.RetailerLogoSet and back. Each logo is handed to ColouredAdapter or
 * TransparentAdapter through an object wrapper that is buffered and nullable. Buffering matters
 * because both of those adapters rewind the logo object to read it a second time.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ColourAdapter : Adapter<RetailerFragment.RetailerLogoSet> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "coloured",
    "transparent"
  )

  /**
   * A key that never appears leaves its field null, and the loop stops once selectName returns
   * anything other than 0 or 1.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerFragment.RetailerLogoSet {
    var coloured : RetailerFragment.Coloured? = null
    var transparent : RetailerFragment.Transparent? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> coloured = ColouredAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters = customScalarAdapters)
        1 -> transparent = TransparentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters = customScalarAdapters)
        else -> break@loop
      }
    }

    return RetailerFragment.RetailerLogoSet(
      coloured = coloured,
      transparent = transparent
    )
  }

  /**
   * Both keys are always written, with a missing logo written as JSON null. No beginObject is
   * written here, so the surrounding object must already be open.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RetailerFragment.RetailerLogoSet,
  ) {
    writer.name("coloured")
    ColouredAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.coloured)
    writer.name("transparent")
    TransparentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.transparent)
  }
}
