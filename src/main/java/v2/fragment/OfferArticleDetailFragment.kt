/*
 * Maps one offer-article object of a GraphQL response to and from Kotlin values through Apollo's
 * ResponseReader and ResponseFieldMarshaller. Each class pairs a companion invoke(reader) with a
 * marshaller(). The invoke reads fields in the order of the class's private FIELDS array, and the
 * marshaller writes the same fields back by the same indices, so FIELDS, reader and writer must
 * stay aligned position by position. Reading runs top-down: the outer invoke reads scalars and
 * hands each nested object or list to the nested class's invoke, which recurses to the leaves, and
 * marshalling walks the same tree. Properties with non-null Kotlin types come from fields declared
 * non-optional, and !! enforces them, so a missing required value throws NullPointerException
 * while the object is being built.
 */
package v2.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import v2.type.CustomType

/**
 * Immutable result of reading the fragment. Its nullable properties match FIELDS entries flagged
 * optional (true), while __typename and sys are required. startAt, endAt, showAt and hideAt are
 * typed Any because their values pass through whatever adapter the reader holds for the CFDATETIME
 * custom scalar.
 */
data class OfferArticleDetailFragment(
  val __typename: String,
  val sys: Sys,
  val title: String?,
  val shortDescription: String?,
  val startAt: Any?,
  val endAt: Any?,
  val showAt: Any?,
  val hideAt: Any?,
  val bodyCopy: String?,
  val termsAndConditions: String?,
  val heroImageSet: HeroImageSet?,
  val slug: String?,
  val sponsored: Boolean?,
  val topicsCollection: TopicsCollection?,
  val experiencesCollection: ExperiencesCollection?,
  val retailCategoriesCollection: RetailCategoriesCollection?,
  val storesCollection: StoresCollection?,
  val analyticsMetadata: AnalyticsMetadata?
) {

  /**
   * Returns a writer callback instead of writing at once; the caller runs marshal on it with a
   * ResponseWriter. Each write uses the FIELDS entry at the same index that invoke reads, e.g.
   * FIELDS[11] is slug in both places, so reordering FIELDS means updating both functions.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { responseWriter ->
      responseWriter.writeString(FIELDS[0], __typename)
      // sys has a non-null type, so its marshaller is passed unconditionally. The optional objects
      // further down use ?. and hand the writer null when absent, e.g. heroImageSet = null writes
      // a null heroImageSet.
      responseWriter.writeObject(FIELDS[1], sys.marshaller())
      responseWriter.writeString(FIELDS[2], title)
      responseWriter.writeString(FIELDS[3], shortDescription)
      // These casts require FIELDS[4] to FIELDS[7] to be built with forCustomType; putting another
      // kind of field in those slots raises ClassCastException here and in invoke.
      responseWriter.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, startAt)
      responseWriter.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, endAt)
      responseWriter.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, showAt)
      responseWriter.writeCustom(FIELDS[7] as ResponseField.CustomTypeField, hideAt)
      responseWriter.writeString(FIELDS[8], bodyCopy)
      responseWriter.writeString(FIELDS[9], termsAndConditions)
      responseWriter.writeObject(FIELDS[10], heroImageSet?.marshaller())
      responseWriter.writeString(FIELDS[11], slug)
      // sponsored is Boolean?, so a null value is written as null and never turned into false.
      responseWriter.writeBoolean(FIELDS[12], sponsored)
      responseWriter.writeObject(FIELDS[13], topicsCollection?.marshaller())
      responseWriter.writeObject(FIELDS[14], experiencesCollection?.marshaller())
      responseWriter.writeObject(FIELDS[15], retailCategoriesCollection?.marshaller())
      responseWriter.writeObject(FIELDS[16], storesCollection?.marshaller())
      responseWriter.writeObject(FIELDS[17], analyticsMetadata?.marshaller())
    }
  }

  /**
   * Identifier of the article. Both fields are required, so reading an object with no id fails on
   * the !! in invoke.
   */
  data class Sys(
    val __typename: String,
    val id: String
  ) {

    /**
     * Writes __typename and id at indices 0 and 1, the same slots invoke reads from.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeString(FIELDS[0], __typename)
        responseWriter.writeString(FIELDS[1], id)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Sys {
        val __typename = reader.readString(FIELDS[0])!!
        val id = reader.readString(FIELDS[1])!!
        return Sys(
          __typename = __typename,
          id = id
        )
      }

      /**
       * The false argument marks each entry as non-optional, which matches the non-null properties
       * and the !! in invoke.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )
    }
  }

  /**
   * Wraps the hero image object. Only __typename is read directly; the rest of its content comes
   * through Fragments from the same reader.
   */
  data class HeroImageSet(
    val __typename: String,
    val fragments: Fragments
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeString(FIELDS[0], __typename)
        // The fragment writes its fields into this same responseWriter, so they land at the level
        // of the heroImageSet object itself, not under a nested key.
        fragments.marshaller().marshal(responseWriter)
      }
    }

    data class Fragments(
      val heroImageSetFragment: HeroImageSetFragment
    ) {

      /**
       * Delegates wholly to the fragment's own marshaller; no field key is written for the
       * fragment.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { responseWriter ->
          responseWriter.writeFragment(heroImageSetFragment.marshaller())
        }
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments {
          // readFragment reads from the current object instead of descending into a child field,
          // using the forFragment entry below. The !! makes a null fragment result fail the
          // construction of HeroImageSet.
          val heroImageSetFragment = reader.readFragment<HeroImageSetFragment>(FIELDS[0]) { HeroImageSetFragment.read(it) }!!
          return Fragments(
            heroImageSetFragment = heroImageSetFragment
          )
        }

        /**
         * No type conditions are supplied for the fragment entry.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): HeroImageSet {
        val __typename = reader.readString(FIELDS[0])!!
        // Fragments is built from the same reader as this object, not from a sub-reader, so the
        // fragment's fields are looked up beside __typename.
        val fragments = Fragments(reader)
        return HeroImageSet(
          __typename = __typename,
          fragments = fragments
        )
      }

      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  /**
   * Element of topicsCollection. Only __typename is required; title and slug may be null.
   */
  data class Item(
    val __typename: String,
    val title: String?,
    val slug: String?
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeString(FIELDS[0], __typename)
        responseWriter.writeString(FIELDS[1], title)
        responseWriter.writeString(FIELDS[2], slug)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Item {
        val __typename = reader.readString(FIELDS[0])!!
        val title = reader.readString(FIELDS[1])
        val slug = reader.readString(FIELDS[2])
        return Item(
          __typename = __typename,
          title = title,
          slug = slug
        )
      }

      /**
       * title and slug are flagged optional (true), matching their nullable properties and the
       * lack of !! in invoke.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null)
      )
    }
  }

  /**
   * Holds the topics list. The list itself is required even though the parent's topicsCollection
   * is optional, so a present collection whose items are null fails in invoke.
   */
  data class TopicsCollection(
    val __typename: String,
    val items: List<Item>
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeString(FIELDS[0], __typename)
        // Each element is written as an object through its own marshaller, in list order, so a
        // list read and written back keeps its sequence.
        responseWriter.writeList(FIELDS[1], items) { values, listItemWriter ->
          values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
        }
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): TopicsCollection {
        val __typename = reader.readString(FIELDS[0])!!
        // Each list entry is read as a nested object and built by Item, e.g. a response list of
        // three entries yields three Items in the same order. A null list fails on the !! that
        // follows.
        val items = reader.readList<Item>(FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Item> { Item(it) }
        }!!
        return TopicsCollection(
          __typename = __typename,
          items = items
        )
      }

      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )
    }
  }

  /**
   * Same shape as Item but a separate type, used here only by experiencesCollection, so topic and
   * experience entries cannot be mixed at compile time.
   */
  data class Item1(
    val __typename: String,
    val title: String?,
    val slug: String?
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeString(FIELDS[0], __typename)
        responseWriter.writeString(FIELDS[1], title)
        responseWriter.writeString(FIELDS[2], slug)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Item1 {
        val __typename = reader.readString(FIELDS[0])!!
        val title = reader.readString(FIELDS[1])
        val slug = reader.readString(FIELDS[2])
        return Item1(
          __typename = __typename,
          title = title,
          slug = slug
        )
      }

      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null)
      )
    }
  }

  /**
   * Experiences list holder. Reading and writing follow the same pattern as TopicsCollection, with
   * Item1 elements.
   */
  data class ExperiencesCollection(
    val __typename: String,
    val items: List<Item1>
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeString(FIELDS[0], __typename)
        responseWriter.writeList(FIELDS[1], items) { values, listItemWriter ->
          values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
        }
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): ExperiencesCollection {
        // __typename must be present; the items list is read next and must also be non-null.
        val __typename = reader.readString(FIELDS[0])!!
        val items = reader.readList<Item1>(FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Item1> { Item1(it) }
        }!!
        return ExperiencesCollection(
          __typename = __typename,
          items = items
        )
      }

      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )
    }
  }

  /**
   * Identifier nested under a retail category entry. It has the same required __typename and id as
   * Sys but is a distinct type bound to Item2.
   */
  data class Sys1(
    val __typename: String,
    val id: String
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeString(FIELDS[0], __typename)
        responseWriter.writeString(FIELDS[1], id)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Sys1 {
        val __typename = reader.readString(FIELDS[0])!!
        val id = reader.readString(FIELDS[1])!!
        return Sys1(
          __typename = __typename,
          id = id
        )
      }

      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )
    }
  }

  /**
   * Retail category entry: __typename and sys are required, title is optional.
   */
  data class Item2(
    val __typename: String,
    val sys: Sys1,
    val title: String?
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeString(FIELDS[0], __typename)
        responseWriter.writeObject(FIELDS[1], sys.marshaller())
        responseWriter.writeString(FIELDS[2], title)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Item2 {
        val __typename = reader.readString(FIELDS[0])!!
        // readObject descends into the sys child object and builds Sys1 from it; if sys is
        // missing, the !! throws.
        val sys = reader.readObject<Sys1>(FIELDS[1]) { Sys1(it) }!!
        val title = reader.readString(FIELDS[2])
        return Item2(
          __typename = __typename,
          sys = sys,
          title = title
        )
      }

      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forString("title", "title", null, true, null)
      )
    }
  }

  /**
   * Retail category list holder. It uses the same read and write pattern as TopicsCollection, with
   * Item2 elements that each carry a nested Sys1.
   */
  data class RetailCategoriesCollection(
    val __typename: String,
    val items: List<Item2>
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeString(FIELDS[0], __typename)
        responseWriter.writeList(FIELDS[1], items) { values, listItemWriter ->
          values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
        }
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): RetailCategoriesCollection {
        val __typename = reader.readString(FIELDS[0])!!
        val items = reader.readList<Item2>(FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Item2> { Item2(it) }
        }!!
        return RetailCategoriesCollection(
          __typename = __typename,
          items = items
        )
      }

      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )
    }
  }

  /**
   * Identifier nested under Centre; same fields and rules as Sys.
   */
  data class Sys2(
    val __typename: String,
    val id: String
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeString(FIELDS[0], __typename)
        responseWriter.writeString(FIELDS[1], id)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Sys2 {
        val __typename = reader.readString(FIELDS[0])!!
        val id = reader.readString(FIELDS[1])!!
        return Sys2(
          __typename = __typename,
          id = id
        )
      }

      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )
    }
  }

  /**
   * Centre referenced by a store entry: sys is required, slug is optional.
   */
  data class Centre(
    val __typename: String,
    val sys: Sys2,
    val slug: String?
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeString(FIELDS[0], __typename)
        responseWriter.writeObject(FIELDS[1], sys.marshaller())
        responseWriter.writeString(FIELDS[2], slug)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Centre {
        val __typename = reader.readString(FIELDS[0])!!
        // A Centre without sys cannot be built, so a store whose centre object lacks sys fails
        // while Item3 is read.
        val sys = reader.readObject<Sys2>(FIELDS[1]) { Sys2(it) }!!
        val slug = reader.readString(FIELDS[2])
        return Centre(
          __typename = __typename,
          sys = sys,
          slug = slug
        )
      }

      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forString("slug", "slug", null, true, null)
      )
    }
  }

  data class Sys3(
    val __typename: String,
    val id: String
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeString(FIELDS[0], __typename)
        responseWriter.writeString(FIELDS[1], id)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Sys3 {
        val __typename = reader.readString(FIELDS[0])!!
        val id = reader.readString(FIELDS[1])!!
        return Sys3(
          __typename = __typename,
          id = id
        )
      }

      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )
    }
  }

  /**
   * Store entry. Only __typename and sys are required; centre is an optional nested object, and
   * every remaining text field is nullable.
   */
  data class Item3(
    val __typename: String,
    val centre: Centre?,
    val sys: Sys3,
    val title: String?,
    val slug: String?,
    val level: String?,
    val physicalAddress: String?,
    val landmarkDescription: String?,
    val priceDescription: String?
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeString(FIELDS[0], __typename)
        // centre is optional, so null is written when it is absent; sys is required and is written
        // unconditionally on the next line.
        responseWriter.writeObject(FIELDS[1], centre?.marshaller())
        responseWriter.writeObject(FIELDS[2], sys.marshaller())
        responseWriter.writeString(FIELDS[3], title)
        responseWriter.writeString(FIELDS[4], slug)
        responseWriter.writeString(FIELDS[5], level)
        responseWriter.writeString(FIELDS[6], physicalAddress)
        responseWriter.writeString(FIELDS[7], landmarkDescription)
        responseWriter.writeString(FIELDS[8], priceDescription)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Item3 {
        val __typename = reader.readString(FIELDS[0])!!
        // There is no !! here, so a store without centre reads as centre = null, while a missing
        // sys on the next line throws.
        val centre = reader.readObject<Centre>(FIELDS[1]) { Centre(it) }
        val sys = reader.readObject<Sys3>(FIELDS[2]) { Sys3(it) }!!
        val title = reader.readString(FIELDS[3])
        val slug = reader.readString(FIELDS[4])
        val level = reader.readString(FIELDS[5])
        val physicalAddress = reader.readString(FIELDS[6])
        val landmarkDescription = reader.readString(FIELDS[7])
        val priceDescription = reader.readString(FIELDS[8])
        return Item3(
          __typename = __typename,
          centre = centre,
          sys = sys,
          title = title,
          slug = slug,
          level = level,
          physicalAddress = physicalAddress,
          landmarkDescription = landmarkDescription,
          priceDescription = priceDescription
        )
      }

      /**
       * This order fixes the indices used above: centre is 1 and sys is 2, unlike Item2, where sys
       * is 1.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("centre", "centre", null, true, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forString("level", "level", null, true, null),
        ResponseField.forString("physicalAddress", "physicalAddress", null, true, null),
        ResponseField.forString("landmarkDescription", "landmarkDescription", null, true, null),
        ResponseField.forString("priceDescription", "priceDescription", null, true, null)
      )
    }
  }

  /**
   * Store list holder. Its elements are Item3 values, read and written in list order.
   */
  data class StoresCollection(
    val __typename: String,
    val items: List<Item3>
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeString(FIELDS[0], __typename)
        responseWriter.writeList(FIELDS[1], items) { values, listItemWriter ->
          values?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
        }
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): StoresCollection {
        val __typename = reader.readString(FIELDS[0])!!
        // Each element comes from Item3's invoke, which in turn reads Centre and Sys3 objects; a
        // null list throws on the !!.
        val items = reader.readList<Item3>(FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Item3> { Item3(it) }
        }!!
        return StoresCollection(
          __typename = __typename,
          items = items
        )
      }

      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )
    }
  }

  /**
   * Optional metadata object with a nullable correlationId.
   */
  data class AnalyticsMetadata(
    val __typename: String,
    val correlationId: String?
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { responseWriter ->
        responseWriter.writeString(FIELDS[0], __typename)
        responseWriter.writeString(FIELDS[1], correlationId)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): AnalyticsMetadata {
        val __typename = reader.readString(FIELDS[0])!!
        // correlationId may be null without failing, unlike __typename on the line above.
        val correlationId = reader.readString(FIELDS[1])
        return AnalyticsMetadata(
          __typename = __typename,
          correlationId = correlationId
        )
      }

      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("correlationId", "correlationId", null, true, null)
      )
    }
  }

  companion object {
    /**
     * Reads the fragment in FIELDS order from a reader positioned at the fragment's object and
     * returns the assembled value. Each nested object is built by its own companion invoke, passed
     * in as a lambda.
     */
    operator fun invoke(reader: ResponseReader): OfferArticleDetailFragment {
      val __typename = reader.readString(FIELDS[0])!!
      // sys is the only object field read with !!; if the response lacks it, this throws and no
      // fragment is produced.
      val sys = reader.readObject<Sys>(FIELDS[1]) { Sys(it) }!!
      val title = reader.readString(FIELDS[2])
      val shortDescription = reader.readString(FIELDS[3])
      // The reader converts each CFDATETIME value through the custom type adapter it was set up
      // with. The result is kept as Any, and a null or missing value gives null.
      val startAt = reader.readCustomType<Any>(FIELDS[4] as ResponseField.CustomTypeField)
      val endAt = reader.readCustomType<Any>(FIELDS[5] as ResponseField.CustomTypeField)
      val showAt = reader.readCustomType<Any>(FIELDS[6] as ResponseField.CustomTypeField)
      val hideAt = reader.readCustomType<Any>(FIELDS[7] as ResponseField.CustomTypeField)
      val bodyCopy = reader.readString(FIELDS[8])
      val termsAndConditions = reader.readString(FIELDS[9])
      // Optional objects give null when absent; otherwise the lambda builds the nested class from
      // a reader scoped to that child object.
      val heroImageSet = reader.readObject<HeroImageSet>(FIELDS[10]) { HeroImageSet(it) }
      val slug = reader.readString(FIELDS[11])
      // A null sponsored value stays null; no default is applied.
      val sponsored = reader.readBoolean(FIELDS[12])
      val topicsCollection = reader.readObject<TopicsCollection>(FIELDS[13]) { TopicsCollection(it) }
      val experiencesCollection = reader.readObject<ExperiencesCollection>(FIELDS[14]) { ExperiencesCollection(it) }
      val retailCategoriesCollection = reader.readObject<RetailCategoriesCollection>(FIELDS[15]) { RetailCategoriesCollection(it) }
      val storesCollection = reader.readObject<StoresCollection>(FIELDS[16]) { StoresCollection(it) }
      val analyticsMetadata = reader.readObject<AnalyticsMetadata>(FIELDS[17]) { AnalyticsMetadata(it) }
      return OfferArticleDetailFragment(
        __typename = __typename,
        sys = sys,
        title = title,
        shortDescription = shortDescription,
        startAt = startAt,
        endAt = endAt,
        showAt = showAt,
        hideAt = hideAt,
        bodyCopy = bodyCopy,
        termsAndConditions = termsAndConditions,
        heroImageSet = heroImageSet,
        slug = slug,
        sponsored = sponsored,
        topicsCollection = topicsCollection,
        experiencesCollection = experiencesCollection,
        retailCategoriesCollection = retailCategoriesCollection,
        storesCollection = storesCollection,
        analyticsMetadata = analyticsMetadata
      )
    }

    /**
     * Each entry gives the response name, field name, argument map, optional flag and conditions,
     * and forCustomType also takes the CFDATETIME scalar type. The four collection fields carry a
     * limit argument as a string (100, 15, 200 and 100). Apollo's normalized cache includes field
     * arguments when it forms field keys, so these values are part of each field's identity.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("sys", "sys", null, false, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("shortDescription", "shortDescription", null, true, null),
      ResponseField.forCustomType("startAt", "startAt", null, true, CustomType.CFDATETIME, null),
      ResponseField.forCustomType("endAt", "endAt", null, true, CustomType.CFDATETIME, null),
      ResponseField.forCustomType("showAt", "showAt", null, true, CustomType.CFDATETIME, null),
      ResponseField.forCustomType("hideAt", "hideAt", null, true, CustomType.CFDATETIME, null),
      ResponseField.forString("bodyCopy", "bodyCopy", null, true, null),
      ResponseField.forString("termsAndConditions", "termsAndConditions", null, true, null),
      ResponseField.forObject("heroImageSet", "heroImageSet", null, true, null),
      ResponseField.forString("slug", "slug", null, true, null),
      ResponseField.forBoolean("sponsored", "sponsored", null, true, null),
      ResponseField.forObject(
          "topicsCollection", "topicsCollection", mapOf(
          "limit" to "100"
      ), true, null
      ),
      ResponseField.forObject(
          "experiencesCollection", "experiencesCollection", mapOf(
          "limit" to "15"
      ), true, null
      ),
      ResponseField.forObject(
          "retailCategoriesCollection", "retailCategoriesCollection", mapOf(
          "limit" to "200"
      ), true, null
      ),
      ResponseField.forObject(
          "storesCollection", "storesCollection", mapOf(
          "limit" to "100"
      ), true, null
      ),
      ResponseField.forObject("analyticsMetadata", "analyticsMetadata", null, true, null)
    )
  }
}
