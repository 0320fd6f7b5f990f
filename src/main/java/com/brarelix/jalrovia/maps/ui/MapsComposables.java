package com.brarelix.jalrovia.maps.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Holds one composable lambda, created once at class load around MapsLambda, and returns it from
 * the instance getter.
 */
public final class MapsComposables {
    public static final MapsComposables INSTANCE = new MapsComposables();
    public static Function2 mapsLambda = ComposableLambdaKt.composableLambdaInstance(1968604258, false, MapsLambda.INSTANCE);
    public final Function2 getMapsLambda() {
        return mapsLambda;
    }
}
