/*
 * Adapts a composer and changed-flags pair to MapsContent through invoke, casting the first
 * argument to Composer and the second to a Number read as an int.
 */
package com.brarelix.jalrovia.maps.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class MapsLambda implements Function2 {
    public static final MapsLambda INSTANCE = new MapsLambda();

    public final void MapsContent(Composer $composer, int it) {
        if (((it & 11) != 2) || !$composer.getSkipping()) {

        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        MapsContent((Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }
}
