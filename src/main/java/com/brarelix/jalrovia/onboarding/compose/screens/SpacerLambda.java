/*
 * Draws a spacer sized from the app theme's spacing dimension. It is a composable lambda invoked
 * with a Composer and change flags.
 */
package com.brarelix.jalrovia.onboarding.compose.screens;

import app.theme.AppTheme;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class SpacerLambda implements Function2 {
  public static final SpacerLambda INSTANCE = new SpacerLambda();

  public final void drawSpacer(Composer $composer, int $changed) {
    int $dirty = $changed;
    // Same skip rule as the region screen: masked flags equal to 2 plus a skipping composer end
    // the group without drawing.
    if (($dirty & 11) == 2 && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
    } else {
      // The spacing is read through the theme on every pass that is not skipped and passed with
      // Modifier.Companion to SizeKt.i.
      SpacerKt.Spacer(SizeKt.i(Modifier.Companion, AppTheme.INSTANCE.getDimens($composer, AppTheme.$stable).getSpacing()), $composer, 0);
    }
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    drawSpacer((Composer)p1, ((Number)p2).intValue());
    return Unit.INSTANCE;
  }
}
