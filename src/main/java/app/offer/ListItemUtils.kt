package app.offer

/**
 * Returns true when the list entry is member exclusive.
 *
 * Each concrete entry type carries its own isMemberExclusive flag.
 */
val ListItem.isMemberExclusive: Boolean
    get() = when (this) {
        is ListItem.LinkListItem -> isMemberExclusive
        is ListItem.PromotedListItem -> isMemberExclusive
        is ListItem.VenueListItem -> isMemberExclusive
    }
