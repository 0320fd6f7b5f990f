/*
 * Places a block at the parent's top and to the right of an image reference, with its end linked
 * to the parent's end.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TitleConstraints(
    private val imageRef: ConstrainedLayoutReference,
) {

    fun applyConstraints(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top)
        this.start.linkTo(this@TitleConstraints.imageRef.end)
        this.end.linkTo(parent.end)
        // The width is set to the gap between the image's end and the parent's end, so long titles
        // wrap inside it.
        width = Dimension.fillToConstraints
    }
}
