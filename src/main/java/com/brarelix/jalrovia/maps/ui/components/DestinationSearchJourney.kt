/*
 * Builds the map's destination search screen: a search bar whose text drives either a broad search
 * over stores, amenities and categories, or a store search inside one category, depending on the
 * current MapUiState. DestinationSearchJourney owns the text and turns each selection into a
 * MapEvent on the camera state machine. The two search views push the text into StoresMapViewModel
 * and MapController and collect their result flows. SearchResultsList draws whatever lists arrive
 * as titled sections. Each composable calls viewModel(), so under the same ViewModelStoreOwner
 * they all get one StoresMapViewModel instance.
 */
package com.brarelix.jalrovia.maps.ui.components

import androidx.compose.ui.res.stringResource
import mapdata.MapDestination
import app.theme.AppTheme
import app.theme.ThemeColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarelix.jalrovia.design.compose.components.JalroviaPlusSearchBar
import com.brarelix.jalrovia.maps.ui.MapController
import com.brarelix.jalrovia.maps.ui.MapEvent
import com.brarelix.jalrovia.maps.ui.MapFeatures
import com.brarelix.jalrovia.maps.ui.MapUiState
import com.brarelix.jalrovia.maps.ui.MapsViewState
import com.brarelix.jalrovia.maps.ui.LocalMapController
import com.brarelix.jalrovia.maps.ui.LocalMapOptions
import com.brarelix.jalrovia.maps.ui.LocalMapCameraState
import com.brarelix.jalrovia.maps.viewmodel.StoresMapViewModel
import com.brarelix.jalrovia.stores.model.Category
import com.brarelix.jalrovia.stores.model.Store
import com.brarelix.jalrovia.stores.R
import java.util.Locale

/**
 * Fixed-height themed header row for one result section; the count is printed in parentheses after
 * the title, so title "STORES" with countOffset 3 reads "STORES (3)".
 */
@Composable
fun SectionTitle(title: String, countOffset: Int) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.headerBackground)
            .height(AppTheme.dimensions.listHeaderHeight)
            .padding(
                horizontal = AppTheme.dimensions.horizontalPadding,
                vertical = AppTheme.dimensions.verticalPadding,
            ),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = "$title " + "($countOffset)",
            style = AppTheme.typography.body1,
        )
    }
}

/**
 * Broad search: categories are filtered for any text, while stores and amenities are searched only
 * for non-blank text and are cleared otherwise, so an empty box shows just the filtered
 * categories.
 */
@Composable
fun MainDestinationSearchView(
    searchText: String,
    onStoreSelected: (Store) -> Unit,
    onAmenitySelected: (MapDestination.AmenityDestination) -> Unit,
    onCategorySelected: (Category) -> Unit,
) {
    val viewModel = viewModel<StoresMapViewModel>()
    val controller: MapController = LocalMapController.current

    val options: MapFeatures = LocalMapOptions.current

    val stores by viewModel.getStoresFlow().collectAsState(emptyList())
    val categories by viewModel.getCategoriesFlow().collectAsState(emptyList())
    // Both branches yield a State, so amenities.value below reads the same way whether amenity
    // search is enabled or not; when disabled the list stays empty and no amenity section appears.
    val amenities = if (options.amenitiesEnabled) {
        controller.amenityResultsFlow.collectAsState(emptyList())
    } else {
        remember { mutableStateOf(emptyList<MapDestination.AmenityDestination>()) }
    }

    // Keyed on Unit, so categories are loaded once each time this view enters composition, not on
    // every keystroke.
    LaunchedEffect(Unit) {
        viewModel.loadCategories()
    }

    // These calls sit in the composable body rather than in an effect, so they run again on every
    // recomposition of this function as well as on each text change.
    viewModel.filterCategories(searchText)
    if (searchText.isNotBlank()) {
        viewModel.filterStores(searchText)
        controller.fetchAmenities(searchText)
    } else {
        viewModel.clearStores()
        controller.clearAmenities()
    }

    // orEmpty turns a null list from the view model into an empty one, which SearchResultsList
    // then skips entirely.
    SearchResultsList(
        stores = stores.orEmpty(),
        amenities = amenities.value,
        categories = categories.orEmpty(),
        onStoreSelected = { onStoreSelected(it) },
        onAmenitySelected = { onAmenitySelected(it) },
        onCategorySelected = { onCategorySelected(it) },
    )
}

/**
 * Category mode: only stores from the given category are listed, filtered by the current text.
 */
