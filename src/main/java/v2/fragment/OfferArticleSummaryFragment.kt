/*
 * Converts one offer article summary between an Apollo GraphQL response and Kotlin values, in both
 * directions. The outer companion's read pulls each field by position and hands nested objects to
 * the read of Sys, HeroImageSet or AnalyticsMetadata. marshaller writes the same fields back in
 * the same positions and calls the nested marshallers. Each class keeps a private fields array
 * that its read and marshal both index, so the two must stay aligned. HeroImageSet embeds a
 * HeroImageSetFragment through its Fragments wrapper, which uses the same reader or writer as
 * HeroImageSet.
 */
package v2.fragment

import com.apollographql.apollo.api.ResponseField
import v2.type.CustomType

/**
 * Only sys and __typename are non-null. Their entries in the companion fields array pass false
 * where every other entry passes true.
 */
data class OfferArticleSummaryFragment(
  val sys: Sys,
  val __typename: String,
  val title: String?,
  val shortDescription: String?,
  val slug: String?,
  val startAt: Any?,
  val endAt: Any?,
  val sponsored: Boolean?,
  val bodyCopy: String?,
  val heroImageSet: HeroImageSet?,
  val analyticsMetadata: AnalyticsMetadata?
) {
  /**
   * Each call returns a new anonymous marshaller that holds this instance. It writes indexes 0
   * through 10 in the same order that read consumes them.
   */
  fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object :
      com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
    override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
      writer.writeObject(fields[0], this@OfferArticleSummaryFragment.sys.marshaller())
      writer.writeString(fields[1], this@OfferArticleSummaryFragment.__typename)
      writer.writeString(fields[2], this@OfferArticleSummaryFragment.title)
      writer.writeString(fields[3], this@OfferArticleSummaryFragment.shortDescription)
      writer.writeString(fields[4], this@OfferArticleSummaryFragment.slug)
      // writeCustom takes a CustomTypeField, so this cast is required. It succeeds only because
      // fields[5] and fields[6] are built with forCustomType. Reordering the array would throw
      // ClassCastException here.
      writer.writeCustom(fields[5] as ResponseField.CustomTypeField, this@OfferArticleSummaryFragment.startAt)
      writer.writeCustom(fields[6] as ResponseField.CustomTypeField, this@OfferArticleSummaryFragment.endAt)
      writer.writeBoolean(fields[7], this@OfferArticleSummaryFragment.sponsored)
      writer.writeString(fields[8], this@OfferArticleSummaryFragment.bodyCopy)
      writer.writeObject(fields[9], this@OfferArticleSummaryFragment.heroImageSet?.marshaller())
      writer.writeObject(fields[10], this@OfferArticleSummaryFragment.analyticsMetadata?.marshaller())
    }
  }

  data class Sys(
    val id: String,
    val __typename: String
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object :
        com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
        // The indexes 0 and 1 refer to Sys's own fields array, not the outer one.
        writer.writeString(fields[0], this@Sys.id)
        writer.writeString(fields[1], this@Sys.__typename)
      }
    }

    companion object {
      private val fields = arrayOf(
        com.apollographql.apollo.api.ResponseField.i("id", "id", null, false, null),
        com.apollographql.apollo.api.ResponseField.i("__typename", "__typename", null, false,
            null)
      )

      fun read(reader: com.apollographql.apollo.api.internal.ResponseReader): Sys {
        // The !! means a response without id or __typename throws NullPointerException instead of
        // building a Sys.
        val id = reader.j(fields[0])!!
        val typename = reader.j(fields[1])!!
        return Sys(
          id = id,
          __typename = typename
        )
      }
    }
  }

  data class HeroImageSet(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object :
        com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
        writer.writeString(fields[0], this@HeroImageSet.__typename)
        // The type name is written first. The fragment's fields then go through this same writer,
        // so they sit beside __typename instead of in a nested object.
        this@HeroImageSet.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val heroImageSetFragment: HeroImageSetFragment
    ) {
      fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object :
          com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
        override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
          val `$heroImageSetFragment` = this@Fragments.heroImageSetFragment.marshaller()
          // writeFragment gets only a marshaller and no field, so the fragment's own marshaller
          // decides which fields it writes.
          writer.writeFragment(`$heroImageSetFragment`)
        }
      }

      companion object {
        private val fields = arrayOf(
          com.apollographql.apollo.api.ResponseField.e("__typename", "__typename", null)
        )

        /**
         * This receives the same reader that HeroImageSet.read was given, not a nested one. The !!
         * makes a null fragment result throw.
         */
        fun read(reader: com.apollographql.apollo.api.internal.ResponseReader): Fragments {
          val heroImageSetFragment =
              reader.b(fields[0]) { HeroImageSetFragment.read(it) }!!
          return Fragments(
            heroImageSetFragment = heroImageSetFragment
          )
        }
      }
    }

    companion object {
      private val fields = arrayOf(
        com.apollographql.apollo.api.ResponseField.i("__typename", "__typename", null, false,
            null), com.apollographql.apollo.api.ResponseField.i("__typename", "__typename", null,
          false, null)
      )

      /**
       * Only fields[0] is read here. Fragments.read then continues on the same reader after the
       * type name.
       */
      fun read(reader: com.apollographql.apollo.api.internal.ResponseReader): HeroImageSet {
        val typename = reader.j(fields[0])!!
        val fragments = Fragments.read(reader)
        return HeroImageSet(
          __typename = typename,
          fragments = fragments
        )
      }
    }
  }

  data class AnalyticsMetadata(
    val __typename: String,
    val correlationId: String?
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object :
        com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
        writer.writeString(fields[0], this@AnalyticsMetadata.__typename)
        writer.writeString(fields[1], this@AnalyticsMetadata.correlationId)
      }
    }

    companion object {
      private val fields = arrayOf(
        com.apollographql.apollo.api.ResponseField.i("__typename", "__typename", null, false,
            null), com.apollographql.apollo.api.ResponseField.i("correlationId", "correlationId",
          null, true, null)
      )

      /**
       * Unlike __typename, correlationId has no !!, so a missing value becomes null instead of
       * throwing.
       */
      fun read(reader: com.apollographql.apollo.api.internal.ResponseReader): AnalyticsMetadata {
        val typename = reader.j(fields[0])!!
        val correlationId = reader.j(fields[1])
        return AnalyticsMetadata(
          __typename = typename,
          correlationId = correlationId
        )
      }
    }
  }

  companion object {
    /**
     * Each entry's index is the position that read and marshal use. For example, fields[5] is
     * startAt and fields[9] is heroImageSet in both.
     */
    private val fields = arrayOf(
      com.apollographql.apollo.api.ResponseField.h("sys", "sys", null,
          false, null), com.apollographql.apollo.api.ResponseField.i("__typename", "__typename",
          null, false, null),
      com.apollographql.apollo.api.ResponseField.i("title", "title", null, true, null),
      com.apollographql.apollo.api.ResponseField.i("shortDescription", "shortDescription", null,
          true, null),
      com.apollographql.apollo.api.ResponseField.i("slug", "slug", null, true, null),
      com.apollographql.apollo.api.ResponseField.forCustomType("startAt", "startAt", null, true,
          CustomType.CFDATETIME, null),
      com.apollographql.apollo.api.ResponseField.forCustomType("endAt", "endAt", null, true,
          CustomType.CFDATETIME, null),
      com.apollographql.apollo.api.ResponseField.a("sponsored", "sponsored", null, true, null),
      com.apollographql.apollo.api.ResponseField.i("bodyCopy", "bodyCopy", null, true, null),
      com.apollographql.apollo.api.ResponseField.h("heroImageSet", "heroImageSet", null,
          true, null),
      com.apollographql.apollo.api.ResponseField.h("analyticsMetadata", "analyticsMetadata",
          null, true, null)
    )

    fun read(reader: com.apollographql.apollo.api.internal.ResponseReader):
        OfferArticleSummaryFragment {
      // sys is required, so a null result throws. heroImageSet and analyticsMetadata below are
      // kept as nullable casts.
      val sys = reader.d(fields[0]) { Sys.read(it) }!!
      val typename = reader.j(fields[1])!!
      val title = reader.j(fields[2])
      val shortDescription = reader.j(fields[3])
      val slug = reader.j(fields[4])
      // startAt and endAt come back typed as Any, so callers must cast them to whatever type the
      // CFDATETIME custom type yields.
      val startAt = reader.readCustomType<Any>(fields[5] as ResponseField.CustomTypeField)
      val endAt = reader.readCustomType<Any>(fields[6] as ResponseField.CustomTypeField)
      val sponsored = reader.h(fields[7])
      val bodyCopy = reader.j(fields[8])
      // The explicit nullable cast keeps an absent heroImageSet as null instead of failing
      // construction.
      val heroImageSet =
          reader.d(fields[9]) { HeroImageSet.read(it) } as HeroImageSet?
      val analyticsMetadata =
          reader.d(fields[10]) { AnalyticsMetadata.read(it) }
              as AnalyticsMetadata?
      return OfferArticleSummaryFragment(
        sys = sys,
        __typename = typename,
        title = title,
        shortDescription = shortDescription,
        slug = slug,
        startAt = startAt,
        endAt = endAt,
        sponsored = sponsored,
        bodyCopy = bodyCopy,
        heroImageSet = heroImageSet,
        analyticsMetadata = analyticsMetadata
      )
    }
  }
}
