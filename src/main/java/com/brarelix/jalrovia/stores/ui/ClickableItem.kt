/*
 * A list row whose identity also depends on its highlighted flag.
 */
package com.brarelix.jalrovia.stores.ui

class ClickableItem(
    title: String?,
    private val highlighted: Boolean,
    onClick: () -> Unit,
) : ListItem(title, onClick) {
    override fun isSameItem(item: ListItem): Boolean {
        // The cast cannot fail, because the base check returns false for any other class first and
        // && stops there.
        return super.isSameItem(item) && highlighted == (item as ClickableItem).highlighted
    }
}
