/*
 * Loads retail categories through the anonymous GraphQL client and turns each Apollo response into
 * model lists. Each public fetch builds a cache-first query and passes it to queryObservable
 * together with a private mapper. One query is scoped to a single centre and flattens that
 * centre's store categories; the other lists every retail category.
 */
package category.remote

import app.graphql.CentreStoreRetailCategoriesQuery
import app.graphql.RetailCategoriesQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.brarelix.jalrovia.contentclient.category.model.Category
import com.brarelix.jalrovia.contentclient.category.model.CenterStoreCategory
import data.apollo.ApolloService
import data.apollo.ApolloThreading
import data.apollo.queryObservable
import io.reactivex.rxjava3.core.Observable

class CategoryRepositoryImpl(
    private val apolloService: ApolloService,
    private val apolloRequester: ApolloThreading
): CategoryRepository {

    /**
     * Uses only the first centre in the response and emits one entry per store and category pair,
     * tagged with the given slug, the store id and the store's correlation id, which is null
     * without analytics metadata. Two stores with three and zero categories yield three entries. A
     * null anywhere in the chain yields an empty list.
     */
    private fun toCenterStoreCategories(centerSlug: String,
                                        response: ApolloResponse<CentreStoreRetailCategoriesQuery.Data>): List<CenterStoreCategory> {
        return response.data?.centres
                ?.firstOrNull()?.backrefs?.storesViaCentre?.flatMap { store ->
            val storeFragment = store.centreStoreCategoryFragment
            val storeId = storeFragment.sys.id
            val correlationId = storeFragment.analyticsMetadata?.correlationId
            val categories: List<CenterStoreCategory> = storeFragment.retailCategories?.map { category ->
                val categoryId: String = category.sys.id
                CenterStoreCategory(centerSlug, storeId, categoryId, correlationId)
            } ?: listOf()
            categories
        } ?: listOf()
    }

    /**
     * CacheFirst answers from the normalized cache when this query is already stored and goes to
     * the network only otherwise, so repeat calls for a slug can return stored data.
     */
    override fun fetchCategoriesForCenter(centerSlug: String): Observable<List<CenterStoreCategory>> {
        // consideration required with regards to require server side support
        // or how clear cache as needed
        return apolloRequester.queryObservable(
            apolloService
                    .anonymousV1Client
                    .query(CentreStoreRetailCategoriesQuery("fields.slug=$centerSlug"))
                .fetchPolicy(FetchPolicy.CacheFirst)
        ) { response ->
            toCenterStoreCategories(centerSlug, response)
        }
    }

    /**
     * Returns null, not an empty list, when the response has no data or no categories.
     */
    private fun toCategories(response: ApolloResponse<RetailCategoriesQuery.Data>): List<Category>? {
        return response.data?.retailCategories?.map { category ->
            val categoryFragment = category.categoryFragment
            Category(categoryFragment)

        }
    }

    override fun fetchAllCategories(): Observable<List<Category>> {
        // consideration required with regards to require server side support
        // or how clear cache as needed

        return apolloRequester.queryObservable(
            apolloService
                    .anonymousV1Client
                    .query(RetailCategoriesQuery())
                .fetchPolicy(FetchPolicy.CacheFirst)
        ) { result ->
            toCategories(result)
        }
    }
}
