/*
 * Reads center categories and the plain category list from the content GraphQL client. Both
 * requests use the Apollo normalized cache with CacheFirst. Each response is turned into app
 * models by the lambda passed to requestObservable. One method flattens a center's stores into
 * store–category rows, and the other maps category names.
 */
package com.brarelix.jalrovia.contentclient.category

import apollo.ApolloRequester
import apollo.ApolloService
import apollo.requestObservable
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.brarelix.jalrovia.contentclient.category.model.Category
import com.brarelix.jalrovia.contentclient.category.model.CenterStoreCategory
import content.CategoriesQuery
import content.CenterCategoriesQuery
import io.reactivex.rxjava3.core.Observable

class CategoryRepositoryImpl(
    private val apolloService: ApolloService,
    private val apolloRequester: ApolloRequester,
) : CategoryRepository {

    /**
     * Only the first center matching the slug is used. Each store gives one row per category and
     * repeats the store's name and image URL in each row. For example, stores with three and one
     * categories yield four rows. A missing center, or a store with no categories, adds nothing
     * instead of null.
     */
    override fun getCenterStoreCategories(centerSlug: String): Observable<List<CenterStoreCategory>> =
        apolloRequester.requestObservable(
            apolloService.contentClient()
                .D(CenterCategoriesQuery("fields.slug=$centerSlug"))
                .fetchPolicy(FetchPolicy.CacheFirst)
        ) { dataResponse ->
            dataResponse.c?.centers()?.firstOrNull()?.stores()?.items()?.flatMap { storeEdge ->
                storeEdge.store().categories()?.map { categoryEdge ->
                    CenterStoreCategory(
                        centerSlug = centerSlug,
                        storeName = storeEdge.store().details().name(),
                        categoryName = categoryEdge.category().name(),
                        storeImageUrl = storeEdge.store().image()?.url()
                    )
                }.orEmpty()
            }.orEmpty()
        }

    /**
     * There is no orEmpty here, so the lambda yields null when the categories field is absent.
     */
    override fun getCategories(): Observable<List<Category>> =
        apolloRequester.requestObservable(
            apolloService.contentClient()
                .D(CategoriesQuery())
                .fetchPolicy(FetchPolicy.CacheFirst)
        ) { dataResponse ->
            dataResponse.c?.categories()?.map {
                // Each category keeps only its name.
                Category(it.name())
            }
        }
}
