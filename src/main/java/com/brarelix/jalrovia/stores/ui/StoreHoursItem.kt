package com.brarelix.jalrovia.stores.ui

import androidx.annotation.DrawableRes
import com.brarelix.jalrovia.stores.R

class StoreHoursItem(
    val id: String = "",
    val correlationId: String?,
    title: String?,
    val address: String?,
    val logoUrl: String?,
    @DrawableRes val iconRes: Int = R.drawable.ic_chevron,
    onClick: () -> Unit
) : ListItem(
    title = title,
    onClick = onClick
) {
    /**
     * Matches the base check, and additionally treats a changed address or logo url as a different
     * item.
     */
    override fun isSameItem(other: ListItem): Boolean {
        return super.isSameItem(other) && address == (other as StoreHoursItem).address && logoUrl == other.logoUrl
    }
}
