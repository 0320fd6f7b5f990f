/*
 * Adapts a list of strings to Apollo's input ListWriter so a query variable can be sent as a list
 * of ID values.
 */
package v2.com.jalrovia.contentclient.graphql

import com.apollographql.apollo.api.internal.InputFieldWriter
import v2.type.CustomType

// Writes each reference number as an ID scalar.
class IdListWriter(private val ids: List<String>) : InputFieldWriter.ListWriter {
    /**
     * Writes items in list order, one per string; an empty list writes no items, and no string is
     * checked or changed first.
     */
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        ids.forEach { id ->
            listItemWriter.writeCustom(CustomType.ID, id)
        }
    }
}
