/*
 * Exposes an Apollo object-type descriptor named "CFStoreExperiencesCollection", declaring no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFStoreExperiencesCollectionType {
    companion object {
        val type = ObjectType.Builder("CFStoreExperiencesCollection").build()
    }
}
