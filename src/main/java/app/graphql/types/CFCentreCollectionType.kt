/*
 * Exposes an Apollo object-type descriptor named "CFCentreCollection", declaring no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFCentreCollectionType {
    companion object {
        val type = ObjectType.Builder("CFCentreCollection").build()
    }
}
