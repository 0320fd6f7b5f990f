/*
 * Reads and writes OrchestrationAnalyticsMetadataFragment.PersonalisedMetadata, the object
 * MetadataUnionAdapter decodes after a rewind when __typename is
 * ContentOrchestrationAnalyticsMetadataPersonalised. fromJson dispatches each field by its
 * position in RESPONSE_NAMES, and toJson writes all six fields back in that same order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RankedMetadataAdapter : Adapter<OrchestrationAnalyticsMetadataFragment.PersonalisedMetadata> {
  /**
   * The position of each name is the index selectName returns, so this order must match the
   * branches in fromJson: "primaryRank" is 2 and goes to IntAdapter.
   */
  private val RESPONSE_NAMES = listOf("displayId", "moduleSlug", "primaryRank", "secondaryRank", "methodUsed",
      "knownScgId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrchestrationAnalyticsMetadataFragment.PersonalisedMetadata {
    var _displayId: String? = null
    var _moduleSlug: String? = null
    var _primaryRank: Int? = null
    var _secondaryRank: Int? = null
    var _methodUsed: String? = null
    var _knownScgId: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _displayId = StringAdapter.fromJson(reader, customScalarAdapters)
        // moduleSlug is the only field that may be absent or null; the other five are required.
        1 -> _moduleSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _primaryRank = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> _secondaryRank = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> _methodUsed = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _knownScgId = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Example:
    // {"displayId":"d","primaryRank":3,"secondaryRank":1,"methodUsed":"m","knownScgId":false}
    // builds the object with moduleSlug null, while dropping, say, secondaryRank makes its !!
    // throw.
    return OrchestrationAnalyticsMetadataFragment.PersonalisedMetadata(
      displayId = _displayId!!,
      moduleSlug = _moduleSlug,
      primaryRank = _primaryRank!!,
      secondaryRank = _secondaryRank!!,
      methodUsed = _methodUsed!!,
      knownScgId = _knownScgId!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrchestrationAnalyticsMetadataFragment.PersonalisedMetadata) {
    writer.name("displayId")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayId)
    // A null moduleSlug is still written, as an explicit JSON null, so the output always has all
    // six names.
    writer.name("moduleSlug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.moduleSlug)
    writer.name("primaryRank")
    IntAdapter.toJson(writer, customScalarAdapters, value.primaryRank)
    writer.name("secondaryRank")
    IntAdapter.toJson(writer, customScalarAdapters, value.secondaryRank)
    writer.name("methodUsed")
    StringAdapter.toJson(writer, customScalarAdapters, value.methodUsed)
    writer.name("knownScgId")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.knownScgId)
  }
}
