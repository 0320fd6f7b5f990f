/*
 * Defines an Apollo GraphQL query that fetches up to 1000 retail categories and takes no
 * variables. Apollo calls DataMapper to build Data from the response. Data reads the list and
 * builds each RetailCategory from the same reader. Each RetailCategory reads its __typename and
 * then hands that reader to Fragments, which parses a CategoryFragment. The marshallers walk the
 * same tree back out to a ResponseWriter in the same order.
 */
package v1.com.jalrovia.contentclient.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString
import v1.fragment.CategoryFragment

class RetailCategoriesQuery : Query<RetailCategoriesQuery.Data, RetailCategoriesQuery.Data, Operation.Variables> {
    /**
     * Constant identifier for this operation, available to the request body composer when
     * persisted queries are enabled.
     */
    override fun operationId(): String = "ce0ea056eb5405f68aa057a1dd55001f7008ec295e02f2271eb867d976665708"

    override fun queryDocument(): String = document

    override fun name(): OperationName = operationName

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // The two flags decide whether the request carries the identifier, the full document text,
        // or both.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    /**
     * There are no runtime variables, because the limit is written into both the document and
     * Data.FIELDS.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Data is both the raw and the wrapped result type, so it is passed through unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    data class Data(val retailCategories: List<RetailCategory>?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // A null retailCategories reaches the lambda as null, and the safe call then
                // writes no items.
                writer.writeList(Data.FIELDS[0], this@Data.retailCategories)
                { retailCategories, listItemWriter ->
                    retailCategories?.forEach { retailCategory ->
                        listItemWriter.writeObject(retailCategory.marshaller)
                    }
                }
            }
        }

        companion object {
            /**
             * The limit argument here mirrors the one in the document text. The field is marked
             * nullable, so a missing list parses as null.
             */
            private val FIELDS = arrayOf(
                ResponseField.forList(
                    "retailCategories",
                    "retailCategories",
                    mapOf("limit" to "1000"),
                    true,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                val retailCategories = reader.readList<RetailCategory>(FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<RetailCategory> { responseReader ->
                        RetailCategory(responseReader)
                    }
                }?.map {
                    // A null entry inside a non-null list fails parsing with a
                    // NullPointerException instead of being skipped.
                    it!!
                }
                return Data(retailCategories)
            }
        }
    }

    /**
     * One list element, made of its GraphQL type name plus the fields supplied by the shared
     * category fragment.
     */
    data class RetailCategory(
        /**
         * The `String!` scalar type represents textual data, represented as UTF-8
         * character sequences. The String type is most often used by GraphQL to
         * represent free-form human-readable text.
         */
        val __typename: String,
        val fragments: Fragments
    ) {
        val marshaller: ResponseFieldMarshaller
            get() = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], this@RetailCategory.__typename)
                    // Writes the fragment's fields into the same writer right after __typename, so
                    // the output stays one flat object.
                    this@RetailCategory.fragments.marshaller.marshal(writer)
                }
            }

        data class Fragments(val categoryFragment: CategoryFragment) {
            val marshaller: ResponseFieldMarshaller
                get() = object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // Fragment serialization is delegated to CategoryFragment's own
                        // marshaller.
                        writer.writeFragment(this@Fragments.categoryFragment.marshaller())
                    }
                }

            companion object {
                private val FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The fragment is read through the __typename field definition. The !! makes a
                    // response without the fragment fail instead of yielding a partial object.
                    val categoryFragment = reader.readFragment<CategoryFragment>(Fragments.FIELDS[0]) {
                        CategoryFragment.invoke(reader = it)
                    }!!
                    return Fragments(categoryFragment)
                }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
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
             * Reads __typename first and then passes the same reader to Fragments.invoke. Both
             * parts therefore come from one response object. For example, a category item yields
             * its type name plus the CategoryFragment built from that same item.
             */
            operator fun invoke(reader: ResponseReader): RetailCategory {
                return RetailCategory(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments.invoke(reader))
            }
        }
    }

    /**
     * Apollo's entry point for parsing, which hands the root reader straight to Data's companion
     * invoke.
     */
    private class DataMapper() : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data(responseReader)
        }
    }

    companion object {
        private val operationName = object : OperationName {
            override fun name(): String {
                // Matches the operation name declared inside the document text.
                return "RetailCategories"
            }
        }
        /**
         * trimMargin removes the leading pipe margins and minify then compacts the text. The
         * fragment definition is included in the same string, so the document is complete without
         * anything added later.
         */
        private val document = QueryDocumentMinifier.minify("""
       |query RetailCategories {
       |  retailCategories(limit: 1000) {
       |    __typename
       |    ...categoryFragment
       |  }
       |}
       |fragment categoryFragment on RetailCategory {
       |  __typename
       |  sys {
       |    __typename
       |    id
       |  }
       |  title
       |  parentCategory {
       |    __typename
       |    sys {
       |      __typename
       |      id
       |    }
       |  }
       |  analyticsMetadata {
       |    __typename
       |    correlationId
       |  }
       |}
       """.trimMargin())
    }
}
