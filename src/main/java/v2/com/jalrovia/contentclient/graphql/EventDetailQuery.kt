/*
 * Defines one GraphQL query, run through Apollo, that looks up a content collection by a slug
 * variable, capped at one item. Inside each item it looks up an event by an eventId variable and
 * reads that event's fields through a shared fragment. The two constructor values feed both the
 * request variables and the argument maps on the response fields, which refer to them by variable
 * name. Parsing runs Data, then CfCentreCollection, then Item, then Event, then Fragments, each
 * through an invoke(reader) factory. Each marshaller() writes the same RESPONSE_FIELDS back in the
 * same index order, so each array must stay in step with the selection in QUERY_DOCUMENT.
 */
package v2.com.jalrovia.contentclient.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

import okio.ByteString

import v2.fragment.EventArticleDetailFragment

/**
 * Equality and hashCode of this data class come from slug and eventId only, so two queries with
 * the same pair compare equal. The variables object is a body property and takes no part in
 * either.
 */
data class EventDetailQuery(
    val slug: String,
    val eventId: String
) : Query<EventDetailQuery.Data, EventDetailQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The written names must match the $slug and $eventId declarations in QUERY_DOCUMENT, or
        // the server will not bind them. Both are non-null String! variables, so both are always
        // written.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("slug", slug)
            writer.writeString("eventId", eventId)
        }

        // Gives the same two values keyed by name. These keys are what the "variableName" entries
        // in the response field arguments below point at.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also {
            it["slug"] = slug
            it["eventId"] = eventId
        }
    }

    /**
     * Delegates entirely to Apollo's composer. The flags choose whether the body carries the
     * persisted-query hash (OPERATION_ID), the full QUERY_DOCUMENT, or both.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Returns the single instance built at construction, so each call hands back the same object.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Identity: the wrapped result type is the same Data type that the mapper produces.
     */
    override fun wrapData(data: Data): Data = data

    /**
     * Entry point for response parsing. Each call starts at the root Data, which then descends
     * through the nested invoke factories.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper { reader -> Data.invoke(reader) }

    /**
     * The root field is nullable, so a null collection parses to Data(null) rather than failing.
     */
    data class Data(
        val cfCentreCollection: CfCentreCollection?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], cfCentreCollection?.marshaller())
        }

        companion object {
            /**
             * These arguments repeat the query's where: {slug: $slug} and limit: 1. The limit is
             * given as the string "1", and the slug as a variable reference resolved through
             * valueMap().
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("cfCentreCollection", "cfCentreCollection", mapOf(
                    "where" to mapOf(
                        "slug" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "slug"
                        )
                    ),
                    "limit" to "1"
                ), true, null)
            )

            /**
             * A null collection in the response skips the CfCentreCollection factory and leaves
             * the field null.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                reader.readObject<CfCentreCollection>(RESPONSE_FIELDS[0]) { CfCentreCollection(it) }
            )
        }
    }

    /**
     * The items list itself is required, but each entry may be null.
     */
    data class CfCentreCollection(
        val __typename: String,
        val items: List<Item?>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Null entries pass null to writeObject, so the written list keeps the same length and
            // positions as items.
            writer.writeList(RESPONSE_FIELDS[1], items) { list, listWriter ->
                list?.forEach { item ->
                    listWriter.writeObject(item?.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("items", "items", null, false, null)
            )

            /**
             * Both fields are marked non-optional, and the !! operators throw NullPointerException
             * if the response lacks __typename or items. For example, a collection with no items
             * key fails here instead of yielding an empty list.
             */
            operator fun invoke(reader: ResponseReader) = CfCentreCollection(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList<Item>(RESPONSE_FIELDS[1]) { listReader ->
                    listReader.readObject<Item> { Item(it) }
                }!!
            )
        }
    }

    data class Item(
        val __typename: String,
        val title: String?,
        val timeZone: String?,
        val event: Event?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeString(RESPONSE_FIELDS[2], timeZone)
            writer.writeObject(RESPONSE_FIELDS[3], event?.marshaller())
        }

        companion object {
            /**
             * The event argument binds id to the eventId variable, so every item in the collection
             * asks for the same event id.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("timeZone", "timeZone", null, true, null),
                ResponseField.forObject("event", "event", mapOf(
                    "id" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "eventId"
                    )
                ), true, null)
            )

            /**
             * Reads go by index 0 to 3 in the same order as the array. A null event leaves Event
             * unparsed and the field null.
             */
            operator fun invoke(reader: ResponseReader) = Item(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readObject<Event>(RESPONSE_FIELDS[3]) { Event(it) }
            )
        }
    }

    /**
     * Holds only the type name directly. All other event data sits in the fragment wrapper.
     */
    data class Event(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * The fragment writes into the same writer, so its fields land on this event object next
         * to __typename rather than under a nested key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            /**
             * Fragments reads from the same reader as this event, so the fragment's fields are
             * taken from this same JSON object.
             */
            operator fun invoke(reader: ResponseReader) = Event(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments.invoke(reader)
            )
        }

        data class Fragments(val eventArticleDetailFragment: EventArticleDetailFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(eventArticleDetailFragment.marshaller())
            }

            companion object {
                /**
                 * A single fragment field keyed on __typename, with no type conditions attached.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * The !! operator throws if readFragment yields null, so every parsed Event must
                 * carry a complete EventArticleDetailFragment.
                 */
                operator fun invoke(reader: ResponseReader) = Fragments(
                    reader.readFragment<EventArticleDetailFragment>(RESPONSE_FIELDS[0]) {
                        EventArticleDetailFragment.invoke(it)
                    }!!
                )
            }
        }
    }

    /**
     * Constants shared by every instance. OPERATION_ID and QUERY_DOCUMENT together identify what
     * is sent to the server.
     */
    companion object {
        // Hash that identifies this query as a persisted query
        const val OPERATION_ID: String = "6904834218393ad4dada09eff5c051f9d3169d401342fe1769e510c2158f59e4"

        /**
         * ${'$'} puts a literal dollar sign into the raw string without starting a template.
         * trimMargin strips each line up to its margin bar, and the minifier then collapses the
         * whitespace. The document must carry every fragment it uses, nested ones included, since
         * the server resolves them only from this text. The list limits are fixed here: 80
         * occurrences, 100 topics, 15 experiences, 200 retail categories, 100 stores and 5 calls
         * to action. Under bookingInfo, errorCategory is aliased to failure, setupError or
         * serverError depending on the concrete type returned.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query EventDetail(${'$'}slug: String!, ${'$'}eventId: String!) {
              |  cfCentreCollection(where: {slug: ${'$'}slug}, limit: 1) {
              |    __typename
              |    items {
              |      __typename
              |      title
              |      timeZone
              |      event(id: ${'$'}eventId) {
              |        __typename
              |        ...eventArticleDetailFragment
              |      }
              |    }
              |  }
              |}
              |fragment eventArticleDetailFragment on CFEvent {
              |  __typename
              |  sys {
              |    __typename
              |    id
              |  }
              |  title
              |  slug
              |  heroImageSet {
              |    __typename
              |    ...heroImageSetFragment
              |  }
              |  startAt
              |  endAt
              |  occurrencesCollection(limit: 80) {
              |    __typename
              |    items {
              |      __typename
              |      ...occurrencesFragment
              |    }
              |  }
              |  priceDescription
              |  level
              |  physicalAddress
              |  landmarkDescription
              |  hosted
              |  bodyCopy
              |  termsAndConditions
              |  shortDescription
              |  sponsored
              |  analyticsMetadata {
              |    __typename
              |    correlationId
              |  }
              |  topicsCollection(limit: 100) {
              |    __typename
              |    items {
              |      __typename
              |      title
              |      slug
              |    }
              |  }
              |  experiencesCollection(limit: 15) {
              |    __typename
              |    items {
              |      __typename
              |      title
              |      slug
              |    }
              |  }
              |  retailCategoriesCollection(limit: 200) {
              |    __typename
              |    items {
              |      __typename
              |      sys {
              |        __typename
              |        id
              |      }
              |      title
              |    }
              |  }
              |  storesCollection(limit: 100) {
              |    __typename
              |    items {
              |      __typename
              |      centre {
              |        __typename
              |        sys {
              |          __typename
              |          id
              |        }
              |        slug
              |      }
              |      sys {
              |        __typename
              |        id
              |      }
              |      title
              |      slug
              |      level
              |      physicalAddress
              |      landmarkDescription
              |      priceDescription
              |    }
              |  }
              |  bookingInfo {
              |    __typename
              |    ... on BookingInfoFailure {
              |      failure: errorCategory
              |    }
              |    ... on BookingInfoSetupError {
              |      setupError: errorCategory
              |    }
              |    ... on BookingInfoServerError {
              |      serverError: errorCategory
              |    }
              |    ... on BookingInfoSuccess {
              |      ...bookingInfoSuccessFragment
              |    }
              |  }
              |  callsToActionCollection(limit: 5) {
              |    __typename
              |    items {
              |      __typename
              |      address
              |      category
              |    }
              |  }
              |}
              |fragment heroImageSetFragment on CFHeroImageSet {
              |  __typename
              |  master {
              |    __typename
              |    url
              |  }
              |  standard {
              |    __typename
              |    url
              |  }
              |}
              |fragment occurrencesFragment on CFOccurrence {
              |  __typename
              |  sys {
              |    __typename
              |    id
              |  }
              |  startAt
              |  endAt
              |}
              |fragment bookingInfoSuccessFragment on BookingInfoSuccess {
              |  __typename
              |  maxTickets
              |  occurrencesBookability {
              |    __typename
              |    availableTickets
              |    bookableId
              |    occurrenceId
              |    isBookingClosed
              |    price {
              |      __typename
              |      amount
              |    }
              |  }
              |}
            """.trimMargin()
        )

        /**
         * The returned name "EventDetail" matches the operation name declared at the top of
         * QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "EventDetail"
        }
    }
}
