/*
 * Reads one item of the entry detail collection in two stages. It first pulls out __typename.
 * Then, for each of the offer, news and event summary fragments whose type condition that name
 * satisfies, it rewinds the reader and lets the fragment adapter parse the same object again.
 * Fragments whose condition fails stay null. Writing emits __typename, then the fields of every
 * non-null fragment, into one object.
 */
package app.graphql.adapters

import app.graphql.adapters2.EventArticleSummaryFragmentAdapter
import app.graphql.adapters2.EventArticleSummaryFragment
import app.graphql.adapters2.NewsArticleSummaryFragment
import app.graphql.adapters2.OfferArticleSummaryFragment
import app.graphql.adapters2.OfferArticleSummaryFragmentAdapter
import app.graphql.adapters2.NewsArticleSummaryFragmentAdapter
import app.graphql2.EntryDetailQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object OfferNewsEventAdapter : Adapter<EntryDetailQuery.Item> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryDetailQuery.Item {
    var eventArticleSummaryFragment: EventArticleSummaryFragment? = null
    var __typename: String? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Without __typename the fragment conditions cannot be evaluated, so parsing stops with an
    // exception.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // Each fragment is read only when the typename matches its type condition
    val boolean = customScalarAdapters.adapterContext
    val offerArticleSummaryFragment: OfferArticleSummaryFragment?
    if (possibleTypes("CFOffer").evaluate(boolean.variables(), __typename, boolean, null)) {
      // rewind moves back to the start of the current object, so the fragment adapter sees all of
      // its fields again.
      reader.rewind()
      offerArticleSummaryFragment = OfferArticleSummaryFragmentAdapter.fromJson(reader, customScalarAdapters)
    } else {
      offerArticleSummaryFragment = null
    }
    val boolean1 = customScalarAdapters.adapterContext
    val newsArticleSummaryFragment: NewsArticleSummaryFragment?
    if (possibleTypes("CFNews").evaluate(boolean1.variables(), __typename, boolean1, null)) {
      reader.rewind()
      newsArticleSummaryFragment = NewsArticleSummaryFragmentAdapter.fromJson(reader, customScalarAdapters)
    } else {
      newsArticleSummaryFragment = null
    }
    val boolean2 = customScalarAdapters.adapterContext
    // Each check names a single, different type, so at most one of the three fragments is filled
    // for any item.
    if (possibleTypes("CFEvent").evaluate(boolean2.variables(), __typename, boolean2, null)) {
      reader.rewind()
      eventArticleSummaryFragment = EventArticleSummaryFragmentAdapter.fromJson(reader, customScalarAdapters)
    }

    return EntryDetailQuery.Item(
      __typename = __typename,
      offerArticleSummaryFragment = offerArticleSummaryFragment,
      newsArticleSummaryFragment = newsArticleSummaryFragment,
      eventArticleSummaryFragment = eventArticleSummaryFragment
    )
  }

  /**
   * Fragment fields are written flat into the same object after __typename, not under a name of
   * their own, matching how they were read.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryDetailQuery.Item) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)


    value.offerArticleSummaryFragment?.let { OfferArticleSummaryFragmentAdapter.toJson(writer, customScalarAdapters, it) }

    value.newsArticleSummaryFragment?.let { NewsArticleSummaryFragmentAdapter.toJson(writer, customScalarAdapters, it) }

    value.eventArticleSummaryFragment?.let { EventArticleSummaryFragmentAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
