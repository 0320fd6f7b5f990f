package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads a Coloured object in two passes: first its __typename, then the asset fragment from the
 * start of the same object.
 */
object ColouredAdapter : Adapter<RetailerFragment.Coloured> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerFragment.Coloured {
    var typename: String? = null
    // Stops at the first name not in RESPONSE_NAMES, so __typename must come first, or typename
    // stays null and the !! below throws.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters = customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val assetFragment = AssetFragmentAdapter.fromJson(reader = reader,
        customScalarAdapters = customScalarAdapters)

    return RetailerFragment.Coloured(
      typename = typename!!,
      assetFragment = assetFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RetailerFragment.Coloured,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment's fields go into the same object, right after __typename.
    AssetFragmentAdapter.toJson(writer, customScalarAdapters, value.assetFragment)
  }
}
