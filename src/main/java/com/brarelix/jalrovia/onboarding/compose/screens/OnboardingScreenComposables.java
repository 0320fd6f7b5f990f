/*
 * Holds two composable lambdas created when the class loads, wrapping the SpacerLambda and
 * RegionSelectionLambda singletons. Callers invoke them with a Composer and change flags.
 */
package com.brarelix.jalrovia.onboarding.compose.screens;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class OnboardingScreenComposables {
  public static Function2 spacerLambda = ComposableLambdaKt.composableLambdaInstance(701451750, false, SpacerLambda.INSTANCE);
  public static Function2 regionSelectionLambda = ComposableLambdaKt.composableLambdaInstance(662702813, false, RegionSelectionLambda.INSTANCE);
  public static final OnboardingScreenComposables INSTANCE = new OnboardingScreenComposables();

  /**
   * Reads the static field at call time; the field is not final, so a reassignment is seen here.
   */
  public final Function2 getSpacerLambda() {
    return spacerLambda;
  }
}
