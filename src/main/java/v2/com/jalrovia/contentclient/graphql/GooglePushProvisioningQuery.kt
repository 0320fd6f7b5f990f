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

class GooglePushProvisioningQuery(
    val clientDeviceID: String,
    val clientWalletAccountID: String,
    val clientWalletProvider: String,
    val referenceNumber: String
) : Query<GooglePushProvisioningQuery.Data, GooglePushProvisioningQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            // These four names must match the $-variables declared in QUERY_DOCUMENT and the keys
            // in valueMap(), or the server receives unbound or unknown variables.
            return InputFieldMarshaller { writer: InputFieldWriter ->
                writer.writeString("clientDeviceID", clientDeviceID)
                writer.writeString("clientWalletAccountID", clientWalletAccountID)
                writer.writeString("clientWalletProvider", clientWalletProvider)
                writer.writeString("referenceNumber", referenceNumber)
            }
        }

        override fun valueMap(): Map<String, Any?> {
            // The map is rebuilt on every call from the constructor values, so each caller gets
            // its own copy.
            val variables: MutableMap<String, Any?> = mutableMapOf()
            variables["clientDeviceID"] = clientDeviceID
            variables["clientWalletAccountID"] = clientWalletAccountID
            variables["clientWalletProvider"] = clientWalletProvider
            variables["referenceNumber"] = referenceNumber
            return variables
        }
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader: ResponseReader -> Data.map(responseReader) }
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data is also the wrapped result type here, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        // The server may match this id instead of the query text when autoPersistQueries is on, so
        // it belongs to this exact document; editing QUERY_DOCUMENT without changing it can pair
        // the id with the wrong query.
        return "e829909a60b1f0805ad79da06de80cb6db43e4c87cd456c6a44cd9b8f7c96b2b"
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is GooglePushProvisioningQuery) return false
        val that = o
        return clientDeviceID == that.clientDeviceID && clientWalletAccountID == that.clientWalletAccountID && clientWalletProvider == that.clientWalletProvider && referenceNumber == that.referenceNumber
    }

    override fun hashCode(): Int {
        var result = 0
        // Multiplying the starting 0 changes nothing, so the first term is just clientDeviceID's
        // hash. With the four hashes a, b, c, d the result is ((a*31 + b)*31 + c)*31 + d, with Int
        // overflow wrapping. It uses the same four fields as equals(), so equal queries hash
        // alike.
        result *= 31
        result += clientDeviceID.hashCode()
        result *= 31
        result += clientWalletAccountID.hashCode()
        result *= 31
        result += clientWalletProvider.hashCode()
        result *= 31
        result += referenceNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder()
            .append("GooglePushProvisioningQuery(")
            .append("clientDeviceID=").append(clientDeviceID).append(", ")
            .append("clientWalletAccountID=").append(clientWalletAccountID).append(", ")
            .append("clientWalletProvider=").append(clientWalletProvider).append(", ")
            .append("referenceNumber=").append(referenceNumber)
            .append(")")
            .toString()
    }

    class Data(
        val googlePushProvisioning: GooglePushProvisioning?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeObject(
                    FIELDS[0],
                    googlePushProvisioning?.marshaller()
                )
            }
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Data) return false
            val that = o
            return googlePushProvisioning == that.googlePushProvisioning
        }

        override fun hashCode(): Int {
            // An absent result hashes to 0, matching equals(), where two null values count as
            // equal.
            return googlePushProvisioning?.hashCode() ?: 0
        }

        override fun toString(): String {
            return StringBuilder()
                .append("Data(")
                .append("googlePushProvisioning=")
                .append(googlePushProvisioning)
                .append(")")
                .toString()
        }

        companion object {
            /**
             * Arguments name the operation variables rather than carrying values, so their order
             * here does not matter. The true flag lets googlePushProvisioning be null.
             */
            private val FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forObject(
                        "googlePushProvisioning",
                        "googlePushProvisioning",
                        mapOf(
                            "referenceNumber" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "referenceNumber"
                            ),
                            "clientDeviceID" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "clientDeviceID"
                            ),
                            "clientWalletProvider" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "clientWalletProvider"
                            ),
                            "clientWalletAccountID" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "clientWalletAccountID"
                            )
                        ),
                        true,
                        null
                    )
                )

            /**
             * A null or missing googlePushProvisioning gives Data(null), not an exception; callers
             * must handle the null case.
             */
            fun map(reader: ResponseReader): Data {
                return Data(reader.readObject(
                    FIELDS[0]) { reader1: ResponseReader ->
                    GooglePushProvisioning.map(
                        reader1
                    )
                })
            }
        }
    }

    class GooglePushProvisioning(
        val __typename: String,
        val encryptedPaymentInstrument: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(FIELDS[0], this@GooglePushProvisioning.__typename)
                // Indices follow the FIELDS array order below, so reordering that array changes
                // which field each index writes and reads.
                writer.writeString(FIELDS[1], this@GooglePushProvisioning.encryptedPaymentInstrument)
            }
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is GooglePushProvisioning) return false
            val that = o
            return (this.__typename == that.__typename
                    && this.encryptedPaymentInstrument == that.encryptedPaymentInstrument)
        }

        override fun hashCode(): Int {
            // Mixes the same two fields that equals() compares, e.g. hashes 5 and 7 give 5*31 + 7
            // = 162.
            var h = this.__typename.hashCode()
            h *= 31
            h += this.encryptedPaymentInstrument.hashCode()
            return h
        }

        override fun toString(): String {
            return StringBuilder()
                .append("GooglePushProvisioning(")
                .append("__typename=").append(this.__typename).append(", ")
                .append("encryptedPaymentInstrument=").append(
                    this.encryptedPaymentInstrument
                )
                .append(")")
                .toString()
        }

        companion object {
            // @formatter:off
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString(
                    "encryptedPaymentInstrument",
                    "encryptedPaymentInstrument",
                    null,
                    false,
                    null
                )
            )
            // @formatter:on
            fun map(reader: ResponseReader): GooglePushProvisioning {
                // Both fields are declared non-optional, so a null from the reader makes !! throw
                // a NullPointerException rather than build a partial object.
                return GooglePushProvisioning(
                    reader.readString(FIELDS[0])!!,
                    reader.readString(
                        FIELDS[1])!!
                )
            }
        }
    }

    companion object {
        /**
         * ${'$'} puts a literal dollar sign into the raw string. trimIndent drops the shared
         * indentation, and minify then removes the extra whitespace.
         */
        private val QUERY_DOCUMENT: String =
            QueryDocumentMinifier.minify( // @formatter:off
            """
            query googlePushProvisioning(${'$'}clientDeviceID: String!, ${'$'}clientWalletAccountID: String!, ${'$'}clientWalletProvider: String!, ${'$'}referenceNumber: String!) {
              googlePushProvisioning(referenceNumber: ${'$'}referenceNumber, clientDeviceID: ${'$'}clientDeviceID, clientWalletProvider: ${'$'}clientWalletProvider, clientWalletAccountID: ${'$'}clientWalletAccountID) {
                __typename
                encryptedPaymentInstrument
              }
            }
            """.trimIndent()
        )
        // @formatter:on
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                // Must match the operation name declared in QUERY_DOCUMENT.
                return "googlePushProvisioning"
            }
        }
    }
}
