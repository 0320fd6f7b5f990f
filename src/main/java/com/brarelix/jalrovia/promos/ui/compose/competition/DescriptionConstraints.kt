/*
 * Places a block below a title reference and to the right of an image reference, with its end
 * linked to the parent's end.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DescriptionConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val imageRef: ConstrainedLayoutReference
) {

    fun applyConstraints(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(this@DescriptionConstraints.titleRef.bottom)
        this.start.linkTo(this@DescriptionConstraints.imageRef.end)
        this.end.linkTo(parent.end)
        // The width spans exactly from the image's end to the parent's end, so text wraps within
        // it.
        width = Dimension.fillToConstraints
    }
}
