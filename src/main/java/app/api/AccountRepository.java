/*
 * Declares the store data source: a one-shot lookup of a store by slug as a Single, and Observable
 * streams for a store by map id, a centre's stores and store categories, a combined search, and
 * the category list, which takes no centre.
 */
package app.api;

import com.brarelix.jalrovia.stores.model.Category;
import com.brarelix.jalrovia.stores.model.Store;
import com.brarelix.jalrovia.stores.model.StoreCategory;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import java.util.List;
import storesearch.StoresAndCategories;

/**
 * Stores and retail categories of a centre.
 */
public interface AccountRepository {

  Single<Store> getStore(String centerSlug, String storeSlug);

  Observable<Store> observeStoreByMapId(String centerSlug, String mapId);

  Observable<List<StoreCategory>> observeStoreCategories(String centerSlug);

  Observable<StoresAndCategories> searchStoresAndCategories(String query, String centerSlug);

  Observable<List<Store>> observeStores(String centerSlug);

  Observable<List<Category>> observeCategories();
}
