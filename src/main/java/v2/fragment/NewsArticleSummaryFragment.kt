/*
 * Maps a GraphQL news-article summary between Apollo's response reader and writer. The companion
 * invoke operators build each object from a ResponseReader, and each marshaller writes the same
 * fields back through a ResponseFieldMarshaller. Both sides index a per-class RESPONSE_FIELDS
 * array, so their positions must stay aligned. Nested Sys, HeroImageSet and AnalyticsMetadata each
 * carry their own field table and reader/writer pair, and the outer class delegates to them for
 * its object fields. The hero image set further hands its content to HeroImageSetFragment, which
 * is written and read as a fragment on the same level.
 */
package v2.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class NewsArticleSummaryFragment(
  val sys: Sys,
  val __typename: String,
  val title: String?,
  val shortDescription: String?,
  val slug: String?,
  val sponsored: Boolean?,
  val bodyCopy: String?,
  val heroImageSet: HeroImageSet?,
  val analyticsMetadata: AnalyticsMetadata?
) {
  /**
   * Writes fields in RESPONSE_FIELDS order; nullable nested objects pass a null marshaller, so an
   * absent hero image or analytics block is written as null.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeObject(RESPONSE_FIELDS[0], sys.marshaller())
    writer.writeString(RESPONSE_FIELDS[1], __typename)
    writer.writeString(RESPONSE_FIELDS[2], title)
    writer.writeString(RESPONSE_FIELDS[3], shortDescription)
    writer.writeString(RESPONSE_FIELDS[4], slug)
    writer.writeBoolean(RESPONSE_FIELDS[5], sponsored)
    writer.writeString(RESPONSE_FIELDS[6], bodyCopy)
    writer.writeObject(RESPONSE_FIELDS[7], heroImageSet?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[8], analyticsMetadata?.marshaller())
  }

  data class Sys(
    val id: String,
    val __typename: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      /**
       * Both entries are non-nullable (fourth argument false), which matches the !! used when
       * reading them in invoke below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Throws if the response lacks id or __typename, since both values are read with !!.
       */
      operator fun invoke(reader: ResponseReader): Sys = Sys(
        id = reader.readString(RESPONSE_FIELDS[0])!!,
        __typename = reader.readString(RESPONSE_FIELDS[1])!!
      )
    }
  }

  data class HeroImageSet(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into this same writer, so they sit beside __typename rather
      // than under a nested key.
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
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the fragment at the current level and parses it with HeroImageSetFragment; the !!
         * throws if the reader returns null for it.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.readFragment(RESPONSE_FIELDS[0]) { reader1 ->
          HeroImageSetFragment.parse(reader1)
        }!!.let { heroImageSetFragment -> Fragments(
            heroImageSetFragment = heroImageSetFragment
          ) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Passes the same reader to Fragments, so the fragment is parsed from the hero image set
       * object itself, not from a child field.
       */
      operator fun invoke(reader: ResponseReader): HeroImageSet = HeroImageSet(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )
    }
  }

  data class AnalyticsMetadata(
    val __typename: String,
    val correlationId: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], correlationId)
    }

    companion object {
      /**
       * correlationId is marked nullable, so it is read without !! and may stay null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("correlationId", "correlationId", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AnalyticsMetadata = AnalyticsMetadata(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        correlationId = reader.readString(RESPONSE_FIELDS[1])
      )
    }
  }

  companion object {
    /**
     * The index order here is the contract shared by marshaller and invoke; inserting a field
     * means shifting every index used by both.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forObject("sys", "sys", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("shortDescription", "shortDescription", null, true, null),
      ResponseField.forString("slug", "slug", null, true, null),
      ResponseField.forBoolean("sponsored", "sponsored", null, true, null),
      ResponseField.forString("bodyCopy", "bodyCopy", null, true, null),
      ResponseField.forObject("heroImageSet", "heroImageSet", null, true, null),
      ResponseField.forObject("analyticsMetadata", "analyticsMetadata", null, true, null)
    )

    /**
     * Only sys and __typename are required: a null from either read throws, while every other
     * field, including the nested objects, may be null.
     */
    operator fun invoke(reader: ResponseReader): NewsArticleSummaryFragment = NewsArticleSummaryFragment(
        sys = reader.readObject(RESPONSE_FIELDS[0]) { reader1 ->
          Sys(reader1)
        }!!,
        __typename = reader.readString(RESPONSE_FIELDS[1])!!,
        title = reader.readString(RESPONSE_FIELDS[2]),
        shortDescription = reader.readString(RESPONSE_FIELDS[3]),
        slug = reader.readString(RESPONSE_FIELDS[4]),
        sponsored = reader.readBoolean(RESPONSE_FIELDS[5]),
        bodyCopy = reader.readString(RESPONSE_FIELDS[6]),
        heroImageSet = reader.readObject(RESPONSE_FIELDS[7]) { reader1 ->
          HeroImageSet(reader1)
        },
        analyticsMetadata = reader.readObject(RESPONSE_FIELDS[8]) { reader1 ->
          AnalyticsMetadata(reader1)
        }
      )
  }
}
