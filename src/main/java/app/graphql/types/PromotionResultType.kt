/*
 * Exposes an Apollo object-type descriptor named "PromotionResult", declaring no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class PromotionResultType {
    companion object {
        val type = ObjectType.Builder("PromotionResult").build()
    }
}
