/*
 * Defines a GraphQL query that sends one search string as the centreQuery variable and reads back
 * centres, each centre's _backrefs, and up to 1000 stores per centre, each store carrying a
 * CentreStoreCategoryFragment. Each nested data class pairs a companion invoke, which builds it
 * from a ResponseReader, with a marshaller, which writes the same fields back to a ResponseWriter.
 * Both sides index the same RESPONSE_FIELDS array by position, so the array order and the indexes
 * used must change together. The companion's document and name, with operationId, feed the request
 * body built in composeRequestBody.
 */
package v1.com.jalrovia.contentclient.graphql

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
import v1.fragment.CentreStoreCategoryFragment
import kotlin.jvm.Transient

data class CentreStoreRetailCategoriesQuery(
  val centreQuery: String
): Query<CentreStoreRetailCategoriesQuery.Data, CentreStoreRetailCategoriesQuery.Data,
    Operation.Variables> {
  /**
   * Marked transient, so this variables object is left out when the JVM serializes the query
   * object. Both marshaller and valueMap expose the single key "centreQuery", which must match the
   * $centreQuery declared in QUERY_DOCUMENT.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeString("centreQuery", centreQuery)
      }
    }

    public override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["centreQuery"] = centreQuery
      return result
    }
  }

  /**
   * Unique operation ID for this operation
   */
  public override fun operationId(): String = "5516b3e58049934238f05f5000d11a380d7f4489f56514676ab5e1b739ffdf04"

  /**
   * Passes both flags through unchanged to OperationRequestBodyComposer. It builds the JSON body
   * from this operation's variables, name, document text and operation ID.
   */
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * The raw and wrapped data types are both Data, so the parsed result is returned as is.
   */
  public override fun wrapData(data: Data?): Data? = data

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  public override fun variables(): Operation.Variables = variables

  public override fun name(): OperationName = OPERATION_NAME

  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * centres is null when the server sends null for it, because its ResponseField is declared
   * optional.
   */
  public data class Data(
    public val centres: List<Centre>?
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        // When centres is null the item callback writes nothing. Otherwise each Centre is written
        // through its own marshaller in list order.
        writer.writeList(RESPONSE_FIELDS[0], centres) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
      }
    }

    public companion object {
      /**
       * The arguments map marks q as a variable reference. Apollo resolves it from the variables
       * at runtime, mirroring centres(q: $centreQuery) in the document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList(
          "centres",
          "centres",
          mapOf(
            "q" to mapOf(
              "kind" to "Variable",
              "variableName" to "centreQuery"
            )
          ),
          true,
          null
        )
      )

      public operator fun invoke(reader: ResponseReader): Data {
        // A null list stays null through ?.map. A null element inside the list makes it!! throw a
        // NullPointerException.
        val centres = reader.readList<Centre>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Centre> { reader -> Centre.invoke(reader) }
        }?.map { it!! }
        return Data(centres)
      }
    }
  }

  public data class Centre(
    public val __typename: String,
    public val _backrefs: _Backrefs?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], _backrefs?.marshaller())
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject(
          "_backrefs",
          "_backrefs",
          null,
          true,
          null
        )
      )

      public operator fun invoke(reader: ResponseReader): Centre {
        // __typename is declared non-optional, and the !! throws if the response omits it.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // _backrefs is optional, so a missing object leaves it null rather than failing.
        val _backrefs = reader.readObject<_Backrefs>(RESPONSE_FIELDS[1]) { reader ->
          _Backrefs.invoke(reader)
        }
        return Centre(__typename, _backrefs)
      }
    }
  }

  public data class _Backrefs(
    public val __typename: String,
    public val stores__via__centre: List<Stores__via__centre>?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeList(RESPONSE_FIELDS[1], stores__via__centre) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
      }
    }

    public companion object {
      /**
       * The "limit" to "1000" argument mirrors the literal limit: 1000 written in QUERY_DOCUMENT.
       * At most 1000 stores per centre are requested.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList(
          "stores__via__centre",
          "stores__via__centre",
          mapOf(
            "limit" to "1000"
          ),
          true,
          null
        )
      )
      public operator fun invoke(reader: ResponseReader): _Backrefs {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Same null rules as centres: a null list is kept, and a null store inside it throws.
        val stores__via__centre = reader.readList<Stores__via__centre>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Stores__via__centre> { reader -> Stores__via__centre.invoke(reader) }
        }?.map { it!! }
        return _Backrefs(__typename, stores__via__centre)
      }
    }
  }

  public data class Stores__via__centre(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields go into the same writer as __typename, so they appear flat in the
        // store object, not nested under a key.
        fragments.marshaller().marshal(writer)
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      public operator fun invoke(reader: ResponseReader): Stores__via__centre {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as __typename, so the fragment's fields are taken
        // from the same store JSON object.
        val fragments = Fragments.invoke(reader)
        return Stores__via__centre(__typename, fragments)
      }
    }

    public data class Fragments(
      public val centreStoreCategoryFragment: CentreStoreCategoryFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        public override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(centreStoreCategoryFragment.marshaller())
        }
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
        public operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null result from readFragment into a NullPointerException, so every
          // store must yield the fragment.
          val centreStoreCategoryFragment = reader.readFragment<CentreStoreCategoryFragment>(RESPONSE_FIELDS[0]) { reader ->
            CentreStoreCategoryFragment.invoke(reader)
          }!!
          return Fragments(centreStoreCategoryFragment)
        }
      }
    }
  }

  public companion object {
    /**
     * The fragment definition sits inside the same string, so the document sent is self-contained.
     * The \$ escapes keep Kotlin from treating $centreQuery as string interpolation, and minify
     * removes the indentation and line breaks before the text is sent.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query CentreStoreRetailCategories(\$centreQuery: String!) {\n  centres(q: \$centreQuery) {\n    __typename\n    _backrefs {\n      __typename\n      stores__via__centre(limit: 1000) {\n        __typename\n        ...centreStoreCategoryFragment\n      }\n    }\n  }\n}\nfragment centreStoreCategoryFragment on Store {\n  __typename\n  sys {\n    __typename\n    id\n  }\n  retailCategories {\n    __typename\n    sys {\n      __typename\n      id\n    }\n  }\n  analyticsMetadata {\n    __typename\n    correlationId\n  }\n}")

    /**
     * Returned by name(). The string matches the operation name after "query" in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "CentreStoreRetailCategories"
    }
  }
}
