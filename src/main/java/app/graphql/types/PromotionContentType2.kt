/*
 * Exposes an Apollo object-type descriptor whose GraphQL typename is "PromotionContent", without
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class PromotionContentType2 {
    companion object {
        val type = ObjectType.Builder("PromotionContent").build()
    }
}
