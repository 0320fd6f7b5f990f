/*
 * Holds one shared composable lambda, built once at class load from ProgressIndicatorLambda and
 * returned by the instance getter.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorComposables {
    public static final ProgressIndicatorComposables INSTANCE = new ProgressIndicatorComposables();
    /**
     * Static and not final, so the getter returns whatever this field holds at the time of the
     * call.
     */
    public static Function2 progressIndicatorLambda = ComposableLambdaKt.composableLambdaInstance(942610662, false, ProgressIndicatorLambda.INSTANCE);

    public final Function2 getProgressIndicatorLambda() { return progressIndicatorLambda; }
}
