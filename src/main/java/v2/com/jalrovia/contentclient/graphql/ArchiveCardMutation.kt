/*
 * Builds the GraphQL mutation that changes a digital gift card's display status, and maps the
 * server's reply into typed objects. The caller supplies one input object, which goes out as the
 * single variable "input" alongside a minified query document and an operation hash. On reply,
 * Data reads the one root field, UpdateDigitalGiftCardDisplayStatus reads its __typename, and
 * Fragments reads the gift card fragment from that same reader. Each marshaller mirrors the
 * reading path, so response objects can be written back in the same shape.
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
import v2.type.UpdateDigitalGiftCardDisplayStatusInput

data class ArchiveCardMutation(val input: UpdateDigitalGiftCardDisplayStatusInput) :
    Mutation<ArchiveCardMutation.Data, ArchiveCardMutation.Data, Operation.Variables> {
  // Hash that identifies this operation for persisted queries.
  override fun operationId(): String = "1b239a7fd542bb5d542e334d12619e2d9f0dd9c016e402710cbf0913c0003c1a"

  /**
   * Delegates entirely to the library composer, which uses this operation's query document,
   * operation id and variables to build the request body.
   */
  override fun composeRequestBody(
    withDataFields: Boolean,
    withAutoPersist: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(this, withDataFields, withAutoPersist, scalarTypeAdapters)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each call returns a fresh mapper that hands the whole response reader to Data's invoke
   * operator.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  /**
   * Data is returned unchanged because the operation's data type and its wrapped type are the same
   * class.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Marked transient so the anonymous object holding the variables is left out of the data class's
   * Java serialization.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // A LinkedHashMap keeps the variable order stable, though only the "input" entry exists.
      val result: MutableMap<String, Any?> = LinkedHashMap()
      result["input"] = input
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // The input object supplies its own marshaller, and the writer nests its fields under
          // the "input" key.
          writer.writeObject("input", input.marshaller())
        }
      }
    }
  }

  data class Data(val updateDigitalGiftCardDisplayStatus: UpdateDigitalGiftCardDisplayStatus) :
      Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], updateDigitalGiftCardDisplayStatus.marshaller())
      }
    }

    companion object {
      /**
       * The argument map binds the field's input argument to the operation variable named "input",
       * and false marks the field as not optional.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("updateDigitalGiftCardDisplayStatus",
            "updateDigitalGiftCardDisplayStatus",
            mapOf(
              "input" to mapOf(
                "kind" to "Variable",
                "variableName" to "input"
                ))
            , false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The non-null assertion throws if the reader returns null for this field, so a response
        // without it fails instead of building a partial Data.
        val updateDigitalGiftCardDisplayStatus = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          UpdateDigitalGiftCardDisplayStatus.invoke(reader)
        }!!
        return Data(updateDigitalGiftCardDisplayStatus)
      }
    }
  }

  data class UpdateDigitalGiftCardDisplayStatus(
    val __typename: String,
    val fragments: Fragments,
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields go onto the same writer rather than into a nested object, matching how
        // they appear flat in the response JSON.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val giftCardFragment: GiftCardFragment,
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(giftCardFragment.marshaller())
        }
      }

      companion object {
        /**
         * The fragment is keyed on __typename, so the reader can check the object's concrete type
         * before reading GiftCardFragment's fields.
         */
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The non-null assertion throws if the reader produces no fragment, so every result must
          // carry the gift card fields.
          val giftCardFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            GiftCardFragment.invoke(reader)
          }!!
          return Fragments(giftCardFragment)
        }
      }
    }

    companion object {
      /**
       * Both the reading and writing code here use only index 0.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UpdateDigitalGiftCardDisplayStatus {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as __typename because fragment fields sit at the
        // same level of the response object.
        val fragments = Fragments.invoke(reader)
        return UpdateDigitalGiftCardDisplayStatus(__typename, fragments)
      }
    }
  }

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "archiveCard"
    }

    /**
     * The ${'$'} form puts a literal dollar sign into the raw string, trimMargin removes the
     * leading bars, and minify shrinks the whitespace before the document is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation archiveCard(${'$'}input: UpdateDigitalGiftCardDisplayStatusInput!) {
        |  updateDigitalGiftCardDisplayStatus(input: ${'$'}input) {
        |    __typename
        |    ...GiftCardFragment
        |  }
        |}
        |fragment GiftCardFragment on DigitalGiftCard {
        |  __typename
        |  currency
        |  value
        |  balance
        |  pan
        |  status
        |  displayStatus
        |  expirationDateFormatted
        |  senderName
        |  message
        |  deliveryDate
        |  referenceNumber
        |  walletReferences {
        |    __typename
        |    ...WalletReferenceFragment
        |  }
        |  transactions {
        |    __typename
        |    ...GiftCardTransactionFragment
        |  }
        |}
        |fragment WalletReferenceFragment on WalletReference {
        |  __typename
        |  walletType
        |  referenceCode
        |}
        |fragment GiftCardTransactionFragment on DigitalGiftCardTransaction {
        |  __typename
        |  amount
        |  date
        |  description
        |}
        """.trimMargin()
    )
  }
}
