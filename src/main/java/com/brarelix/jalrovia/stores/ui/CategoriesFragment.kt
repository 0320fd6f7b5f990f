/*
 * Shows a shopping center's store categories in one RecyclerView and, while a query is active, a
 * mixed list of matching stores and categories in the same list. refreshData reads the selected
 * center and the last query and sets up the app bar. It then wires the list through
 * setupCategoryList and the query stream through observeSearchQuery, and asks the view model to
 * search or load categories. LiveData observers turn the view model's output into list items. One
 * nullable analyticsWorkflow is shared: it is opened when the search field gains focus, fed counts
 * and queries by each result, and closed by a click or by onDestroyView. Load errors show a dialog
 * whose primary button runs refreshData again.
 */
package com.brarelix.jalrovia.stores.ui

import android.app.Activity.RESULT_OK
import android.content.Context
import android.os.Build
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.toPublisher
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.common.appevent.AppEvent
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.list.DividerItemDecoration
import com.brarelix.jalrovia.design.utils.ImageUtil
import com.brarelix.jalrovia.stores.R
import com.brarelix.jalrovia.stores.model.Category
import com.brarelix.jalrovia.stores.model.Store
import stores.binding.CategoriesFragmentBinding
import app.lifecycle2.AppEventPublisher
import app.lifecycle2.observeNonNull
import app.ui.AppBarInteractions
import app.ui.CenterSelectionInteractions
import app.ui.NavDrawerInteractions
import app.ui.SearchState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import app.ui.helpers.navigateTo
import network.isNoInternetError
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import app.centerselection.CenterPresenceManager
import app.util.disposeSafely
import store.search.StoreSearchUseCase
import app.stores.StoresInteractions
import app.stores.search.CategorySearchViewModel

