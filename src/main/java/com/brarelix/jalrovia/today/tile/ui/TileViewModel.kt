/*
 * Connects the TileManager to the today screen. It forwards lifecycle, center and presence events
 * to the manager and relays the manager's tile actions through actions. It also derives a LOADING,
 * LOADED or LOADING_ERROR state for the view. observeViewState merges explicit state pushes, the
 * debounced tile list mapped to a state, and a one-off timeout. It writes each distinct result
 * back into viewState, where the next call starts.
 */
package com.brarelix.jalrovia.today.tile.ui

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.toPublisher
import app.lifecycle2.Event
import app.obtelor.TileManager
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.location.presence.Presence
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileAction
import com.brarelix.jalrovia.today.ui.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * A [ViewModel] class for the today view.
 */
class TileViewModel(
    private val aggregator: TileManager
) : BaseViewModel() {

    /**
     * Set through value, so onTileAction must run on the main thread; observers only see the
     * latest action if several arrive before delivery.
     */
    private val actionEvents = MutableLiveData<TileAction>()
    val actions: LiveData<TileAction> = actionEvents

    private val centerChangeEvents = MutableLiveData<Event<Boolean>>()
    val centerChanges: LiveData<Event<Boolean>> = centerChangeEvents

    val tiles: LiveData<List<Tile>> = aggregator.getTiles()

    /**
     * Computed once at construction: if the manager already holds tiles, the first
     * observeViewState emits LOADED and arms no timeout.
     */
    private var viewState = if (tiles.value?.isNotEmpty() == true) {
        ViewState.LOADED
    } else {
        ViewState.LOADING
    }

    /**
     * Replays the latest pushed state to each new subscription made by observeViewState.
     */
    private val stateSubject = BehaviorSubject.create<ViewState>()

    init {
        aggregator.setOnTileActionListener(::onTileAction)
    }

    private fun onTileAction(action: TileAction) { actionEvents.value = action }

    fun onResume() = aggregator.onResume()

    fun onViewCreated() = aggregator.onViewCreated()

    fun reload() {
        // Only pushed into the stream; viewState itself changes once the outer debounce lets the
        // value through.
        stateSubject.onNext(ViewState.LOADING)
        aggregator.refreshTiles()
    }

    fun createErrorAlert(context: Context): AlertModel =
        AlertModel(
                context,
                context.getString(R.string.title_error_dialog),
                context.getString(R.string.today_tile_error_message),
                0,
                R.string.try_again
        )

    /**
     *
     * The logic is that the [ViewState] changes 4 seconds once view initiates the loading.
     * If we receive a change on the [tiles] before that the state is changed appropriately.
     */
    fun observeViewState(lifecycleOwner: LifecycleOwner): LiveData<ViewState> {
        // Seeds the stream with the last known state, so a second call after tiles loaded starts
        // from LOADED instead of LOADING.
        stateSubject.onNext(viewState)

        // The inner debounce waits for the tile list to settle for 1 s before mapping it. The
        // outer one then lets a state through only after 1 s without a newer one.
        val flowable = Observable.merge(
                stateSubject,
                Observable.fromPublisher(tiles.toPublisher(lifecycleOwner))
                        .debounce(1000L, TimeUnit.MILLISECONDS)
                        .map(TileStateMapper),
                if (viewState == ViewState.LOADING) {
                    Observable
                            .timer(4000L, TimeUnit.MILLISECONDS)
                            .map {
                                // viewState follows the tiles only after the two 1 s debounces,
                                // so the tiles are read when the timer fires: tiles that arrived
                                // in the meantime load the feed rather than LOADING_ERROR.
                                when (viewState) {
                                    ViewState.LOADING ->
                                        if (tiles.value.isNullOrEmpty()) ViewState.LOADING_ERROR else ViewState.LOADED
                                    else -> viewState
                                }
                            }

                } else {
                    // Starting from LOADED or LOADING_ERROR adds no timeout, so the state then
                    // changes only through reload or new tiles.
                    Observable.empty<ViewState>()
                })
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .doOnNext { newState -> viewState = newState }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .toFlowable(BackpressureStrategy.BUFFER)

        // toLiveData subscribes when an observer becomes active and cancels when none remain, so
        // each call builds its own chain and timer.
        return flowable.toLiveData()
    }

    fun onCenterSelected(center: Center) {
        // setValue notifies active observers synchronously, so they see the change event before
        // the manager is asked to update.
        centerChangeEvents.value = Event(true)
        aggregator.onCenterUpdate(center = center)
    }

    fun onPause() = aggregator.onPause()

    fun onPresenceChanged(presence: Presence) = aggregator.onPresenceUpdate(presence = presence)

    enum class ViewState {
        LOADING, LOADED, LOADING_ERROR
    }

    /**
     * An empty list counts as still loading, not as an error; only the timeout yields
     * LOADING_ERROR.
     */
    private object TileStateMapper : Function<List<Tile>, ViewState> {
        override fun apply(tiles: List<Tile>): ViewState =
            if (tiles.isEmpty()) {
                ViewState.LOADING
            } else {
                ViewState.LOADED
            }
    }
}
