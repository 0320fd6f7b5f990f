/*
 * Converts one GraphQL store-article summary selection into Kotlin data classes and back, using
 * Apollo's ResponseReader and ResponseFieldMarshaller. Each class keeps a private RESPONSE_FIELDS
 * array in its companion. Its parse reads entries by index into constructor values, and its
 * marshaller writes the same entries by the same indices, so the array order links both
 * directions. Nested objects recurse: the top-level parse hands the reader to the Sys,
 * HeroImageSet, ExperiencesCollection, Retailer and AnalyticsMetadata parsers, and Retailer passes
 * it on to HeroImageSet1. Values read with !! must be present or parsing throws
 * NullPointerException; the others may end up null.
 */
package v2.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Immutable result of one parse. sys and __typename are non-null; every other property is optional
 * and may be null.
 */
data class StoreArticleSummaryFragment(
  val sys: Sys,
  val `__typename`: String,
  val slug: String?,
  val title: String?,
  val shortDescription: String?,
  val heroImageSet: HeroImageSet?,
  val experiencesCollection: ExperiencesCollection?,
  val retailer: Retailer?,
  val analyticsMetadata: AnalyticsMetadata?
) {
  /**
   * Writes the properties back in RESPONSE_FIELDS order, index 0 through 8. Nested objects supply
   * their own marshaller. A null optional object is passed to writeObject as null through the safe
   * call rather than being skipped.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeObject(RESPONSE_FIELDS[0], sys.marshaller())
    writer.writeString(RESPONSE_FIELDS[1], `__typename`)
    writer.writeString(RESPONSE_FIELDS[2], slug)
    writer.writeString(RESPONSE_FIELDS[3], title)
    writer.writeString(RESPONSE_FIELDS[4], shortDescription)
    writer.writeObject(RESPONSE_FIELDS[5], heroImageSet?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[6], experiencesCollection?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[7], retailer?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[8], analyticsMetadata?.marshaller())
  }

  companion object {
    /**
     * Order matters here: parse and marshaller address entries only by index, so inserting or
     * reordering an entry means updating both. The fourth argument is false exactly for the
     * non-null properties sys and __typename, and true for the nullable ones. The
     * experiencesCollection entry carries the argument map limit = 15.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.g.h("sys", "sys", null, false, null),
        ResponseField.g.i("__typename", "__typename", null, false, null),
        ResponseField.g.i("slug", "slug", null, true, null),
        ResponseField.g.i("title", "title", null, true, null),
        ResponseField.g.i("shortDescription", "shortDescription", null, true, null),
        ResponseField.g.h("heroImageSet", "heroImageSet", null, true, null),
        ResponseField.g.h("experiencesCollection", "experiencesCollection", mapOf(
            "limit" to "15"
          ), true, null),
        ResponseField.g.h("retailer", "retailer", null, true, null),
        ResponseField.g.h("analyticsMetadata", "analyticsMetadata", null, true, null)
      )

    /**
     * Reads each entry in array order and builds the fragment. The !! on sys and __typename turns
     * a missing value into a NullPointerException, while the remaining seven values pass through
     * as null.
     */
    fun parse(reader: ResponseReader): StoreArticleSummaryFragment {
      val sys = reader.d(RESPONSE_FIELDS[0]) { reader ->
        Sys.parse(reader)
      }!!

      val `__typename` = reader.j(RESPONSE_FIELDS[1])!!

      val slug = reader.j(RESPONSE_FIELDS[2])

      val title = reader.j(RESPONSE_FIELDS[3])

      val shortDescription = reader.j(RESPONSE_FIELDS[4])

      val heroImageSet = reader.d(RESPONSE_FIELDS[5]) { reader ->
        HeroImageSet.parse(reader)
      }

      val experiencesCollection = reader.d(RESPONSE_FIELDS[6]) { reader ->
        ExperiencesCollection.parse(reader)
      }

      val retailer = reader.d(RESPONSE_FIELDS[7]) { reader ->
        Retailer.parse(reader)
      }

      val analyticsMetadata = reader.d(RESPONSE_FIELDS[8]) { reader ->
        AnalyticsMetadata.parse(reader)
      }

      return StoreArticleSummaryFragment(
        sys = sys,
        `__typename` = `__typename`,
        slug = slug,
        title = title,
        shortDescription = shortDescription,
        heroImageSet = heroImageSet,
        experiencesCollection = experiencesCollection,
        retailer = retailer,
        analyticsMetadata = analyticsMetadata
      )
    }
  }

  /**
   * Both id and __typename are required; parse throws NullPointerException if either comes back
   * null.
   */
  data class Sys(
    val id: String,
    val `__typename`: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], `__typename`)
    }

    companion object SysParser {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.g.i("id", "id", null, false, null),
          ResponseField.g.i("__typename", "__typename", null, false, null)
        )

      fun parse(reader: ResponseReader): Sys {
        val id = reader.j(RESPONSE_FIELDS[0])!!

        val `__typename` = reader.j(RESPONSE_FIELDS[1])!!

        return Sys(
          id = id,
          `__typename` = `__typename`
        )
      }
    }
  }

  /**
   * Pairs the object's __typename with a Fragments wrapper that holds the reusable
   * HeroImageSetFragment selection.
   */
  data class HeroImageSet(
    val `__typename`: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], `__typename`)
      // The fragment's fields are written into the same writer as __typename rather than under a
      // nested field name. This matches parse, which reads them from the same reader.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val heroImageSetFragment: HeroImageSetFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(heroImageSetFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.g.e("__typename", "__typename", null)
          )

        fun parse(reader: ResponseReader): Fragments {
          // The !! makes HeroImageSetFragment mandatory: if this call yields null, parsing fails
          // with NullPointerException.
          val heroImageSetFragment = reader.b(RESPONSE_FIELDS[0]) {
            HeroImageSetFragment.parse(it)
          }!!

          return Fragments(
            heroImageSetFragment = heroImageSetFragment
          )
        }
      }
    }

    /**
     * Named parser for HeroImageSet, called from StoreArticleSummaryFragment.parse for the
     * top-level heroImageSet field.
     */
    companion object HeroImageSetParser {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.g.i("__typename", "__typename", null, false, null),
          ResponseField.g.i("__typename", "__typename", null, false, null)
        )

      fun parse(reader: ResponseReader): HeroImageSet {
        val `__typename` = reader.j(RESPONSE_FIELDS[0])!!

        // Fragment data is read from the same object as the enclosing fields
        val fragments = Fragments.parse(reader)

         return HeroImageSet(
          `__typename` = `__typename`,
          fragments = fragments
        )
      }
    }
  }

  /**
   * One entry of ExperiencesCollection.items. Only __typename is required; slug and title may be
   * null.
   */
  data class Item(
    val `__typename`: String,
    val slug: String?,
    val title: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], `__typename`)
      writer.writeString(RESPONSE_FIELDS[1], slug)
      writer.writeString(RESPONSE_FIELDS[2], title)
    }

    companion object ItemParser {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.g.i("__typename", "__typename", null, false, null),
          ResponseField.g.i("slug", "slug", null, true, null),
          ResponseField.g.i("title", "title", null, true, null)
        )

      fun parse(reader: ResponseReader): Item {
        val `__typename` = reader.j(RESPONSE_FIELDS[0])!!

        val slug = reader.j(RESPONSE_FIELDS[1])

        val title = reader.j(RESPONSE_FIELDS[2])

        return Item(
          `__typename` = `__typename`,
          slug = slug,
          title = title
        )
      }
    }
  }

  /**
   * The items list itself must be present, but its entries are typed Item? and may be null
   * individually.
   */
  data class ExperiencesCollection(
    val `__typename`: String,
    val items: List<Item?>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], `__typename`)
      // writeList hands the list to the lambda, which writes each element as one object entry. A
      // null element is passed to writeObject as null, so list positions are kept.
      writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.g.i("__typename", "__typename", null, false, null),
          ResponseField.g.g("items", "items", null, false, null)
        )

      fun parse(reader: ResponseReader): ExperiencesCollection {
        val `__typename` = reader.j(RESPONSE_FIELDS[0])!!

        // readList runs the lambda once per element, and readObject parses each element with
        // Item.parse. The trailing !! rejects a null list, not null elements.
        val items = reader.readList(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject { reader ->
            Item.parse(reader)
          }
        }!!

        return ExperiencesCollection(
          `__typename` = `__typename`,
          items = items
        )
      }
    }
  }

  /**
   * Same shape and serialization as HeroImageSet, but kept as its own type for
   * Retailer.heroImageSet. A retailer's image set therefore isn't interchangeable by type with the
   * top-level one.
   */
  data class HeroImageSet1(
    val `__typename`: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], `__typename`)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val heroImageSetFragment: HeroImageSetFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(heroImageSetFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.g.e("__typename", "__typename", null)
          )

        fun parse(reader: ResponseReader): Fragments {
          val heroImageSetFragment = reader.b(RESPONSE_FIELDS[0]) {
            HeroImageSetFragment.parse(it)
          }!!

          return Fragments(
            heroImageSetFragment = heroImageSetFragment
          )
        }
      }
    }

    /**
     * Named parser for HeroImageSet1, invoked from Retailer.parse. It reads __typename first and
     * then parses the fragment from the same reader.
     */
    companion object RetailerHeroImageSetParser {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.g.i("__typename", "__typename", null, false, null),
          ResponseField.g.i("__typename", "__typename", null, false, null)
        )

      fun parse(reader: ResponseReader): HeroImageSet1 {
        val `__typename` = reader.j(RESPONSE_FIELDS[0])!!

        // Fragment data is read from the same object as the enclosing fields
        val fragments = Fragments.parse(reader)

         return HeroImageSet1(
          `__typename` = `__typename`,
          fragments = fragments
        )
      }
    }
  }

  /**
   * A retailer's __typename is required; its hero image set is optional and parsed as
   * HeroImageSet1.
   */
  data class Retailer(
    val `__typename`: String,
    val heroImageSet: HeroImageSet1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], `__typename`)
      // A null heroImageSet reaches writeObject as null through the safe call instead of the field
      // being left out.
      writer.writeObject(RESPONSE_FIELDS[1], heroImageSet?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.g.i("__typename", "__typename", null, false, null),
          ResponseField.g.h("heroImageSet", "heroImageSet", null, true, null)
        )

      fun parse(reader: ResponseReader): Retailer {
        val `__typename` = reader.j(RESPONSE_FIELDS[0])!!

        val heroImageSet = reader.d(RESPONSE_FIELDS[1]) { reader ->
          HeroImageSet1.parse(reader)
        }

        return Retailer(
          `__typename` = `__typename`,
          heroImageSet = heroImageSet
        )
      }
    }
  }

  /**
   * correlationId is optional and may be parsed as null, while __typename must still be present.
   */
  data class AnalyticsMetadata(
    val `__typename`: String,
    val correlationId: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], `__typename`)
      writer.writeString(RESPONSE_FIELDS[1], correlationId)
    }

    companion object AnalyticsMetadataParser {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.g.i("__typename", "__typename", null, false, null),
          ResponseField.g.i("correlationId", "correlationId", null, true, null)
        )

      fun parse(reader: ResponseReader): AnalyticsMetadata {
        val `__typename` = reader.j(RESPONSE_FIELDS[0])!!

        val correlationId = reader.j(RESPONSE_FIELDS[1])

        return AnalyticsMetadata(
          `__typename` = `__typename`,
          correlationId = correlationId
        )
      }
    }
  }
}
