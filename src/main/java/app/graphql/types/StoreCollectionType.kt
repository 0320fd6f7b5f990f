package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class StoreCollectionType {
    companion object {
        /**
         * The stores collection of an event.
         */
        val type = ObjectType.Builder("CFStoreCollection").build()
    }
}
