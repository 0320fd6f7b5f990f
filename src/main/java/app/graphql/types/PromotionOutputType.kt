/*
 * Exposes an Apollo object-type descriptor named "PromotionOutput", declaring no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class PromotionOutputType {
    companion object {
        val type = ObjectType.Builder("PromotionOutput").build()
    }
}
