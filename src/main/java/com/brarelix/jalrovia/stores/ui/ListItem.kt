package com.brarelix.jalrovia.stores.ui

abstract class ListItem(
    val title: String? = null,
    val onClick: (() -> Unit)? = null
) {

    /**
     * Checks if an item is the same item as this, if this item has custom logic
     */
    open fun isSameItem(item: ListItem): Boolean {
        // Compares exact runtime classes, so a subclass never matches its parent. onClick is never
        // compared, and two null titles count as equal.
        if (item.javaClass != this.javaClass) return false
        return title == item.title
    }
}
