/*
 * Shows Today tiles in a RecyclerView fed by TileViewModel, and turns the view model's actions
 * into alerts, navigation and result screens, most of which then trigger a reload. Tiles flow from
 * the tiles LiveData into TileListAdapter, whose data observer and the proximity callbacks may
 * return the list to its head when it is already near the top. The view state switches between the
 * error, list and loading views. App events arrive through a local broadcast receiver registered
 * in onCreate and unregistered in onDestroy, and center or presence changes are read from
 * CenterPresenceManager and passed to the view model. tileListAdapter is lateinit and assigned
 * only in onViewCreated, so it must exist before the tiles observer in initUseCaseViewModel
 * receives a value.
 */
package com.jalrovia.today.ui

import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.jalrovia.analytics.AnalyticsUtils
import com.jalrovia.analytics.ScreenName
import com.jalrovia.analytics.impression.ImpressionTracker
import com.jalrovia.centerselection.presence.CenterPresenceManager
import com.jalrovia.centerselection.presence.CenterPresenceUtils
import com.jalrovia.common.appevent.AppEventListener
import com.jalrovia.common.appevent.appEventIntentFilter
import com.jalrovia.common.appevent.createAppEventReceiver
import com.jalrovia.design.AlertResult
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.result.ResultActivity
import com.jalrovia.design.utils.AccessibilityUtils
import com.jalrovia.design.utils.setVisible
import com.jalrovia.design.utils.showAlertDialog
import com.jalrovia.tile.model.BaseTile
import com.jalrovia.tile.model.TileAction
import com.jalrovia.today.tile.ui.TileListAdapter
import com.jalrovia.today.tile.ui.TileViewModel
import com.jalrovia.today.ui.databinding.TodayBinding
import javax.inject.Inject
import kotlinx.android.synthetic.main.today_fragment.*
import timber.log.Timber

/**
 * Screen showing the list of Today tiles.
 */
class TodayFragment : BaseFragment2<TodayBinding, TileViewModel, ArchUiEvent>(), AppEventListener {

    override val layoutResId: Int = R.layout.today_fragment

    override val screenName = ScreenName.TODAY

