/*
 * Holds the optional success title and body of an instant-earn fragment.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment

data class InstantEarnFragment(
    val successTitle: String?,
    val successBody: String?
) : Fragment.Data
