/*
 * Exposes the object-type descriptor for "ClaimPartnerCouponCodeFailure", one member of the
 * claim-result union.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class ClaimPartnerCouponCodeFailureType {
    companion object {
        val type = ObjectType.Builder("ClaimPartnerCouponCodeFailure").build()
    }
}
