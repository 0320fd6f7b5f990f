/*
 * Pins an element's start edge to its parent's start; no vertical link is set.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.constraintlayout.compose.ConstrainScope

class ImageConstraints {

    fun applyConstraints(constrainAs: ConstrainScope) = with(constrainAs) {
        this.start.linkTo(parent.start)
    }
}
