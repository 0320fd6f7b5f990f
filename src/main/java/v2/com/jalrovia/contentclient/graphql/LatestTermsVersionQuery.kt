/*
 * Defines a GraphQL query that asks for the terms-and-conditions version of each national homepage
 * entry whose country list contains the given country. The query object gives the Apollo runtime
 * the minified document, the operation id, the name, the single `country` variable and a
 * DataMapper for parsing the reply. Parsing runs top down: Data reads the collection, the
 * collection reads its typename and item list, and each item reads its typename and optional
 * version. Each nested class also has a marshaller that writes the same fields back, indexed
 * through the same `fields` array it reads with.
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

data class LatestTermsVersionQuery(
    val country: String
) : Query<LatestTermsVersionQuery.Data, LatestTermsVersionQuery.Data, Operation.Variables> {

    companion object {
        /**
         * The document is minified once, when the companion object is initialised. `${'$'}` emits
         * a literal dollar sign so that Kotlin does not try to interpolate `$country` as a
         * template.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query latestTermsVersion(${'$'}country: String!) {
              cfNationalHomepageCollection(where: {country_contains_all: [${'$'}country]}) {
                __typename
                items {
                  __typename
                  termsAndConditionsVersion
                }
              }
            }
            """.trimIndent(),
        )
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "latestTermsVersion"
        }
    }

    /**
     * A fixed identifier for this operation, returned as-is. The runtime may send it instead of,
     * or along with, the document when building a request.
     */
    override fun operationId(): String = "40816708082f2584ae8b1ade95cdbe0651193c26df32e375edd183e0c70a5531"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    override fun variables(): Operation.Variables = variables

    /**
     * The raw data and the wrapped result are both `Data`, so there is nothing to convert.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Delegates to the library composer. `autoPersist` and `withQueryDocument` decide whether the
     * id, the document text or both go into the body.
     */
    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    class DataMapper: ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.unmarshal(responseReader)
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Both `valueMap` and `marshaller` expose only `country`. Any new variable in the document
        // has to be added to both.
        override fun valueMap(): MutableMap<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["country"] = country
            return result
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
            it.writeString("country", country)
        }
    }

    data class Data(
        val cfNationalHomepageCollection: CfNationalHomepageCollection?
    ): Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeObject(fields[0], cfNationalHomepageCollection?.marshaller())
        }

        companion object {
            /**
             * The argument map tells the reader that the `where.country_contains_all` argument
             * takes the `country` variable, as in the document. The `true` marks the field as
             * nullable.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forObject("cfNationalHomepageCollection", "cfNationalHomepageCollection", mapOf<String, Any>(
                    "where" to mapOf<String, Any>(
                        "country_contains_all" to listOf<Any>(mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "country",
                        )),
                    ),
                ), true, null)
            )

            fun unmarshal(reader: ResponseReader): Data {
                return Data(
                    cfNationalHomepageCollection = reader.readObject(fields[0]) { reader ->
                        CfNationalHomepageCollection.unmarshal(reader)
                    }
                )
            }
        }
    }

    data class CfNationalHomepageCollection(
        val __typename: String,
        val items: List<Item?>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(fields[0], __typename)
            // The callback receives the whole list. Null entries pass a null marshaller to
            // `writeObject`.
            it.writeList(fields[1], items) { value, listItemWriter ->
                if(value != null)
                    value.forEach { value -> listItemWriter.writeObject(value?.marshaller())}
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("items", "items", null, false, null)
            )

            fun unmarshal(reader: ResponseReader): CfNationalHomepageCollection {
                return CfNationalHomepageCollection(
                    __typename = reader.readString(fields[0])!!,
                    items = reader.readList(fields[1]) { reader ->
                        reader.readObject { reader ->
                            Item.unmarshal(reader)
                        }
                    }!!
                )
            }
        }
    }

    data class Item(
        val __typename: String,
        val termsAndConditionsVersion: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(fields[0], __typename)
            it.writeInt(fields[1], termsAndConditionsVersion)
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("termsAndConditionsVersion", "termsAndConditionsVersion", null, true, null)
            )

            fun unmarshal(reader: ResponseReader): Item {
                return Item(
                    __typename = reader.readString(fields[0])!!,
                    termsAndConditionsVersion = reader.readInt(fields[1])
                )
            }
        }
    }
}
