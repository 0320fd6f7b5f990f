/*
 * Closed set of toolbar updates: two visibility toggles plus collapsed and expanded content. Null
 * fields carry no value, and the drawable fields hold resource IDs.
 */
package app.ui

import androidx.annotation.DrawableRes

sealed class CollapsingToolbarState {
    data class ToolbarVisibility(val isVisible: Boolean): CollapsingToolbarState()

    data class CollapsedToolbarState(
        val title: String?,
        @DrawableRes val upIconResId: Int?,
        @DrawableRes val toolbarBgResId: Int?): CollapsingToolbarState()

    data class ExpandedToolbarState(
        val title: String?,
        val subtitle: String?,
        val subtitleAccessibility: String? = null): CollapsingToolbarState()

    data class CollapsingToolbarVisibility(val isVisible: Boolean): CollapsingToolbarState()
}
