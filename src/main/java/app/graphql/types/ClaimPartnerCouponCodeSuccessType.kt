/*
 * Exposes the object-type descriptor for "ClaimPartnerCouponCodeSuccess", the union's success
 * member.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class ClaimPartnerCouponCodeSuccessType {
    companion object {
        val type = ObjectType.Builder("ClaimPartnerCouponCodeSuccess").build()
    }
}
