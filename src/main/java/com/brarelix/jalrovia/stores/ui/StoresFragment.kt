/*
 * Shows the stores of one center and category, lets the user filter them through the app bar
 * search field, and opens a store when a row is tapped. Setup runs in initUseCaseViewModel: the
 * recycler view, the debounced query stream, the app bar state, the LiveData observers, and then
 * the first load or search. Plain store lists and search results both end in submitList on the one
 * adapter. A store-search analytics workflow is created when the search bar takes focus. It is
 * then failed on an empty result, completed on a store click, or cancelled with the view, while
 * dwell and scroll depth go to the EltaVex tracker.
 */
package com.brarelix.jalrovia.stores.ui

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.toPublisher
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.AppBarInteractions
import app.ui.SearchState.ClearedSearchState
import app.ui.SearchState
import app.ui.SearchState.FocusedSearchState
import app.ui.SearchState.SearchQueryState
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.google.android.material.appbar.AppBarLayout
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.list.SpacingDecoration
import com.brarelix.jalrovia.design.utils.ImageUtil
import com.brarelix.jalrovia.stores.R
import com.brarelix.jalrovia.stores.databinding.StoresFragmentBinding
import com.brarelix.jalrovia.stores.model.Store
import eltavex.EltaVexTracker
import network.isNoInternetError
import app.analytics.ImpressionReporter
import app.stores.StoresInteractions
import app.stores.StoresInteractions.StoreSelected
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import app.lifecycle2.observeNonNull
import app.util.disposeSafely
import app.stores.search.CategorySearchViewModel.SearchDebouncer
import app.stores.search.StoreListViewModel
import store.search.StoreSearchUseCase
import app.tracking.toPath

