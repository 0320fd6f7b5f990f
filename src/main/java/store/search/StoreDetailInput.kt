/*
 * Centre and store slugs identifying one store for StoreDetailUseCase.
 */
package store.search

data class StoreDetailInput(val centerSlug: String,
                            val storeSlug: String)
