/*
 * Draws the region selection screen as a composable lambda. invoke unboxes the Composer and the
 * change flags and calls drawRegionSelection. That method either skips or remembers two callbacks
 * and passes them to RegionSelectionContent.
 */
package com.brarelix.jalrovia.onboarding.compose.screens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class RegionSelectionLambda implements Function2 {
  public static final RegionSelectionLambda INSTANCE = new RegionSelectionLambda();

  /**
   * Both callbacks only return Unit and have no other effect.
   */
  private static final Unit onPrimaryAction() {
    return Unit.INSTANCE;
  }

  private static final Unit onSecondaryAction() {
    return Unit.INSTANCE;
  }

  public final void drawRegionSelection(Composer $composer, int $changed) {
    // Skips when the flags masked with 11 equal 2 and the composer allows skipping. For $changed
    // 2, 2 & 11 is 2, so drawing may be skipped; for 3, 3 & 11 is 3, so it draws.
    if (($changed & 11) == 2 && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
    } else {
      // Both callbacks are remembered so they survive recomposition.
      $composer.startReplaceableGroup(-1054413542);
      Object primaryAction = $composer.rememberedValue();
      Composer.Companion companion = Composer.Companion;
      // A new lambda is stored only when the slot holds the composer's empty marker. Later passes
      // reuse the stored instance.
      if (primaryAction == companion.getEmpty()) {
        primaryAction = (Function0<Unit>) () -> onPrimaryAction();
        $composer.updateRememberedValue(primaryAction);
      }
      Function0 onPrimary = (Function0) primaryAction;
      $composer.endReplaceableGroup();
      $composer.startReplaceableGroup(-1054412934);
      Object secondaryAction = $composer.rememberedValue();
      if (secondaryAction == companion.getEmpty()) {
        secondaryAction = (Function0<Unit>) () -> onSecondaryAction();
        $composer.updateRememberedValue(secondaryAction);
      }
      Function0 onSecondary = (Function0) secondaryAction;
      $composer.endReplaceableGroup();
      RegionSelectionScreenKt.RegionSelectionContent(
          onPrimary,
          onSecondary,
          $composer,
          54);
    }
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    // Expects a Composer and a Number; other argument types fail the casts with
    // ClassCastException.
    drawRegionSelection((Composer)p1, ((Number)p2).intValue());
    return Unit.INSTANCE;
  }
}
