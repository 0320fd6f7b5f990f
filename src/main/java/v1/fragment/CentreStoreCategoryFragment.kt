/*
 * Converts one GraphQL fragment's response data between Apollo's ResponseReader and
 * ResponseFieldMarshaller forms. Each class pairs a companion invoke, which reads fields from a
 * reader, with a marshaller that writes them back; both walk that class's RESPONSE_FIELDS array.
 * The top-level fragment reads a required sys object, an optional list of retail categories (each
 * holding a Sys1), and optional analytics metadata, passing nested readers and writers to the
 * inner classes. Required fields are forced with !!, so a missing required value throws during
 * reading.
 */
package v1.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import v1.type.CustomType

data class CentreStoreCategoryFragment(
  val __typename: String,
  val sys: Sys,
  val retailCategories: List<RetailCategory>?,
  val analyticsMetadata: AnalyticsMetadata?
) {
  /**
   * Each write uses a fixed index into RESPONSE_FIELDS, so changing the array order means changing
   * these indices in step.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@CentreStoreCategoryFragment.__typename)
    writer.writeObject(RESPONSE_FIELDS[1], this@CentreStoreCategoryFragment.sys.marshaller())
    // When retailCategories is null, the lambda gets null and the safe call writes no items;
    // otherwise each category writes itself with its own marshaller.
    writer.writeList(RESPONSE_FIELDS[2], this@CentreStoreCategoryFragment.retailCategories) { value,
        listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
    // A null analyticsMetadata passes null to writeObject, which fits the field declared nullable
    // at index 3.
    writer.writeObject(RESPONSE_FIELDS[3], this@CentreStoreCategoryFragment.analyticsMetadata?.marshaller())
  }

  data class Sys(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Sys.__typename)
      // The cast is needed because writeCustom takes a CustomTypeField; the ID-typed value is held
      // here as a plain String.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Sys.id)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Sys =
        Sys(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )
    }
  }

  /**
   * Sys1 has the same fields as Sys but is a separate type, reached only through RetailCategory.
   */
  data class Sys1(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Sys1.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Sys1.id)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Sys1 =
        Sys1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )
    }
  }

  data class RetailCategory(
    val __typename: String,
    val sys: Sys1
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RetailCategory.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@RetailCategory.sys.marshaller())
    }

    companion object {
      operator fun invoke(reader: ResponseReader): RetailCategory =
        RetailCategory(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject(RESPONSE_FIELDS[1]) { reader: ResponseReader -> Sys1(reader) }!!
      )

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("sys", "sys", null, false, null)
      )
    }
  }

  data class AnalyticsMetadata(
    val __typename: String,
    val correlationId: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AnalyticsMetadata.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AnalyticsMetadata.correlationId)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): AnalyticsMetadata =
        AnalyticsMetadata(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("correlationId", "correlationId", null, true, null)
      )
    }
  }

  companion object {
    /**
     * readList yields a list of nullable items; map { it!! } makes them non-null and throws on any
     * null element, while a null list stays null.
     */
    operator fun invoke(reader: ResponseReader): CentreStoreCategoryFragment =
      CentreStoreCategoryFragment(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readObject(RESPONSE_FIELDS[1]) { reader: ResponseReader -> Sys(reader) }!!,
      reader.readList(RESPONSE_FIELDS[2]) { reader: ResponseReader.ListItemReader ->
          reader.readObject { reader: ResponseReader -> RetailCategory(reader) } }?.map { it!! },
      reader.readObject(RESPONSE_FIELDS[3]) { reader: ResponseReader -> AnalyticsMetadata(reader) }
    )

    /**
     * The fourth argument is the nullability flag: for example, true for retailCategories lets the
     * list be null, while false for sys makes it required.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
    ResponseField.forString("__typename", "__typename", null, false, null),
    ResponseField.forObject("sys", "sys", null, false, null),
    ResponseField.forList("retailCategories", "retailCategories", null, true, null),
    ResponseField.forObject("analyticsMetadata", "analyticsMetadata", null, true, null)
    )
  }
}
