/*
 * Holds an optional rich-text success body, kept as an untyped JSON value.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment

data class PartnerCouponCodeFragment(val successBodyRichText: SuccessBodyRichText?) : Fragment.Data {
    data class SuccessBodyRichText(val json: Any)
}
