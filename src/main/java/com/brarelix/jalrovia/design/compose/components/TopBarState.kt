/*
 * Describes one top bar: an optional title, leading and trailing items with click handlers, and a
 * collapsed flag.
 */
package com.brarelix.jalrovia.design.compose.components

data class TopBarState(
    val title: String? = null,
    val leadingActionItem: IconSource2? = null,
    val onLeadingActionClicked: (() -> Unit)? = null,
    val trailingActionItem: IconSource2? = null,
    val onTrailingActionClicked: (() -> Unit)? = null,
    val isCollapsed: Boolean = false
)
