/*
 * Runs the Today tile feed. The view model supplies tiles, a three-state view state and one-off
 * tile actions, and this fragment renders them into a RecyclerView, reports tile impressions, and
 * reacts to app-wide centre and presence events. Actions and app events are observed against the
 * fragment's own lifecycle from onCreate. Tiles and view state are observed against the view
 * lifecycle, and the adapter exists only between onViewCreated and onDestroyView. Many paths end
 * in viewModel.reload(): the error view, tile navigation, result screens, alert buttons and the
 * public refresh.
 */
package com.brarelix.jalrovia.today.ui

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import accessibility.ScreenLifecycleObserver
import app.analytics.ImpressionReporter
import app.analytics.ImpressionTracker
import app.centerselection.CenterPresenceManager
import app.featureconfig.FeatureManager
import app.lifecycle2.AppEventPublisher
import app.lifecycle2.observeNonNull
import app.tracking.AdClickViewModel
import app.ui.AppBarInteractions
import app.ui.CenterSelectionInteractions
import app.ui.NavDrawerInteractions
import app.video.VideoPlayerManager
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.common.appevent.AppEvent
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.tile.model.TileAction
import com.brarelix.jalrovia.today.tile.ui.TileViewModel
import javax.inject.Inject
import tile.adapter.TileListAdapter
import timber.log.Timber
import todaybinding.TodayFragmentBinding

/**
 * The main screen's home: the Today tile feed of the current centre. Shows a loading placeholder,
 * then the tiles, or an error with a retry; reloads when the centre or the presence changes.
 */
