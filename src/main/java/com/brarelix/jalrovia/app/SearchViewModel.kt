/*
 * Carries toolbar and search-bar requests from callers to observers as one-shot Event values on
 * five LiveData streams: toolbar state, search-bar state, clicked-from source, query text and
 * clear signals. Each stream is a private MutableLiveData exposed only through a read-only
 * LiveData view, so only these methods can emit. search, expand and collapse pair a toolbar
 * request with a search-bar update; the other setters emit one value each.
 */
package com.brarelix.jalrovia.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.analytics.ParameterValue
import app.lifecycle2.Event
import app.ui.AppBarInteractions
import app.ui.CollapsingToolbarState
import app.ui.SearchState

class SearchViewModel : AppBarInteractions {

    private val searchRequests = MutableLiveData<Event<CollapsingToolbarState>>()
    private val searchRequestsLive: LiveData<Event<CollapsingToolbarState>> = searchRequests
    private val searchBarStates = MutableLiveData<Event<SearchState>>()
    private val searchBarStatesLive: LiveData<Event<SearchState>> = searchBarStates
    private val clickedFromEvents = MutableLiveData<Event<ParameterValue>>()
    private val clickedFromEventsLive: LiveData<Event<ParameterValue>> = clickedFromEvents
    private val queryTexts = MutableLiveData<Event<String>>()
    private val queryTextsLive: LiveData<Event<String>> = queryTexts
    private val clearEvents = MutableLiveData<Event<Unit>>()
    private val clearEventsLive: LiveData<Event<Unit>> = clearEvents

    override fun clear() {
        clearEvents.value = Event(Unit)
    }

    override fun search(
        title: String?,
        searchBarState: SearchState,
        upIconResId: Int?,
        toolbarBgResId: Int?
    ) {
        // Three values go out in order: collapsing visibility, the collapsed state, then the
        // search-bar state. setValue delivers synchronously to active observers, so they see both
        // toolbar values. An observer that becomes active later receives only the last one, the
        // collapsed state.
        setCollapsingVisibility(true)
        searchRequests.value =
            Event(CollapsingToolbarState.CollapsedToolbarState(title, upIconResId, toolbarBgResId))
        setSearchBarState(searchBarState)
    }

    override fun observeSearchRequests(): LiveData<Event<CollapsingToolbarState>> {
        return searchRequestsLive
    }

    override fun observeSearchBarStates(): LiveData<Event<SearchState>> {
        return searchBarStatesLive
    }

    override fun setQueryText(sequence: CharSequence?) {
        // A null sequence is sent as an empty string, so observers never receive a null query.
        val newText: String = sequence?.toString() ?: ""
        queryTexts.value = Event(newText)
    }

    override fun observeClickedFrom(): LiveData<Event<ParameterValue>> {
        return clickedFromEventsLive
    }

    override fun setClickedFrom(clickedFrom: ParameterValue) {
        clickedFromEvents.value = Event(clickedFrom)
    }

    override fun observeQueryTexts(): LiveData<Event<String>> {
        return queryTextsLive
    }

    override fun observeClearEvents(): LiveData<Event<Unit>> {
        return clearEventsLive
    }

    override fun expand(
        title: String?,
        subtitle: String?,
        subtitleAccessibility: String?,
        searchBarState: SearchState
    ) {
        // With a null subtitle no toolbar request is sent, and only the search-bar state changes.
        subtitle?.apply {
            searchRequests.value =
                Event(CollapsingToolbarState.ExpandedToolbarState(title, subtitle, subtitleAccessibility))
        }
        setSearchBarState(searchBarState)
    }

    override fun setToolbarVisibility(visible: Boolean) {
        searchRequests.value = Event(CollapsingToolbarState.ToolbarVisibility(visible))
    }

    override fun setCollapsingVisibility(visible: Boolean) {
        searchRequests.value = Event(CollapsingToolbarState.CollapsingToolbarVisibility(visible))
    }

    override fun setSearchBarState(state: SearchState) {
        searchBarStates.value = Event(state)
    }

    override fun collapse(
        title: String?,
        searchBarState: SearchState
    ) {
        // Sends ExpandedToolbarState with the title and a null subtitle, so unlike expand it needs
        // no subtitle.
        searchRequests.value = Event(CollapsingToolbarState.ExpandedToolbarState(title, null))
        setSearchBarState(searchBarState)
    }
}
