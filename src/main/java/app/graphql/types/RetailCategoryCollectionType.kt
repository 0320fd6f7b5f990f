package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class RetailCategoryCollectionType {
    companion object {
        /**
         * The retail categories collection of an event.
         */
        val type = ObjectType.Builder("CFRetailCategoryCollection").build()
    }
}
