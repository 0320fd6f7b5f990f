package com.brarelix.jalrovia.stores.ui

import androidx.annotation.DrawableRes
import com.brarelix.jalrovia.stores.R

class StoreHoursItem(
    val id: String = "",
    val subtitle: String?,
    title: String?,
    val hours: String?,
    val status: String?,
    @DrawableRes val iconRes: Int = R.drawable.ic_chevron,
    onClick: () -> Unit
) : ListItem(
    title = title,
    onClick = onClick
) {
    /**
     * Matches the base check, and additionally treats changed hours or status as a different item.
     */
    override fun isSameItem(other: ListItem): Boolean {
        return super.isSameItem(other) && hours == (other as StoreHoursItem).hours && status == other.status
    }
}
