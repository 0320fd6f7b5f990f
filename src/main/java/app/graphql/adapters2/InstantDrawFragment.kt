/*
 * Holds the instant-draw fragment's seven fields as a plain value, each one nullable, with no
 * nested types.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment

data class InstantDrawFragment(
    val callToAction: String?,
    val faqUrl: String?,
    val inCentrePresenceCheck: Boolean?,
    val sendSuccessEmail: Boolean?,
    val successEmailAdditionalCopy: String?,
    val successTitle: String?,
    val successBody: String?,
) : Fragment.Data