class TodayFragment :
    HiltTodayFragment<TodayFragmentBinding, TileViewModel, CompletableViewModel>() {

    @Inject
    lateinit var impressionReporter: ImpressionReporter

    @Inject
    lateinit var impressionTracker: ImpressionTracker

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var appEventPublisher: AppEventPublisher

    @Inject
    lateinit var screenLifecycleObserver: ScreenLifecycleObserver

    @Inject
    lateinit var videoPlayerManager: VideoPlayerManager

    @Inject
    lateinit var adClickViewModel: AdClickViewModel

    @Inject
    lateinit var centerPresenceManager: CenterPresenceManager

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var centerSelectionInteractions: CenterSelectionInteractions

    @Inject
    lateinit var navDrawerInteractions: NavDrawerInteractions

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TodayFragmentBinding =
        TodayFragmentBinding::inflate

    override val viewModel: TileViewModel by viewModels()

    override val screenName = ScreenName.TODAY

    /**
     * Holds the adapter only while a view exists: it is created in onViewCreated and cleared in
     * onDestroyView, which is why each use goes through a safe call.
     */
    private var tileListAdapter: TileListAdapter? = null

    // If we are not near the top of the list and tiles are added, the position does not change.
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Only small insertions at the head cause a scroll. If 3 tiles are inserted at
            // position 0 while the first visible item is 1, the list scrolls to the top; 6 tiles,
            // or an insertion further down, leave the position alone.
            if (positionStart == 0 && itemCount <= 5 && isListNearTop()) {
                scrollToTop()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The video player manager follows the fragment's lifecycle, not the view's, and it is
        // removed again in onDestroy.
        lifecycle.addObserver(videoPlayerManager)
        // These are observed with the fragment as owner, so tile actions are handled from creation
        // to destruction, even while no view exists.
        viewModel.actions.observe(this) { onTileAction(it) }
        // Centre and presence changes arrive for the fragment's whole life, also without a view.
        appEventPublisher.events().observeNonNull(this) { event ->
            when (event) {
                AppEvent.CENTER_CHANGED -> onCenterChanged()
                AppEvent.PRESENCE_CHANGED -> onPresenceChanged()
                else -> Unit
            }
        }
    }

    override fun onDestroy() {
        lifecycle.removeObserver(videoPlayerManager)
        super.onDestroy()
    }

    override fun initDataBinding() {
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One Glide request manager, tied to this fragment, is shared by the adapter and the
        // preloader, so preloads and binds go through the same manager.
        val requestManager = Glide.with(this)
        val adapter = TileListAdapter(
            this,
            requestManager,
            { itemId, correlationId, params -> trackImpression(itemId, correlationId, params) },
            { itemId -> impressionReporter.flush(itemId) }
        ).apply {
            // The observer is registered on each new adapter and unregistered in onDestroyView,
            // because the observer object lives as long as the fragment, not the view.
            registerAdapterDataObserver(adapterDataObserver)
        }
        tileListAdapter = adapter

        binding.tileRecyclerView.apply {
            // Glide preloads images for up to 50 items beyond the visible range.
            addOnScrollListener(RecyclerViewPreloader(requestManager, adapter, ViewPreloadSizeProvider(), 50))
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
            // If the divider drawable cannot be resolved, no divider decoration is added.
            ContextCompat.getDrawable(context, R.drawable.tile_divider)?.let {
                addItemDecoration(
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply { setDrawable(it) }
                )
            }
            itemAnimator = DefaultItemAnimator().apply {
                addDuration = 350L
                removeDuration = 450L
                moveDuration = 450L
                changeDuration = 450L
            }
        }

        // Any answer from the error view reloads.
        binding.tileErrorView.bind(viewModel.createErrorAlert(requireContext())) { result: AlertResult ->
            Timber.d("[ResultView] result: $result")
            viewModel.reload()
        }

        // This runs after the adapter, the list and the error view are set up, so whatever the
        // view model publishes in response finds them ready.
        viewModel.onViewCreated()
    }

    override fun initUseCaseViewModel(view: View, viewModel: TileViewModel) {
        viewModel.tiles.observe(viewLifecycleOwner) { tiles ->
            tileListAdapter?.submitTiles(tiles)
        }
        viewModel.observeViewState(viewLifecycleOwner).observe(viewLifecycleOwner) {
            updateViewState(it)
        }
        // Sets the title from the currently selected centre, if there is one; later changes arrive
        // through onCenterChanged.
        centerPresenceManager.selectedCenter?.title?.let { appBarInteractions.setTitle(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // Tiles resume after the view model does, the reverse of onPause, where tiles pause before
        // the view model.
        tileListAdapter?.resumeTiles()
    }

    override fun onPause() {
        // Impressions are flushed at the very start of pausing, before the tiles, the view model
        // and super.onPause.
        impressionReporter.flushAll()
        tileListAdapter?.pauseTiles()
        viewModel.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Unregisters the observer and destroys the tiles while the list still exists, before the
        // adapter is detached below.
        tileListAdapter?.let {
            it.unregisterAdapterDataObserver(adapterDataObserver)
            it.destroyTiles()
        }
        // Detach the adapter so it does not keep the destroyed RecyclerView referenced.
        binding.tileRecyclerView.adapter = null
        tileListAdapter = null
        super.onDestroyView()
    }

    /** Reloads the tiles and goes back to the top of the list. */
    fun refresh() {
        viewModel.reload()
        // refresh can be called when no view exists; in that case only the reload happens.
        if (view != null) {
            scrollToTop()
        }
    }

    private fun onCenterChanged() {
        // Without a selected centre, neither the view model nor the title is updated, but the
        // delayed scroll is still tried.
        centerPresenceManager.selectedCenter?.let { center ->
            viewModel.onCenterSelected(center)
            appBarInteractions.setTitle(center.title.orEmpty())
        }
        scrollToTopDelayed()
    }

    private fun onPresenceChanged() {
        centerPresenceManager.presence?.let { viewModel.onPresenceChanged(it) }
    }

    private fun onTileAction(tileAction: TileAction) {
        when (tileAction) {
            is TileAction.Loading -> processLoading(tileAction.loading)
            is TileAction.ShowAlert -> showAlert(tileAction)
            is TileAction.NavigateOnClick -> {
                activity?.let {
                    // Navigation and reload happen only while the fragment is attached to an
                    // activity, and the reload is requested straight after the navigate call.
                    tileAction.navDestination.navigate(it, findNavController())
                    viewModel.reload()
                }
            }
            is TileAction.ShowResult -> {
                ResultActivity.launchFromFragment(
                    fragment = this,
                    style = tileAction.resultStyle,
                    model = tileAction.alertModel,
                    screenName = ScreenName.TODAY
                ) { result ->
                    val alertResult = result
                        .takeIf { it.resultCode == Activity.RESULT_OK }
                        ?.data
                        ?.let {
                            // From API 33 on, the type-checked getSerializableExtra overload is
                            // used. Older versions use the deprecated form with a safe cast, so a
                            // value of another type becomes null.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                it.getSerializableExtra("ARG_RESULT", AlertResult::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                it.getSerializableExtra("ARG_RESULT") as? AlertResult
                            }
                        }
                    // The listener is called only for RESULT_OK with an AlertResult under
                    // ARG_RESULT; a cancel or a missing extra calls nothing.
                    alertResult?.let { tileAction.resultListener?.invoke(it) }
                }
                // The reload starts right after the result screen opens, without waiting for it.
                viewModel.reload()
            }
        }
    }

    private fun showAlert(action: TileAction.ShowAlert) {
        // Both buttons share this handler, so the listener receives which button was pressed, for
        // example DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
        val onClick = { which: Int ->
            action.listener?.invoke(which)
            // Reload runs after the action's own listener, whichever button was chosen.
            viewModel.reload()
        }
        AlertDialog.Builder(requireContext())
            .setTitle(action.titleResId)
            .setMessage(action.msgResId)
            .setPositiveButton(action.positiveButtonResId) { _, which -> onClick(which) }
            .apply {
                // A negative-button resource id of 0 means the dialog gets only the positive
                // button.
                if (action.negativeButtonResId != 0) {
                    setNegativeButton(action.negativeButtonResId) { _, which -> onClick(which) }
                }
            }
            .show()
    }

    private fun trackImpression(itemId: String, correlationId: String, params: Map<ParameterName, Any?>) {
        // The item id serves as both the identifier and the display id of the impression.
        impressionReporter.startImpression(
            identifier = itemId,
            correlationId = correlationId,
            displayID = itemId,
            parameters = params
        )
    }

    private fun scrollToTop() {
        // The view check makes calls that arrive without a view, such as from refresh, do nothing.
        view?.let { binding.tileRecyclerView.smoothScrollToPosition(0) }
    }

    private fun isListNearTop(): Boolean {
        if (view == null) return false
        // A layout manager that is not a LinearLayoutManager gives null, which counts as not near
        // the top.
        val firstVisible = (binding.tileRecyclerView.layoutManager as? LinearLayoutManager)
            ?.findFirstVisibleItemPosition()
        // Near the top means the first visible position is 0 or 1.
        return firstVisible == 0 || firstVisible == 1
    }

    private fun scrollToTopDelayed() {
        // The near-top check runs when the refresh is requested, not when the scroll fires.
        if (isListNearTop()) {
            val recyclerView = binding.tileRecyclerView
            // The scroll and the accessibility announcement run 750 ms later, on the list captured
            // now.
            recyclerView.postDelayed({
                recyclerView.smoothScrollToPosition(0)
                recyclerView.announceForAccessibility(recyclerView.context.getString(R.string.today_tiles_updated))
            }, 750)
        }
    }

    private fun updateViewState(viewState: TileViewModel.ViewState) {
        Timber.d("[ViewState] viewState -> $viewState")
        // State changes that arrive without a view are only logged.
        if (view == null) return
        // Each of the three states shows exactly one view.
        binding.tileErrorView.isVisible = viewState == TileViewModel.ViewState.LOADING_ERROR
        binding.tileRecyclerView.isVisible = viewState == TileViewModel.ViewState.LOADED
        binding.loadingTileView.isVisible = viewState == TileViewModel.ViewState.LOADING
    }
}
