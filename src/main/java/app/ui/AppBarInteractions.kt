package app.ui

import androidx.lifecycle.LiveData
import app.lifecycle2.Event
import com.brarelix.jalrovia.analytics.ParameterValue

/**
 * The screens' requests to the main activity's collapsing app bar and search bar, and the search
 * bar's input back to the screens. The main activity observes the requests.
 */
interface AppBarInteractions {

    /** Collapses the app bar to a toolbar with [title] and shows the search bar in [searchBarState]. */
    fun search(
        title: String?,
        searchBarState: SearchState,
        upIconResId: Int? = null,
        toolbarBgResId: Int? = null
    )

    /** Expands the app bar with [title] and [subtitle] (no change without a subtitle). */
    fun expand(
        title: String?,
        subtitle: String?,
        subtitleAccessibility: String? = null,
        searchBarState: SearchState = SearchState.EmptySearchState
    )

    fun collapse(title: String?, searchBarState: SearchState = SearchState.EmptySearchState)

    fun setToolbarVisibility(visible: Boolean)

    fun setCollapsingVisibility(visible: Boolean)

    fun setSearchBarState(state: SearchState)

    fun setQueryText(sequence: CharSequence?)

    fun clear()

    fun setClickedFrom(clickedFrom: ParameterValue)

    fun observeSearchRequests(): LiveData<Event<CollapsingToolbarState>>

    fun observeSearchBarStates(): LiveData<Event<SearchState>>

    fun observeQueryTexts(): LiveData<Event<String>>

    fun observeClearEvents(): LiveData<Event<Unit>>

    fun observeClickedFrom(): LiveData<Event<ParameterValue>>

    // The screens' other names for the requests above.

    /** [expand]s with [subtitle] when there is one, else [collapse]s to [title]. */
    fun setTitle(title: String?, subtitle: String? = null) =
        if (subtitle != null) expand(title, subtitle) else collapse(title)

    fun updateTitle(title: String?, searchBarState: SearchState = SearchState.EmptySearchState) =
        collapse(title, searchBarState)

    fun updateAppBar(
        title: String? = null,
        searchBarState: SearchState = SearchState.EmptySearchState,
        icon: Int? = null
    ) = search(title, searchBarState, icon)

    fun setSearchState(state: SearchState) = setSearchBarState(state)

    fun setToolbarVisible(visible: Boolean) = setToolbarVisibility(visible)

    fun setAppBarVisible(visible: Boolean) = setToolbarVisibility(visible)

    fun setEnabled(enabled: Boolean) = setToolbarVisibility(enabled)

    fun reset() = clear()
}
