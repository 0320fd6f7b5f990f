/*
 * Looks up a centre's stores through the anonymous V1 client and maps them into Store models. Both
 * methods build a slug-filtered StoresForCentreQuery, apply the same builder setting, and pass the
 * request to fetchMapped with a lambda that walks down to the first centre's stores.
 */
package com.jalrovia.contentclient.store

import com.jalrovia.contentclient.api.ApolloRequester
import com.jalrovia.contentclient.api.ApolloService
import com.jalrovia.contentclient.api.fetchMapped
import com.jalrovia.contentclient.store.model.Store
import io.reactivex.l
import v1.com.jalrovia.contentclient.graphql.StoresForCentreQuery

class StoreRepositoryImpl(private val apolloService: ApolloService, private val apolloRequester: ApolloRequester) : StoreRepository {
    override fun getStores(centerSlug: String): l<List<Store>> {
        // The centre filter has the form fields.slug=<slug>, so centre slug "riverside" becomes
        // "fields.slug=riverside".
        val builder = apolloService.anonymousV1Client
            .d(StoresForCentreQuery("fields.slug=$centerSlug", ""))
            .toBuilder()
        builder.c(com.apollographql.apollo.h.a.c)
        val request = builder.build()
        return apolloRequester.fetchMapped(request) {
            // Only the first matching centre is used, and a missing link at any step gives null
            // instead of a list.
            it.b()?.centres?.firstOrNull()?.backrefs?.storesViaCentre?.map { store -> Store(store.fragments.storeFragment) }
        }
    }

    override fun getStore(centerSlug: String, storeSlug: String): l<Store> {
        val builder = apolloService.anonymousV1Client
            .d(StoresForCentreQuery("fields.slug=$centerSlug", "fields.slug=$storeSlug"))
            .toBuilder()
        builder.c(com.apollographql.apollo.h.a.c)
        val request = builder.build()
        return apolloRequester.fetchMapped(request) {
            // Because the query also filters by store slug, the first store under the first centre
            // is taken as the match.
            it.b()?.centres?.firstOrNull()?.backrefs?.storesViaCentre?.firstOrNull()?.let { store -> Store(store.fragments.storeFragment) }
        }
    }
}
