/*
 * Draws a circular progress indicator tinted with the app theme's primary color. It is called
 * through invoke as a two-argument function of composer and changed flags.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component;

import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ProgressIndicatorLambda implements Function2 {
    public static final ProgressIndicatorLambda INSTANCE = new ProgressIndicatorLambda();

    public final void ProgressIndicatorContent(Composer $composer, int it) {
        // Draws unless the changed flags masked with 11 equal 2 and the composer reports it may
        // skip; in that case the whole group is skipped.
        if (((it & 11) != 2) || !$composer.getSkipping()) {
            ProgressIndicatorKt.CircularProgressIndicator(Modifier.Companion, AppTheme.INSTANCE.getColors($composer, AppTheme.$stable).getPrimary(), 0.0F, 0L, 0, $composer, 6, 28);
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ProgressIndicatorContent((Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }
}
