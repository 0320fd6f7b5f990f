/*
 * Reads and writes HeroImageSetFragment as three optional image entries, master, standard and
 * square, and hands each nested object to its own adapter. obj() supplies the nested object's
 * braces, and nullable() maps a JSON null to a null property.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object HeroImageSetAdapter2 : Adapter<HeroImageSetFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("master", "standard", "square")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeroImageSetFragment {
    var master: HeroImageSetFragment.Master? = null
    var standard: HeroImageSetFragment.Standard? = null
    var square: HeroImageSetFragment.Square? = null
    // Keys may arrive in any order. Each property starts as null, so a key that never appears
    // leaves its property null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> master = MasterAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> standard = StandardAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> square = SquareAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return HeroImageSetFragment(
      master = master,
      standard = standard,
      square = square
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HeroImageSetFragment
  ) {
    // All three keys are always written, with a null property written as JSON null, so the output
    // has the same shape whatever was read.
    writer.name("master")
    MasterAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.master)
    writer.name("standard")
    StandardAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.standard)
    writer.name("square")
    SquareAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.square)
  }
}
