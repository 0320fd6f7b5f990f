/*
 * Maps a store entry between an Apollo GraphQL response and Kotlin data classes. The companion
 * invoke pulls each value out of a ResponseReader, and marshaller pushes the same values into a
 * response writer in the same order. Each top-level property lines up with one entry of the
 * companion fields array by index. The nested types Sys, Retailer, HeroImageSet, CallsToAction and
 * AnalyticsMetadata repeat that pattern with their own arrays. Sys, Retailer and HeroImageSet hold
 * nothing but __typename themselves. They hand the same reader or writer to a Fragments holder, so
 * the fragment's values are read and written at the nested object's own level instead of one level
 * deeper.
 */
package v1.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only __typename and sys are declared non-null. Every other property is nullable and stays null
 * whenever the reader yields null for it.
 */
data class StoreFragment(
        val __typename: String,
        val sys: Sys,
        val slug: String?,
        val title: String?,
        val status: String?,
        val showAt: String?,
        val hideAt: String?,
        val websiteAddress: String?,
        val telephoneNumber: String?,
        val physicalAddress: String?,
        val longDescription: String?,
        val shortDescription: String?,
        val retailer: Retailer?,
        val heroImageSet: HeroImageSet?,
        val level: String?,
        val priceDescription: String?,
        val landmarkDescription: String?,
        val phoneNumber: String?,
        val callsToAction: List<CallsToAction>?,
        val analyticsMetadata: AnalyticsMetadata?
) {
  /**
   * Writes the properties in fields-array order, so each fields[i] used here must be the same
   * entry invoke reads for that property. Reordering the array without updating both methods sends
   * values under the wrong response keys.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], __typename)
      writer.writeObject(fields[1], sys.marshaller())
      writer.writeString(fields[2], slug)
      writer.writeString(fields[3], title)
      writer.writeString(fields[4], status)
      writer.writeString(fields[5], showAt)
      writer.writeString(fields[6], hideAt)
      writer.writeString(fields[7], websiteAddress)
      writer.writeString(fields[8], telephoneNumber)
      writer.writeString(fields[9], physicalAddress)
      writer.writeString(fields[10], longDescription)
      writer.writeString(fields[11], shortDescription)
      // The nullable nested objects call their marshaller only when present. Otherwise null is
      // handed to writeObject, while sys above is required and always marshalled.
      writer.writeObject(fields[12], retailer?.marshaller())
      writer.writeObject(fields[13], heroImageSet?.marshaller())
      writer.writeString(fields[14], level)
      writer.writeString(fields[15], priceDescription)
      writer.writeString(fields[16], landmarkDescription)
      writer.writeString(fields[17], phoneNumber)
      // The lambda receives the list itself. When callsToAction is null the loop is skipped, and
      // each present item is written as an object through its own marshaller.
      writer.writeList(fields[18], callsToAction) { value, listItemWriter ->
        if (value != null)
          for (item in value) {
            listItemWriter.writeObject(item.marshaller())
          }
      }
      writer.writeObject(fields[19], analyticsMetadata?.marshaller())
    }
  }

  /**
   * Wrapper for the sys object. Only __typename is read directly; everything else arrives through
   * the SysFragment held in Fragments.
   */
  data class Sys(
          val __typename: String,
          val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(fields[0], __typename)
        // Fragment values go into this same writer right after __typename. This mirrors invoke,
        // which reads the fragment from the same reader rather than from a nested object.
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * sysFragment is nullable because its fragment field carries a type condition on EntrySys and
     * AssetSys. A null result from readFragment is kept here, whereas Retailer and HeroImageSet
     * reject it.
     */
    data class Fragments(
            val sysFragment: SysFragment?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(sysFragment?.marshaller())
        }
      }

      companion object {
        private val fields = arrayOf(
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                "EntrySys",
                "AssetSys"
        ))))
        )

        /**
         * Uses the reader already positioned on the sys object, so SysFragment.invoke sees the sys
         * fields directly.
         */
        fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
                  sysFragment = reader.readFragment(fields[0]) { reader ->
                    SysFragment.invoke(reader)
                  }
          )
        }
      }
    }

    companion object {
      private val fields = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
          null),
              ResponseField.forString("__typename", "__typename", null, false,
          null)
      )

      /**
       * A null __typename throws NullPointerException through !!. The fragment is then read from
       * the same reader, so both steps rely on the reader being inside the sys object.
       */
      operator fun invoke(reader: ResponseReader): Sys {
        return Sys(
                __typename = reader.readString(fields[0])!!,
                fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  data class Retailer(
          val __typename: String,
          val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(fields[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Unlike Sys, the fragment here is non-null and its field has no type condition.
     */
    data class Fragments(
            val retailerFragment: RetailerFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(retailerFragment.marshaller())
        }
      }

      companion object {
        private val fields = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! turns a null fragment result into a NullPointerException. A retailer object that
         * yields no RetailerFragment therefore fails the whole StoreFragment read instead of
         * producing a partial Retailer.
         */
        fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
                  retailerFragment = reader.readFragment(fields[0]) { reader ->
                    RetailerFragment.invoke(reader)
                  }!!
          )
        }
      }
    }

    companion object {
      private val fields = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
          null),
              ResponseField.forString("__typename", "__typename", null, false,
          null)
      )

      /**
       * Called from StoreFragment.invoke with the reader inside the retailer object. __typename is
       * required there.
       */
      operator fun invoke(reader: ResponseReader): Retailer {
        return Retailer(
                __typename = reader.readString(fields[0])!!,
                fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  /**
   * Same shape as Retailer, wrapping a required HeroImageSetFragment that is read and written at
   * the heroImageSet object's own level.
   */
  data class HeroImageSet(
          val __typename: String,
          val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(fields[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
            val heroImageSetFragment: HeroImageSetFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(heroImageSetFragment.marshaller())
        }
      }

      companion object {
        private val fields = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Throws through !! if the fragment read yields null, matching the non-null
         * heroImageSetFragment property.
         */
        fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
                  heroImageSetFragment = reader.readFragment(fields[0]) {
                    reader -> HeroImageSetFragment.invoke(reader)
                  }!!
          )
        }
      }
    }

    companion object {
      private val fields = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
          null),
              ResponseField.forString("__typename", "__typename", null, false,
          null)
      )

      operator fun invoke(reader: ResponseReader): HeroImageSet {
        return HeroImageSet(
                __typename = reader.readString(fields[0])!!,
                fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  /**
   * One element of the callsToAction list. category and address are optional, and __typename is
   * required.
   */
  data class CallsToAction(
          val __typename: String,
          val category: String?,
          val address: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], category)
        writer.writeString(fields[2], address)
      }
    }

    companion object {
      private val fields = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
          null),
              ResponseField.forString("category", "category", null, true, null),
              ResponseField.forString("address", "address", null, true, null)
      )

      /**
       * Reads the three values in fields order. An item whose address is null yields address =
       * null, but a null __typename throws.
       */
      operator fun invoke(reader: ResponseReader): CallsToAction {
        return CallsToAction(
                __typename = reader.readString(fields[0])!!,
                category = reader.readString(fields[1]),
                address = reader.readString(fields[2])
        )
      }
    }
  }

  /**
   * Holds the correlationId attached to the store. Only __typename is required.
   */
  data class AnalyticsMetadata(
          val __typename: String,
          val correlationId: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeString(fields[1], correlationId)
      }
    }

    companion object {
      private val fields = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
          null),
              ResponseField.forString("correlationId", "correlationId", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AnalyticsMetadata {
        return AnalyticsMetadata(
                __typename = reader.readString(fields[0])!!,
                correlationId = reader.readString(fields[1])
        )
      }
    }
  }

  companion object {
    /**
     * Index i here must match the i used in both invoke and marshaller. Entries 0 and 1 are the
     * only ones whose fourth argument is false (non-nullable), which is why invoke applies !! to
     * exactly those two top-level reads.
     */
    private val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("sys", "sys", null, false, null),
            ResponseField.forString("slug", "slug", null, true, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forString("status", "status", null, true, null),
            ResponseField.forString("showAt", "showAt", null, true, null),
            ResponseField.forString("hideAt", "hideAt", null, true, null),
            ResponseField.forString("websiteAddress", "websiteAddress", null, true, null),
            ResponseField.forString("telephoneNumber", "telephoneNumber", null, true, null),
            ResponseField.forString("physicalAddress", "physicalAddress", null, true, null),
            ResponseField.forString("longDescription", "longDescription", null, true, null),
            ResponseField.forString("shortDescription", "shortDescription", null, true, null),
            ResponseField.forObject("retailer", "retailer", null, true, null),
            ResponseField.forObject("heroImageSet", "heroImageSet", null, true, null),
            ResponseField.forString("level", "level", null, true, null),
            ResponseField.forString("priceDescription", "priceDescription", null, true, null),
            ResponseField.forString("landmarkDescription", "landmarkDescription", null, true, null),
            // "phoneNumber" is an alias of the "telephoneNumber" field
            ResponseField.forString("phoneNumber", "telephoneNumber", null, true, null),
            ResponseField.forList("callsToAction", "callsToAction", null, true, null),
            ResponseField.forObject("analyticsMetadata", "analyticsMetadata", null, true, null)
    )

    /**
     * Reads every property by index in the same order marshaller writes them, and a missing sys
     * throws through !!. For callsToAction, readList reads each element as an object, and map with
     * it!! rejects null elements. A list of [item, null] throws, a null list stays null, and an
     * empty list maps to an empty list. phoneNumber, at index 17, is looked up under its own
     * response name, so it is filled separately from telephoneNumber at index 8.
     */
    operator fun invoke(reader: ResponseReader): StoreFragment {
      return StoreFragment(
              __typename = reader.readString(fields[0])!!,
              sys = reader.readObject(fields[1]) { reader ->
                Sys.invoke(reader)
              }!!,
              slug = reader.readString(fields[2]),
              title = reader.readString(fields[3]),
              status = reader.readString(fields[4]),
              showAt = reader.readString(fields[5]),
              hideAt = reader.readString(fields[6]),
              websiteAddress = reader.readString(fields[7]),
              telephoneNumber = reader.readString(fields[8]),
              physicalAddress = reader.readString(fields[9]),
              longDescription = reader.readString(fields[10]),
              shortDescription = reader.readString(fields[11]),
              retailer = reader.readObject(fields[12]) { reader ->
                Retailer.invoke(reader)
              },
              heroImageSet = reader.readObject(fields[13]) { reader ->
                HeroImageSet.invoke(reader)
              },
              level = reader.readString(fields[14]),
              priceDescription = reader.readString(fields[15]),
              landmarkDescription = reader.readString(fields[16]),
              phoneNumber = reader.readString(fields[17]),
              callsToAction = reader.readList(fields[18]) { reader ->
                reader.readObject { reader ->
                  CallsToAction.invoke(reader)
                }
              }?.map { it!! },
              analyticsMetadata = reader.readObject(fields[19]) { reader ->
                AnalyticsMetadata.invoke(reader)
              }
      )
    }
  }
}
