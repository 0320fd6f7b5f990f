/*
 * Reads and writes an event summary's hero image set as its __typename plus HeroImageSetFragment
 * fields from the same JSON object, following the news version but typed to
 * EventArticleSummaryFragment. fromJson reads __typename, rewinds and hands the object to
 * HeroImageSetFragmentAdapter; toJson writes __typename and then that adapter's fields flat in the
 * same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameRefAdapter : Adapter<EventArticleSummaryFragment.HeroImageSet> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventArticleSummaryFragment.HeroImageSet {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    // rewind needs a replayable reader; EventArticleSummaryFragmentAdapter wraps this adapter in obj(true) for
    // that.
    val heroImageSetFragment = HeroImageSetFragmentAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws NullPointerException when the object has no __typename key.
    return EventArticleSummaryFragment.HeroImageSet(
        __typename = typename!!,
        heroImageSetFragment = heroImageSetFragment
    )
  }

  /**
   * Writes into the object the caller already opened, so the fragment's keys sit beside __typename
   * rather than under a key of their own.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventArticleSummaryFragment.HeroImageSet) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    HeroImageSetFragmentAdapter.toJson(writer, customScalarAdapters, value.heroImageSetFragment)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