class StoresFragment :
    HiltStoresFragment<StoresFragmentBinding, StoreListViewModel, CompletableViewModel>(),
    NavController.OnDestinationChangedListener {

    override val viewBindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> StoresFragmentBinding = StoresFragmentBinding::inflate

    @Inject
    lateinit var storesInteractions: StoresInteractions

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var eltaVexTracker: EltaVexTracker

    @Inject
    lateinit var impressionTracker: ImpressionReporter

    /**
     * Created in setupRecyclerView, which must run before observeData, since the observers submit
     * lists to it.
     */
    private lateinit var storeAndCategoriesAdapter: StoresAdapter
    /**
     * Holds the debounced query subscription, which is disposed in onDestroyView and again from
     * doFinally.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Non-null while a search is being tracked; set to null after a store click completes it and
     * when the view is destroyed.
     */
    private var analyticsWorkflow: AnalyticsWorkflow? = null
    override val viewModel: StoreListViewModel by viewModels()
    private val navArgs by navArgs<StoresFragmentArgs>()
    override val screenName = ScreenName.STORES

    /**
     * Only the vertical offset is used, so each scroll change overwrites the reported depth with
     * the current scrollY.
     */
    private fun setScrollListener() {
        binding.scrollViewContainer.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            eltaVexTracker.updateScrollDepth(scrollY)
        }
    }

    /**
     * A FilteredSearchResult with null stores yields an empty list. Its rows are built as search
     * results, so their clicks carry the store-search context.
     */
    private fun buildStoreResultItems(
        result: StoreSearchUseCase.SearchResult.FilteredSearchResult,
        logoSize: Int
    ): List<ListItem> {
        val items: MutableList<ListItem> = mutableListOf()
        result.stores?.let { items += buildStoreItems(it, logoSize, isSearchResult = true) }
        return items
    }

    private fun buildStoreItems(
        stores: List<Store>,
        logoSize: Int,
        isSearchResult: Boolean = false
    ): MutableList<ListItem> {
        val items: MutableList<ListItem> = mutableListOf()
        // The index is kept so a click reports the row position; the third store reports INDEX 2.
        stores.forEachIndexed { index, store ->
            val url = ImageUtil.buildUrl(
                url = store.logoUrl,
                imageType = ImageUtil.ImageType.LOGO,
                width = logoSize
            )
            // The context is the same for every row of one call; it only depends on whether the
            // rows come from a search.
            val context =
                if (isSearchResult) ParameterValue.STORE_SEARCH.toString() else ScreenName.STORES
                    .toString()
            items += StoreHoursItem(
                id = store.id.orEmpty(),
                correlationId = store.correlationId,
                title = store.title,
                address = store.physicalAddress,
                logoUrl = url,
                onClick = {
                    appBarInteractions.updateAppBar(store.title, FocusedSearchState)
                    trackStoreClick(store, index)
                    storesInteractions.openStore(
                        StoreSelected(
                            centerSlug = navArgs.centerSlug,
                            storeSlug = store.slug,
                            context = context,
                            correlationId = null
                        )
                    )
                }
            )
        }
        return items
    }

    /**
     * Reports the visible height of the scroll container and the height of its first child as
     * content height; nothing is reported when the container has no child.
     */
    private fun updateEltaVex() {
        when {
            binding.scrollViewContainer.childCount > 0 -> {
                val scrollView = binding.scrollViewContainer
                eltaVexTracker.reportDwell(
                    scrollView.height,
                    scrollView.getChildAt(0).height.toDouble()
                )
            }
        }
    }

    private fun observeData() {
        val logoSize = resources.getDimensionPixelSize(R.dimen.store_list_logo_icon_size)
        viewModel.storeListEvents
            .observeNonNull(viewLifecycleOwner) { items ->
                items ?: return@observeNonNull
                binding.recyclerView.visibility = View.VISIBLE
                // When showNoStoresOnEmptyQuery is set, the plain list is replaced by an empty
                // one, so stores show only through search results.
                val content = if (navArgs.showNoStoresOnEmptyQuery) {
                    emptyList<ListItem>()
                } else {
                    buildStoreItems(items, logoSize)
                }
                storeAndCategoriesAdapter.submitList(content)
            }
        viewModel.searchResultEvents
            .observeNonNull(viewLifecycleOwner) { searchResult ->
                searchResult ?: return@observeNonNull
                binding.recyclerView.visibility = View.VISIBLE
                // The match count is always recorded, but the query only when it has non-blank
                // text.
                analyticsWorkflow?.let {
                    it.putParameter(ParameterName.COUNT, searchResult.matchCount)
                    if (searchResult.query.isNotBlank()) {
                        it.putParameter(ParameterName.QUERY, searchResult.query)
                    }
                }

                val newContent =
                    when (searchResult) {
                        is StoreSearchUseCase.SearchResult.EmptySearchResult -> {
                            // An empty result marks the workflow failed and shows a single header
                            // row that carries the query.
                            analyticsWorkflow?.fail(analyticsClient, null)

                            listOf(
                                StoreSectionHeader(searchResult.query)
                            )
                        }
                        is StoreSearchUseCase.SearchResult.FilteredSearchResult -> {
                            when {
                                // A blank query with the flag set gives an empty list, matching
                                // what the plain list observer does.
                                searchResult.query.isBlank() && navArgs.showNoStoresOnEmptyQuery -> {
                                    emptyList()
                                }
                                else -> {
                                    buildStoreResultItems(searchResult, logoSize)
                                }
                            }
                        }
                    }
                storeAndCategoriesAdapter.submitList(newContent)

                // Each new result set starts from its first row instead of keeping the old scroll
                // offset.
                binding.recyclerView.scrollToPosition(0)
            }
    }

    /**
     * A non-blank query resets the app bar search state and searches; a blank one reloads the full
     * list for the center and category.
     */
    private fun performSearch(query: String) {
        if (!query.isBlank()) {
            appBarInteractions.setSearchState(ClearedSearchState)
            viewModel.search(query)
        } else {
            viewModel.loadStores(navArgs.centerSlug, navArgs.categoryId)
        }
    }

    private fun setupRecyclerView() {
        val requestManager = Glide.with(this)
        val glide = requestManager.asDrawable()
        storeAndCategoriesAdapter = StoresAdapter(glide, impressionTracker)
        // Images for up to 50 items ahead of the scroll position are preloaded, with sizes
        // measured from the item views.
        val preloader = RecyclerViewPreloader(
            requestManager,
            storeAndCategoriesAdapter,
            ViewPreloadSizeProvider(),
            50
        )
        binding.recyclerView.apply {
            addOnScrollListener(preloader)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingDecoration(requireContext()))
            adapter = storeAndCategoriesAdapter
        }
    }

    private fun observeSearchQuery(centerSlug: String, categoryId: String) {
        // Query events are bound to the view lifecycle. An empty query triggers a reload at once
        // in map, before debouncing, and the empty text still reaches viewModel.search after the
        // debounce.
        val searchQueries = Flowable.fromPublisher(appBarInteractions.observeQueryTexts().toPublisher(viewLifecycleOwner))
            .map { event ->
                val query = event.peekContent()
                // Reset back to initial state if search is empty
                if (query.isEmpty()) {
                    viewModel.loadStores(centerSlug, categoryId)
                }
                query
            }
        // Debouncing comes from the SearchDebouncer extension. Upstream work runs on the io
        // scheduler and searches are delivered on the main thread.
        searchDisposable =
            with(SearchDebouncer) { searchQueries.debounce() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { disposeSafely(searchDisposable) }
                .subscribe { query ->
                    viewModel.search(query)
                }
    }

    /**
     * The interaction is tracked only for stores with a correlation id. The workflow is completed
     * with the row index and the slug when present, then cleared, so one workflow completes at
     * most once.
     */
    private fun trackStoreClick(store: Store, index: Int) {
        store.correlationId?.let { correlationId ->
            analyticsClient.trackInteraction(correlationId, screenName)
        }
        analyticsWorkflow?.let { workflow ->
            val params = mutableMapOf<ParameterName, Any>()
            params[ParameterName.INDEX] = index
            store.slug?.let { params[ParameterName.STORE] = it }
            workflow.complete(analyticsClient, params)
            analyticsWorkflow = null
        }
    }

    /**
     * Nothing to bind here; setup happens in initUseCaseViewModel.
     */
    override fun initDataBinding() {
    }

    override fun initUseCaseViewModel(
        view: View,
        viewModel: StoreListViewModel
    ) {
        // The stored query fills the search field unless navArgs.initialQuery is given, and it is
        // always the text passed to performSearch.
        val query = viewModel.query
        setupRecyclerView()
        observeSearchQuery(navArgs.centerSlug, navArgs.categoryId)
        appBarInteractions.updateAppBar(
            navArgs.title,
            SearchQueryState(
                getString(R.string.stores_search_hint),
                navArgs.initialQuery ?: query
            )
        )
        // The lookup may return null, hence the safe call before tying lift-on-scroll to the
        // scroll container.
        val appBar = requireActivity().findViewById<AppBarLayout>(R.id.collapsing_toolbar)
        appBar?.setLiftOnScrollTargetView(binding.scrollViewContainer)
        // Observers are attached after the adapter exists and before the first load, so the first
        // emission reaches the list.
        observeData()
        performSearch(query)
        setScrollListener()

        // A search starts when the search field takes the focus.
        appBarInteractions.observeSearchBarStates().observeNonNull(viewLifecycleOwner) { state ->
            if (state is FocusedSearchState && analyticsWorkflow == null) {
                analyticsWorkflow = AnalyticsWorkflow(WorkflowName.STORE_SEARCH)
            }
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Dwell is reported when navigating to any other destination; the listener is registered
        // only between onResume and onPause.
        if (destination.id != R.id.storesFragment) {
            updateEltaVex()
        }
    }

    override fun createAnalyticsParameters(): Map<ParameterName, Any> {
        // Category title and context are always sent; correlation id and display path are added
        // only when a correlation id was passed in.
        val params = mutableMapOf(
            ParameterName.STORE_CATEGORY to navArgs.title,
            ParameterName.CONTEXT to navArgs.context
        )
        navArgs.correlationId?.let {
            params[ParameterName.CORRELATION_ID] = it
            params[ParameterName.DISPLAY_ID] = screenName.toPath()
        }
        return params
    }

    /**
     * An unfinished workflow is cancelled here so it does not outlive the view it tracks.
     */
    override fun onDestroyView() {
        disposeSafely(searchDisposable)
        analyticsWorkflow?.cancel(analyticsClient)
        analyticsWorkflow = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pending impressions are flushed, the navigation listener is removed, and dwell is
        // reported for this visit.
        impressionTracker.flushAll()
        findNavController().removeOnDestinationChangedListener(this)
        updateEltaVex()
    }

    override fun onResume() {
        super.onResume()
        findNavController().addOnDestinationChangedListener(this)
        // Dwell timing starts only when the screen was opened with a correlation id.
        navArgs.correlationId?.let { correlationId ->
            eltaVexTracker.startDwell(correlationId, screenName.toPath())
        }
    }

    override fun processException(throwable: Throwable) {
        // A missing connection gets its own title and message; every other error shows the generic
        // load error.
        val (titleRes: Int, messageRes: Int) = if (throwable.isNoInternetError()) {
            R.string.no_connectivity to R.string.no_connectivity_message
        } else {
            R.string.stores_load_error_title to R.string.stores_load_error_message
        }
        val title = getString(titleRes)
        val description = getString(messageRes)
        val buttonText = getString(R.string.try_again)

        showCustomError(
            title = title,
            message = description,
            primaryButtonText = buttonText
        ) { alertResult ->
            if (alertResult.resultCode == Activity.RESULT_OK) {
                val data = alertResult.data
                val result: AlertResult? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data?.getSerializableExtra("ARG_RESULT", AlertResult::class.java)
                    } else {
                        data?.getSerializableExtra("ARG_RESULT") as? AlertResult
                    }
                when (result) {
                    // Only the primary button retries, reusing the query the view model currently
                    // holds.
                    AlertResult.PRIMARY -> {
                        performSearch(viewModel.query)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }
}
