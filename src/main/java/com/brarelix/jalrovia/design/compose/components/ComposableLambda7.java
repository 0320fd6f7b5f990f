/*
 * Composable body that ComposableSingletons wraps as lambda7. Unless the changed & 11 == 2 skip
 * test applies, it fetches or creates two click callbacks that do nothing. It then calls
 * ScaffoldPage.showPage with three fixed strings, those callbacks, ComposableSingletons' lambda4
 * to lambda6, and the colour o0_2.b.c().
 */
package com.brarelix.jalrovia.design.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.o0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class ComposableLambda7 implements Function2 {
    public static final ComposableLambda7 INSTANCE = new ComposableLambda7();

    private static final Unit onPrimaryClick() {
        return Unit.INSTANCE;
    }

    private static final Unit onSecondaryClick() {
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int changed) {
        if ((changed & 11) == 2 && composer.h()) {
            composer.I();
            return;
        }
        long color = o0_2.b.c();
        composer.y(67973591);
        Object rememberedPrimary = composer.z();
        Composer.a_2 composerCompanion = Composer.a;
        // A new callback is built and passed to composer.q only when composer.z() returns the same
        // object as Composer.a.a(). Any other object from z() is cast to Function0 and used as it
        // is.
        if (rememberedPrimary == composerCompanion.a()) {
            rememberedPrimary = (Function0<Unit>) () -> onPrimaryClick();
            composer.q(rememberedPrimary);
        }
        Function0 function0 = (Function0) rememberedPrimary;
        composer.P();
        // The second callback repeats the y, z, q, P sequence under its own key, so each callback
        // has its own bracket.
        composer.y(67974519);
        Object rememberedSecondary = composer.z();
        if (rememberedSecondary == composerCompanion.a()) {
            rememberedSecondary = (Function0<Unit>) () -> onSecondaryClick();
            composer.q(rememberedSecondary);
        }
        Function0 function02 = (Function0) rememberedSecondary;
        composer.P();
        ComposableSingletons composableSingletons = ComposableSingletons.INSTANCE;
        // Argument order must follow showPage's parameters. function0 and function02 share a type,
        // so swapping them would still compile.
        ScaffoldPage.showPage(null, null, null, function0, "Hello world!", "This is a NEW template edit screen", function02, "CTA Button", false, composableSingletons.getLambda4(), composableSingletons.getLambda5(), composableSingletons.getLambda6(), color, false, composer, 920349696, 3510, 7);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
