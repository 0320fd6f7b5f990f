/*
 * Defines a GraphQL mutation that activates a digital gift card from an
 * ActivateDigitalGiftCardInput and parses the reply into typed data. The variables object exposes
 * that single input both as a map and through an input marshaller. composeRequestBody hands the
 * whole operation, with the companion's query text, operationId and name, to
 * OperationRequestBodyComposer. For the reply, responseFieldMapper builds Data, which reads the
 * required activateDigitalGiftCard object. That object reads its __typename and then a
 * GiftCardFragment from the same reader. Each data class also has a marshaller that writes its
 * fields back in the order they are read.
 */
package v2.com.jalrovia.contentclient.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import v2.fragment.GiftCardFragment
import v2.type.ActivateDigitalGiftCardInput

data class ActivateCardMutation(
    val input: ActivateDigitalGiftCardInput
) : Mutation<ActivateCardMutation.Data, ActivateCardMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
                val result = mutableMapOf<String, Any>()
                // This key must match the $input variable in the query document and the
                // variableName given in the Data field arguments.
                result["input"] = input
                return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // input is written as a nested object through the input type's own marshaller,
                    // not as a plain value.
                    writer.writeObject("input", input.marshaller())
                }
            }
        }
    }

    override fun operationId(): String {
        return operationId
    }

    override fun queryDocument(): String {
        return query
    }

    /**
     * The raw and wrapped data types are both Data, so the parsed response passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun name(): OperationName {
        return operationName
    }

    override fun variables(): Operation.Variables {
        return variables

    }
    /**
     * This method builds no body itself; it passes this mutation, the two flags and the scalar
     * adapters unchanged to OperationRequestBodyComposer.compose.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        with (OperationRequestBodyComposer) { return compose(this@ActivateCardMutation, autoPersistQueries, withQueryDocument, scalarTypeAdapters)}
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object: ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    /**
     * Root of the parsed response, holding the single non-null result of activateDigitalGiftCard.
     */
    data class Data(
        val activateDigitalGiftCard: ActivateDigitalGiftCard
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(Companion.fields.get(0), activateDigitalGiftCard.marshaller())
                }
            }
        }

        companion object {
            /**
             * The argument map tells the reader that activateDigitalGiftCard takes its input from
             * the operation variable named input rather than a literal. The false flag marks the
             * field non-nullable.
             */
            private val fields: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forObject("activateDigitalGiftCard",
                    "activateDigitalGiftCard",
                    mapOf(
                        Pair("input",
                            mapOf(
                                Pair("kind",
                                    "Variable"), Pair("variableName", "input"))
                        )
                    ), false, null)
               )

            operator fun invoke(reader: ResponseReader): Data {
                // The !! throws if the response has no activateDigitalGiftCard object, because
                // Data requires it to be non-null.
                return reader.readObject<ActivateDigitalGiftCard>(Companion.fields[0]) { reader ->
                    ActivateDigitalGiftCard.invoke(reader)
                }!!.let {
                    Data(it)
                }
            }
        }
    }

    data class ActivateDigitalGiftCard(
            val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(Companion.fields[0], __typename)
                    // The fragment's fields go into the same writer right after __typename.
                    // GiftCardFragment's fields therefore sit flat in this object instead of being
                    // nested under a key.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        data class Fragments(val giftCardFragment: GiftCardFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(giftCardFragment.marshaller())
                    }
                }
            }

            companion object {
                /**
                 * This single fragment descriptor is passed to readFragment below and carries no
                 * arguments.
                 */
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename",
                        "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! throws if readFragment returns null, since Fragments needs a non-null
                    // GiftCardFragment.
                    val giftCardFragment = reader.readFragment<GiftCardFragment>(fields[0]) { reader ->
                        GiftCardFragment.invoke(reader)
                    }!!
                    return Fragments(giftCardFragment)
                }
            }

        }
        companion object {
            /**
             * Both entries describe __typename, and only index 0 is read or written by this class.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename",
                    "__typename", null, false, null),
                ResponseField.forString("__typename",
                    "__typename", null, false, null)
                   )

            operator fun invoke(reader: ResponseReader): ActivateDigitalGiftCard {
                val typename = reader.readString(Companion.fields[0])!!
                // The fragment is read from the same reader after __typename, so its fields come
                // from this same activateDigitalGiftCard object.
                val fragments = Fragments.invoke(reader)

                return ActivateDigitalGiftCard(typename, fragments)
            }
        }
    }

    /**
     * These class-level constants back operationId(), queryDocument() and name(), so every
     * instance sends the same document, id and name whatever its input.
     */
    companion object {
        /**
         * The raw GraphQL document, as an exact String that was parsed to generate this class.
         */
        val query: String = QueryDocumentMinifier.minify(
            "mutation activateCard(\$input: ActivateDigitalGiftCardInput!) {\n" 
                + "  activateDigitalGiftCard(input: \$input) {\n" 
                + "    __typename\n"
                + "    ...GiftCardFragment\n" 
                + "  }\n" 
                + "}\n" 
                + "fragment GiftCardFragment on DigitalGiftCard {\n" 
                + "  __typename\n" 
                + "  currency\n" 
                + "  value\n" 
                + "  balance\n" 
                + "  pan\n" 
                + "  status\n" 
                + "  displayStatus\n" 
                + "  expirationDateFormatted\n" 
                + "  senderName\n" 
                + "  message\n" 
                + "  deliveryDate\n" 
                + "  referenceNumber\n" 
                + "  walletReferences {\n" 
                + "    __typename\n" 
                + "    ...WalletReferenceFragment\n" 
                + "  }\n" 
                + "  transactions {\n" 
                + "    __typename\n" 
                + "    ...GiftCardTransactionFragment\n" 
                + "  }\n" 
                + "}\n" 
                + "fragment WalletReferenceFragment on WalletReference {\n" 
                + "  __typename\n" 
                + "  walletType\n" 
                + "  referenceCode\n" 
                + "}\n" 
                + "fragment GiftCardTransactionFragment on DigitalGiftCardTransaction {\n" 
                + "  __typename\n" 
                + "  amount\n" 
                + "  date\n" 
                + "  description\n" 
                + "}")

        /**
         * Represents the mutation request string value that acts as an ID for this operation for use
         * with persisted query support.
         */
        const val operationId: String
                = "5996884b1272fb46d0cce519816fb4fbfb998205162a83f44a231d59be6acc8e"

        /**
         * Object that represents the operation name for this operation.
         */
        val operationName: OperationName = object : OperationName {
            // This must equal the operation name declared in the query document, activateCard.
            override fun name()
                    = "activateCard"
        }

    }

}
