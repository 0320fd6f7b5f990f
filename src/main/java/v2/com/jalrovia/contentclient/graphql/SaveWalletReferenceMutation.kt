/*
 * Defines a GraphQL mutation that sends one input object and reads back a saved wallet reference
 * for an Apollo client. The client asks the operation for its variables, document and id to build
 * the request body, then uses responseFieldMapper to parse the reply. Parsing runs down a chain of
 * companion invoke functions: Data reads SaveWalletReference, which reads its __typename and then
 * Fragments, which reads WalletReferenceFragment. Each level's marshaller writes its data back out
 * in the same shape.
 */
package v2.com.jalrovia.contentclient.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import v2.fragment.WalletReferenceFragment
import v2.type.SaveWalletReferenceInput

data class SaveWalletReferenceMutation(val input: SaveWalletReferenceInput) : Mutation<SaveWalletReferenceMutation.Data, SaveWalletReferenceMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "input" must match the $input variable declared in QUERY_DOCUMENT, or the server
        // cannot bind the value.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeObject("input", this@SaveWalletReferenceMutation.input.marshaller())
        }

        // Exposes the raw input object under the same key used by the marshaller.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["input"] = this@SaveWalletReferenceMutation.input
        }
    }

    /**
     * The composer pulls queryDocument, operationId and variables from this operation, and the two
     * flags choose whether the persisted-query id and the document text go into the body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper { reader -> Data(reader) }

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * also returns its receiver, so the caller gets the same data object it passed in, not
     * whatever transform returns.
     */
    override fun wrapData(data: Data?): Data? = data.also { transform(it) }

    override fun variables(): Operation.Variables = variables

    override fun operationId(): String = OPERATION_ID

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns its argument unchanged, so null stays null.
     */
    fun transform(data: Data?): Data? {
        return data
    }

    data class Data (
        val saveWalletReference: SaveWalletReference
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(FIELDS[0], saveWalletReference.marshaller())
            }
        }
        companion object {
            /**
             * The argument map tells the reader that the field's "input" argument comes from the
             * operation variable named "input", and false marks the field as non-optional.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject("saveWalletReference", "saveWalletReference", mapOf("input" to mapOf(
                    "kind" to "Variable",
                "variableName" to "input"
                ))
                    , false, null)
            )

            /**
             * The !! throws NullPointerException if the reply has no saveWalletReference object,
             * so a null result never reaches Data.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    saveWalletReference = reader.readObject(FIELDS[0]) { reader ->
                        SaveWalletReference(reader)
                    }!!
                )
            }
        }}

    data class SaveWalletReference(val __typename: String,
        val fragments: Fragments) {
        /**
         * Writes __typename and then the fragment's fields to the same writer, which puts them all
         * at one object level, as they appear in the reply.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Both reads use the same reader, because the fragment's fields sit beside __typename
             * in the same response object.
             */
            operator fun invoke(reader: ResponseReader): SaveWalletReference {
                val typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments.invoke(reader)

                return SaveWalletReference(typename, fragments)
            }
        }
        data class Fragments(val walletReferenceFragment: WalletReferenceFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(walletReferenceFragment.marshaller())
            }

            companion object {
                private val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment is keyed on the __typename field, and !! throws if the reader
                 * yields no WalletReferenceFragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val walletReferenceFragment = reader.readFragment(FIELDS[0]) { reader ->
                        WalletReferenceFragment.invoke(reader)
                    }!!

                    return Fragments(walletReferenceFragment = walletReferenceFragment)
                }
            }
        }

    }
    companion object {
        /**
         * Returned by operationId(), so the request composer can identify the operation without
         * sending the document text.
         */
        const val OPERATION_ID: String = "33243d56e67dc8b0a1adba2a2e5b6f35976bcf507a1ccfe32cdfb80474ab2ed3"
        /**
         * Minified once when the class loads, and it includes the fragment definition because the
         * selection spreads WalletReferenceFragment.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation saveWalletReference(\$input: SaveWalletReferenceInput!) {\n"
                + "  saveWalletReference(input: \$input) {\n"
                + "    __typename\n"
                + "    ...WalletReferenceFragment\n"
                + "  }\n"
                + "}\n"
                + "fragment WalletReferenceFragment on WalletReference {\n"
                + "  __typename\n"
                + "  walletType\n"
                + "  referenceCode\n"
                + "}"
        )

        /**
         * Matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "saveWalletReference"
        }

    }
}
