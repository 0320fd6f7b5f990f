/*
 * Models one event article from a GraphQL response as Kotlin objects built on Apollo's
 * ResponseField, ResponseReader and ResponseFieldMarshaller API. Each type keeps a private
 * companion array of ResponseField descriptors. Its companion invoke reads a ResponseReader into
 * the type, and its marshaller() writes the type back through a writer; both paths use the same
 * array index for the same property. Parsing runs top-down: the outer invoke hands nested readers
 * to the companion invoke of Sys, the collection wrappers and BookingInfo, which then build list
 * items, shared fragments and booking variants. Marshalling mirrors that tree, with each object
 * delegating to its children's marshaller().
 */
package v2.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import v2.type.BookingInfoFailureMessage
import v2.type.BookingInfoServerErrorMessage
import v2.type.BookingInfoSetupErrorMessage
import v2.type.CustomType

/**
 * Root of the tree, written as a plain class rather than a data class, so equals, hashCode and
 * toString below are spelled out by hand. Adding or reordering a property means editing the
 * constructor, the companion fields array, marshaller, invoke, equals, hashCode and toString
 * together, keeping the array index of each property the same in every one of them. Only
 * __typename and sys are non-nullable; every other property may be null.
 */
class EventArticleDetailFragment(
  val __typename: String,
  val sys: Sys,
  val title: String?,
  val slug: String?,
  val heroImageSet: HeroImageSet?,
  val startAt: Any?,
  val endAt: Any?,
  val occurrencesCollection: OccurrencesCollection?,
  val priceDescription: String?,
  val level: String?,
  val physicalAddress: String?,
  val landmarkDescription: String?,
  val hosted: String?,
  val bodyCopy: String?,
  val termsAndConditions: String?,
  val shortDescription: String?,
  val sponsored: Boolean?,
  val analyticsMetadata: AnalyticsMetadata?,
  val topicsCollection: TopicsCollection?,
  val experiencesCollection: ExperiencesCollection?,
  val retailCategoriesCollection: RetailCategoriesCollection?,
  val storesCollection: StoresCollection?,
  val bookingInfo: BookingInfo?,
  val callsToActionCollection: CallsToActionCollection?
) {
  /**
   * Builds a marshaller lazily: nothing is written until the returned ResponseFieldMarshaller is
   * handed a writer. It then emits the 24 properties in array order, each with the descriptor at
   * the same index that invoke reads it from. Example: title goes out under fields[2], and invoke
   * reads title from fields[2].
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(fields[0], this@EventArticleDetailFragment.__typename)
    // sys is non-nullable, so its marshaller is always built and nested as an object under the
    // "sys" descriptor.
    writer.writeObject(fields[1], this@EventArticleDetailFragment.sys.marshaller())
    writer.writeString(fields[2], this@EventArticleDetailFragment.title)
    writer.writeString(fields[3], this@EventArticleDetailFragment.slug)
    // For nullable nested objects the safe call turns an absent value into a null marshaller, so
    // the writer gets null for that field instead of a nested object.
    writer.writeObject(fields[4], this@EventArticleDetailFragment.heroImageSet?.marshaller())
    // The cast relies on fields[5] having been built with ResponseField.forCustomType; moving
    // another kind of entry into this slot would make the cast throw ClassCastException at write
    // time. The same holds for fields[6] on the next line.
    writer.writeCustom(fields[5] as ResponseField.CustomTypeField, this@EventArticleDetailFragment.startAt)
    writer.writeCustom(fields[6] as ResponseField.CustomTypeField, this@EventArticleDetailFragment.endAt)
    writer.writeObject(fields[7], this@EventArticleDetailFragment.occurrencesCollection?.marshaller())
    writer.writeString(fields[8], this@EventArticleDetailFragment.priceDescription)
    writer.writeString(fields[9], this@EventArticleDetailFragment.level)
    writer.writeString(fields[10], this@EventArticleDetailFragment.physicalAddress)
    writer.writeString(fields[11], this@EventArticleDetailFragment.landmarkDescription)
    writer.writeString(fields[12], this@EventArticleDetailFragment.hosted)
    writer.writeString(fields[13], this@EventArticleDetailFragment.bodyCopy)
    writer.writeString(fields[14], this@EventArticleDetailFragment.termsAndConditions)
    writer.writeString(fields[15], this@EventArticleDetailFragment.shortDescription)
    // sponsored is a nullable Boolean and is passed through to writeBoolean unchanged, including
    // null.
    writer.writeBoolean(fields[16], this@EventArticleDetailFragment.sponsored)
    writer.writeObject(fields[17], this@EventArticleDetailFragment.analyticsMetadata?.marshaller())
    writer.writeObject(fields[18], this@EventArticleDetailFragment.topicsCollection?.marshaller())
    writer.writeObject(fields[19], this@EventArticleDetailFragment.experiencesCollection?.marshaller())
    writer.writeObject(fields[20], this@EventArticleDetailFragment.retailCategoriesCollection?.marshaller())
    writer.writeObject(fields[21], this@EventArticleDetailFragment.storesCollection?.marshaller())
    writer.writeObject(fields[22], this@EventArticleDetailFragment.bookingInfo?.marshaller())
    writer.writeObject(fields[23], this@EventArticleDetailFragment.callsToActionCollection?.marshaller())
  }

  /**
   * Identity short-circuit first, then a type check, so comparing with null or with any other
   * class returns false without touching the properties.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is EventArticleDetailFragment) {
      return false
    }
    // Compares all 24 properties with ==, which for nullable properties treats two nulls as equal.
    // Nested types are data classes, so their equality is structural all the way down. startAt and
    // endAt are Any?, so their equality is whatever the runtime type produced for
    // CustomType.CFDATETIME defines.
    return __typename == other.__typename &&
        sys == other.sys &&
        title == other.title &&
        slug == other.slug &&
        heroImageSet == other.heroImageSet &&
        startAt == other.startAt &&
        endAt == other.endAt &&
        occurrencesCollection == other.occurrencesCollection &&
        priceDescription == other.priceDescription &&
        level == other.level &&
        physicalAddress == other.physicalAddress &&
        landmarkDescription == other.landmarkDescription &&
        hosted == other.hosted &&
        bodyCopy == other.bodyCopy &&
        termsAndConditions == other.termsAndConditions &&
        shortDescription == other.shortDescription &&
        sponsored == other.sponsored &&
        analyticsMetadata == other.analyticsMetadata &&
        topicsCollection == other.topicsCollection &&
        experiencesCollection == other.experiencesCollection &&
        retailCategoriesCollection == other.retailCategoriesCollection &&
        storesCollection == other.storesCollection &&
        bookingInfo == other.bookingInfo &&
        callsToActionCollection == other.callsToActionCollection
  }

  /**
   * Folds every property that equals compares into one Int with the usual 31-multiplier scheme,
   * which keeps hashCode consistent with equals. Arithmetic wraps on Int overflow. Example: if
   * __typename hashes to 1 and sys to 2, result becomes 31*1+2 = 33; a null title then gives
   * 31*33+0 = 1023.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + sys.hashCode()
    // title is nullable; Kotlin's Any?.hashCode() extension returns 0 for null, so absent values
    // still fold in without a null check. The same applies to every nullable property below.
    result = 31 * result + title.hashCode()
    result = 31 * result + slug.hashCode()
    result = 31 * result + heroImageSet.hashCode()
    // startAt is typed Any?, so this hash comes from whatever object the custom-type read produced
    // for CustomType.CFDATETIME.
    result = 31 * result + startAt.hashCode()
    result = 31 * result + endAt.hashCode()
    result = 31 * result + occurrencesCollection.hashCode()
    result = 31 * result + priceDescription.hashCode()
    result = 31 * result + level.hashCode()
    result = 31 * result + physicalAddress.hashCode()
    result = 31 * result + landmarkDescription.hashCode()
    result = 31 * result + hosted.hashCode()
    result = 31 * result + bodyCopy.hashCode()
    result = 31 * result + termsAndConditions.hashCode()
    result = 31 * result + shortDescription.hashCode()
    result = 31 * result + sponsored.hashCode()
    result = 31 * result + analyticsMetadata.hashCode()
    result = 31 * result + topicsCollection.hashCode()
    result = 31 * result + experiencesCollection.hashCode()
    result = 31 * result + retailCategoriesCollection.hashCode()
    result = 31 * result + storesCollection.hashCode()
    result = 31 * result + bookingInfo.hashCode()
    result = 31 * result + callsToActionCollection.hashCode()
    return result
  }

  /**
   * Lists every property by name in constructor order. Nested data classes print with their own
   * toString, so the output recurses into the whole tree.
   */
  override fun toString(): String =
      "EventArticleDetailFragment(__typename=${__typename}, sys=$sys, title=$title, slug=$slug, heroImageSet=$heroImageSet, startAt=$startAt, endAt=$endAt, occurrencesCollection=$occurrencesCollection, priceDescription=$priceDescription, level=$level, physicalAddress=$physicalAddress, landmarkDescription=$landmarkDescription, hosted=$hosted, bodyCopy=$bodyCopy, termsAndConditions=$termsAndConditions, shortDescription=$shortDescription, sponsored=$sponsored, analyticsMetadata=$analyticsMetadata, topicsCollection=$topicsCollection, experiencesCollection=$experiencesCollection, retailCategoriesCollection=$retailCategoriesCollection, storesCollection=$storesCollection, bookingInfo=$bookingInfo, callsToActionCollection=$callsToActionCollection)"

  companion object {
    /**
     * Descriptor table for the root object, shared by invoke and marshaller through their indexes.
     * The fourth argument is true for every entry except __typename and sys, matching the two
     * non-nullable constructor parameters. startAt and endAt use forCustomType with
     * CustomType.CFDATETIME, which is why they are cast to CustomTypeField where used. The
     * collection entries carry an argument map with a fixed "limit": 80 for occurrences, 100 for
     * topics, 15 for experiences, 200 for retail categories, 100 for stores and 5 for calls to
     * action. Changing a limit means editing it here.
     */
    private val fields: Array<ResponseField> = arrayOf(
        ResponseField.i("__typename", "__typename", null, false, null),
        ResponseField.h("sys", "sys", null, false, null),
        ResponseField.i("title", "title", null, true, null),
        ResponseField.i("slug", "slug", null, true, null),
        ResponseField.h("heroImageSet", "heroImageSet", null, true, null),
        ResponseField.forCustomType("startAt", "startAt", null, true, CustomType.CFDATETIME, null),
        ResponseField.forCustomType("endAt", "endAt", null, true, CustomType.CFDATETIME, null),
        ResponseField.h("occurrencesCollection", "occurrencesCollection", mapOf("limit" to "80"), true, null),
        ResponseField.i("priceDescription", "priceDescription", null, true, null),
        ResponseField.i("level", "level", null, true, null),
        ResponseField.i("physicalAddress", "physicalAddress", null, true, null),
        ResponseField.i("landmarkDescription", "landmarkDescription", null, true, null),
        ResponseField.i("hosted", "hosted", null, true, null),
        ResponseField.i("bodyCopy", "bodyCopy", null, true, null),
        ResponseField.i("termsAndConditions", "termsAndConditions", null, true, null),
        ResponseField.i("shortDescription", "shortDescription", null, true, null),
        ResponseField.a("sponsored", "sponsored", null, true, null),
        ResponseField.h("analyticsMetadata", "analyticsMetadata", null, true, null),
        ResponseField.h("topicsCollection", "topicsCollection", mapOf("limit" to "100"), true, null),
        ResponseField.h("experiencesCollection", "experiencesCollection", mapOf("limit" to "15"), true, null),
        ResponseField.h("retailCategoriesCollection", "retailCategoriesCollection",
            mapOf("limit" to "200"), true, null),
        ResponseField.h("storesCollection", "storesCollection", mapOf("limit" to "100"), true, null),
        ResponseField.h("bookingInfo", "bookingInfo", null, true, null),
        ResponseField.h("callsToActionCollection", "callsToActionCollection",
            mapOf("limit" to "5"), true, null)
    )

    /**
     * Lets callers write EventArticleDetailFragment(reader), because no constructor takes a
     * ResponseReader. Each argument is read with the descriptor at its own index. Nested objects
     * are built by lambdas that call the nested type's companion invoke with the reader they are
     * given. __typename and sys are force-unwrapped, so a null result for either throws
     * NullPointerException and aborts the whole parse. startAt and endAt go through
     * readCustomType<Any>, so their runtime type depends on how CustomType.CFDATETIME is handled
     * by the client.
     */
    operator fun invoke(reader: ResponseReader): EventArticleDetailFragment =
      EventArticleDetailFragment(
          __typename = reader.j(fields[0])!!,
          sys = reader.d(fields[1]) { reader ->
            Sys(reader)
          }!!,
          title = reader.j(fields[2]),
          slug = reader.j(fields[3]),
          heroImageSet = reader.d(fields[4]) { reader ->
            HeroImageSet(reader)
          },
          startAt = reader.readCustomType<Any>(fields[5] as ResponseField.CustomTypeField),
          endAt = reader.readCustomType<Any>(fields[6] as ResponseField.CustomTypeField),
          occurrencesCollection = reader.d(fields[7]) { reader ->
            OccurrencesCollection(reader)
          },
          priceDescription = reader.j(fields[8]),
          level = reader.j(fields[9]),
          physicalAddress = reader.j(fields[10]),
          landmarkDescription = reader.j(fields[11]),
          hosted = reader.j(fields[12]),
          bodyCopy = reader.j(fields[13]),
          termsAndConditions = reader.j(fields[14]),
          shortDescription = reader.j(fields[15]),
          sponsored = reader.h(fields[16]),
          analyticsMetadata = reader.d(fields[17]) { reader ->
            AnalyticsMetadata(reader)
          },
          topicsCollection = reader.d(fields[18]) { reader ->
            TopicsCollection(reader)
          },
          experiencesCollection = reader.d(fields[19]) { reader ->
            ExperiencesCollection(reader)
          },
          retailCategoriesCollection = reader.d(fields[20]) { reader ->
            RetailCategoriesCollection(reader)
          },
          storesCollection = reader.d(fields[21]) { reader ->
            StoresCollection(reader)
          },
          bookingInfo = reader.d(fields[22]) { reader ->
            BookingInfo(reader)
          },
          callsToActionCollection = reader.d(fields[23]) { reader ->
            CallsToActionCollection(reader)
          }
      )
  }

  /**
   * Identifier block for the article itself: a type name plus a non-nullable id. Being a data
   * class, it supplies the structural equals and hashCode that the root's equals and hashCode
   * delegate to.
   */
  data class Sys(
    val __typename: String,
    val id: String
  ) {
    /**
     * Writes the two strings under the same indexes invoke reads them from.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@Sys.__typename)
      writer.writeString(fields[1], this@Sys.id)
    }

    companion object {
      /**
       * Both entries pass false as the fourth argument, matching the two non-nullable properties.
       */
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.i("id", "id", null, false, null)
      )

      /**
       * Both reads are force-unwrapped, so a Sys without a type name or id fails with
       * NullPointerException instead of producing a partial value.
       */
      operator fun invoke(reader: ResponseReader): Sys =
        Sys(
            __typename = reader.j(fields[0])!!,
            id = reader.j(fields[1])!!
        )
    }
  }

  /**
   * Wraps a shared HeroImageSetFragment. The fragment is stored in Fragments instead of being
   * copied field by field, so the image shape is defined once in HeroImageSetFragment.
   */
  data class HeroImageSet(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then lets the fragment write its own fields into the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@HeroImageSet.__typename)
      // marshal(writer) is called directly on the fragment holder's marshaller, not nested under a
      // field, so the fragment's fields land flat in the same object as __typename.
      this@HeroImageSet.fragments.marshaller().marshal(writer)
    }

    /**
     * Holder for the one fragment spread on a hero image set; data class equality makes two sets
     * with equal fragments equal.
     */
    data class Fragments(
      val heroImageSetFragment: HeroImageSetFragment
    ) {
      /**
       * writeFragment delegates to the fragment's own marshaller, so what gets written is defined
       * by HeroImageSetFragment.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.heroImageSetFragment.marshaller())
      }

      companion object {
        /**
         * A single forFragment descriptor keyed on "__typename" with no conditions, so the
         * fragment is not restricted to a named type.
         */
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is built through HeroImageSetFragment.read, unlike the other Fragments
         * holders in this file, which call their fragment's companion invoke. The result is
         * force-unwrapped, so a null here throws NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments =
          Fragments(
              heroImageSetFragment = reader.b(fields[0]) { reader ->
                HeroImageSetFragment.read(reader)
              }!!
          )
      }
    }

    companion object {
      /**
       * The array holds two identical "__typename" entries; only index 0 is used by invoke and
       * marshaller in this class.
       */
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.i("__typename", "__typename", null, false, null)
      )

      /**
       * Passes the same reader to Fragments instead of a nested one, which is how the fragment
       * reads from the same object's fields as __typename.
       */
      operator fun invoke(reader: ResponseReader): HeroImageSet =
        HeroImageSet(
            __typename = reader.j(fields[0])!!,
            fragments = Fragments(reader)
        )
    }
  }

  /**
   * One occurrence in the occurrences list; its data lives in the shared OccurrencesFragment held
   * by Fragments, read and written the same flat way as HeroImageSet.
   */
  data class Item(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then the fragment's fields into the same writer, mirroring invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@Item.__typename)
      this@Item.fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the single OccurrencesFragment spread on an occurrence item.
     */
    data class Fragments(
      val occurrencesFragment: OccurrencesFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.occurrencesFragment.marshaller())
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Builds the fragment with OccurrencesFragment's companion invoke and force-unwraps it, so
         * an item whose fragment comes back null fails the whole parse.
         */
        operator fun invoke(reader: ResponseReader): Fragments =
          Fragments(
              occurrencesFragment = reader.b(fields[0]) { reader ->
                OccurrencesFragment(reader)
              }!!
          )
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.i("__typename", "__typename", null, false, null)
      )

      /**
       * Passes the same reader to Fragments so the fragment reads the item's own fields.
       */
      operator fun invoke(reader: ResponseReader): Item =
        Item(
            __typename = reader.j(fields[0])!!,
            fragments = Fragments(reader)
        )
    }
  }

  /**
   * Wrapper for the occurrences list, fetched with a limit of 80 by the root's descriptor. items
   * is non-nullable, but the list may be empty.
   */
  data class OccurrencesCollection(
    val __typename: String,
    val items: List<Item>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@OccurrencesCollection.__typename)
      // The writer callback receives the list as a nullable value, hence value?.forEach. Each Item
      // is written as an object through its own marshaller, in list order.
      writer.writeList(fields[1], this@OccurrencesCollection.items) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
    }

    companion object {
      /**
       * "items" is marked non-nullable (false), matching the non-nullable List<Item>.
       */
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.g("items", "items", null, false, null)
      )

      /**
       * The list lambda builds each element with Item's companion invoke through readObject. The
       * whole list is force-unwrapped, so a missing list throws NullPointerException, while an
       * empty list is accepted.
       */
      operator fun invoke(reader: ResponseReader): OccurrencesCollection =
        OccurrencesCollection(
            __typename = reader.j(fields[0])!!,
            items = reader.k(fields[1]) { reader ->
              reader.readObject<Item> { reader ->
                Item(reader)
              }
            }!!
        )
    }
  }

  /**
   * Analytics block whose only payload is an optional correlationId; an absent value stays null
   * and is written back as null.
   */
  data class AnalyticsMetadata(
    val __typename: String,
    val correlationId: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@AnalyticsMetadata.__typename)
      writer.writeString(fields[1], this@AnalyticsMetadata.correlationId)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.i("correlationId", "correlationId", null, true, null)
      )

      /**
       * Only __typename is required here; correlationId is read without unwrapping.
       */
      operator fun invoke(reader: ResponseReader): AnalyticsMetadata =
        AnalyticsMetadata(
            __typename = reader.j(fields[0])!!,
            correlationId = reader.j(fields[1])
        )
    }
  }

  /**
   * One topic entry with optional title and slug. It has the same shape as Item2, but as a
   * separate data class an Item1 never equals an Item2 with the same values.
   */
  data class Item1(
    val __typename: String,
    val title: String?,
    val slug: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@Item1.__typename)
      writer.writeString(fields[1], this@Item1.title)
      writer.writeString(fields[2], this@Item1.slug)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.i("title", "title", null, true, null),
          ResponseField.i("slug", "slug", null, true, null)
      )

      /**
       * __typename must be present; title and slug stay null when absent.
       */
      operator fun invoke(reader: ResponseReader): Item1 =
        Item1(
            __typename = reader.j(fields[0])!!,
            title = reader.j(fields[1]),
            slug = reader.j(fields[2])
        )
    }
  }

  /**
   * Wrapper for topics, fetched with a limit of 100. It reads and writes its list the same way as
   * OccurrencesCollection, with Item1 elements.
   */
  data class TopicsCollection(
    val __typename: String,
    val items: List<Item1>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@TopicsCollection.__typename)
      writer.writeList(fields[1], this@TopicsCollection.items) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.g("items", "items", null, false, null)
      )

      /**
       * Each list element is built by Item1's companion invoke, and the list itself is
       * force-unwrapped.
       */
      operator fun invoke(reader: ResponseReader): TopicsCollection =
        TopicsCollection(
            __typename = reader.j(fields[0])!!,
            items = reader.k(fields[1]) { reader ->
              reader.readObject<Item1> { reader ->
                Item1(reader)
              }
            }!!
        )
    }
  }

  /**
   * One experience entry, structurally identical to Item1 but a distinct type used only by
   * ExperiencesCollection.
   */
  data class Item2(
    val __typename: String,
    val title: String?,
    val slug: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@Item2.__typename)
      writer.writeString(fields[1], this@Item2.title)
      writer.writeString(fields[2], this@Item2.slug)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.i("title", "title", null, true, null),
          ResponseField.i("slug", "slug", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Item2 =
        Item2(
            __typename = reader.j(fields[0])!!,
            title = reader.j(fields[1]),
            slug = reader.j(fields[2])
        )
    }
  }

  /**
   * Wrapper for experiences, fetched with a limit of 15; its list handling matches the other
   * collection wrappers, with Item2 elements.
   */
  data class ExperiencesCollection(
    val __typename: String,
    val items: List<Item2>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@ExperiencesCollection.__typename)
      writer.writeList(fields[1], this@ExperiencesCollection.items) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.g("items", "items", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ExperiencesCollection =
        ExperiencesCollection(
            __typename = reader.j(fields[0])!!,
            items = reader.k(fields[1]) { reader ->
              reader.readObject<Item2> { reader ->
                Item2(reader)
              }
            }!!
        )
    }
  }

  /**
   * Identifier for a retail category item, with the same shape as Sys. Only Item3 uses it.
   */
  data class SysId(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@SysId.__typename)
      writer.writeString(fields[1], this@SysId.id)
    }

    /**
     * Overrides the data-class toString so instances print with the label Sys1 rather than the
     * class name; anyone searching logs for this type should look for that label.
     */
    override fun toString(): String = "Sys1(__typename=${__typename}, id=$id)"

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.i("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SysId =
        SysId(
            __typename = reader.j(fields[0])!!,
            id = reader.j(fields[1])!!
        )
    }
  }

  /**
   * One retail category with a required nested identifier and an optional title.
   */
  data class Item3(
    val __typename: String,
    val sys: SysId,
    val title: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@Item3.__typename)
      // sys is non-nullable, so a nested SysId object is always written.
      writer.writeObject(fields[1], this@Item3.sys.marshaller())
      writer.writeString(fields[2], this@Item3.title)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.h("sys", "sys", null, false, null),
          ResponseField.i("title", "title", null, true, null)
      )

      /**
       * The nested identifier is built through SysId's companion invoke and force-unwrapped, so a
       * category without one fails the parse.
       */
      operator fun invoke(reader: ResponseReader): Item3 =
        Item3(
            __typename = reader.j(fields[0])!!,
            sys = reader.d(fields[1]) { reader ->
              SysId(reader)
            }!!,
            title = reader.j(fields[2])
        )
    }
  }

  /**
   * Wrapper for retail categories, fetched with a limit of 200, the largest limit in the root
   * descriptor table. Elements are Item3.
   */
  data class RetailCategoriesCollection(
    val __typename: String,
    val items: List<Item3>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@RetailCategoriesCollection.__typename)
      writer.writeList(fields[1], this@RetailCategoriesCollection.items) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.g("items", "items", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): RetailCategoriesCollection =
        RetailCategoriesCollection(
            __typename = reader.j(fields[0])!!,
            items = reader.k(fields[1]) { reader ->
              reader.readObject<Item3> { reader ->
                Item3(reader)
              }
            }!!
        )
    }
  }

  /**
   * Identifier for a centre referenced by a store, with the same shape as Sys and SysId.
   */
  data class CentreSys(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@CentreSys.__typename)
      writer.writeString(fields[1], this@CentreSys.id)
    }

    /**
     * Prints with the label Sys2 instead of the class name.
     */
    override fun toString(): String = "Sys2(__typename=${__typename}, id=$id)"

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.i("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CentreSys =
        CentreSys(
            __typename = reader.j(fields[0])!!,
            id = reader.j(fields[1])!!
        )
    }
  }

  /**
   * A store's centre: a required identifier and an optional slug.
   */
  data class Centre(
    val __typename: String,
    val sys: CentreSys,
    val slug: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@Centre.__typename)
      writer.writeObject(fields[1], this@Centre.sys.marshaller())
      writer.writeString(fields[2], this@Centre.slug)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.h("sys", "sys", null, false, null),
          ResponseField.i("slug", "slug", null, true, null)
      )

      /**
       * sys is force-unwrapped, so a centre without an identifier fails the parse; slug may stay
       * null.
       */
      operator fun invoke(reader: ResponseReader): Centre =
        Centre(
            __typename = reader.j(fields[0])!!,
            sys = reader.d(fields[1]) { reader ->
              CentreSys(reader)
            }!!,
            slug = reader.j(fields[2])
        )
    }
  }

  /**
   * Identifier for a store item, with the same shape as the other identifier types.
   */
  data class StoreSys(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@StoreSys.__typename)
      writer.writeString(fields[1], this@StoreSys.id)
    }

    /**
     * Prints with the label Sys3 instead of the class name.
     */
    override fun toString(): String = "Sys3(__typename=${__typename}, id=$id)"

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.i("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): StoreSys =
        StoreSys(
            __typename = reader.j(fields[0])!!,
            id = reader.j(fields[1])!!
        )
    }
  }

  /**
   * One store entry. centre is nullable and sys is required; the remaining strings are optional.
   * level, physicalAddress, landmarkDescription and priceDescription share names with properties
   * on the root article but are read separately for each store.
   */
  data class Item4(
    val __typename: String,
    val centre: Centre?,
    val sys: StoreSys,
    val title: String?,
    val slug: String?,
    val level: String?,
    val physicalAddress: String?,
    val landmarkDescription: String?,
    val priceDescription: String?
  ) {
    /**
     * Writes all nine fields in descriptor order; each nested object goes through its own
     * marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@Item4.__typename)
      // A store without a centre writes null here, through the safe call.
      writer.writeObject(fields[1], this@Item4.centre?.marshaller())
      writer.writeObject(fields[2], this@Item4.sys.marshaller())
      writer.writeString(fields[3], this@Item4.title)
      writer.writeString(fields[4], this@Item4.slug)
      writer.writeString(fields[5], this@Item4.level)
      writer.writeString(fields[6], this@Item4.physicalAddress)
      writer.writeString(fields[7], this@Item4.landmarkDescription)
      writer.writeString(fields[8], this@Item4.priceDescription)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.h("centre", "centre", null, true, null),
          ResponseField.h("sys", "sys", null, false, null),
          ResponseField.i("title", "title", null, true, null),
          ResponseField.i("slug", "slug", null, true, null),
          ResponseField.i("level", "level", null, true, null),
          ResponseField.i("physicalAddress", "physicalAddress", null, true, null),
          ResponseField.i("landmarkDescription", "landmarkDescription", null, true, null),
          ResponseField.i("priceDescription", "priceDescription", null, true, null)
      )

      /**
       * Only __typename and sys are force-unwrapped. A missing centre yields null rather than an
       * error, while a missing store identifier throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Item4 =
        Item4(
            __typename = reader.j(fields[0])!!,
            centre = reader.d(fields[1]) { reader ->
              Centre(reader)
            },
            sys = reader.d(fields[2]) { reader ->
              StoreSys(reader)
            }!!,
            title = reader.j(fields[3]),
            slug = reader.j(fields[4]),
            level = reader.j(fields[5]),
            physicalAddress = reader.j(fields[6]),
            landmarkDescription = reader.j(fields[7]),
            priceDescription = reader.j(fields[8])
        )
    }
  }

  /**
   * Wrapper for stores, fetched with a limit of 100. Elements are Item4, written and read like the
   * other collection wrappers.
   */
  data class StoresCollection(
    val __typename: String,
    val items: List<Item4>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@StoresCollection.__typename)
      writer.writeList(fields[1], this@StoresCollection.items) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.g("items", "items", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): StoresCollection =
        StoresCollection(
            __typename = reader.j(fields[0])!!,
            items = reader.k(fields[1]) { reader ->
              reader.readObject<Item4> { reader ->
                Item4(reader)
              }
            }!!
        )
    }
  }

  /**
   * Failure variant of booking info. Its one optional value is held as a BookingInfoFailureMessage
   * instead of a raw string.
   */
  data class AsBookingInfoFailure(
    val __typename: String,
    val failure: BookingInfoFailureMessage?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@AsBookingInfoFailure.__typename)
      // Writes the enum's rawValue, so a null failure is written as null, and the value written
      // back is the raw string form of the enum.
      writer.writeString(fields[1], this@AsBookingInfoFailure.failure?.rawValue)
    }

    companion object {
      /**
       * The second entry pairs the name "failure" with "errorCategory". The two other error
       * variants pair their own names with the same "errorCategory".
       */
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.d("failure", "errorCategory", null, true, null)
      )

      /**
       * A null string skips conversion and leaves failure null; any non-null string is passed to
       * BookingInfoFailureMessage.safeValueOf.
       */
      operator fun invoke(reader: ResponseReader): AsBookingInfoFailure =
        AsBookingInfoFailure(
            __typename = reader.j(fields[0])!!,
            failure = reader.j(fields[1])?.let{ s -> BookingInfoFailureMessage.safeValueOf(s) }
        )
    }
  }

  /**
   * Setup-error variant, shaped like AsBookingInfoFailure but holding a
   * BookingInfoSetupErrorMessage.
   */
  data class AsBookingInfoSetupError(
    val __typename: String,
    val setupError: BookingInfoSetupErrorMessage?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@AsBookingInfoSetupError.__typename)
      writer.writeString(fields[1], this@AsBookingInfoSetupError.setupError?.rawValue)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.d("setupError", "errorCategory", null, true, null)
      )

      /**
       * As in the failure variant, conversion runs only on a non-null string, through
       * BookingInfoSetupErrorMessage.safeValueOf.
       */
      operator fun invoke(reader: ResponseReader): AsBookingInfoSetupError =
        AsBookingInfoSetupError(
            __typename = reader.j(fields[0])!!,
            setupError = reader.j(fields[1])?.let{ s -> BookingInfoSetupErrorMessage.safeValueOf(s) }
        )
    }
  }

  /**
   * Server-error variant, holding a BookingInfoServerErrorMessage under the same pattern.
   */
  data class AsBookingInfoServerError(
    val __typename: String,
    val serverError: BookingInfoServerErrorMessage?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@AsBookingInfoServerError.__typename)
      writer.writeString(fields[1], this@AsBookingInfoServerError.serverError?.rawValue)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.d("serverError", "errorCategory", null, true, null)
      )

      /**
       * Null stays null; otherwise the string goes through
       * BookingInfoServerErrorMessage.safeValueOf.
       */
      operator fun invoke(reader: ResponseReader): AsBookingInfoServerError =
        AsBookingInfoServerError(
            __typename = reader.j(fields[0])!!,
            serverError =
            reader.j(fields[1])?.let{ s -> BookingInfoServerErrorMessage.safeValueOf(s) }
        )
    }
  }

  /**
   * Success variant. Its payload is the shared BookingInfoSuccessFragment, kept in Fragments and
   * read and written flat in the same object, as in HeroImageSet.
   */
  data class AsBookingInfoSuccess(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@AsBookingInfoSuccess.__typename)
      // Delegates to the fragment holder's marshaller on the same writer, so the success fields
      // sit beside __typename.
      this@AsBookingInfoSuccess.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val bookingInfoSuccessFragment: BookingInfoSuccessFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.bookingInfoSuccessFragment.marshaller())
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Builds the fragment with BookingInfoSuccessFragment's companion invoke and force-unwraps
         * it, so a success variant without its fragment fails the parse.
         */
        operator fun invoke(reader: ResponseReader): Fragments =
          Fragments(
              bookingInfoSuccessFragment = reader.b(fields[0]) { reader ->
                BookingInfoSuccessFragment(reader)
              }!!
          )
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.i("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsBookingInfoSuccess =
        AsBookingInfoSuccess(
            __typename = reader.j(fields[0])!!,
            fragments = Fragments(reader)
        )
    }
  }

  /**
   * Booking info as four optional variant slots plus __typename. Each slot is read through a
   * descriptor whose type condition names one of BookingInfoFailure, BookingInfoSetupError,
   * BookingInfoServerError or BookingInfoSuccess. Callers check which slots are non-null instead
   * of branching on a sealed type.
   */
  data class BookingInfo(
    val __typename: String,
    val asBookingInfoFailure: AsBookingInfoFailure?,
    val asBookingInfoSetupError: AsBookingInfoSetupError?,
    val asBookingInfoServerError: AsBookingInfoServerError?,
    val asBookingInfoSuccess: AsBookingInfoSuccess?
  ) {
    /**
     * Writes __typename, then hands every variant's marshaller to writeFragment in a fixed order:
     * failure, setup error, server error, success.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@BookingInfo.__typename)
      // A null variant passes a null marshaller to writeFragment through the safe call.
      writer.writeFragment(this@BookingInfo.asBookingInfoFailure?.marshaller())
      writer.writeFragment(this@BookingInfo.asBookingInfoSetupError?.marshaller())
      writer.writeFragment(this@BookingInfo.asBookingInfoServerError?.marshaller())
      writer.writeFragment(this@BookingInfo.asBookingInfoSuccess?.marshaller())
    }

    companion object {
      /**
       * Index 0 is the plain type-name entry. Indexes 1 to 4 are forFragment entries, each
       * restricted by ResponseField.Condition.typeCondition to a single type name, in the same
       * order as the constructor's variant parameters.
       */
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("BookingInfoFailure")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("BookingInfoSetupError")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("BookingInfoServerError")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("BookingInfoSuccess"))))
      )

      /**
       * No variant is force-unwrapped, so any of the four may be null after parsing. Each lambda
       * builds its variant through that variant's companion invoke with the reader it receives.
       */
      operator fun invoke(reader: ResponseReader): BookingInfo =
        BookingInfo(
            __typename = reader.j(fields[0])!!,
            asBookingInfoFailure = reader.b(fields[1]) { reader ->
              AsBookingInfoFailure(reader)
            },
            asBookingInfoSetupError = reader.b(fields[2]) { reader ->
              AsBookingInfoSetupError(reader)
            },
            asBookingInfoServerError = reader.b(fields[3]) { reader ->
              AsBookingInfoServerError(reader)
            },
            asBookingInfoSuccess = reader.b(fields[4]) { reader ->
              AsBookingInfoSuccess(reader)
            }
        )
    }
  }

  /**
   * One call to action with optional address and category strings. CallsToActionCollection uses it
   * as its list element.
   */
  data class Item5(
    val __typename: String,
    val address: String?,
    val category: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@Item5.__typename)
      writer.writeString(fields[1], this@Item5.address)
      writer.writeString(fields[2], this@Item5.category)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.i("address", "address", null, true, null),
          ResponseField.i("category", "category", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Item5 =
        Item5(
            __typename = reader.j(fields[0])!!,
            address = reader.j(fields[1]),
            category = reader.j(fields[2])
        )
    }
  }

  /**
   * Wrapper for calls to action, fetched with a limit of 5, the smallest limit in the root
   * descriptor table.
   */
  data class CallsToActionCollection(
    val __typename: String,
    val items: List<Item5>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@CallsToActionCollection.__typename)
      // Writes each Item5 as an object in list order; the safe call covers the nullable list
      // parameter of the writer callback.
      writer.writeList(fields[1], this@CallsToActionCollection.items) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.i("__typename", "__typename", null, false, null),
          ResponseField.g("items", "items", null, false, null)
      )

      /**
       * Builds each element with Item5's companion invoke and force-unwraps the list, so a missing
       * list throws NullPointerException while an empty one parses to an empty List.
       */
      operator fun invoke(reader: ResponseReader): CallsToActionCollection =
        CallsToActionCollection(
            __typename = reader.j(fields[0])!!,
            items = reader.k(fields[1]) { reader ->
              reader.readObject<Item5> { reader ->
                Item5(reader)
              }
            }!!
        )
    }
  }
}
