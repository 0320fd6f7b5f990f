/*
 * Converts a GraphQL category fragment between Apollo's response reader and writer and Kotlin data
 * classes. Each class keeps a companion FIELDS array that both its read and its marshaller index
 * by position. The top-level read descends into Sys, ParentCategory (which holds a Sys1) and
 * AnalyticsMetadata through readObject lambdas. The marshaller mirrors that nesting by handing
 * each nested object's own marshaller to writeObject. The fourth ResponseField argument marks a
 * field optional, and it matches the Kotlin nullability: required values are forced with !!, and
 * optional ones stay null.
 */
package v1.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import v1.type.CustomType

data class CategoryFragment(val __typename: String,
    val sys: Sys,
    val title: String?,
    val parentCategory: ParentCategory?,
    val analyticsMetadata: AnalyticsMetadata?) {

	/**
	 * Writes each value under the outer FIELDS entry with the same index, so this order must match
	 * the array. A null parentCategory or analyticsMetadata passes null to writeObject instead of
	 * a marshaller.
	 */
	fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(FIELDS[0], __typename)
        it.writeObject(FIELDS[1], sys.marshaller())
        it.writeString(FIELDS[2], title)
        it.writeObject(FIELDS[3], parentCategory?.marshaller())
        it.writeObject(FIELDS[4], analyticsMetadata?.marshaller())
    }

    data class Sys(val __typename: String,
        val id: String) {

        companion object {
        	/**
        	 * Both fields are required (false), and id is read as the ID custom scalar rather than
        	 * a plain string.
        	 */
        	private val FIELDS = arrayOf(
                 ResponseField.forString("__typename", "__typename", null, false, null),
                 ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
            )

            fun read(reader: ResponseReader): Sys {
                val __typename = reader.readString(FIELDS[0])!!
                // The cast is needed because readCustomType takes a CustomTypeField, while the
                // array is typed as plain ResponseField. A null value makes !! throw
                // NullPointerException.
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!

                return Sys(__typename, id)
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(FIELDS[0], __typename)
            // Uses the same cast so that id is written back through the ID custom scalar.
            it.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
        }
    }

    /**
     * Has the same shape and descriptors as Sys, and it is the type nested under ParentCategory.
     */
    data class Sys1(val __typename: String,
        val id: String) {

        companion object {
        	private val FIELDS = arrayOf(
                 ResponseField.forString("__typename", "__typename", null, false, null),
                 ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
            )

            fun read(reader: ResponseReader): Sys1 {
                val __typename = reader.readString(FIELDS[0])!!
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!

                return Sys1(__typename, id)
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(FIELDS[0], __typename)
            it.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
        }
    }

    data class ParentCategory(val __typename: String,
        val sys: Sys1) {

        companion object {
        	private val FIELDS = arrayOf(
                 ResponseField.forString("__typename", "__typename", null, false, null),
                 ResponseField.forObject("sys", "sys", null, false, null)
            )

            fun read(reader: ResponseReader): ParentCategory {
                val __typename = reader.readString(FIELDS[0])!!
                // The lambda's reader parameter shadows the outer one, so Sys1.read gets the
                // nested object's reader.
                val sys = reader.readObject(FIELDS[1]) { reader -> Sys1.read(reader) }!!

                return ParentCategory(__typename, sys)
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(FIELDS[0], __typename)
            it.writeObject(FIELDS[1], sys.marshaller())
        }
    }

    data class AnalyticsMetadata(val __typename: String,
        val correlationId: String?) {

        companion object {
        	private val FIELDS = arrayOf(
                 ResponseField.forString("__typename", "__typename", null, false, null),
                 ResponseField.forString("correlationId", "correlationId", null, true, null)
            )

            fun read(reader: ResponseReader): AnalyticsMetadata {
                val __typename = reader.readString(FIELDS[0])!!
                // correlationId is declared optional (true), so a null value is kept without !!.
                val correlationId = reader.readString(FIELDS[1])

                return AnalyticsMetadata(__typename, correlationId)
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(FIELDS[0], __typename)
            it.writeString(FIELDS[1], correlationId)
        }
    }

    companion object {
    	/**
    	 * Indices 0 to 4 are what read and marshaller use, so reordering this array would misalign
    	 * both.
    	 */
    	private val FIELDS = arrayOf(
             ResponseField.forString("__typename", "__typename", null, false, null),
             ResponseField.forObject("sys", "sys", null, false, null),
             ResponseField.forString("title", "title", null, true, null),
             ResponseField.forObject("parentCategory", "parentCategory", null, true, null),
            ResponseField.forObject("analyticsMetadata", "analyticsMetadata", null, true, null))

        fun read(reader: ResponseReader): CategoryFragment {
            // A missing __typename or sys makes !! throw NullPointerException, so the fragment
            // cannot be built without them.
            val __typename = reader.readString(FIELDS[0])!!
            val sys = reader.readObject(FIELDS[1]) { reader -> Sys.read(reader) }!!
            val title = reader.readString(FIELDS[2])
            // These optional objects are not forced, so a null result from readObject is stored as
            // null.
            val parentCategory = reader.readObject(FIELDS[3]) { reader -> ParentCategory.read(reader) }
            val analyticsMetadata = reader.readObject(FIELDS[4]) { reader -> AnalyticsMetadata.read(reader) }

            return CategoryFragment(__typename,
                sys,
                title,
                parentCategory,
                analyticsMetadata)
        }
    }
}
