/*
 * Anchors a block's bottom to the top of a button reference, stacking it just above that button
 * and centring it between the parent's edges.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ErrorOfferConstraints(
    private val buttonRef: ConstrainedLayoutReference,
) {

    fun applyConstraints(constrainAs: ConstrainScope) = with(constrainAs) {
        bottom.linkTo(this@ErrorOfferConstraints.buttonRef.top)
        this.start.linkTo(parent.start)
        this.end.linkTo(parent.end)
    }
}
