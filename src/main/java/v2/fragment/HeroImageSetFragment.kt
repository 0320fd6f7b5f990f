/*
 * Converts a response object with a type name and two optional nested image entries, each holding
 * a type name and an optional url, between a ResponseReader and a ResponseFieldMarshaller. Each
 * class keeps a private fields array in its companion object, and both read and marshaller pick
 * entries by position. Index 0 is always __typename, so the array order must stay in step with
 * both methods. Nested entries are built by their own read functions and written by their own
 * marshallers.
 */
package v2.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class HeroImageSetFragment (
  val __typename: String,
  val master: Master?,
  val standard: Standard?
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], this@HeroImageSetFragment.__typename);
      val field = fields[1]
      // When master is null, the safe call skips building a nested marshaller and null is passed
      // to writeObject.
      writer.writeObject(field, this@HeroImageSetFragment.master?.marshaller())
      val field1 = fields[2]
      writer.writeObject(field1, this@HeroImageSetFragment.standard?.marshaller())
    }
  }

  data class Master (
    val __typename: String,
    val url: String?
  ) {
    companion object {
      private val fields = arrayOf(
        ResponseField.i("__typename", "__typename", null, false, null),
        ResponseField.i("url", "url", null, true, null)
      )

      fun read(reader: ResponseReader): Master {
        // The !! throws if the reader returns null for __typename, so a response without it fails
        // here rather than producing an object.
        val typename = reader.readString(fields[0])!!
        val url = reader.readString(fields[1])

        return Master(
            __typename = typename,
            url = url
        )
      }
    }

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(fields[0], this@Master.__typename)
        writer.writeString(fields[1], this@Master.url)
      }
    }
  }

  data class Standard (
    val __typename: String,
    val url: String?
  ) {
    companion object {
      private val fields = arrayOf(
        ResponseField.i("__typename", "__typename", null, false, null),
        ResponseField.i("url", "url", null, true, null)
      )

      fun read(reader: ResponseReader): Standard {
        val typename = reader.readString(fields[0])!!
        val url = reader.readString(fields[1])

        return Standard(
            __typename = typename,
            url = url
        )
      }
    }

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(fields[0], this@Standard.__typename)
        // A null url is passed to writeString unchanged, matching the nullable value that read
        // accepts.
        writer.writeString(fields[1], this@Standard.url)
      }
    }
  }

  companion object {
    private val fields = arrayOf(
      ResponseField.i("__typename", "__typename", null, false, null),
      ResponseField.h("master", "master", null, true, null),
      ResponseField.h("standard", "standard", null, true, null)
    )

    fun read(reader: ResponseReader): HeroImageSetFragment {
      val typename = reader.readString(fields[0])!!
      // Nested objects are read through their own companion readers
      val master: Master? = reader.d(fields[1]) { wrappedReader ->
        Master.read(wrappedReader)
      }
      val standard: Standard? = reader.d(fields[2]) { wrappedReader ->
        Standard.read(wrappedReader)
      }

      return HeroImageSetFragment(
          __typename = typename,
          master = master,
          standard = standard
      )
    }
  }
}
