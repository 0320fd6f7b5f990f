/*
 * Defines a GraphQL mutation that sends one GenerateDigitalGiftCardPINInput and turns the response
 * into nested Data, GenerateDigitalGiftCardPIN and Fragments objects. The client builds the
 * request from queryDocument, name and variables. It then parses the response through DataMapper,
 * which calls Data.invoke. That call builds GenerateDigitalGiftCardPIN and its Fragments from the
 * same reader. Each nested class also has a marshaller that writes the object back with the same
 * fields it reads, plus value-based equals, hashCode and toString.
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
import v2.fragment.GiftCardPinFragment
import v2.type.GenerateDigitalGiftCardPINInput

/**
 * Equality and hashing depend only on input, so two mutations built from equal inputs compare
 * equal.
 */
class GenerateDigitalGiftCardPINMutation(
    val input: GenerateDigitalGiftCardPINInput
) : Mutation<GenerateDigitalGiftCardPINMutation.Data, GenerateDigitalGiftCardPINMutation.Data, Operation.Variables> {

    override fun operationId(): String = "126054cc5dc7cd1c1be78a9d91199f2dedaf834da0c7d036a7d1a1d2ea97fb53"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    /**
     * Data serves as both the raw and the wrapped type, so the parsed value is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Building the request body is left to the library composer, and the two flags are passed
     * through unchanged.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun variables(): Operation.Variables = variables

    /**
     * Created once per mutation and bound to input, so variables() returns the same object on
     * every call; being transient, Java serialization skips it.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on each call that holds only the "input" entry, the same name the
        // query document declares as $input.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["input"] = input
        }

        // Writes input as a nested object under "input" by delegating to the input type's own
        // marshaller.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeObject("input", input.marshaller())
        }
    }

    /**
     * Only input is compared; variables is derived from it, so it is left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenerateDigitalGiftCardPINMutation) return false
        return input == other.input
    }

    override fun hashCode(): Int = input.hashCode()

    override fun toString(): String = "GenerateDigitalGiftCardPINMutation(input=$input)"

    class Data(
        val generateDigitalGiftCardPIN: GenerateDigitalGiftCardPIN
    ) : Operation.Data {

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.h("generateDigitalGiftCardPIN", "generateDigitalGiftCardPIN", mapOf<String, Any>("input" to mapOf<String, Any>("kind" to "Variable", "variableName" to "input")), false, null)
            )

            /**
             * Parses the single top-level field; the !! throws NullPointerException if the reader
             * yields null, in line with the field being non-null in the query.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    generateDigitalGiftCardPIN = reader.d(FIELDS[0])  { reader ->
                        GenerateDigitalGiftCardPIN(reader)
                    }!!
                )
            }
        }

        /**
         * Writes the nested object back under the same response field that is used for reading.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], generateDigitalGiftCardPIN.marshaller())
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            return generateDigitalGiftCardPIN == other.generateDigitalGiftCardPIN
        }

        override fun hashCode(): Int {
            return generateDigitalGiftCardPIN.hashCode()
        }

        override fun toString(): String {
            return "Data(generateDigitalGiftCardPIN=$generateDigitalGiftCardPIN)"
        }
    }

    class GenerateDigitalGiftCardPIN(
        val __typename: String,
        val fragments: Fragments
    ) {

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.i("__typename", "__typename", null, false, null),
                ResponseField.i("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first, then hands the same reader to Fragments, because the
             * fragment's fields sit in the same response object as the spread.
             */
            operator fun invoke(reader: ResponseReader): GenerateDigitalGiftCardPIN {
                return GenerateDigitalGiftCardPIN(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }
        }

        /**
         * Writes __typename, then lets the fragments marshal into the same writer, so the
         * fragment's fields end up flat in this object and not nested under a key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GenerateDigitalGiftCardPIN) return false
            return __typename == other.__typename && fragments == other.fragments
        }

        override fun hashCode(): Int {
            // This is a 31-based combination: if __typename hashes to 2 and fragments to 5, the
            // result is 31*2+5 = 67.
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "GenerateDigitalGiftCardPIN(__typename=$__typename, fragments=$fragments)"
        }

        class Fragments(
            val giftCardPinFragment: GiftCardPinFragment
        ) {

            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Builds GiftCardPinFragment from the current reader; !! makes a null result
                 * throw, so a Fragments is never built without its only member.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        giftCardPinFragment = reader.b(FIELDS[0])  { reader ->
                            GiftCardPinFragment(reader)
                        }!!)
                }
            }

            /**
             * Writes no field name of its own; writeFragment merges the fragment's fields into the
             * enclosing object.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(giftCardPinFragment.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                return giftCardPinFragment == other.giftCardPinFragment
            }

            override fun hashCode(): Int {
                return giftCardPinFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(giftCardPinFragment=$giftCardPinFragment)"
            }
        }
    }

    companion object {
        /**
         * Minified once when the class loads. The document requires a non-null input and selects
         * __typename and newPIN through the GiftCardPinFragment definition appended after the
         * operation.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation generateDigitalGiftCardPIN(\$input: GenerateDigitalGiftCardPINInput!) {\n  generateDigitalGiftCardPIN(input: \$input) {\n    __typename\n    ...GiftCardPinFragment\n  }\n}\nfragment GiftCardPinFragment on DigitalGiftCardPIN {\n  __typename\n  newPIN\n}")
        private val OPERATION_NAME: OperationName = object : OperationName {
            // This must match the operation name used inside QUERY_DOCUMENT.
            override fun name(): String = "generateDigitalGiftCardPIN"
        }
    }
}
