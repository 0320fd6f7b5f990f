/*
 * Contentless body wrapped as ComposableSingletons.lambda5 and handed by ComposableLambda7 to
 * ScaffoldPage.showPage. render calls composer.I() only under the changed & 11 == 2 test with
 * composer.h() true.
 */
package com.brarelix.jalrovia.design.compose.components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableLambda5 implements Function2 {
    public static final ComposableLambda5 INSTANCE = new ComposableLambda5();

    public final void render(Composer composer, int changed) {
        if ((changed & 11) == 2 && composer.h()) {
            composer.I();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
