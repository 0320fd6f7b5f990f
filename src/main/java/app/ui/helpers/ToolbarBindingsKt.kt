/*
 * Applies toolbar and search states to the views of a ToolbarBinding. bindToolbarState either
 * toggles a view's visibility or hands off to collapsedToolbar and expandedToolbar, which set the
 * title, subtitle, up icon, background and whether the app bar is locked expanded. bindSearchState
 * shows, focuses or hides the search bar. Each state writes only the views it names, so earlier
 * settings stay until another state overwrites them.
 */
package app.ui.helpers

import android.view.View
import androidx.core.content.ContextCompat
import app.databinding2.ToolbarBinding
import app.ui.CollapsingToolbarState
import app.ui.SearchState

fun ToolbarBinding.bindToolbarState(state: CollapsingToolbarState) {
    when (state) {
        is CollapsingToolbarState.ToolbarVisibility -> {
            toolbar.visibility = if (state.isVisible) View.VISIBLE else View.GONE
        }
        is CollapsingToolbarState.CollapsingToolbarVisibility -> {
            collapsingToolbar.visibility = if (state.isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        is CollapsingToolbarState.CollapsedToolbarState -> collapsedToolbar(state)
        is CollapsingToolbarState.ExpandedToolbarState -> expandedToolbar(state)
    }
}

private fun ToolbarBinding.collapsedToolbar(toolbarState: CollapsingToolbarState.CollapsedToolbarState) {
    // Set CollapsingToolbar's title state.
    collapsingToolbar.title = toolbarState.title

    subtitleView.apply {
        text = ""
        visibility = View.GONE
    }

    appBarLayout.apply {
        setAppBarExpandedLocked(false)
    }

    // A null icon keeps whatever navigation icon was set before, while a null background id below
    // clears the background.
    toolbarState.upIconResId?.also {
        toolbar.setNavigationIcon(it)
    }

    toolbar.background = toolbarState.toolbarBgResId?.let {
        ContextCompat.getDrawable(root.context, it)
    }
}

private fun ToolbarBinding.expandedToolbar(toolbarState: CollapsingToolbarState.ExpandedToolbarState) {
    appBarLayout.elevation = 0f
    collapsingToolbar.title = toolbarState.title
    subtitleView.apply {
        toolbarState.subtitle?.let {
            text = it
            visibility = View.VISIBLE
            // Accessibility text joins title and spoken subtitle, e.g. title "Orders" and subtitle
            // "3 items" with no override give "Orders 3 items".
            collapsingToolbar.contentDescription = toolbarState.title + " " + (
                toolbarState.subtitleAccessibility
                    ?: toolbarState.subtitle
                )
        } ?: run {
            text = ""
            visibility = View.GONE
            collapsingToolbar.contentDescription = ""
        }
    }
    appBarLayout.setAppBarExpandedLocked(true)
}

fun ToolbarBinding.bindSearchState(state: SearchState) {
    when (state) {
        is SearchState.SearchQueryState -> {
            edtSearch.run {
                clearFocus()
                hint = state.hint
                setText(state.query)
            }
            searchBarView.visibility = View.VISIBLE
        }
        is SearchState.ClearedSearchState -> {
            edtSearch.run {
                requestFocus()
                // Places the cursor after any existing text, e.g. a four-character query puts it
                // at index 4.
                text?.let { setSelection(it.length) }
            }
            searchBarView.visibility = View.VISIBLE
        }
        is SearchState.FocusedSearchState -> searchBarView.visibility = View.GONE
        else -> {
            // Any other state empties the query and hides the bar.
            edtSearch.run {
                setText("")
                clearFocus()
            }
            searchBarView.visibility = View.GONE
        }
    }
}
