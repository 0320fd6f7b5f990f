/*
 * Captures eight drawing values at construction and, each time it is invoked with a draw
 * parameter, passes them unchanged and in a fixed order to PathArrowAnimation.drawArrowOnCanvas,
 * returning its result.
 */
package com.brarelix.jalrovia.maps.ui.animations;

import F.f_2;

import androidx.compose.runtime.O0_2;
import androidx.compose.ui.graphics.M0_2;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function1;

public final class PainterAnimationLambda implements Function1 {
    public final float progress;
    public final long color;
    public final boolean enabled;
    public final M0_2 brush;
    public final O0_2 state;
    public final float minSize;
    public final float maxSize;
    public final Painter painter;

    public PainterAnimationLambda(float progress, long color, boolean enabled, M0_2 brush, O0_2 state, float minSize, float maxSize, Painter painter) {
        this.progress = progress;
        this.color = color;
        this.enabled = enabled;
        this.brush = brush;
        this.state = state;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.painter = painter;
    }

    @Override
    public Object invoke(Object param) {
        // The cast throws ClassCastException for any argument that is not an f_2. The fields are
        // final, so every call draws with the same captured values.
        f_2 drawParam = (f_2)param;
        return PathArrowAnimation.drawArrowOnCanvas(this.progress, this.color, this.enabled, this.brush, this.state, this.minSize, this.maxSize, this.painter, drawParam);
    }
}