class CategoriesFragment : CategoriesFragmentBase<CategoriesFragmentBinding,
        CategorySearchViewModel,
        CompletableViewModel>() {

    override val viewModel: CategorySearchViewModel by viewModels()
    override val viewBindingInflater: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> CategoriesFragmentBinding =
        CategoriesFragmentBinding::inflate

    override val screenName = ScreenName.STORE_CATEGORIES

    /**
     * Offsets every divider by a fixed inset and hides the divider for any position where the
     * StoresAdapter reports an adjacent action item; otherwise it defers to the base rule.
     */
    private class DividerDecoration(
        private val dividerInset: Float,
        context: Context,
        primaryColor: Int,
        secondaryColor: Int
    ) : DividerItemDecoration(context, primaryColor, secondaryColor) {
        override fun getDividerOffset(view: View, parent: RecyclerView, state: RecyclerView.State): Float {
            return dividerInset
        }

        override fun shouldDrawDivider(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
            // With any adapter other than StoresAdapter the cast yields null, so only the base
            // class decides.
            val adjacentAdapter = parent.adapter as? StoresAdapter
            if (adjacentAdapter != null) {
                if (adjacentAdapter.hasAdjacentActionItem(parent.getChildAdapterPosition(view))) {
                    return false
                }
            }

            return super.shouldDrawDivider(view, parent, state)
        }
    }

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var navDrawerInteractions: NavDrawerInteractions

    @Inject
    lateinit var centerSelectionInteractions: CenterSelectionInteractions

    @Inject
    lateinit var centerPresenceManager: CenterPresenceManager

    @Inject
    lateinit var appEventPublisher: AppEventPublisher

    @Inject
    lateinit var storesInteractions: StoresInteractions

    /**
     * Holds the query-stream subscription so a later observeSearchQuery call or onDestroyView can
     * dispose it.
     */
    private var searchSubscription: Disposable? = null
    /**
     * Kept so the preloader from an earlier setupCategoryList call can be removed before a new one
     * is added.
     */
    private var preloadListener: RecyclerView.OnScrollListener? = null
    private val navArgs by navArgs<CategoriesFragmentArgs>()

    /**
     * Non-null only while a search session is open; the click trackers set it back to null after
     * reporting.
     */
    private var analyticsWorkflow: AnalyticsWorkflow? = null

    private fun addDividerDecoration(recyclerView: RecyclerView) {
        // Walks downward so that removing index i never shifts the indices still to be visited.
        // With three decorations, removing index 2 leaves 0 and 1 in place. Because refreshData
        // can run repeatedly (center change, retry), this stops dividers from stacking.
        for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
            if (recyclerView.getItemDecorationAt(i) is DividerDecoration) {
                recyclerView.removeItemDecorationAt(i)
            }
        }
        val insetSize = recyclerView.context.resources.getDimension(R.dimen.divider_inset)
        recyclerView.addItemDecoration(
            DividerDecoration(
                insetSize,
                recyclerView.context,
                R.color.white, R.color.smoke
            )
        )
    }

    /**
     * Drops categories whose title is null. The index passed to tracking is the position in the
     * original list plus searchResultCount, so category rows are counted after the store rows.
     * With two store rows, the first category is tracked at index 2.
     */
    private fun buildCategoryItems(
        categories: List<Category>,
        slug: String,
        isSearchResult: Boolean = false,
        searchResultCount: Int = 0
    ): List<ListItem> {
        val items = categories.mapIndexedNotNull { index, category ->
            val title = category.title
            if (title != null) {
                // The navigation context records whether the category was opened from search
                // results or from the plain category screen.
                val context = if (isSearchResult) {
                    ParameterValue.STORE_SEARCH.toString()
                } else screenName.toString()

                ClickableItem(
                    title,
                    highlighted = isSearchResult
                ) {
                    trackCategoryClick(category, index + searchResultCount, isSearchResult)

                    findNavController().navigateTo(
                        CategoriesFragmentDirections.actionCategoriesFragmentToStoresFragment(
                            centerSlug = slug,
                            categoryId = category.id,
                            title = title,
                            context = context,
                            correlationId = category.correlationId
                        )
                    )
                }
            } else {
                null
            }
        }

        // The header count uses the filtered items, so four categories with one untitled produce a
        // header for three.
        if (isSearchResult) {
            val header = resources.getQuantityString(
                R.plurals.categories_result_header,
                items.size,
                items.size
            )

            val resultItems = mutableListOf<ListItem>(
                StoreItemListEntry(header)
            )
            resultItems.addAll(items)
            return resultItems.toList()
        } else {
            return items
        }
    }

    private fun buildSearchResultItems(
        searchResult: StoreSearchUseCase.SearchResult.FilteredSearchResult,
        centerSlug: String,
        logoSize: Int
    ): List<ListItem> {
        val items = mutableListOf<ListItem>()
        // Number of store entries, without their header
        val searchResultCount = buildStoreItems(searchResult, centerSlug, logoSize)?.let {
            items.addAll(it)
            it.size - 1
        } ?: 0

        // Category rows come from categories, and store rows come from stores (see
        // buildStoreItems).
        searchResult.categories?.let {
            items.addAll(
                buildCategoryItems(
                    it,
                    centerSlug,
                    isSearchResult = true,
                    searchResultCount = searchResultCount
                )
            )
        }

        return items
    }

    /**
     * Returns null only when stores is null. An empty store list still yields a header row with a
     * count of 0.
     */
    private fun buildStoreItems(
        searchResult: StoreSearchUseCase.SearchResult.FilteredSearchResult,
        slug: String,
        logoSize: Int
    ): List<ListItem>? {
        val stores = searchResult.stores
        stores ?: return null

        return mutableListOf<ListItem>(
            StoreItemListEntry(
                resources.getQuantityString(
                    R.plurals.stores_result_header,
                    stores.size,
                    stores.size
                )
            )
        ).apply {
            addAll(
                stores.mapIndexed { index, store ->
                    val logoUrl = ImageUtil.buildUrl(
                        store.logoUrl,
                        ImageUtil.ImageType.LOGO,
                        logoSize
                    )
                    // A null store id is passed as an empty string.
                    StoreHoursItem(
                        store.id.orEmpty(),
                        store.correlationId,
                        store.title,
                        store.physicalAddress,
                        logoUrl
                    ) {
                        // Each click moves the app bar to the focused search state with the
                        // store's title, reports the click, then opens the store with the query
                        // that produced it.
                        appBarInteractions.updateTitle(
                            store.title,
                            SearchState.FocusedSearchState
                        )

                        trackStoreClick(store, index)

                        storesInteractions.openStore(
                            StoresInteractions.StoreSelected(
                                centerSlug = slug,
                                storeSlug = store.slug,
                                context = ParameterValue.STORE_SEARCH.toString(),
                                query = searchResult.query
                            )
                        )
                    }
                }
            )
        }
    }

    /**
     * Called on first setup, on a center change and on error retry, so every step below has to
     * tolerate repeated runs.
     */
    private fun refreshData() {
        val center = centerPresenceManager.selectedCenter
        val query = viewModel.lastSearchQuery

        // The title falls back to the generic stores string when no title was passed in the
        // navigation arguments, and the last query is restored into the search field.
        appBarInteractions.expand(
            navArgs.title ?: getString(R.string.stores),
            center?.title,
            null,
            SearchState.SearchQueryState(
                getString(R.string.stores_search_hint), query
            )
        )

        // If no center is selected or it has no slug, the list, the query stream and any loading
        // are all left untouched.
        center?.slug?.let { slug ->
            setupCategoryList(slug)
            observeSearchQuery(slug)

            // A non-blank saved query is searched again instead of loading categories, so the
            // results survive the view being recreated.
            if (query.isNotBlank()) {
                appBarInteractions.setSearchState(SearchState.ClearedSearchState)
                viewModel.search(query, slug)
            } else {
                viewModel.loadCategory(slug)
            }
        }
    }

    /**
     * Builds a fresh adapter on each call. The previous preloader is removed and the LiveData
     * observers are cleared, so repeated calls do not leave duplicate listeners feeding a stale
     * adapter.
     */
    private fun setupCategoryList(slug: String) {
        val recyclerView = binding.categoriesRecyclerView
        recyclerView.context.also { context ->
            recyclerView.setLayoutManager(LinearLayoutManager(context))
            addDividerDecoration(recyclerView)

            val imageRequestManager = Glide.with(
                recyclerView
            )
            val requestBuilder = imageRequestManager.asDrawable()
            val adapter = StoresAdapter(requestBuilder)

            // Glide preloads images for up to 50 items ahead of the scroll position, with sizes
            // taken from the views themselves.
            val preloader = RecyclerViewPreloader(
                imageRequestManager,
                adapter,
                ViewPreloadSizeProvider(),
                50
            )
            preloadListener?.let { recyclerView.removeOnScrollListener(it) }
            preloadListener = preloader
            recyclerView.addOnScrollListener(preloader)
            recyclerView.adapter = adapter

            // Removes every observer this view lifecycle holds on the LiveData before observing
            // again, so a second call does not submit each list twice.
            viewModel.categoryLiveData.removeObservers(viewLifecycleOwner)
            viewModel.categoryLiveData.observe(viewLifecycleOwner) {
                val items = buildCategoryItems(it, slug)
                adapter.submitList(items)
            }

            val logoSize = recyclerView.resources.getDimensionPixelSize(
                R.dimen.store_list_logo_icon_size
            )
            viewModel.searchResultItems.removeObservers(viewLifecycleOwner)
            viewModel.searchResultItems.observeNonNull(
                viewLifecycleOwner
            ) { searchResult ->
                analyticsWorkflow?.apply {
                    putParameter(ParameterName.COUNT, searchResult.matchCount)
                    if (searchResult.query.isNotBlank()) {
                        putParameter(ParameterName.QUERY, searchResult.query)
                    }
                }

                val items = when (searchResult) {
                    is StoreSearchUseCase.SearchResult.EmptySearchResult -> {
                        // An empty result marks the workflow as failed and shows a single header
                        // row built from the query.
                        analyticsWorkflow?.fail(analyticsClient, null)
                        listOf<ListItem>(StoreSectionHeader(searchResult.query))
                    }
                    is StoreSearchUseCase.SearchResult.FilteredSearchResult -> {
                        buildSearchResultItems(searchResult, slug, logoSize)
                    }
                }

                adapter.submitList(items)
                // Jumps to the top so that a new result set always starts at its first row.
                recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Disposes the previous subscription first, so only one query stream is live per center slug.
     * An empty query reloads categories right away inside map, before the debounce, and still
     * flows on to the search. The work is subscribed on the IO scheduler, and the search and
     * tracking run on the main thread.
     */
    private fun observeSearchQuery(slug: String) {
        disposeSafely(searchSubscription)
        val searchQueryFlowable = appBarInteractions.observeQueryTexts().toPublisher(viewLifecycleOwner)
        // The debounce extension comes from CategorySearchViewModel's companion, brought into
        // scope by with.
        searchSubscription = with(CategorySearchViewModel) {
            Flowable.fromPublisher(searchQueryFlowable)
                .map { event ->
                    var query = event.peekContent()

                    if (query.isEmpty()) {
                        viewModel.loadCategory(slug)
                    }

                    query
                }
                .debounce()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { disposeSafely(searchSubscription) }
            .subscribe { query ->
                viewModel.search(query, slug)

                // Search terms are tracked only when the screen was entered with the map-search
                // context.
                if (navArgs.context == ParameterValue.MAP_SEARCH.toString()) {
                    viewModel.trackSearchTerm(query)
                }
            }
    }

    /**
     * Reports the correlated interaction when there is a correlation id. For a search result it
     * then succeeds the workflow with the index and category title; otherwise it completes the
     * workflow. Clearing the field afterwards means only the first click closes the session.
     */
    private fun trackCategoryClick(category: Category, index: Int, isSearchResult: Boolean) {
        category.correlationId?.let { correlationId ->
            analyticsClient.trackInteraction(correlationId, screenName)
        }

        analyticsWorkflow?.apply {
            if (isSearchResult) {
                succeed(analyticsClient, buildMap {
                    put(ParameterName.INDEX, index)

                    category.title?.let { title ->
                        put(ParameterName.RETAILER_CATEGORY, title)
                    }
                })
            } else {
                complete(analyticsClient)
            }

            analyticsWorkflow = null
        }
    }

    /**
     * Works like trackCategoryClick, but store clicks always come from search results, so the
     * workflow always succeeds with the index and, when present, the store slug.
     */
    private fun trackStoreClick(store: Store, index: Int) {
        store.correlationId?.let { correlationId ->
            analyticsClient.trackInteraction(correlationId, screenName)
        }

        analyticsWorkflow?.apply {
            succeed(analyticsClient, buildMap {
                put(ParameterName.INDEX, index)

                store.slug?.let {
                    put(ParameterName.STORE, it)
                }
            })

            analyticsWorkflow = null
        }
    }

    override fun initUseCaseViewModel(view: View, viewModel: CategorySearchViewModel) {
        refreshData()

        // A search is opened when the search field takes the focus.
        appBarInteractions.observeSearchBarStates().observeNonNull(viewLifecycleOwner) { state ->
            if (state is SearchState.FocusedSearchState && analyticsWorkflow == null) {
                analyticsWorkflow = AnalyticsWorkflow(WorkflowName.STORE_SEARCH)
            }
        }

        // Only a center change triggers a rebuild; every other app event is ignored.
        appEventPublisher.events().observeNonNull(viewLifecycleOwner) { appEvent ->
            when (appEvent) {
                AppEvent.CENTER_CHANGED -> {
                    refreshData()
                }
                else -> {
                    // do nothing
                }
            }
        }

        // Back presses open the navigation drawer instead of leaving the screen. The callback is
        // tied to the view lifecycle, so it is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            navDrawerInteractions.openDrawer()
        }
    }

    override fun initDataBinding() {
        // Gives the layout's LiveData bindings a lifecycle so they update only while the view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
    }

    override fun createAnalyticsParameters(): Map<ParameterName, Any> {
        return mapOf(
            ParameterName.CONTEXT to navArgs.context
        )
    }

    /**
     * Disposes the query stream and completes any open search session before the view goes away,
     * so the next view starts with no workflow.
     */
    override fun onDestroyView() {
        disposeSafely(searchSubscription)
        analyticsWorkflow?.complete(analyticsClient)
        analyticsWorkflow = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Asks for the center selection to be refreshed on every resume.
        centerSelectionInteractions.refresh()
    }

    override fun processException(throwable: Throwable) {
        // A connectivity failure gets its own title and message; any other error uses the category
        // load error texts.
        val (titleStringRes, messageStringRes) = when (throwable.isNoInternetError()) {
            true -> R.string.no_connectivity to R.string.no_connectivity_message
            else -> R.string.categories_load_error_title to R.string.categories_load_error_message
        }

        val title = getString(titleStringRes)
        val message = getString(messageStringRes)
        val buttonText = getString(R.string.try_again)

        showCustomError(
            title = title,
            message = message,
            primaryButtonText = buttonText
        ) { result ->
            val alertResult = if (result.resultCode == RESULT_OK) {
                // From API 33 the typed getSerializableExtra is used; older versions use the
                // untyped call with a safe cast. Either way, missing data or a non-OK result gives
                // null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.data
                        ?.getSerializableExtra(
                            "ARG_RESULT",
                            AlertResult::class.java
                        )
                } else {
                    @Suppress("DEPRECATION")
                    result.data
                        ?.getSerializableExtra("ARG_RESULT") as? AlertResult
                }
            } else null

            // Only the primary button runs refreshData again; any other outcome leaves the screen
            // as it is.
            if (alertResult == AlertResult.PRIMARY) {
                refreshData()
            }
        }
    }
}
