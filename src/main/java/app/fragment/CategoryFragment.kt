/*
 * Holds a category as GraphQL fragment data: a required sys id, plus an optional title, parent
 * category reference and analytics metadata, each read and written by its matching adapter.
 */
package app.fragment

import com.apollographql.apollo3.api.Fragment

data class CategoryFragment(
        val sys: Sys,
        val title: String?,
        val parentCategory: ParentCategory?,
        val analyticsMetadata: AnalyticsMetadata?
) : Fragment.Data {
    data class Sys(
            val id: String
    )

    data class ParentCategory(
            val sys: ParentCategorySys
    )

    data class ParentCategorySys(
            val id: String
    ) {
        // The string form uses the schema's type name.
        override fun toString(): String = "Sys1(id=$id)"
    }

    data class AnalyticsMetadata(
            val correlationId: String?
    )
}