    // If we are not near the top of the list and we add new tiles, position
    // should not change.
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun d(
            positionStart: Int,
            itemCount: Int
        ) {
            // Only a small insertion at the head counts: 3 tiles inserted at 0 while isListNearTop
            // is true calls scrollToTop, but 6 tiles, or any insertion starting at 2, leaves the
            // position alone.
            if (positionStart == 0 && itemCount <= 5 && isListNearTop()) {
                scrollToTop()
            }
        }
    }

    @Inject
    lateinit var impressionTracker: ImpressionTracker

    @Inject
    lateinit var centerPresenceManager: CenterPresenceManager

    override lateinit var viewModel: TileViewModel

    private lateinit var tileListAdapter: TileListAdapter

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    /**
     * Last delayed scroll posted to the list, kept so it can be removed before a new one is posted
     * and when the view is destroyed.
     */
    private var scrollToTopRunnable: Runnable? = null

    /**
     * Built on first use with this fragment as listener; lazy keeps one instance, so the receiver
     * unregistered in onDestroy is the one registered in onCreate.
     */
    private val appEventsReceiver: BroadcastReceiver by lazy {
        createAppEventReceiver(
            listener = this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration goes through the activity, so nothing is registered if the fragment has no
        // activity at this point.
        activity?.let { LocalBroadcastManager.getInstance(it).registerReceiver(appEventsReceiver, appEventIntentFilter()) }
        lifecycle.a(viewModel)
        // Observed with the fragment as lifecycle owner, so actions arrive only while the fragment
        // is at least started.
        viewModel.actions.observe(this) { onTileAction(tileAction = it) }
    }

    override fun onDestroy() {
        lifecycle.c(viewModel)
        activity?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(appEventsReceiver) }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the pending runnable stops a delayed scroll and announcement from running
        // against a view that has been torn down.
        scrollToTopRunnable?.let { tileRecyclerView.removeCallbacks(it) }
        scrollToTopRunnable = null
        // Detaching the adapter keeps the destroyed view from holding on to it.
        tileRecyclerView.adapter = null
    }

    override fun onPause() {
        super.onPause()
        impressionTracker.pause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }


    /**
     * A proximity advert reloads the tiles and schedules a delayed return to the top.
     */
    override fun onProximityAdvertObserved() {
        viewModel.refresh()
        scrollToTopDelayed()
    }

    override fun onProximityAdvertUnObserved() {
        viewModel.clearTiles()
    }

    override fun initBinding(
        activity: FragmentActivity,
        binding: TodayBinding
    ) {
        binding.viewModel = viewModel
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // One request manager is shared by the adapter and the preloader, so preloaded images
        // belong to the same fragment-bound requests the adapter makes.
        val requestManager = Glide.with(this)

        tileListAdapter = TileListAdapter(
            this,
            requestManager,
            { item, correlationId -> trackImpression(item, correlationId) },
            { item -> untrackImpression(item) }
        ).apply {
            registerAdapterDataObserver(adapterDataObserver)
        }

        // Glide preloads images for up to 50 items ahead in the scroll direction, with sizes taken
        // from views already laid out.
        val preloader =
            RecyclerViewPreloader(
                requestManager,
                tileListAdapter,
                ViewPreloadSizeProvider(),
                50
            )

        tileRecyclerView.apply {
            l(preloader)
            adapter = tileListAdapter
            layoutManager = LinearLayoutManager(context)
            // The divider is added only when the drawable resolves; otherwise the list has no
            // decoration.
            ContextCompat.getDrawable(context, R.drawable.tile_divider)?.let {
                h(
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                        setDrawable(it)
                    }
                )
            }

            // custom durations for the item animations
            itemAnimator = DefaultItemAnimator().apply {
                x(350L)
                z(450L)
                w(450L)
                A(450L)
            }
        }

        // Any result from the error alert, whatever its value, triggers a reload.
        tileErrorView.bind(viewModel.buildErrorAlert(requireContext())) { result: AlertResult ->
            Timber.a("[ResultActivity] result: $result")
            viewModel.reload()
        }

        // Starts the first load once the views and adapter exist.
        viewModel.retry()
    }

    override fun initUseCaseViewModel(
        view: View,
        viewModel: TileViewModel
    ) {
        viewModel.tiles.observe(this) {
            tileListAdapter.submitTiles(it, null)
        }

        viewModel.observeViewState(this).observe(this) {
            updateViewState(it)
        }

        // The title falls back to "Unknown" when there is no current center and presence, or no
        // center or title can be derived from it.
        val title = centerPresenceManager.currentCenterAndPresence()
            ?.let { CenterPresenceUtils.centerOf(it) }
            ?.title ?: "Unknown"
        appBarInteractions.setTitle(title)
    }

    private fun onTileAction(tileAction: TileAction) {
        // Loading only changes the spinner; the other three branches reload the tiles, each at a
        // different moment.
        when (tileAction) {
            is TileAction.Loading -> processLoading(tileAction.loading)
            is TileAction.ShowAlert -> {
                showAlertDialog(
                    tileAction.msgResId,
                    tileAction.titleResId,
                    tileAction.positiveButtonResId,
                    tileAction.negativeButtonResId
                ) { navResId ->
                    tileAction.listener?.invoke(navResId)
                    // Reload happens after the dialog callback and after the action's own listener
                    // has run.
                    viewModel.reload()
                }
            }
            is TileAction.NavigateOnClick -> {
                activity?.let {
                    tileAction.navDestination.navigate(it, findNavController())
                    // Destinations marked BaseTile.NoReload skip the reload; nothing at all
                    // happens when the fragment has no activity.
                    if (tileAction.navDestination !is BaseTile.NoReload) {
                        viewModel.reload()
                    }
                }
            }
            is TileAction.ShowResult -> {
                ResultActivity.showFromFragment(
                    fragment = this,
                    resultStyle = tileAction.resultStyle,
                    alertModel = tileAction.alertModel,
                    resultListener = { _: TodayFragment, alertResult: AlertResult? ->
                        tileAction.resultListener?.invoke(alertResult)
                    }
                )

                // Reload is requested right after launching the result screen, not when its result
                // comes back.
                viewModel.reload()
            }
        }
    }

    private fun trackImpression(item: String, correlationId: String) {
        // The tile string is the key, so untrackImpression must pass the same string to stop
        // tracking that tile.
        impressionTracker.track(module = item, correlationId = correlationId, screenParams = AnalyticsUtils.screenParams(ScreenName.TODAY))
    }

    private fun untrackImpression(item: String) {
        impressionTracker.untrack(module = item)
    }

    fun scrollToTop() {
        tileRecyclerView?.t1(0)
    }

    private fun isListNearTop() : Boolean {
        val firstVisiblePosition = (tileRecyclerView?.layoutManager as? LinearLayoutManager)?.W1()
        // A null view, a layout manager that is not linear, or a null position equals neither 0
        // nor 1, so each of these counts as not near the top.
        return firstVisiblePosition == 0 || firstVisiblePosition == 1
    }

    private fun scrollToTopDelayed() {
        // Any earlier pending runnable is removed first, so at most one delayed scroll is queued;
        // it runs 750 ms later and only if the list was near the top when posted.
        if(isListNearTop()) {
            tileRecyclerView?.let { tileRecyclerView ->
                scrollToTopRunnable?.let { tileRecyclerView.removeCallbacks(it) }
                val runnable = ScrollToTopRunnable(tileRecyclerView, this)
                scrollToTopRunnable = runnable
                tileRecyclerView.postDelayed(runnable, 750)
            }
        }
    }

    private fun announceAccessibility(tileRecyclerView: RecyclerView) {
        // Skipped when the view has no context.
        tileRecyclerView.context?.let {
            AccessibilityUtils.announce(
                it,
                getString(R.string.cinema_validation_accessibility_announcement_title),
                AccessibilityEvent.TYPE_ANNOUNCEMENT
            )
        }
    }

    override fun onCenterChanged() {
        notifyCenterChanged()
    }

    override fun onPresenceChanged() {
        notifyPresenceChanged()
    }

    private fun notifyCenterChanged() {
        // Only a non-null current center and presence is passed on; otherwise the change is
        // ignored.
        centerPresenceManager.currentCenterAndPresence()?.let { viewModel.addCenterPresence(it) }
    }

    private fun notifyPresenceChanged() {
        // Same lookup as notifyCenterChanged, passed to removeCenterPresence instead.
        centerPresenceManager.currentCenterAndPresence()?.let { viewModel.removeCenterPresence(it) }
    }

    private fun updateViewState(viewState: TileViewModel.ViewState) {
        Timber.a("[ViewState] viewState -> $viewState")
        val tileErrorView = tileErrorView
        val tileRecyclerView = tileRecyclerView
        val loadingTileView = loadingTileView

        // Synthetic view lookups can be null once the view is gone, so they are copied to locals
        // and the update is skipped if any one is missing.
        if(tileErrorView == null || tileRecyclerView == null || loadingTileView == null) {
            return
        }

        // At most one of the three views is visible: LOADING_ERROR, LOADED and LOADING each show
        // their own view, and any other state hides all three.
        tileErrorView.setVisible(viewState == TileViewModel.ViewState.LOADING_ERROR)
        tileRecyclerView.setVisible(viewState == TileViewModel.ViewState.LOADED)
        loadingTileView.setVisible(viewState == TileViewModel.ViewState.LOADING)
    }

    /**
     * A private nested class holding the view and fragment explicitly; run calls t1(0) on the
     * view, as scrollToTop does, and then makes the accessibility announcement.
     */
    private class ScrollToTopRunnable(private val view: RecyclerView, private val fragment: TodayFragment) : Runnable {
        override fun run() {
            view.t1(0)
            fragment.announceAccessibility(view)
        }
    }

}
