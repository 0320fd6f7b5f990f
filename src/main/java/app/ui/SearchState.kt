/*
 * Search field states: a query with its hint, or a focused, cleared or empty marker.
 */
package app.ui

sealed class SearchState {
    class SearchQueryState(val hint: String, val query: String): SearchState()
    object FocusedSearchState: SearchState()
    object ClearedSearchState: SearchState()
    object EmptySearchState: SearchState()

}
