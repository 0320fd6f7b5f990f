/*
 * Holds two composable lambdas, built once at class load by b_2.c around the
 * ComposableSingletons2Lambda1 and Lambda2 instances, which show the StatusBanners info and
 * warning icons. The getters return the static, non-final fields.
 */
package com.brarelix.jalrovia.design.compose.components;

import androidx.compose.runtime.internal.b_2;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons2 {
    public static final ComposableSingletons2 INSTANCE = new ComposableSingletons2();

    public static Function2 lambda1 = b_2.c(1460532173, false, ComposableSingletons2Lambda1.INSTANCE);

    public static Function2 lambda2 = b_2.c(-387790892, false, ComposableSingletons2Lambda2.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
