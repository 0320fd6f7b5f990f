/*
 * Describes a GraphQL query that looks up a centre by slug, limited to one result, and within it
 * the event with a given id, plus the classes its response parses into. Apollo calls
 * serializeVariables to write slug and eventId, sends the operation, then uses adapter() to read
 * the JSON "data" object into Data, which nests CfCentreCollection, Item and Event; Event wraps
 * the shared event fragment. Every class defines equals, hashCode and toString over its fields, so
 * queries and responses compare by value and can serve as map or set keys.
 */
package app.graphql2

import app.graphql.adapters.CfCentreCollectionAdapter
import app.graphql.adapters.SlugEventIdInputAdapter
import app.graphql.adapters2.EventArticleDetailFragment
import app.graphql.queries2.CentreEventsQuery as EventDetailQuerySelections
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Loads the event with the given id from the centre with the given slug.
 */
public class EventDetailQuery(
  public val slug: String,
  public val eventId: String,
) : Query<EventDetailQuery.Data> {
  /**
   * Fixed operation id that identifies this operation to the server; keep it in step with
   * queryText if either changes.
   */
  override fun id(): String = "749a78f1fb80e47e7b5b3cb5453016fde7aa451432383051d04c30c9c53c0fc6"

  /**
   * Matches the operation name declared in queryText.
   */
  override fun name(): String = "EventDetail"

  override fun document(): String = Companion.queryText

  /**
   * obj() reads the adapter's fields from one JSON object, so the whole "data" object parses into
   * Data.
   */
  override fun adapter(): Adapter<EventDetailQuery.Data> = CfCentreCollectionAdapter.obj()

  /**
   * queryText declares both $slug and $eventId as non-null String, so the adapter writes both
   * properties of this query into the variables object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SlugEventIdInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Field tree Apollo can walk alongside the response, for example for a normalized cache; its
   * selections have to describe the same fields as queryText.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
    .selections(EventDetailQuerySelections.INSTANCE.selections)
    .build()

  /**
   * Two queries are equal only when both variables match, so two instances built for the same
   * centre and event are interchangeable.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EventDetailQuery) return false
    if (slug != other.slug) return false
    if (eventId != other.eventId) return false
    return true
  }

  /**
   * Hash is 31 * slug.hashCode() + eventId.hashCode(), built from the same fields equals compares,
   * so equal queries hash alike.
   */
  override fun hashCode(): Int {
    var result = slug.hashCode()
    result = 31 * result + eventId.hashCode()
    return result
  }

  override fun toString(): String = "EventDetailQuery(slug=$slug, eventId=$eventId)"

  /**
   * cfCentreCollection is nullable, so a response without the collection still parses and callers
   * must check it.
   */
  public class Data(
    public val cfCentreCollection: CfCentreCollection?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (cfCentreCollection != other.cfCentreCollection) return false
      return true
    }

    /**
     * A null collection hashes to 0, matching equals, which treats two nulls as equal.
     */
    override fun hashCode(): Int = cfCentreCollection?.hashCode() ?: 0

    override fun toString(): String = "Data(cfCentreCollection=$cfCentreCollection)"
  }

  /**
   * The query asks for limit: 1, so items is expected to hold at most one centre; entries
   * themselves may be null.
   */
  public class CfCentreCollection(
    public val items: List<Item?>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CfCentreCollection) return false
      if (items != other.items) return false
      return true
    }

    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = "CfCentreCollection(items=$items)"
  }

  /**
   * Item holds the centre-level title and timeZone beside the requested event, and any of the
   * three may be null.
   */
  public class Item(
    public val title: String?,
    public val timeZone: String?,
    public val event: Event?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Item) return false
      if (title != other.title) return false
      if (timeZone != other.timeZone) return false
      if (event != other.event) return false
      return true
    }

    override fun hashCode(): Int {
      var result = title?.hashCode() ?: 0
      result = 31 * result + (timeZone?.hashCode() ?: 0)
      result = 31 * result + (event?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Item(title=$title, timeZone=$timeZone, event=$event)"
  }

  /**
   * typename carries the GraphQL __typename; every event field lives in the fragment, which the
   * query spreads on the event selection.
   */
  public class Event(
    public val typename: String,
    public val eventArticleDetailFragment: EventArticleDetailFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Event) return false
      if (typename != other.typename) return false
      if (eventArticleDetailFragment != other.eventArticleDetailFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + eventArticleDetailFragment.hashCode()
      return result
    }

    /**
     * Prints the type under its GraphQL key __typename rather than the property name.
     */
    override fun toString(): String = "Event(__typename=$typename, eventArticleDetailFragment=$eventArticleDetailFragment)"
  }

  public companion object {
    /**
     * The getter builds the text on each access; ${'$'} emits a literal dollar so $slug and
     * $eventId stay GraphQL variables, not Kotlin templates. Every fragment spread in the
     * operation has its definition appended after it, and nested collections are capped, for
     * example 80 occurrences and 200 retail categories.
     */
    public val queryText: String
      get() =
        "query EventDetail(${'$'}slug: String!, ${'$'}eventId: String!) { cfCentreCollection(where: { slug: ${'$'}slug } , limit: 1) { items { title timeZone event(id: ${'$'}eventId) { __typename ...eventArticleDetailFragment } } } }  fragment heroImageSetFragment on CFHeroImageSet { master { url } standard { url } square { url } masterCinemagraph { url } }  fragment occurrencesFragment on CFOccurrence { sys { id } startAt endAt }  fragment eventArticleDetailFragment on CFEvent { sys { id } title slug heroImageSet { __typename ...heroImageSetFragment } startAt endAt occurrencesCollection(limit: 80) { items { __typename ...occurrencesFragment } } priceDescription level physicalAddress landmarkDescription hosted bodyCopy termsAndConditions shortDescription sponsored analyticsMetadata { correlationId } topicsCollection(limit: 100) { items { title slug } } experiencesCollection(limit: 15) { items { title slug } } retailCategoriesCollection(limit: 200) { items { sys { id } title } } storesCollection(limit: 100) { items { centre { sys { id } slug } sys { id } title slug level physicalAddress landmarkDescription priceDescription } } callsToActionCollection(limit: 5) { items { address category } } highlightAttribute }"
  }
}
