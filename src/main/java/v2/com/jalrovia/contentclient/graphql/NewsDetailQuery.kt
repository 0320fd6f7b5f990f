/*
 * Defines one GraphQL read that fetches a news article for a centre slug and a news id, and maps
 * the JSON response onto nested immutable Kotlin classes. The query object holds the two string
 * variables and exposes them both as a plain map and as a marshaller that writes them into the
 * request. It also hands the minified QUERY text, OPERATION_ID and OPERATION_NAME to Apollo's body
 * composer. On the way back, responseFieldMapper starts at Data.read, which descends through
 * CfCentreCollection, Item and News into NewsArticleDetailFragment, each level reading its fields
 * by index from its own RESPONSE_FIELDS array. Each marshaller walks the same tree with the same
 * indexes to write the data back out.
 */
package v2.com.jalrovia.contentclient.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString
import v2.fragment.NewsArticleDetailFragment

/**
 * Both variables are declared String! in the query text, so neither can be null here; equality and
 * hashing depend only on these two values.
 */
class NewsDetailQuery(
    val slug: String,
    val newsId: String
) : Query<NewsDetailQuery.Data, NewsDetailQuery.Data, Operation.Variables> {
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // Builds a new map on every call, so a caller that changes the returned map does not
            // affect the query. The keys must match the $slug and $newsId names in QUERY.
            val result = mutableMapOf<String, Any>()
            result["slug"] = slug
            result["newsId"] = newsId
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                /**
                 * Writes the same two variables as valueMap, in the same order and under the same
                 * names, into the request's variables object.
                 */
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeString("slug", slug)
                    writer.writeString("newsId", newsId)
                }
            }
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Passes both flags and the scalar adapters straight to Apollo's composer. The composer reads
     * operationId(), queryDocument(), name() and variables() from this object to build the request
     * body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            /**
             * This is the entry point for parsing a response: the whole tree is read from here,
             * starting at the root Data object.
             */
            override fun map(reader: ResponseReader): Data {
                return Data.read(reader)
            }
        }
    }

    /**
     * The query's data and wrapped types are both Data, so no conversion is needed and a null
     * stays null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun toString(): String = "NewsDetailQuery(slug=$slug, newsId=$newsId)"

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination. For example, slug "a" (hash 97) and newsId "b"
        // (hash 98) give 97 * 31 + 98 = 3105, so equal queries land in the same hash bucket,
        // matching equals below.
        var result = slug.hashCode()
        result = result * 31 + newsId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsDetailQuery) return false

        if (slug != other.slug) return false
        if (newsId != other.newsId) return false

        return true
    }

    data class Data(
        val cfCentreCollection: CfCentreCollection?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // A null collection is written as a null object, because the field was
                    // declared optional when it was read.
                    writer.writeObject(RESPONSE_FIELDS[0], cfCentreCollection?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The argument map mirrors the query text. The inner map with kind "Variable" tells
             * Apollo to substitute the current value of the slug variable rather than a literal,
             * and limit is passed as the literal "1".
             */
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "cfCentreCollection",
                    "cfCentreCollection",
                    mapOf(
                        "where" to mapOf("slug" to mapOf("kind" to "Variable", "variableName" to "slug")
                        ),
                        "limit" to "1"
                    ),
                    true,
                    null)
            )

            fun read(reader: ResponseReader): Data {
                // readObject gives the nested reader k to CfCentreCollection.read. A null
                // cfCentreCollection in the response yields Data with a null field instead of an
                // exception.
                return Data(reader.readObject(RESPONSE_FIELDS[0]) { k -> CfCentreCollection.Companion.read(k) })
            }
        }
    }

    data class CfCentreCollection(
        val __typename: String,
        val items: List<Item?>
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // Each list entry is written through the item writer. A null Item is written
                    // as a null element, so the list keeps its length and order.
                    writer.writeList(RESPONSE_FIELDS[1], items) { items: List<Item?>?, listItemWriter: ResponseWriter.ListItemWriter ->
                        items?.forEach { value ->
                            listItemWriter.writeObject(value?.marshaller())
                        }
                    }
                }
            }
        }

        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("items", "items", null, false, null)
            )

            /**
             * Both fields are non-optional, so a missing __typename or items list throws a
             * NullPointerException through !!. Individual items may still be null.
             */
            fun read(reader: ResponseReader): CfCentreCollection {
                return CfCentreCollection(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readList(RESPONSE_FIELDS[1]) { r: ResponseReader.ListItemReader ->
                        r.readObject { k -> Item.Companion.read(k) }
                    }!!
                )
            }
        }
    }

    data class Item(
        val __typename: String,
        val title: String?,
        val timeZone: String?,
        val news: News?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], title)
                    writer.writeString(RESPONSE_FIELDS[2], timeZone)
                    writer.writeObject(RESPONSE_FIELDS[3], news?.marshaller())
                }
            }
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("timeZone", "timeZone", null, true, null),
                ResponseField.forObject(
                    "news",
                    "news",
                    mapOf(
                        "id" to mapOf("kind" to "Variable", "variableName" to "newsId")
                    ),
                    true,
                    null
                )
            )

            /**
             * Only __typename is forced non-null. title, timeZone and news may each be absent, and
             * news is parsed by News.read when it is present.
             */
            fun read(reader: ResponseReader): Item {
                return Item(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readObject(RESPONSE_FIELDS[3]) { k -> News.Companion.read(k) }
                )
            }
        }
    }

    data class News(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // The fragment's fields are written into the same writer as __typename rather
                    // than into a nested object, because a GraphQL fragment spread flattens into
                    // its parent.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        data class Fragments(
            val newsArticleDetailFragment: NewsArticleDetailFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(newsArticleDetailFragment.marshaller())
                    }
                }
            }

            companion object {
                val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Reads the fragment from the same object level as its parent. A null result from
                 * readFragment throws a NullPointerException, so a News object always carries a
                 * parsed fragment.
                 */
                fun read(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment(RESPONSE_FIELDS[0]) { k -> NewsArticleDetailFragment.Companion.read(k) }!!
                    )
                }
            }
        }

        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The same reader is passed to Fragments.read, so the fragment fields are read from
             * the news object itself after __typename.
             */
            fun read(reader: ResponseReader): News {
                return News(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.Companion.read(reader)
                )
            }
        }
    }

    /**
     * Query used for fetching the news article detail
     */
    companion object {
        /**
         * The document is written indented for readability. It is trimmed and then minified before
         * it is sent. It defines every fragment it spreads, newsArticleDetailFragment and
         * heroImageSetFragment, so the server receives a self-contained document. The collection
         * limits (100, 15, 200, 100) cap how many topics, experiences, categories and stores come
         * back.
         */
        val QUERY: String = QueryDocumentMinifier.minify(
            """
    query NewsDetail(${'$'}slug: String!, ${'$'}newsId: String!) {
      cfCentreCollection(where: {slug: ${'$'}slug}, limit: 1) {
        __typename
        items {
          __typename
          title
          timeZone
          news(id: ${'$'}newsId) {
            __typename
            ...newsArticleDetailFragment
          }
        }
      }
    }
    fragment newsArticleDetailFragment on CFNews {
      __typename
      sys {
        __typename
        id
      }
      title
      shortDescription
      slug
      sponsored
      bodyCopy
      heroImageSet {
        __typename
        ...heroImageSetFragment
      }
      topicsCollection(limit: 100) {
        __typename
        items {
          __typename
          title
          slug
        }
      }
      experiencesCollection(limit: 15) {
        __typename
        items {
          __typename
          title
          slug
        }
      }
      retailCategoriesCollection(limit: 200) {
        __typename
        items {
          __typename
          sys {
            __typename
            id
          }
          title
        }
      }
      storesCollection(limit: 100) {
        __typename
        items {
          __typename
          centre {
            __typename
            sys {
              __typename
              id
            }
            slug
          }
          sys {
            __typename
            id
          }
          title
          slug
          level
          physicalAddress
          landmarkDescription
          priceDescription
        }
      }
      analyticsMetadata {
        __typename
        correlationId
      }
    }
    fragment heroImageSetFragment on CFHeroImageSet {
      __typename
      master {
        __typename
        url
      }
      standard {
        __typename
        url
      }
    }
    """.trimIndent(
            )
        )

        /**
         * Returned unchanged by operationId() and handed to the body composer together with the
         * query text.
         */
        val OPERATION_ID: String = "53172f6cff6bd54ce401f7dd59443e1776de902d810a5119d868891be3ab7f0b"

        /**
         * Supplies the name declared in the query text, NewsDetail, which name() returns for the
         * request.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "NewsDetail"
            }
        }
    }
}
