/*
 * Converts the adConfig object of GenericTodayItemEntryArticleSummaryFragment: a required sponsor
 * string plus an optional list of impression events, each parsed by EventAdapter.
 * GenericTodayItemEntryArticleSummaryFragmentAdapter calls it through obj().nullable().
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SponsorAdapter : Adapter<GenericTodayItemEntryArticleSummaryFragment.AdConfig> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenericTodayItemEntryArticleSummaryFragment.AdConfig {
    var sponsor: String? = null
    var impressionEvents: List<GenericTodayItemEntryArticleSummaryFragment.ImpressionEvent>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> sponsor = StringAdapter.fromJson(reader, customScalarAdapters)
        // The adapter chain reads inside-out: each element is an object (obj) parsed by
        // EventAdapter, the elements form a JSON array (list), and the whole array may be null
        // (nullable). A null element inside the array is not accepted by this chain.
        1 -> impressionEvents = EventAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // sponsor!! throws NullPointerException when the "sponsor" key is absent.
    return GenericTodayItemEntryArticleSummaryFragment.AdConfig(
        sponsor = sponsor!!,
        impressionEvents = impressionEvents
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GenericTodayItemEntryArticleSummaryFragment.AdConfig,
  ) {
    writer.name("sponsor")
    StringAdapter.toJson(writer, customScalarAdapters, value.sponsor)
    writer.name("impressionEvents")
    EventAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.impressionEvents)
  }

  private val RESPONSE_NAMES: List<String> = listOf("sponsor", "impressionEvents")
}
