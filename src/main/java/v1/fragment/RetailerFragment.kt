/*
 * Maps a retailer record between an Apollo GraphQL response and Kotlin value objects, in both
 * directions. The companion read builds a RetailerFragment from a ResponseReader and descends into
 * HeroImageSet and RetailerLogoSet, which in turn reach Coloured and Transparent; each nested read
 * is started by its parent through a readObject lambda. marshaller works the other way, writing
 * each property to a ResponseWriter and handing nested objects to their own marshallers. Each
 * class reads and writes by index into its private fields array, so an entry's position there must
 * agree with read and marshal.
 */
package v1.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Only __typename is non-null; the other five properties may be null, matching the optional flag
 * set for them in fields.
 */
class RetailerFragment(
  val __typename: String,
  val slug: String?,
  val longDescription: String?,
  val shortDescription: String?,
  val heroImageSet: HeroImageSet?,
  val retailerLogoSet: RetailerLogoSet?
) {
  /**
   * Each call returns a new marshaller that captures this instance's property values; nothing is
   * written until marshal is called with a writer.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Indices 0 to 5 here must line up with the same entries used in read, otherwise a value
        // is written under another field's name.
        writer.writeString(RetailerFragment.fields[0], __typename)
        writer.writeString(RetailerFragment.fields[1], slug)
        writer.writeString(RetailerFragment.fields[2], longDescription)
        writer.writeString(RetailerFragment.fields[3], shortDescription)
        // A null heroImageSet passes a null marshaller, so no nested marshaller is supplied for
        // it.
        writer.writeObject(RetailerFragment.fields[4], heroImageSet?.marshaller())
        writer.writeObject(RetailerFragment.fields[5], retailerLogoSet?.marshaller())
      }
    }
  }

  /**
   * The nested ifs compare properties in declaration order and stop at the first mismatch; == on
   * nullable values treats two nulls as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return when (other) {
      is RetailerFragment -> {
        if (__typename == other.__typename) {
          if (slug == other.slug) {
            if (longDescription == other.longDescription) {
              if (shortDescription == other.shortDescription) {
                val ownHeroImageSet = heroImageSet
                val otherHeroImageSet = other.heroImageSet
                if (ownHeroImageSet == otherHeroImageSet) {
                  val ownRetailerLogoSet = retailerLogoSet
                  val otherRetailerLogoSet = other.retailerLogoSet
                   return ownRetailerLogoSet == otherRetailerLogoSet
                }
              }
            }
          }
        }
        // Reached when the other object is a RetailerFragment but one of the first five properties
        // differs.
        false
      }
      else -> false
    }
  }

  /**
   * Folds the six property hashes with the factor 31, a null property adding 0; Int arithmetic
   * wraps on overflow rather than failing. With every optional value null and a typename hash of
   * 2, the result is 2 * 31^5 = 57258302.
   */
  override fun hashCode(): Int {
    var result = ((((__typename.hashCode() * 31 + (slug?.hashCode() ?: 0)) * 31 + (longDescription?.hashCode() ?: 0)) * 31 + (shortDescription?.hashCode() ?: 0)) * 31 + (heroImageSet?.hashCode() ?: 0)) * 31
    return result + (retailerLogoSet?.hashCode() ?: 0)
  }

  /**
   * Nested values print through their own toString, so the string shows the whole tree.
   */
  override fun toString(): String {
    return "RetailerFragment(__typename=$__typename, slug=$slug, longDescription=$longDescription, shortDescription=$shortDescription, heroImageSet=$heroImageSet, retailerLogoSet=$retailerLogoSet)"
  }

  companion object {
    /**
     * Only __typename is marked non-optional by the false fourth argument; the two nested objects
     * use forObject, so read and marshal treat them as sub-objects.
     */
    private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forString("longDescription", "longDescription", null, true, null),
        ResponseField.forString("shortDescription", "shortDescription", null, true, null),
        ResponseField.forObject("heroImageSet", "heroImageSet", null, true, null),
        ResponseField.forObject("retailerLogoSet", "retailerLogoSet", null, true, null)
    )
    /**
     * Reads the fields in array order and returns a complete instance; the reader must be
     * positioned on a retailer object.
     */
    fun read(reader: ResponseReader): RetailerFragment {
      // The !! throws a NullPointerException when no __typename is returned, so a malformed
      // response fails here instead of producing a partial object.
      val typename = reader.readString(fields[0])!!
      val slug = reader.readString(fields[1])
      val longDescription = reader.readString(fields[2])
      val shortDescription = reader.readString(fields[3])
      // The lambda receives a reader for the nested object and hands it to HeroImageSet.read; the
      // result is nullable, so a missing object gives null.
      val heroImageSet = reader.readObject(fields[4]) { reader ->
                RetailerFragment.HeroImageSet.Companion.read(reader)
            }
      val retailerLogoSet = reader.readObject(fields[5]) { reader ->
                RetailerFragment.RetailerLogoSet.Companion.read(reader)
            }
      // Constructor arguments follow the property order declared in the class header.
      return RetailerFragment(typename, slug, longDescription, shortDescription, heroImageSet, retailerLogoSet)
    }
  }

  /**
   * Wraps an AssetFragment reached through RetailerLogoSet.coloured, together with that object's
   * own __typename.
   */
  class Coloured(val __typename: String, val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RetailerFragment.Coloured.fields[0], __typename)
          // The fragment writes into the same writer as __typename, so its fields sit at the same
          // level as the type name rather than under a nested key.
          fragments.marshaller().marshal(writer)
        }
      }
    }

    /**
     * Equal only when both the type name and the wrapped fragments match; a Transparent never
     * equals a Coloured because of the is check.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return when (other) {
        is RetailerFragment.Coloured -> {
          if (__typename == other.__typename) {
            val ownFragments = fragments
            val otherFragments = other.fragments
             return ownFragments == otherFragments
          }
          false
        }
        else -> false
      }
    }

    /**
     * Combines the two hashes as typename hash * 31 + fragments hash; hashes 1 and 5 give 36.
     */
    override fun hashCode(): Int {
      return __typename.hashCode() * 31 + fragments.hashCode()
    }

    override fun toString(): String {
      return "Coloured(__typename=$__typename, fragments=$fragments)"
    }

    /**
     * Holds the AssetFragment that is read from the enclosing object's own response data; it
     * carries no type name of its own.
     */
    class Fragments(val assetFragment: AssetFragment) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            // writeFragment hands the writer to the fragment's marshaller instead of writing a
            // keyed field.
            writer.writeFragment(assetFragment.marshaller())
          }
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
          is RetailerFragment.Coloured.Fragments -> {
             return assetFragment == other.assetFragment
          }
          else -> false
        }
      }

      override fun hashCode(): Int {
        return assetFragment.hashCode()
      }

      override fun toString(): String {
        return "Fragments(assetFragment=$assetFragment)"
      }

      companion object {
        /**
         * The single forFragment entry serves only as the field handle passed to readFragment.
         */
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )
        /**
         * Reads from the same reader Coloured.read is using, so it must run while that reader is
         * on the coloured object.
         */
        fun read(reader: ResponseReader): Fragments {
          val fragment = reader.readFragment(fields[0]) { reader ->
                        AssetFragment.Companion.read(reader)
                    }
          // The !! turns a null fragment result into a NullPointerException, so Fragments is never
          // built without an asset.
          val assetFragment = fragment!!
          return RetailerFragment.Coloured.Fragments(assetFragment)
        }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * Reads the type name first, then the embedded fragment from the same reader.
       */
      fun read(reader: ResponseReader): Coloured {
        val typename = reader.readString(fields[0])!!
        // Needs no field key of its own because the fragment data lives in this object, not in a
        // child.
        val fragments = Fragments.Companion.read(reader)
        return RetailerFragment.Coloured(typename, fragments)
      }
    }
  }

  /**
   * Same shape as Coloured but built from RetailerLogoSet.transparent; having a separate class
   * keeps the two logo variants distinct under equals.
   */
  class Transparent(val __typename: String, val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RetailerFragment.Transparent.fields[0], __typename)
          fragments.marshaller().marshal(writer)
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return when (other) {
        is RetailerFragment.Transparent -> {
          if (__typename == other.__typename) {
            val ownFragments = fragments
            val otherFragments = other.fragments
             return ownFragments == otherFragments
          }
          false
        }
        else -> false
      }
    }

    /**
     * Same 31-based formula as Coloured, so a Coloured and a Transparent with equal contents hash
     * alike even though they are never equal.
     */
    override fun hashCode(): Int {
      return __typename.hashCode() * 31 + fragments.hashCode()
    }

    override fun toString(): String {
      return "Transparent(__typename=$__typename, fragments=$fragments)"
    }

    class Fragments(val assetFragment: AssetFragment) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(assetFragment.marshaller())
          }
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
          is RetailerFragment.Transparent.Fragments -> {
             return assetFragment == other.assetFragment
          }
          else -> false
        }
      }

      override fun hashCode(): Int {
        return assetFragment.hashCode()
      }

      override fun toString(): String {
        return "Fragments(assetFragment=$assetFragment)"
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )
        fun read(reader: ResponseReader): Fragments {
          val fragment = reader.readFragment(fields[0]) { reader ->
                        AssetFragment.Companion.read(reader)
                    }
          // As in Coloured, a null fragment throws here.
          val assetFragment = fragment!!
          return RetailerFragment.Transparent.Fragments(assetFragment)
        }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * Called from RetailerLogoSet.read through its readObject lambda.
       */
      fun read(reader: ResponseReader): Transparent {
        val typename = reader.readString(fields[0])!!
        val fragments = Fragments.Companion.read(reader)
        return RetailerFragment.Transparent(typename, fragments)
      }
    }
  }

  /**
   * Pairs the hero image object's type name with a HeroImageSetFragment read from the same object.
   */
  class HeroImageSet(val __typename: String, val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RetailerFragment.HeroImageSet.fields[0], __typename)
          fragments.marshaller().marshal(writer)
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return when (other) {
        is RetailerFragment.HeroImageSet -> {
          if (__typename == other.__typename) {
            val ownFragments = fragments
            val otherFragments = other.fragments
             return ownFragments == otherFragments
          }
          false
        }
        else -> false
      }
    }

    override fun hashCode(): Int {
      return __typename.hashCode() * 31 + fragments.hashCode()
    }

    override fun toString(): String {
      return "HeroImageSet(__typename=$__typename, fragments=$fragments)"
    }

    /**
     * Wraps HeroImageSetFragment rather than AssetFragment, so the hero image is read with a
     * different fragment than the logos.
     */
    class Fragments(val heroImageSetFragment: HeroImageSetFragment) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(heroImageSetFragment.marshaller())
          }
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
          is RetailerFragment.HeroImageSet.Fragments -> {
             return heroImageSetFragment == other.heroImageSetFragment
          }
          else -> false
        }
      }

      override fun hashCode(): Int {
        return heroImageSetFragment.hashCode()
      }

      override fun toString(): String {
        return "Fragments(heroImageSetFragment=$heroImageSetFragment)"
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )
        fun read(reader: ResponseReader): Fragments {
          val fragment = reader.readFragment(fields[0]) { reader ->
                        HeroImageSetFragment.Companion.read(reader)
                    }
          // Throws when readFragment returned null, which keeps heroImageSetFragment non-null.
          val heroImageSetFragment = fragment!!
          return RetailerFragment.HeroImageSet.Fragments(heroImageSetFragment)
        }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * Entered from RetailerFragment.read through its readObject lambda for heroImageSet.
       */
      fun read(reader: ResponseReader): HeroImageSet {
        val typename = reader.readString(fields[0])!!
        val fragments = Fragments.Companion.read(reader)
        return RetailerFragment.HeroImageSet(typename, fragments)
      }
    }
  }

  /**
   * Either or both logo variants may be absent; only __typename is required.
   */
  class RetailerLogoSet(val __typename: String, val coloured: Coloured?, val transparent: Transparent?) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RetailerFragment.RetailerLogoSet.fields[0], __typename)
          // Each variant supplies its own marshaller, or null when that variant is missing.
          writer.writeObject(RetailerFragment.RetailerLogoSet.fields[1], coloured?.marshaller())
          writer.writeObject(RetailerFragment.RetailerLogoSet.fields[2], transparent?.marshaller())
        }
      }
    }

    /**
     * Compares the type name, then coloured, then transparent; any mismatch ends in false.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return when (other) {
        is RetailerFragment.RetailerLogoSet -> {
          if (__typename == other.__typename) {
            val ownColoured = coloured
            val otherColoured = other.coloured
            if (ownColoured == (otherColoured)) {
              val ownTransparent = transparent
              val otherTransparent = other.transparent
               return ownTransparent == (otherTransparent)
            }
          }
          false
        }
        else -> false
      }
    }

    override fun hashCode(): Int {
      // Same 31 fold; a typename hash of 3 with both logos null gives (3 * 31 + 0) * 31 + 0 =
      // 2883.
      var result = (__typename.hashCode() * 31 + (coloured?.hashCode() ?: 0)) * 31
      return result + (transparent?.hashCode() ?: 0)
    }

    override fun toString(): String {
      return "RetailerLogoSet(__typename=$__typename, coloured=$coloured, transparent=$transparent)"
    }

    companion object {
      /**
       * Indices 1 and 2 must stay aligned with the coloured and transparent reads and writes.
       */
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("coloured", "coloured", null, true, null),
          ResponseField.forObject("transparent", "transparent", null, true, null)
      )
      /**
       * Reads the type name, then each logo variant in array order.
       */
      fun read(reader: ResponseReader): RetailerLogoSet {
        val typename = reader.readString(fields[0])!!
        // The lambda builds a Coloured from the nested reader; a missing coloured object leaves
        // the value null.
        val coloured = reader.readObject(fields[1]) { reader ->
                  RetailerFragment.Coloured.Companion.read(reader)
              }
        val transparent = reader.readObject(fields[2]) { reader ->
                  RetailerFragment.Transparent.Companion.read(reader)
              }
        return RetailerFragment.RetailerLogoSet(typename, coloured, transparent)
      }
    }
  }
}
