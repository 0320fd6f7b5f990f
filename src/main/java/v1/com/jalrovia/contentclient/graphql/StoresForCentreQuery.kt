/*
 * Defines a GraphQL query that fetches centres matching one search string and, through each
 * centre's back-references, up to 1000 stores matching a second search string. The two constructor
 * strings become the operation's variables, while the query text, id and name are fixed companion
 * constants. A response is parsed top-down: DataReader calls Data.read, which reads the centres
 * list and gives each element to Centre.read, which reads Sys and _Backrefs, whose list items go
 * to Stores__via__centre.read. Each nested class also has a marshaller that writes the same fields
 * back in the same order, using its companion field array.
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

import v1.fragment.SysFragment
import v1.fragment.StoreFragment

data class StoresForCentreQuery(
  val centreQuery: String,
  val storeQuery: String
) : Query<
    StoresForCentreQuery.Data,
    StoresForCentreQuery.Data,
    Operation.Variables
    > {
  // Built once per query instance; @Transient keeps it out of Java serialization of the query, and
  // it reads the constructor properties through the outer reference, so both views always reflect
  // the same two strings.
  @Transient
  private val queryVariables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        /**
         * Writes both variables as strings under the names the query document declares
         * ($centreQuery, $storeQuery); renaming either side alone would send a variable the server
         * does not expect.
         */
        override fun marshal(writer: InputFieldWriter) {
          writer.writeString("centreQuery", this@StoresForCentreQuery.centreQuery)
          writer.writeString("storeQuery", this@StoresForCentreQuery.storeQuery)
        }
      }
    }

    // Returns a new LinkedHashMap on each call, so insertion order is fixed: for centreQuery "a"
    // and storeQuery "b" the result is {centreQuery=a, storeQuery=b}, and changing it does not
    // alter the query.
    override fun valueMap(): MutableMap<String, Any?> {
      val __result = linkedMapOf<String, Any?>()
      __result["centreQuery"] = this@StoresForCentreQuery.centreQuery
      __result["storeQuery"] = this@StoresForCentreQuery.storeQuery
      return __result
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  // Passes the parsed data through adapt, which returns it unchanged, so a null response stays
  // null.
  override fun wrapData(data: StoresForCentreQuery.Data?): StoresForCentreQuery.Data? = adapt(data)

  override fun variables(): Operation.Variables = queryVariables

  // A new stateless mapper is created on every call.
  override fun responseFieldMapper(): ResponseFieldMapper<StoresForCentreQuery.Data> = DataReader()

  fun adapt(data: StoresForCentreQuery.Data?): StoresForCentreQuery.Data? {
    return data
  }

  // Delegates body building to the library composer with this operation; the two flags pass
  // through untouched and decide what that body contains.
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  // The selection under a centre's sys field: its __typename, plus sysFragment fields read from
  // the same object level.
  data class Sys(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(SysFactory.fields[0], __typename)
          fragments.marshaller().marshal(writer)
        }
      }
    }

    /**
     * sysFragment is nullable because the fragment is only spread under a type condition, so the
     * reader can return null for it.
     */
    data class Fragments(
      val sysFragment: SysFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(sysFragment?.marshaller())
          }
        }
      }

      companion object {
        /**
         * The condition lists EntrySys and AssetSys as the __typename values this fragment applies
         * to.
         */
        val fields: kotlin.Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            "__typename", 
            "__typename", 
            listOf(
              ResponseField.Condition.typeCondition(arrayOf("EntrySys", "AssetSys"))))
        )

        fun read(reader: ResponseReader): Fragments {
          val sysFragment: SysFragment? = reader.readFragment(fields[0]) {
            SysFragment.read(it)
          }
          return Fragments(
            sysFragment = sysFragment
          )
        }
      }
    }

    companion object SysFactory {
      /**
       * Both entries describe the same __typename field; read and marshaller use only index 0.
       */
      val fields: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun read(reader: ResponseReader): Sys {
        // The field is declared non-optional, so !! throws a NullPointerException if the response
        // lacks __typename instead of building an object with a missing type.
        val __typename = reader.readString(fields[0])!!
        // Reads from the same reader rather than a nested object, since fragment fields sit beside
        // __typename in the JSON.
        val fragments = Fragments.read(reader) 
        return Sys(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  data class Stores__via__centre(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(StoresViaCentreFactory.fields[0], __typename)
          fragments.marshaller().marshal(writer)
        }
      }
    }

    /**
     * storeFragment is non-null here, unlike sysFragment, because its fragment field carries no
     * type condition.
     */
    data class Fragments(
      val storeFragment: StoreFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(storeFragment.marshaller())
          }
        }
      }

      companion object {
        val fields: kotlin.Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun read(reader: ResponseReader): Fragments {
          // The !! makes parsing fail with a NullPointerException when the fragment cannot be
          // read, rather than producing a store without its fields.
          val storeFragment: StoreFragment = reader.readFragment(fields[0]) {
            StoreFragment.read(it)
          }!!
          return Fragments(
            storeFragment = storeFragment
          )
        }
      }
    }

    companion object StoresViaCentreFactory {
      val fields: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun read(reader: ResponseReader): Stores__via__centre {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.read(reader) 
        return Stores__via__centre(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  // Back-references of a centre; the store list may be absent (null) when the server omits it.
  data class _Backrefs(
    val __typename: String,
    val stores__via__centre: List<Stores__via__centre>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(_Backrefs.fields[0], __typename)
          // A null list is handed to the writer as-is, and the lambda's safe call writes no items
          // for it.
          writer.writeList(_Backrefs.fields[1], stores__via__centre) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
        }
      }
    }

    companion object {
      /**
       * The list arguments bind q to the storeQuery variable and pass limit as the literal "1000",
       * matching the limit in the query document.
       */
      val fields: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList(
          "stores__via__centre", 
          "stores__via__centre", 
          mapOf<String, Any>(
            "q" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "storeQuery"
            ), 
            "limit" to "1000"
          ), 
          true, 
          null)
      )

      fun read(reader: ResponseReader): _Backrefs {
        val __typename = reader.readString(fields[0])!!
        // readList yields null when the field is absent; otherwise map { it!! } turns
        // List<Stores__via__centre?> into a non-null list, e.g. [s1, s2] gives two stores, while
        // [s1, null] throws a NullPointerException.
        val stores__via__centre = reader.readList(fields[1]) { listReader ->
          listReader.readObject {
            Stores__via__centre.read(it)
          }
        }?.map { it!! }
        return _Backrefs(
          __typename = __typename,
          stores__via__centre = stores__via__centre
        )
      }
    }
  }

  // sys is required and _backrefs optional, matching the false and true optional flags in fields
  // below.
  data class Centre(
    val __typename: String,
    val sys: Sys,
    val _backrefs: _Backrefs?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(Centre.fields[0], __typename)
          writer.writeObject(Centre.fields[1], sys.marshaller())
          // When _backrefs is null a null marshaller is passed, so the object is written as
          // absent.
          writer.writeObject(Centre.fields[2], _backrefs?.marshaller())
        }
      }
    }

    companion object {
      val fields: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forObject("_backrefs", "_backrefs", null, true, null)
      )

      fun read(reader: ResponseReader): Centre {
        val __typename = reader.readString(fields[0])!!
        // sys is declared non-optional, so !! throws if the response omits it.
        val sys = reader.readObject(fields[1]) { reader ->
          Sys.read(reader)
        }!!
        val _backrefs = reader.readObject(fields[2]) { reader ->
          _Backrefs.read(reader)
        }
        return Centre(
          __typename = __typename,
          sys = sys,
          _backrefs = _backrefs
        )
      }
    }
  }

  // Root of the parsed response; centres is null when the server returns no list for the field.
  data class Data(
    val centres: List<Centre>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeList(Data.fields[0], centres) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
        }
      }
    }

    companion object {
      /**
       * The q argument is bound to the centreQuery variable, so the centres list is filtered by
       * the first constructor string.
       */
      val fields: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forList(
          "centres", 
          "centres", 
          mapOf<String, Any>(
            "q" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "centreQuery"
            )
          ), 
          true, 
          null)
      )

      fun read(reader: ResponseReader): Data {
        // Same null handling as the store list: an absent list stays null, and any null element
        // throws a NullPointerException during map.
        val centres = reader.readList(fields[0]) { listReader ->
          listReader.readObject {
            Centre.read(it)
          }
        }?.map { it!! }
        return Data(
          centres = centres
        )
      }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId() and does not depend on the variables.
     */
    const val OPERATION_ID: String = "0727700f8fac48c71f69c0b75f2cfc7e827745e54e502e9b138debc427ddb5d4"

    /**
     * Minified once when the companion is initialised. Every fragment spread in the query must be
     * defined in this same string (sysFragment, storeFragment, retailerFragment,
     * heroImageSetFragment, assetFragment), and the field arrays and read functions above look
     * fields up by these response names, so changing a selection here needs matching changes
     * there. phoneNumber is an alias that returns telephoneNumber a second time under another
     * response name.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query StoresForCentre(\$centreQuery: String!, \$storeQuery: String!) {\n" +
        "  centres(q: \$centreQuery) {\n" +
        "    __typename\n" +
        "    sys {\n" +
        "      __typename\n" +
        "      ...sysFragment\n" +
        "    }\n" +
        "    _backrefs {\n" +
        "      __typename\n" +
        "      stores__via__centre(q: \$storeQuery, limit: 1000) {\n" +
        "        __typename\n" +
        "        ...storeFragment\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment sysFragment on Sys {\n" +
        "  __typename\n" +
        "  id\n" +
        "  createdAt\n" +
        "  updatedAt\n" +
        "}\n" +
        "fragment storeFragment on Store {\n" +
        "  __typename\n" +
        "  sys {\n" +
        "    __typename\n" +
        "    ...sysFragment\n" +
        "  }\n" +
        "  slug\n" +
        "  title\n" +
        "  status\n" +
        "  showAt\n" +
        "  hideAt\n" +
        "  websiteAddress\n" +
        "  telephoneNumber\n" +
        "  physicalAddress\n" +
        "  longDescription\n" +
        "  shortDescription\n" +
        "  retailer {\n" +
        "    __typename\n" +
        "    ...retailerFragment\n" +
        "  }\n" +
        "  heroImageSet {\n" +
        "    __typename\n" +
        "    ...heroImageSetFragment\n" +
        "  }\n" +
        "  level\n" +
        "  priceDescription\n" +
        "  landmarkDescription\n" +
        "  phoneNumber: telephoneNumber\n" +
        "  callsToAction {\n" +
        "    __typename\n" +
        "    category\n" +
        "    address\n" +
        "  }\n" +
        "  analyticsMetadata {\n" +
        "    __typename\n" +
        "    correlationId\n" +
        "  }\n" +
        "}\n" +
        "fragment retailerFragment on Retailer {\n" +
        "  __typename\n" +
        "  slug\n" +
        "  longDescription\n" +
        "  shortDescription\n" +
        "  heroImageSet {\n" +
        "    __typename\n" +
        "    ...heroImageSetFragment\n" +
        "  }\n" +
        "  retailerLogoSet {\n" +
        "    __typename\n" +
        "    coloured {\n" +
        "      __typename\n" +
        "      ...assetFragment\n" +
        "    }\n" +
        "    transparent {\n" +
        "      __typename\n" +
        "      ...assetFragment\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment heroImageSetFragment on HeroImageSet {\n" +
        "  __typename\n" +
        "  master {\n" +
        "    __typename\n" +
        "    url\n" +
        "  }\n" +
        "  standard {\n" +
        "    __typename\n" +
        "    url\n" +
        "  }\n" +
        "}\n" +
        "fragment assetFragment on Asset {\n" +
        "  __typename\n" +
        "  description\n" +
        "  title\n" +
        "  url\n" +
        "}"
    )

    /**
     * The returned name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "StoresForCentre"
    }
  }
}
