/*
 * Converts a GraphQL image set, made of a required type name and two optional nested image
 * objects, to and from Apollo response readers and writers. Each class pairs a companion unmarshal
 * with a marshaller. The unmarshal reads fields by index from the class's private fields array,
 * and the marshaller writes the same indices back. The outer unmarshal passes each nested object
 * to Master.unmarshal or Standard.unmarshal, and the outer marshaller calls their marshallers, so
 * both directions rely on the indices matching the companion's declarations.
 */
package v1.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class HeroImageSetFragment (
    val __typename: String,
    val master: Master?,
    val standard: Standard?
) {
    /**
     * When master or standard is null, the safe call gives no nested marshaller, so a null object
     * is written for that field.
     */
    fun marshaller() = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(Companion.fields[0], __typename)
            writer.writeObject(Companion.fields[1], master?.marshaller())
            writer.writeObject(Companion.fields[2], standard?.marshaller())
        }
    }
    /**
     * An image entry with a required __typename and an optional url. Standard below has the same
     * shape and code.
     */
    data class Master (
        val __typename: String,
        val url: String?
    ) {
        fun marshaller() = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(Companion.fields[0], __typename)
                writer.writeString(Companion.fields[1], url)
            }
        }
        companion object {
            /**
             * Index 0 is the non-nullable __typename (the false flag) and index 1 is the nullable
             * url. Both marshal and unmarshal refer to these positions.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename",
                    "__typename", null, false, null),
                ResponseField.forString("url",
                    "url", null, true, null)
            )

            fun unmarshal(reader: ResponseReader): HeroImageSetFragment.Master {
                // The !! throws a NullPointerException if the reader gives no __typename, which
                // matches that field being declared non-nullable.
                val typename = reader.readString(fields[0])!!

                val url = reader.readString(fields[1])

                return Master(typename, url)
            }
        }
    }

    data class Standard (
        val __typename: String,
        val url: String?
    ) {
        fun marshaller() = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(Companion.fields[0], __typename)
                writer.writeString(Companion.fields[1], url)
            }
        }
        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename",
                    "__typename", null, false, null),
                ResponseField.forString("url",
                    "url", null, true, null)
            )

            fun unmarshal(reader: ResponseReader): HeroImageSetFragment.Standard {
                val typename = reader.readString(fields[0])!!

                val url = reader.readString(fields[1])

                return Standard(typename, url)
            }
        }
    }
    companion object {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename",
                "__typename", null, false, null),
            ResponseField.forObject("master",
                "master", null, true, null),
            ResponseField.forObject("standard",
                "standard", null, true, null)
        )

        fun unmarshal(reader: ResponseReader): HeroImageSetFragment {
            val typename = reader.readString(fields[0])!!

            // The lambda's reader parameter shadows the outer one, so Master.unmarshal reads
            // inside the nested master object. master stays null when the response has none.
            val master = reader.readObject(fields[1]) { reader ->
                Master.unmarshal(reader)
            }

            val standard = reader.readObject(fields[2]) { reader ->
                Standard.unmarshal(reader)
            }

            return HeroImageSetFragment(typename, master,
                standard)
        }
    }
}
