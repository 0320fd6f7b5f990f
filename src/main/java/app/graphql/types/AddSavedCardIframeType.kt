/*
 * Holds the Apollo object-type descriptor named "AddSavedCardIframe", built once when the
 * companion is first used.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class AddSavedCardIframeType {
    companion object {
        val type = ObjectType.Builder("AddSavedCardIframe").build()
    }
}
