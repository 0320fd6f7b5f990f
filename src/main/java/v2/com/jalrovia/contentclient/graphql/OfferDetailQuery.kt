/*
 * Defines a GraphQL query that looks up one centre collection by slug and, inside each returned
 * item, one offer by id, together with the code that turns the JSON response into typed objects
 * and back. Parsing starts at responseFieldMapper and walks Data, CfCentreCollection, Item, Offer
 * and Fragments in turn, each reading its own fields array through the same ResponseReader. The
 * createMarshaller methods follow the same path in reverse, writing with the same fields arrays.
 * Each fields array must therefore line up by index with both its invoke reader and its
 * marshaller. The slug and offerId constructor values reach the server only through the variables
 * object.
 */
package v2.com.jalrovia.contentclient.graphql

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
import v2.fragment.OfferArticleDetailFragment

data class OfferDetailQuery(val slug: String, val offerId: String) : Query<OfferDetailQuery.Data, OfferDetailQuery.Data, Operation.Variables> {
  /**
   * Marks the backing field transient for Java serialization. The object is rebuilt from slug and
   * offerId on construction, and data class equality only looks at those two values anyway.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("slug", this@OfferDetailQuery.slug)
      writer.writeString("offerId", this@OfferDetailQuery.offerId)
    }

    // A LinkedHashMap keeps insertion order, so the map always lists slug before offerId, matching
    // the order the marshaller writes them.
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
      this["slug"] = this@OfferDetailQuery.slug
      this["offerId"] = this@OfferDetailQuery.offerId
    }
  }

  /**
   * A fixed identifier string sent alongside the operation; it is returned as is and never
   * computed from the document here.
   */
  override fun operationId(): String = "517c0645fa3d86c64a2a2db0d0defc5d31d5608ef98062051e8429253f88bf3f"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Query and response share the single Data type, so wrapping is the identity and a null response
   * stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
    Data.invoke(responseReader)
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(includeNulls: Boolean, includeOptionalValues: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, includeNulls,
      includeOptionalValues, scalarTypeAdapters)

