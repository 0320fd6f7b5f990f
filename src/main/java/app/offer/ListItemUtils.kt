package app.offer

/**
 * Returns true when the list entry should be treated as active or available.
 *
 * The concrete entry types encode availability differently: link-style items
 * expose an explicit `enabled` flag, promoted items use `promoted`, and
 * venue entries carry an `open` state.
 */
val ListItem.isAvailable: Boolean
    get() = when (this) {
        is ListItem.LinkListItem -> enabled
        is ListItem.PromotedListItem -> promoted
        is ListItem.VenueListItem -> open
    }
