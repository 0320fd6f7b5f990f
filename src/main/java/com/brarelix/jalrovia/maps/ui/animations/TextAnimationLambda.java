/*
 * Holds a progress value, two colors, the values stored as textStyle and paragraphStyle, a label,
 * an F_2 value and a painter, all fixed at construction. Each invoke passes them with the draw
 * parameter to LandmarkMarker.drawMarker and returns whatever that call returns.
 */
package com.brarelix.jalrovia.maps.ui.animations;

import F.f_2;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.F_2;
import androidx.compose.ui.text.y_2;
import androidx.compose.ui.text.z_2;

import kotlin.jvm.functions.Function1;

public final class TextAnimationLambda implements Function1 {
    public final float progress;
    public final long startColor;
    public final long endColor;
    public final y_2 textStyle;
    public final z_2 paragraphStyle;
    public final String label;
    public final F_2 density;
    public final Painter painter;

    public TextAnimationLambda(float progress, long startColor, long endColor, y_2 textStyle, z_2 paragraphStyle, String label, F_2 density, Painter painter) {
        this.progress = progress;
        this.startColor = startColor;
        this.endColor = endColor;
        this.textStyle = textStyle;
        this.paragraphStyle = paragraphStyle;
        this.label = label;
        this.density = density;
        this.painter = painter;
    }

    @Override
    public Object invoke(Object param) {
        // The argument order must match drawMarker's parameter list. A non-f_2 argument fails the
        // cast with ClassCastException.
        f_2 drawParam = (f_2)param;
        return LandmarkMarker.drawMarker(this.progress, this.startColor, this.endColor, this.textStyle, this.paragraphStyle, this.label, this.density, this.painter, drawParam);
    }
}
