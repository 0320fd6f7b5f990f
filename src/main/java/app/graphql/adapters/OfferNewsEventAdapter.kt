package app.graphql.adapters

import app.graphql.adapters2.ContentEntryAdapter
import app.graphql.adapters2.EventArticleSummaryFragment
import app.graphql.adapters2.NewsArticleSummaryFragment
import app.graphql.adapters2.OfferArticleSummaryFragment
import app.graphql.adapters2.PageEntryAdapter
import app.graphql.adapters2.SlimEntryAdapter
import app.graphql2.EntryDetailQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

/**
 * Reads one polymorphic entry: __typename plus up to three fragments, each chosen by a check
 * against that typename.
 */
object OfferNewsEventAdapter : Adapter<EntryDetailQuery.Item> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryDetailQuery.Item {
    // Stays null unless the CFEvent check below passes.
    var eventArticleSummaryFragment: EventArticleSummaryFragment? = null
    var __typename: String? = null

    // __typename has to be read before any fragment, because every fragment check uses it.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Without a typename no fragment can be chosen. A missing typename therefore fails with a
    // clear message instead of reading fragments blindly.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // Each fragment is read only when the typename matches its type condition
    val boolean = customScalarAdapters.e()
    // Set to null when the CFOffer check fails, so the item always has a value here.
    val offerArticleSummaryFragment: OfferArticleSummaryFragment?
    if (BooleanExpressions.evaluate(BooleanExpressions.c("CFOffer"), boolean.b(), __typename, boolean, null)) {
      reader.rewind()
      offerArticleSummaryFragment = PageEntryAdapter.fromJson(reader, customScalarAdapters)
    } else {
      offerArticleSummaryFragment = null
    }
    val boolean1 = customScalarAdapters.e()
    val newsArticleSummaryFragment: NewsArticleSummaryFragment?
    if (BooleanExpressions.evaluate(BooleanExpressions.c("CFNews"), boolean1.b(), __typename, boolean1, null)) {
      reader.rewind()
      newsArticleSummaryFragment = SlimEntryAdapter.fromJson(reader, customScalarAdapters)
    } else {
      newsArticleSummaryFragment = null
    }
    val boolean2 = customScalarAdapters.e()
    if (BooleanExpressions.evaluate(BooleanExpressions.c("CFEvent"), boolean2.b(), __typename, boolean2, null)) {
      reader.rewind()
      eventArticleSummaryFragment = ContentEntryAdapter.fromJson(reader, customScalarAdapters)
    }

    // Any fragment whose check failed is null here. An item may carry none of them.
    return EntryDetailQuery.Item(
      __typename = __typename,
      offerArticleSummaryFragment = offerArticleSummaryFragment,
      newsArticleSummaryFragment = newsArticleSummaryFragment,
      eventArticleSummaryFragment = eventArticleSummaryFragment
    )
  }

  /**
   * Writes __typename first, then only the non-null fragments, flattened into the same object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryDetailQuery.Item) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)


    // Skipped when null, so an item with no fragments writes only __typename.
    value.offerArticleSummaryFragment?.let { PageEntryAdapter.toJson(writer, customScalarAdapters, it) }

    value.newsArticleSummaryFragment?.let { SlimEntryAdapter.toJson(writer, customScalarAdapters, it) }

    value.eventArticleSummaryFragment?.let { ContentEntryAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
