/*
 * Describes one GraphQL booking mutation for the Apollo client. The constructor arguments become
 * request variables, and the operation supplies its minified query text, a fixed operation id and
 * a name, from which OperationRequestBodyComposer builds the request body. On the response path,
 * DataMapper passes the reader to Data.map, which reads the nullable makeEventBooking object and
 * hands its four fields to MakeEventBooking.map. Each response class can also write itself back
 * through a marshaller that uses the same companion fields array, so reads and writes pick fields
 * by the same positions. Mutations compare by value, so two with identical arguments are equal and
 * hash alike.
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
import v2.type.MakeEventBookingFailureMessage
import v2.type.PersonNameInput

class MakeEventBookingMutation(
    val bookableId: String,
    val tickets: Int,
    val eventId: String,
    val occurrenceId: String,
    val customer: PersonNameInput
) : Mutation<MakeEventBookingMutation.Data, MakeEventBookingMutation.Data, Operation.Variables> {

    // Built once per mutation instance; not serialized with it.
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The marshaller and the map both read the constructor properties when called, so the
        // names written here must match the $-variables declared in QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                /**
                 * Writes the five variables in declaration order, with customer written as a
                 * nested object by PersonNameInput's own marshaller.
                 */
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeString("bookableId", bookableId)
                    writer.writeInt("tickets", tickets)
                    writer.writeString("eventId", eventId)
                    writer.writeString("occurrenceId", occurrenceId)
                    writer.writeObject("customer", customer.marshaller())
                }
            }
        }

        // Builds a new map on each call and keeps customer as the input object itself, not in
        // marshalled form.
        override fun valueMap(): Map<String, Any?> {
            val m: MutableMap<String, Any?> = mutableMapOf()
            m.put("bookableId", bookableId)
            m.put("tickets", tickets)
            m.put("eventId", eventId)
            m.put("occurrenceId", occurrenceId)
            m.put("customer", customer)
            return m

        }
    }

    /**
     * Fixed identifier that the request body composer can send with the request for persisted
     * queries.
     */
    override fun operationId(): String {
        return "1caa7348b70c738c2485a0aaf52b75387d46fb494d14536e13c0a950c8dc252a"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Apollo passes parsed data through here, and postProcess returns it unchanged, so a null
     * result stays null.
     */
    override fun wrapData(data: MakeEventBookingMutation.Data?): MakeEventBookingMutation.Data? {
        return postProcess(data)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<MakeEventBookingMutation.Data> {
        return DataMapper()
    }

    /**
     * autoPersistQueries and withQueryDocument decide whether the id, the query text or both go
     * into the body, and the library composes the body itself.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    fun postProcess(data: MakeEventBookingMutation.Data?): MakeEventBookingMutation.Data? {
        return data
    }

    /**
     * The same instance is equal at once; otherwise all five arguments must match, with customer
     * compared by its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is MakeEventBookingMutation) {
                if (bookableId == other.bookableId && tickets == other.tickets && eventId == other.eventId &&
                    occurrenceId == other.occurrenceId && customer == other.customer) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * Folds the fields in with the usual 31 multiplier, and tickets is added as its raw Int: a
     * bookableId hash of 7 and tickets of 2 give 7*31+2 = 219 before the next step. Int overflow
     * wraps silently.
     */
    override fun hashCode(): Int {
        var h = bookableId.hashCode()
        h = h * 31 + tickets
        h = h * 31 + eventId.hashCode()
        h = h * 31 + occurrenceId.hashCode()
        h = h * 31 + customer.hashCode()
        return h
    }

    override fun toString(): String {
        return "MakeEventBookingMutation(bookableId=" + bookableId + ", tickets=" + tickets + ", eventId=" + eventId +
                ", occurrenceId=" + occurrenceId + ", customer=" + customer + ")"
    }

    /**
     * One booking result, in which isBookingSuccessful is always present while orderId and
     * failureMessage may be null, matching the optional flags in fields.
     */
    class MakeEventBooking(
        val __typename: String,
        val isBookingSuccessful: Boolean,
        val orderId: String?,
        val failureMessage: MakeEventBookingFailureMessage?
    ) {

        /**
         * Writes the fields in the same index order that map reads them, and failureMessage goes
         * out as its raw string, or null when absent.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(fields.get(0),__typename)
                writer.writeBoolean(fields.get(1),isBookingSuccessful)
                writer.writeString(fields.get(2),orderId)
                writer.writeString(fields.get(3) , failureMessage?.rawValue)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (other == null) {
                return false
            }
            if (other === this) {
                return true
            }
            if (javaClass != other.javaClass) {
                return false
            }
            val rhs = other as MakeEventBooking
            return (__typename.equals(rhs.__typename) &&
                    isBookingSuccessful == rhs.isBookingSuccessful &&
                    orderId.equals(rhs.orderId) &&
                    failureMessage.equals(rhs.failureMessage))
        }

        /**
         * A null orderId or failureMessage adds 0, and the Boolean adds 1 or 0.
         */
        override fun hashCode(): Int {
            var h = __typename.hashCode()
            h = h * 31 + (if (isBookingSuccessful) 1 else 0)
            h = h * 31 + (orderId?.hashCode() ?: 0)
            h = h * 31 + (failureMessage?.hashCode() ?: 0)
            return h
        }

        override fun toString(): String {
            return "MakeEventBooking(__typename=" + __typename + ", isBookingSuccessful=" + isBookingSuccessful +
                    ", orderId=" + orderId + ", failureMessage=" + failureMessage + ")"
        }

        companion object {

            /**
             * map and marshaller share this index order: 0 is typename, 1 the success flag, 2
             * orderId and 3 failureMessage. A fourth argument of true marks a field as optional.
             */
            private val fields = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isBookingSuccessful", "isBookingSuccessful", null, false, null),
                ResponseField.forString("orderId", "orderId", null, true, null),
                ResponseField.forEnum("failureMessage", "failureMessage", null, true, null)
                )

            fun map(reader: ResponseReader): MakeEventBooking {
                // The !! here and on the next line throws if the response lacks typename or the
                // flag, since both are declared non-optional.
                val typenamemake = reader.readString(fields.get(0))!!
                val isBookingSuccessful = reader.readBoolean(fields.get(1))!!
                val orderId = reader.readString(fields.get(2))
                // failureMessage is read as plain text and passed to fromRawValue only when it is
                // present.
                val failureMessage = reader.readString(fields.get(3))
                return MakeEventBooking(
                    typenamemake,
                    isBookingSuccessful,
                    orderId,
                    if (failureMessage != null) MakeEventBookingFailureMessage.fromRawValue(
                        failureMessage
                    ) else null
                )
            }
        }
    }

    /**
     * Holds no state and only forwards the root reader to Data's companion.
     */
    class DataMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data.Companion.map(responseReader)
        }

    }

    /**
     * makeEventBooking is null when the response field is null, which the optional field allows.
     */
    class Data(val makeEventBooking: MakeEventBooking?) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // A null booking is written as a null object instead of being skipped.
                writer.writeObject(fields.get(0), if (makeEventBooking != null) makeEventBooking.marshaller() else null)
            }
        }

        override fun equals(o: Any?): Boolean {
            if (o === this) {
                return true
            }
            if (o !is Data) {
                return false
            }
            val that :Data? = o as Data

            return makeEventBooking == that!!.makeEventBooking;
        }

        override fun hashCode(): Int {
            return makeEventBooking?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(makeEventBooking=" + makeEventBooking + ")"
        }


        companion object {
            /**
             * The arguments map tells Apollo that each argument of makeEventBooking comes from the
             * variable of the same name, so it must stay in step with variables and with the query
             * text.
             */
            private val fields = arrayOf(ResponseField.forObject(
                "makeEventBooking",
                "makeEventBooking",
                mapOf(Pair("bookableId",mapOf(Pair("kind","Variable"),Pair("variableName","bookableId"))),
                    Pair("tickets",mapOf(Pair("kind","Variable"),Pair("variableName","tickets"))),
                    Pair("eventId",mapOf(Pair("kind","Variable"),Pair("variableName","eventId"))),
                    Pair("occurrenceId",mapOf(Pair("kind","Variable"),Pair("variableName","occurrenceId"))),
                    Pair("customer",mapOf(Pair("kind","Variable"),Pair("variableName","customer")))),
                true,
                null
            ))

            /**
             * readObject calls the lambda only for a non-null object, so a null booking gives
             * Data(null).
             */
            fun map(reader: ResponseReader) : Data {
                return Data(makeEventBooking = reader.readObject(fields.get(0)) { objectReader ->
                    MakeEventBooking.map(objectReader)
                })
            }
        }
    }

    companion object {
        /**
         * Minified once, when the companion is initialized, and the escaped dollar signs stop
         * Kotlin from treating the GraphQL variables as string templates.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation makeEventBooking(\$bookableId: String!, \$tickets: Int!, \$eventId: String!, \$occurrenceId: String!, \$customer: MakeEventBookingCustomer!) {\n  makeEventBooking(bookableId: \$bookableId, tickets: \$tickets, eventId: \$eventId, occurrenceId: \$occurrenceId, customer: \$customer) {\n    __typename\n    isBookingSuccessful\n    orderId\n    failureMessage\n  }\n}"
        )

        /**
         * This name matches the mutation name in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "makeEventBooking"
            }
        }
    }

}
