package com.jalrovia.today.tile.ui

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.jalrovia.centerselection.presence.Center
import com.jalrovia.design.AlertModel
import com.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.jalrovia.location.presence.Presence
import com.jalrovia.tile.model.BaseTile
import com.jalrovia.tile.model.TileAction
import com.jalrovia.tile.model.TileAggregator
import com.jalrovia.today.ui.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * TileViewModel publishes data obtained by the TileAggregator
 */
class TileViewModel(private val aggregator: TileAggregator) : UseCaseViewModel(), LifecycleObserver {
    /**
     * Tiles provided by the aggregator.
     */
    val tiles: LiveData<List<BaseTile>> = aggregator.getTiles()

    /**
     * Writable only inside; observers get the read-only actions view.
     */
    private val mutableAction = MutableLiveData<TileAction>()

    /**
     * TileAction to be executed.
     */
    val actions: LiveData<TileAction>
        get() = mutableAction

    /**
     * Current ViewState: whether tiles are loaded, still loading or failed to load.
     */
    private var viewState: ViewState = if (tiles.value?.isNotEmpty() == true) ViewState.LOADED else ViewState.LOADING

    init {
        aggregator.setOnTileActionListener(::onTileAction)
    }

    private fun onTileAction(action: TileAction) {
        // LiveData.setValue must run on the main thread, so the aggregator has to deliver actions
        // there.
        mutableAction.value = action
    }

    /**
     * build error alert based on android resources
     */
    fun buildErrorAlert(context: Context) = AlertModel(
            context,
            context.getString(R.string.title_error_dialog),
            context.getString(R.string.today_tile_error_message),
            0,
            R.string.try_again
    )

    /**
     * Observe tile emissions and maps them to a UI [ViewState].
     */
    fun observeViewState(lifecycleOwner: LifecycleOwner): LiveData<ViewState> {
        // Seeds the BehaviorSubject so the current state is the first emission and is replayed to
        // later subscribers.
        stateSubject.onNext(viewState)

        // Reports a loading error if tiles are still loading when the timer fires.
        val loadingTimeout =
                Observable.timer(4000L, TimeUnit.MILLISECONDS)
                        .map { if (viewState == ViewState.LOADING) ViewState.LOADING_ERROR else viewState }

        // Emits only while lifecycleOwner is at least started, so tile updates stop while the
        // screen is not visible.
        val tileState = Observable.fromPublisher(LiveDataReactiveStreams.toPublisher(lifecycleOwner, tiles))
                .map(TileStateMapper)
        // The timeout is armed only if tiles were still loading when observation began; otherwise
        // nothing is merged in.
        val viewStateEmitter: Observable<ViewState> =
                if (viewState == ViewState.LOADING) loadingTimeout else Observable.empty()

        // Subscription and delivery both happen on the main thread; BUFFER keeps every state
        // rather than dropping any.
        return LiveDataReactiveStreams.fromPublisher(
                Observable.merge(stateSubject, tileState, viewStateEmitter)
                        .debounce(1000L, TimeUnit.MILLISECONDS)
                        .distinctUntilChanged()
                        .doOnNext { viewState = it }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toFlowable(BackpressureStrategy.BUFFER)
        )
    }

    /**
     * Holds the latest state pushed by observeViewState and reload.
     */
    private val stateSubject = BehaviorSubject.create<ViewState>()

    /**
     * Add a center to be tracked
     * @param centerPresence the center and its current presence
     */
    fun addCenterPresence(centerPresence: Pair<Center, Presence>) {
        aggregator.addCenterPresence(centerPresence)
    }

    /**
     * Remove a center to be tracked
     * @param centerPresence the center and its current presence
     */
    fun removeCenterPresence(centerPresence: Pair<Center, Presence>) {
        aggregator.removeCenterPresence(centerPresence)
    }

    /**
     * Request new tiles
     */
    fun refresh() {
        aggregator.refresh()
    }

    /**
     * Discard all tiles to be displayed
     */
    fun clearTiles() {
        aggregator.clearTiles()
    }

    /**
     * Request to retry loading tiles
     */
    fun retry() {
        aggregator.retry()
    }

    /**
     * Request to reload tiles.
     */
    fun reload() {
        // Pushes LOADING before the reload starts so the UI leaves its previous state at once.
        stateSubject.onNext(ViewState.LOADING)
        aggregator.reload()
    }

    /**
     * Resume updating tiles
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        aggregator.resume()
    }

    /**
     * Pause updating tiles
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        aggregator.pause()
    }

    /**
     * An empty list counts as still loading, never as loaded with no tiles.
     */
    private object TileStateMapper : Function<List<BaseTile>, ViewState> {
        override fun apply(tiles: List<BaseTile>) =
                if (tiles.isEmpty()) ViewState.LOADING else ViewState.LOADED
    }

    enum class ViewState {
        LOADING, LOADED, LOADING_ERROR
    }

}
