/*
 * Places a block directly under a title reference and links it to both parent edges.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ErrorDescriptionConstraints(
    private val titleRef: ConstrainedLayoutReference,
) {

    fun applyConstraints(constrainAs: ConstrainScope) = with(constrainAs) {
        // With start and end both on the parent and no bias set, the block sits horizontally
        // centred.
        top.linkTo(this@ErrorDescriptionConstraints.titleRef.bottom)
        this.start.linkTo(parent.start)
        this.end.linkTo(parent.end)
    }
}
