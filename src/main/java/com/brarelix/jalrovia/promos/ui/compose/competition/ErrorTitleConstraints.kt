/*
 * Links all four sides to the parent, so the element sits centred both horizontally and
 * vertically.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.constraintlayout.compose.ConstrainScope

class ErrorTitleConstraints {

    fun applyConstraints(constrainAs: ConstrainScope) = with(constrainAs) {
        linkTo(start = parent.start, top = parent.top, end = parent.end, bottom = parent.bottom)
    }
}