  data class Data(val cfCentreCollection: CfCentreCollection?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { marshaller ->
      marshaller.writeObject(fields[0], cfCentreCollection?.createMarshaller())
    }

    companion object {
      /**
       * The argument map with kind "Variable" tells Apollo to put the runtime value of the slug
       * variable in place of a literal. For example, slug "north-plaza" is sent as where: {slug:
       * "north-plaza"}. limit stays the literal 1, so at most one collection is requested.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "cfCentreCollection", "cfCentreCollection", mapOf(
            "where" to mapOf(
              "slug" to mapOf(
                "kind" to "Variable",
                "variableName" to "slug"
              )
            ), "limit" to "1"
          ), true, null
        )
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val cfCentreCollection = reader.readObject<CfCentreCollection>(fields[0]) { reader ->
          CfCentreCollection.invoke(reader)
        }

        Data(
          cfCentreCollection = cfCentreCollection
        )
      }
    }
  }

  data class CfCentreCollection(val __typename: String, val items: List<Item?>) {
    fun createMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { marshaller ->
      marshaller.writeString(fields[0], __typename)
      // Null entries in items are written as null objects, keeping list positions intact.
      marshaller.writeList(fields[1], items) { _list, listItemWriter ->
        _list?.forEach { _item ->
          listItemWriter.writeObject(_item?.createMarshaller())
        }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(ResponseField.forString(
          "__typename", "__typename", null, false, null), ResponseField.forList("items", "items", null,
          false, null))

      operator fun invoke(reader: ResponseReader): CfCentreCollection = reader.run {
        // The field is declared non-nullable (false), so a null here means the response broke the
        // schema, and the !! turns that into a NullPointerException.
        val _typename = reader.readString(fields[0])!!
        // Each list element is parsed as its own Item, and elements may individually be null. The
        // !! applies only to the list as a whole.
        val items = reader.readList<Item>(fields[1]) { list ->
          list.readObject<Item> { reader -> Item.invoke(reader) }
        }!!

        CfCentreCollection(
          __typename = _typename,
          items = items
        )
      }
    }
  }

  data class Item(
    val __typename: String,
    val title: String?,
    val timeZone: String?,
    val offer: Offer?
  ) {
    fun createMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { marshaller ->
      marshaller.writeString(fields[0], __typename)
      marshaller.writeString(fields[1], title)
      marshaller.writeString(fields[2], timeZone)
      marshaller.writeObject(fields[3], offer?.createMarshaller())
    }

    companion object {
      /**
       * The offer field carries an id argument bound to the offerId variable, so each item in the
       * collection is asked for the same offer.
       */
      private val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename",
          null, false, null), ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("timeZone", "timeZone", null, true, null), ResponseField.forObject("offer",
          "offer", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "offerId")), true,
          null))

      operator fun invoke(reader: ResponseReader): Item = reader.run {
        val _typename = reader.readString(fields[0])!!
        val title = reader.readString(fields[1])
        val timeZone = reader.readString(fields[2])
        val offer = reader.readObject<Offer>(fields[3]) { reader ->
          Offer.invoke(reader)
        }

        Item(
          __typename = _typename,
          title = title,
          timeZone = timeZone,
          offer = offer
        )
      }
    }
  }

  data class Offer(val __typename: String, val fragments: Fragments) {
    fun createMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { marshaller ->
      marshaller.writeString(fields[0], __typename)
      // The fragment fields are written into the same marshaller as __typename, so they appear
      // flat inside the offer object instead of nested under a key.
      fragments.createMarshaller().marshal(marshaller)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename",
          null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): Offer = reader.run {
        val _typename = reader.readString(fields[0])!!
        // Fragments reads from the same reader as Offer, because fragment fields sit at the same
        // JSON level as the offer's __typename.
        val fragments = Fragments.invoke(reader)
        Offer(
          __typename = _typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(val offerArticleDetailFragment: OfferArticleDetailFragment) {
      fun createMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { marshaller ->
        marshaller.writeFragment(offerArticleDetailFragment.marshaller())
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename",
            null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The result is forced non-null, so if readFragment yields null for an offer, parsing
          // fails with a NullPointerException instead of producing an Offer without details.
          val offerArticleDetailFragment = reader.readFragment<OfferArticleDetailFragment>(fields[0]) { reader ->
            OfferArticleDetailFragment.Companion.invoke(reader)
          }!!

          return Fragments(
            offerArticleDetailFragment = offerArticleDetailFragment
          )
        }
      }
    }
  }

  companion object {
    /**
     * The ${'$'} form produces a literal dollar sign inside the raw string, where a bare $ would
     * start a Kotlin template. Minifying and trimIndent only change whitespace and layout. Both
     * fragment definitions are included because the query spreads offerArticleDetailFragment,
     * which in turn spreads heroImageSetFragment. The collection limits inside the fragment (100,
     * 15, 200, 100) cap how many related entries come back per offer.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
      query OfferDetail(${'$'}slug: String!, ${'$'}offerId: String!) {
        cfCentreCollection(where: {slug: ${'$'}slug}, limit: 1) {
          __typename
          items {
            __typename
            title
            timeZone
            offer(id: ${'$'}offerId) {
              __typename
              ...offerArticleDetailFragment
            }
          }
        }
      }
      fragment offerArticleDetailFragment on CFOffer {
        __typename
        sys {
          __typename
          id
        }
        title
        shortDescription
        startAt
        endAt
        showAt
        hideAt
        bodyCopy
        termsAndConditions
        heroImageSet {
          __typename
          ...heroImageSetFragment
        }
        slug
        sponsored
        topicsCollection(limit: 100) {
          __typename
          items {
            __typename
            title
            slug
          }
        }
        experiencesCollection(limit: 15) {
          __typename
          items {
            __typename
            title
            slug
          }
        }
        retailCategoriesCollection(limit: 200) {
          __typename
          items {
            __typename
            sys {
              __typename
              id
            }
            title
          }
        }
        storesCollection(limit: 100) {
          __typename
          items {
            __typename
            centre {
              __typename
              sys {
                __typename
                id
              }
              slug
            }
            sys {
              __typename
              id
            }
            title
            slug
            level
            physicalAddress
            landmarkDescription
            priceDescription
          }
        }
        analyticsMetadata {
          __typename
          correlationId
        }
      }
      fragment heroImageSetFragment on CFHeroImageSet {
        __typename
        master {
          __typename
          url
        }
        standard {
          __typename
          url
        }
      }
    """.trimIndent())

    /**
     * The returned name must match the operation name declared in QUERY_DOCUMENT, which is
     * OfferDetail.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "OfferDetail"
    }
  }
}
