/*
 * Defines a GraphQL query that sends one link code as the variable q and reads back a nullable
 * notActiveDigitalGiftCard object whose fields come from a gift card fragment. The query stores
 * the code, exposes it through a variables object, and hands the minified document, variables and
 * operation name to the client. A response is parsed along one path: DataFactory builds Data,
 * which reads NotActiveDigitalGiftCard, which reads its Fragments, which delegates to
 * DigitalGiftCardFragment. Each nested class also has a marshaller that writes the same shape back
 * in the same order. Equality and hashing of every class follow the values it holds.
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
import v2.fragment.DigitalGiftCardFragment

/**
 * The constructor argument q becomes linkCode, the only input that affects the request variables,
 * equality, hash code and toString.
 */
class NotActiveDigitalGiftCardQuery(q: String) :
    Query<NotActiveDigitalGiftCardQuery.Data, Any, Operation.Variables> {
    val linkCode: String

    /**
     * Marked transient so that serializing the query does not include this anonymous object; it
     * only wraps linkCode.
     */
    @Transient
    private val variablesWrapper: Operation.Variables

    init {
        linkCode = q
        // Both views of the variables read linkCode directly, so the written field and the map
        // always agree.
        variablesWrapper = object : Operation.Variables() {
            override fun marshaller(): InputFieldMarshaller {
                return object : InputFieldMarshaller {
                    override fun marshal(writer: InputFieldWriter) {
                        // The key "q" must match the $q variable in OPERATION_DEFINITION and the
                        // variableName in Data.RESPONSE_FIELDS, or the argument would not bind.
                        writer.writeString("q", linkCode)
                    }
                }
            }

            override fun valueMap(): Map<String, Any?> {
                // A LinkedHashMap keeps insertion order, so the map always holds exactly one
                // entry, q mapped to the link code.
                val map: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
                map["q"] = linkCode
                return map
            }
        }
    }

    override fun composeRequestBody(
        z: Boolean,
        z2: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Delegates to the library composer, passing this query so it can read the document,
        // variables and operation name through the overrides below.
        return OperationRequestBodyComposer.compose(this, z, z2, scalarTypeAdapters)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Returns a new factory on each call; the factory keeps no state.
        return DataFactory()
    }

    override fun queryDocument(): String {
        return OPERATION_DEFINITION
    }

    override fun wrapData(data: Data?): Any? {
        // Passes the parsed data through postProcess, which returns it unchanged, including null.
        return postProcess(data)
    }

    override fun variables(): Operation.Variables {
        return variablesWrapper
    }

    override fun name(): OperationName {
        return operationName
    }

    /**
     * Returns a fixed identifier string that is the same for every instance, whatever the link
     * code.
     */
    override fun operationId(): String {
        return "d8ad2e81c510ce1fe5a46e1b6301f388f5df181115dd3f1443114da9064a9ab2"
    }

    /**
     * Two queries are equal when their link codes are equal, for example two instances built with
     * "abc"; this matches hashCode below.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is NotActiveDigitalGiftCardQuery) {
            return false
        }
        val that: NotActiveDigitalGiftCardQuery = o
        return linkCode == that.linkCode
    }

    fun postProcess(data: Data?): Data? {
        return data
    }

    override fun hashCode(): Int {
        return linkCode.hashCode()
    }

    override fun toString(): String {
        return "NotActiveDigitalGiftCardQuery(q=" + linkCode + ")"
    }

    /**
     * Holds the single top-level result; the card is null when the server returns no card for the
     * link code.
     */
    class Data(notActiveDigitalGiftCard: NotActiveDigitalGiftCard?) : Operation.Data {
        val notActiveDigitalGiftCard: NotActiveDigitalGiftCard?

        init {
            this.notActiveDigitalGiftCard = notActiveDigitalGiftCard
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes null for a missing card instead of calling a marshaller, which
                    // mirrors the nullable field declared below.
                    writer.writeObject(
                        RESPONSE_FIELDS[0],
                        if (notActiveDigitalGiftCard == null) null else notActiveDigitalGiftCard.marshaller()
                    )
                }
            }
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is Data) {
                return false
            }
            val that: Data = o
            // Compares null-safely, so two Data objects that both lack a card are equal; hashCode
            // returns 0 for the same case.
            return if (notActiveDigitalGiftCard == null) that.notActiveDigitalGiftCard == null else notActiveDigitalGiftCard.equals(
                that.notActiveDigitalGiftCard
            )
        }

        override fun hashCode(): Int {
            return if (notActiveDigitalGiftCard == null) 0 else notActiveDigitalGiftCard.hashCode()
        }

        override fun toString(): String {
            return "Data(notActiveDigitalGiftCard=$notActiveDigitalGiftCard)"
        }

        companion object {
            /**
             * The arguments map binds the server-side linkCode argument to the q variable, and the
             * true flag marks the field as optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf<ResponseField>(
                    ResponseField.forObject(
                        "notActiveDigitalGiftCard",
                        "notActiveDigitalGiftCard",
                        mapOf(
                            "linkCode" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "q"
                            )
                        ),
                        true,
                        null
                    )
                )

            operator fun invoke(reader: ResponseReader): Data {
                // readObject runs the lambda on a nested reader for the card's own fields; the
                // card becomes null when the object is absent.
                val notActiveDigitalGiftCard: NotActiveDigitalGiftCard? =
                    reader.readObject(RESPONSE_FIELDS[0]) { reader2 ->
                        NotActiveDigitalGiftCard(reader2)
                    }
                return Data(notActiveDigitalGiftCard)
            }
        }
    }

    /**
     * Adapter that lets the client build Data from a reader by calling Data's companion invoke.
     */
    class DataFactory : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data(responseReader)
        }
    }

    /**
     * Pairs the object's type name with its fragment data; both are required and non-null.
     */
    class NotActiveDigitalGiftCard constructor(__typename: String, fragments: Fragments) {
        private val typename: String
        private val fragments: Fragments

        init {
            this.typename = __typename
            this.fragments = fragments
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], typename)
                    // The fragment's fields go into the same writer right after the type name, so
                    // the output stays a flat object and not a nested one.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is NotActiveDigitalGiftCard) {
                return false
            }
            val that: NotActiveDigitalGiftCard = o
            // Both the type name and the fragments must match; hashCode combines them as typename
            // hash times 31 plus fragments hash.
            return typename.equals(that.typename) && fragments.equals(that.fragments)
        }

        override fun hashCode(): Int {
            return typename.hashCode() * 31 + fragments.hashCode()
        }

        override fun toString(): String {
            return "NotActiveDigitalGiftCard(__typename=" + typename + ", fragments=" + fragments + ")"
        }

        /** This class represents a fragment specified in GraphQL   */
        class Fragments constructor(val notActiveGiftCardFragment: DigitalGiftCardFragment) {

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // writeFragment merges the fragment's own fields into the enclosing
                        // object.
                        writer.writeFragment(notActiveGiftCardFragment.marshaller())
                    }
                }
            }

            override fun equals(o: Any?): Boolean {
                if (this === o) {
                    return true
                }
                if (o !is Fragments) {
                    return false
                }
                val that: Fragments = o
                return notActiveGiftCardFragment == that.notActiveGiftCardFragment
            }

            override fun hashCode(): Int {
                return notActiveGiftCardFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(notActiveGiftCardFragment=$notActiveGiftCardFragment)"
            }

            companion object {
                /**
                 * readFragment is keyed on __typename; the trailing non-null assertion throws
                 * NullPointerException if the reader returns null for the fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        notActiveGiftCardFragment = reader.readFragment(
                            RESPONSE_FIELDS[0]
                        ) { reader2 ->
                            DigitalGiftCardFragment.invoke(reader2)
                        }!!
                    )
                }

                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf<ResponseField>(ResponseField.forFragment("__typename", "__typename", null))
            }
        }

        fun getTypename(): String {
            return typename
        }

        fun getFragments(): Fragments {
            return fragments
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                )

            operator fun invoke(reader: ResponseReader): NotActiveDigitalGiftCard {
                // A missing or null __typename throws NullPointerException here, since the field
                // is declared non-optional.
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader as the type name, because fragment fields
                // sit on the same object.
                val fragments: Fragments = Fragments(reader)
                return NotActiveDigitalGiftCard(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }
    }

    companion object {
        /**
         * The document is joined with newlines and minified once, when the companion object is
         * initialized; the same string is returned on every queryDocument call.
         */
        private val OPERATION_DEFINITION: String = QueryDocumentMinifier.minify(
            java.lang.String.join(
                "\n",
                "query notActiveDigitalGiftCard(\$q: String!) {",
                "  notActiveDigitalGiftCard(linkCode: \$q) {",
                "    __typename",
                "    ...NotActiveGiftCardFragment",
                "  }",
                "}",
                "fragment NotActiveGiftCardFragment on NotActiveDigitalGiftCard {",
                "  __typename",
                "  currency",
                "  value",
                "  pan",
                "  expirationDateFormatted",
                "  senderName",
                "  message",
                "  deliveryDate",
                "  referenceNumber",
                "}"
            )
        )

        /**
         * The name of this query, notActiveDigitalGiftCard
         */
        private val operationName: OperationName = object : OperationName {
            // Must match the operation name declared in the document's query line.
            override fun name(): String {
                return "notActiveDigitalGiftCard"
            }
        }
    }
}
