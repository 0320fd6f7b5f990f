/*
 * Pins an element's bottom edge to its parent's bottom; no horizontal link is set.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.constraintlayout.compose.ConstrainScope

class ErrorButtonConstraints {

    fun applyConstraints(constrainAs: ConstrainScope) = with(constrainAs) {
        bottom.linkTo(parent.bottom)
    }
}
