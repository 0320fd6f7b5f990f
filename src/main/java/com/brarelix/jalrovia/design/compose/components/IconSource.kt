/*
 * Icon choices as drawable ids; NoIcon's 0 means rows draw no image.
 */
package com.brarelix.jalrovia.design.compose.components

import com.brarelix.jalrovia.design.R

sealed class IconSource(val resId: Int) {
    object NoIcon : IconSource(0)
    object TickIcon : IconSource(R.drawable.ic_tick)
}
