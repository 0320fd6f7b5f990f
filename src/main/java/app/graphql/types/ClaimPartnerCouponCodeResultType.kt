/*
 * Builds the "ClaimPartnerCouponCodeResult" union, whose possible members are exactly the success
 * and failure descriptors.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

abstract class ClaimPartnerCouponCodeResultType {
    companion object {
        val type = UnionType("ClaimPartnerCouponCodeResult", ClaimPartnerCouponCodeSuccessType.type, ClaimPartnerCouponCodeFailureType.type)
    }
}
