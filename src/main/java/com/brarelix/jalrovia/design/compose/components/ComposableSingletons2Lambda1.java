/*
 * Composable body wrapped as ComposableSingletons2.lambda1. render calls
 * StatusBanners.showInfoIcon(composer, 0), except when changed & 11 equals 2 and composer.h() is
 * true, when it calls composer.I() instead. invoke casts its arguments, so a non-Composer or
 * non-Number argument throws ClassCastException.
 */
package com.brarelix.jalrovia.design.compose.components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons2Lambda1 implements Function2 {
    public static final ComposableSingletons2Lambda1 INSTANCE = new ComposableSingletons2Lambda1();

    public final void render(Composer composer, int changed) {
        if ((changed & 11) == 2 && composer.h()) {
            composer.I();
        } else {
            StatusBanners.showInfoIcon(composer, 0);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
