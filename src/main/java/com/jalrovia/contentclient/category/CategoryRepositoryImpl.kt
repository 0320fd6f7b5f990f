/*
 * Loads retail categories, and the links between a centre's stores and their retail categories,
 * through GraphQL queries on an anonymous client. Each method builds its call with the same
 * fetcher setting, then passes it to executeRequest along with a lambda that maps the response
 * into model objects. The class keeps no state beyond its two injected collaborators.
 */
package com.jalrovia.contentclient.category

import com.jalrovia.contentclient.api.ApolloRequester
import com.jalrovia.contentclient.api.ApolloService
import com.jalrovia.contentclient.api.executeRequest
import com.jalrovia.contentclient.category.model.Category
import com.jalrovia.contentclient.category.model.CenterStoreCategory
import io.reactivex.l
import v1.com.jalrovia.contentclient.graphql.CentreStoreRetailCategoriesQuery
import v1.com.jalrovia.contentclient.graphql.RetailCategoriesQuery

class CategoryRepositoryImpl(
    private val apolloService: ApolloService,
    private val apolloRequester: ApolloRequester
) : CategoryRepository {

    override fun getCentreStoreCategories(centerSlug: String): l<List<CenterStoreCategory>> {
        // The slug is embedded in a filter string, so a slug of "north" sends "fields.slug=north".
        val call = apolloService.anonymousClient()
            .d(CentreStoreRetailCategoriesQuery("fields.slug=$centerSlug"))
            .toBuilder()
            // network-first response fetcher
            .c(com.apollographql.apollo.h.a.c)
            .build()

        return apolloRequester.executeRequest(call) {
            val list = mutableListOf<CenterStoreCategory>()

            // Only the first matching centre is read, and a null anywhere in this chain leaves the
            // list empty.
            val results = it.b()?.centres?.firstOrNull()?.backrefs?.stores
            // Each store adds one entry per retail category, so a store with three categories adds
            // three entries that share its storeId and correlationId, while a store whose
            // categories are null adds none.
            results?.map { s ->
                list.addAll(s.fragments.centreStoreCategoryFragment.retailCategories?.map { c ->
                    CenterStoreCategory(
                        centerSlug = centerSlug,
                        storeId = s.fragments.centreStoreCategoryFragment.sys.id,
                        retailCategoryId = c.sys.id,
                        correlationId = s.fragments.centreStoreCategoryFragment.analyticsMetadata?.correlationId
                    )
                } ?: emptyList())
            }

            return@executeRequest list
        }
    }

    override fun getCategories(): l<List<Category>> {
        val call = apolloService.anonymousClient()
            .d(RetailCategoriesQuery())
            .toBuilder()
            // network-first response fetcher
            .c(com.apollographql.apollo.h.a.c)
            .build()

        return apolloRequester.executeRequest(call) {
            // Unlike the centre query, this yields null rather than an empty list when the
            // response or its category list is null.
            it.b()?.retailCategories?.map { fragment ->
                Category(
                    fragment.fragments.categoryFragment
                )
            }
        }
    }
}
