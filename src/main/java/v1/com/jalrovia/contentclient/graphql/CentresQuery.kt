/*
 * Defines an Apollo GraphQL query that searches centres by a text string and turns the response
 * into typed Kotlin objects. The caller builds CentresQuery with the search text. Apollo then
 * takes the minified document, the operation id, the name and the variables from it to build the
 * request body, and parses the response through responseFieldMapper. Parsing goes from Data to a
 * nullable list of Centre. Each Centre reads __typename, a nested Sys and the CentreFragment
 * fields from one reader, and Sys may also read a SysFragment. The marshaller methods walk the
 * same tree in the same field order to write the data back out.
 */
package v1.com.jalrovia.contentclient.graphql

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

import v1.fragment.CentreFragment
import v1.fragment.SysFragment

/**
 * The search string is the only state, so two queries with the same text are equal under data
 * class equality.
 */
data class CentresQuery(val query: String) : Query<CentresQuery.Data, CentresQuery.Data, Operation.Variables> {

    companion object {
        /**
         * The document is minified once, when the companion is initialised. The ${'$'} form puts a
         * literal dollar sign into the text so Kotlin does not read $query as a string template.
         * Both fragments are appended after the operation because the selections spread them by
         * name.
         */
        private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("""
            |query Centres(${'$'}query: String!) {
            |  centres(q: ${'$'}query) {
            |    __typename
            |    sys {
            |      __typename
            |      ...sysFragment
            |    }
            |    ...centreFragment
            |  }
            |}
            |fragment centreFragment on Centre {
            |  __typename
            |  slug
            |  status
            |  title
            |  latitude
            |  longitude
            |  timeZone
            |  boundaries
            |  country
            |  suburb
            |  state
            |  features
            |  carParkType
            |  tradingHours {
            |    __typename
            |    hour_type
            |    closed
            |    closing_time
            |    opening_time
            |    description
            |  }
            |  refs: _backrefs {
            |    __typename
            |    services: services__via__centre {
            |      __typename
            |      slug
            |      sys {
            |        __typename
            |        id
            |      }
            |    }
            |  }
            |}
            |fragment sysFragment on Sys {
            |  __typename
            |  id
            |  createdAt
            |  updatedAt
            |}
            """.trimMargin("|"))

        private val OPERATION_ID: String = "4bc38e99b9c2c80b9b1bf97be37bd186db57f7882d2e49f2beb76d779067a4cd"

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "Centres"
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result.put("query", query)
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("query", query)
            }
        }
    }

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Hands the work to Apollo's composer, where the two flags decide whether the full
        // document text and the persisted-query details go into the body.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Apollo calls this with a reader positioned at the root data object, and Data.invoke
        // parses the whole tree from there.
        return ResponseFieldMapper.invoke {
            Data.invoke(it)
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Returns the data unchanged because this query uses Data as both its raw and its wrapped
     * type.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    data class Sys(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            // Writes fields in the same order that invoke reads them, so the fragment fields
            // follow __typename.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS.get(0) /* __typename */, __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Sys {
                // The !! throws if __typename is missing. Fragments then reads from the same
                // reader, because fragment fields sit beside __typename rather than in a nested
                // object.
                return Sys(reader.readString(RESPONSE_FIELDS.get(0))!!, Fragments.Companion.invoke(reader))
            }
        }

        data class Fragments(val sysFragment: SysFragment?) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(sysFragment?.marshaller())
                }
            }

            companion object {
                // The sysFragment is only read for EntrySys and AssetSys objects.
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename",
                                listOf(ResponseField.Condition.typeCondition(arrayOf("EntrySys", "AssetSys"))))
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // For any other __typename the reader yields null. That is why sysFragment is
                    // nullable and why the marshaller hands writeFragment a possibly null value.
                    return Fragments(reader.readFragment<SysFragment>(RESPONSE_FIELDS.get(0)) { reader ->
                        SysFragment.invoke(reader)
                    })
                }
            }

        }
    }

    data class Centre(val __typename: String, val sys: Sys, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS.get(0) /* __typename */, __typename)
                // sys is written as a nested object under its own key, while the CentreFragment
                // fields are written flat on the Centre itself.
                writer.writeObject(RESPONSE_FIELDS.get(1), sys.marshaller())
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("sys", "sys", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Centre {
                // Both __typename and sys are declared non-optional, so a missing value fails at
                // the !! with an exception rather than producing a partial Centre.
                return Centre(reader.readString(RESPONSE_FIELDS.get(0))!!, reader.readObject<Sys>(RESPONSE_FIELDS.get(1)) { reader ->
                    Sys.invoke(reader)
                }!!, Fragments.Companion.invoke(reader))
            }
        }

        data class Fragments(val centreFragment: CentreFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(centreFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(reader.readFragment<CentreFragment>(RESPONSE_FIELDS.get(0)) { reader ->
                        CentreFragment.Companion.invoke(reader)
                    }!!)
                }
            }

        }

    }

    /**
     * centres is nullable because its field is declared optional, and a null list from the server
     * stays null here.
     */
    data class Data(val centres: List<Centre>?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeList(RESPONSE_FIELDS.get(0) /* centres */, centres) { list, listItemWriter ->
                    if (list != null) {
                        for (item in list) {
                            listItemWriter.writeObject(item.marshaller())
                        }
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forList("centres", "centres", mapOf("q" to mapOf("kind" to "Variable", "variableName" to "query")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // Each list item is read as a nested object. The map with !! then turns the
                // reader's List<Centre?> into List<Centre>, so a null element throws rather than
                // being kept.
                return Data(reader.readList<Centre>(RESPONSE_FIELDS.get(0)) { reader ->
                    reader.readObject<Centre> { reader ->
                        Centre.invoke(reader)
                    }
                }?.map { it!! })
            }
        }
    }

}
