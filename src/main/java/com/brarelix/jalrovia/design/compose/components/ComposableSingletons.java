/*
 * Holds seven composable lambdas, each built once at class load by b_2.c from its own key, false,
 * and the INSTANCE of the matching ComposableLambda class (lambda1 from ComposableLambda1, and so
 * on). Getters exist for lambda1 to lambda6; lambda7 has no getter and is read through its public
 * static field. The fields are static and not final, so assigning one changes what every later
 * read returns.
 */
package com.brarelix.jalrovia.design.compose.components;

import androidx.compose.runtime.internal.b_2;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    public static Function2 lambda1 = b_2.c(-1637961905, false, ComposableLambda1.INSTANCE);

    public static Function2 lambda2 = b_2.c(-2096454475, false, ComposableLambda2.INSTANCE);

    public static Function2 lambda3 = b_2.c(-1115275169, false, ComposableLambda3.INSTANCE);

    public static Function2 lambda4 = b_2.c(1181215947, false, ComposableLambda4.INSTANCE);

    public static Function2 lambda5 = b_2.c(-328422595, false, ComposableLambda5.INSTANCE);

    public static Function2 lambda6 = b_2.c(-755692324, false, ComposableLambda6.INSTANCE);

    public static Function2 lambda7 = b_2.c(1779755695, false, ComposableLambda7.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    public final Function2 getLambda3() {
        return lambda3;
    }

    public final Function2 getLambda4() {
        return lambda4;
    }

    public final Function2 getLambda5() {
        return lambda5;
    }

    public final Function2 getLambda6() {
        return lambda6;
    }
}
