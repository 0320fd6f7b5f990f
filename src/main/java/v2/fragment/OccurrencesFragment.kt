/*
 * Converts a GraphQL fragment result to and from Apollo's response reader and writer. The
 * companion `invoke` reads each field by its position in `RESPONSE_FIELDS`, and `marshaller`
 * writes the fields back by the same positions, so both must agree with the array's order. The
 * nested `Sys` type follows the same pattern and is read and written as the object field at index
 * 1.
 */
package v2.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import v2.type.CustomType

data class OccurrencesFragment(
  val __typename: String,
  val sys: Sys,
  val startAt: Any?,
  val endAt: Any?
) {
  /**
   * Nothing is written until the returned marshaller is run with a writer; `startAt` and `endAt`
   * are passed through unchanged as `CFDATETIME` custom scalars, null included.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, startAt)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, endAt)
  }

  companion object {
    /**
     * The fourth argument marks a field as optional, so only `startAt` and `endAt` may be absent,
     * which matches their nullable properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false,
      null),
      ResponseField.forObject("sys", "sys", null, false, null),
      ResponseField.forCustomType("startAt", "startAt", null, true,
      CustomType.CFDATETIME, null),
      ResponseField.forCustomType("endAt", "endAt", null, true,
      CustomType.CFDATETIME, null)
    )

    /**
     * Required fields are forced with `!!`, so a response lacking `__typename` or `sys` throws
     * `NullPointerException` rather than producing a partial object.
     */
    operator fun invoke(reader: ResponseReader): OccurrencesFragment = reader.run {
      OccurrencesFragment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        sys = reader.readObject<Sys>(RESPONSE_FIELDS[1]) { Sys(it) }!!,
        startAt = reader.readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
        endAt = reader.readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
      )
    }
  }

  data class Sys(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
        null),
        ResponseField.forString("id", "id", null, false, null)
      )

      /**
       * Both strings are required, and a null from the reader throws before any `Sys` is built.
       */
      operator fun invoke(reader: ResponseReader): Sys = reader.run {
        Sys(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readString(RESPONSE_FIELDS[1])!!
        )
      }
    }
  }
}
