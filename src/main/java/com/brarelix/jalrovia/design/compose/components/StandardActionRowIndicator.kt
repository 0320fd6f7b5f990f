/*
 * Maps each trailing indicator to the drawable resource it shows; the companion's default is TICK,
 * the first constant.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.annotation.DrawableRes
import com.brarelix.jalrovia.design.R

/** The trailing icon a selected StandardActionRow shows. */
enum class StandardActionRowIndicator(@DrawableRes val iconRes: Int) {
    TICK(R.drawable.ic_tick),
    SQUARE(R.drawable.ic_check_square);

    companion object {
        val default = TICK
    }
}
