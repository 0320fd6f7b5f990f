package com.brarelix.jalrovia.design.arch.viewmodel

import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The jewel shapes of the onboarding artwork.
 */
object ShapeFactory {

    /**
     * A square with each corner cut by [cut]; a cut of half the side leaves a diamond.
     */
    fun diamondShape(cut: Dp): Shape = CutCornerShape(cut)
}