@Composable
fun SingleCategorySearchView(
    searchText: String,
    category: Category,
    onStoreSelected: (Store) -> Unit,
) {
    val viewModel = viewModel<StoresMapViewModel>()

    val categorySearchResults by viewModel.getCategoryStoresFlow().collectAsState(emptyList())

    // Separate keys let a text change refilter without reselecting the category, and a category
    // change reselect without depending on the text.
    LaunchedEffect(searchText) {
        viewModel.filterStoresInCurrentCategory(searchText)
    }
    LaunchedEffect(category) {
        viewModel.selectCategory(category)
    }

    val stores = categorySearchResults.orEmpty()

    // Amenities and categories are passed empty with no-op callbacks, so only the store section
    // can render.
    SearchResultsList(
        stores = stores,
        amenities = listOf(),
        categories = listOf(),

        onStoreSelected = { onStoreSelected(it) },
        onAmenitySelected = {},
        onCategorySelected = {},
    )
}

/**
 * Sections always appear in the order amenities, stores, categories, and a section with an empty
 * list gets neither header nor rows; e.g. 2 amenities, 0 stores and 5 categories give "AMENITIES
 * (2)", two cards, "CATEGORIES (5)", five cards.
 */
@Composable
fun SearchResultsList(
    stores: List<Store>,
    amenities: List<MapDestination.AmenityDestination>,
    categories: List<Category>,
    onStoreSelected: (Store) -> Unit,
    onAmenitySelected: (MapDestination.AmenityDestination) -> Unit,
    onCategorySelected: (Category) -> Unit,
) {
    LazyColumn {
        if (amenities.isNotEmpty()) {
            item {
                // The header text is upper-cased with the device's default locale, so casing rules
                // follow that locale.
                SectionTitle(stringResource(R.string.amenities).uppercase(Locale.getDefault()), amenities.size)
            }

            // Rows are addressed by index with no key, so the list identifies rows by position
            // rather than by amenity.
            items(amenities.size) { index ->
                val amenity = amenities[index]
                BottomOverlay {
                    TitleSubtitleSvgCard(
                        title = amenity.title,
                        subtitle = amenity.subtitle,
                        svg = amenity.svg,
                        onClick = { onAmenitySelected(amenity) },
                    )
                }
            }
        }

        if (stores.isNotEmpty()) {
            item {
                SectionTitle(stringResource(R.string.stores).uppercase(Locale.getDefault()), stores.size)
            }

            items(stores.size) { index ->
                val store = stores[index]
                BottomOverlay {
                    // Null store titles and descriptions are shown as empty strings rather than
                    // skipping the card.
                    LogoCard(
                        title = store.title ?: "",
                        subtitle = store.description ?: "",
                        imageUrl = store.logoUrl,
                        onClick = { onStoreSelected(store) },
                    )
                }
            }
        }

        if (categories.isNotEmpty()) {
            item {
                SectionTitle(stringResource(R.string.categories).uppercase(Locale.getDefault()), categories.size)
            }

            items(categories.size) { index ->
                val category = categories[index]
                BottomOverlay {
                    // Category rows pass no image and hide the logo, leaving a title-only card.
                    LogoCard(
                        title = category.title ?: "",
                        hideLogo = true,
                        onClick = { onCategorySelected(category) },
                    )
                }
            }
        }
    }
}

@Composable
fun DestinationSearchJourney(state: MapUiState) {
    val viewModel = viewModel<StoresMapViewModel>()
    val stateMachine: MapsViewState = LocalMapCameraState.current
    // Held with remember, so the text survives recomposition but resets whenever this composable
    // leaves composition.
    var searchText by remember { mutableStateOf("") }

    // Re-runs whenever the state object changes; only ChooseDestination overwrites the text with
    // its initialSearch, so moving into ChooseStore keeps what the user typed.
    LaunchedEffect(state) {
        if (state is MapUiState.ChooseDestination) {
            searchText = state.initialSearch
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        JalroviaPlusSearchBar(
            searchStringState = searchText,
            onTextChange = { searchText = it },
            hint = "",
        )

        // Any state other than these two shows only the search bar with no results.
        if (state is MapUiState.ChooseDestination) {
            MainDestinationSearchView(
                searchText,
                onStoreSelected = { store ->
                    stateMachine.handleEvent(
                        MapEvent.SelectDestinationStore(MapDestination.StoreDestination(store)),
                    )
                    viewModel.onStoreSearched(store)
                },
                onAmenitySelected = { amenity ->
                    stateMachine.handleEvent(MapEvent.SelectDestinationAmenity(amenity))
                },
                onCategorySelected = { category ->
                    stateMachine.handleEvent(MapEvent.SearchCategory(category, searchText))
                },
            )
        } else if (state is MapUiState.ChooseStore) {
            // Store picks here raise the same event and call onStoreSearched exactly as in the
            // broad view; amenity picks in the broad view do not call onStoreSearched.
            SingleCategorySearchView(
                searchText,
                state.category,
                onStoreSelected = { store ->
                    stateMachine.handleEvent(
                        MapEvent.SelectDestinationStore(MapDestination.StoreDestination(store)),
                    )
                    viewModel.onStoreSearched(store)
                },
            )
        }
    }
}
