/*
 * Remembers a JalroviaPlusSnackBarState in the current composition, filling in a coroutine scope
 * and a SnackbarHostState when the caller leaves them to defaults. Bit 1 of defaults selects a
 * remembered composition-scoped coroutine scope, and bit 2 selects a remembered SnackbarHostState;
 * otherwise the passed values are used. Each remembered value lives in its own replaceable group,
 * and every start is paired with an end so the group structure stays balanced.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.state;

import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public abstract class JalroviaPlusSnackBarStateKt {


    public static final JalroviaPlusSnackBarState rememberJalroviaPlusSnackBarState(CoroutineScope coroutineScope, SnackbarHostState snackbarHostState, Composer composer, int changed, int defaults) {
        composer.startReplaceableGroup(-1917064131);
        CoroutineScope scope;
        // Example: defaults = 3 remembers both the scope and the host state; defaults = 2 uses the
        // given coroutineScope but remembers the host state.
        if ((defaults & 1) != 0) {
            // Inlined rememberCoroutineScope()
            composer.startReplaceableGroup(773894976);
            composer.startReplaceableGroup(-492369756);
            Object rememberedScope = composer.rememberedValue();
            if (rememberedScope == Composer.Companion.getEmpty()) {
                CoroutineContext context = EmptyCoroutineContext.INSTANCE;
                // The canceller is what gets remembered, so the scope is tied to the composition
                // and is read back through getCoroutineScope on later passes.
                CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(context, composer));
                composer.updateRememberedValue(canceller);
                rememberedScope = canceller;
            }

            composer.endReplaceableGroup();
            scope = ((CompositionScopedCoroutineScopeCanceller)rememberedScope).getCoroutineScope();
            composer.endReplaceableGroup();
        } else {
            scope = coroutineScope;
        }

        SnackbarHostState hostState = snackbarHostState;
        if ((defaults & 2) != 0) {
            composer.startReplaceableGroup(-602850217);
            Object rememberedHostState = composer.rememberedValue();
            if (rememberedHostState == Composer.Companion.getEmpty()) {
                rememberedHostState = new SnackbarHostState();
                composer.updateRememberedValue(rememberedHostState);
            }

            hostState = (SnackbarHostState)rememberedHostState;
            composer.endReplaceableGroup();
        }

        composer.startReplaceableGroup(-602848095);
        Object rememberedState = composer.rememberedValue();
        // Created only on the first composition; later calls return the same instance even if a
        // different scope or host state is passed in.
        if (rememberedState == Composer.Companion.getEmpty()) {
            rememberedState = new JalroviaPlusSnackBarState(scope, hostState);
            composer.updateRememberedValue(rememberedState);
        }

        JalroviaPlusSnackBarState snackBarState = (JalroviaPlusSnackBarState)rememberedState;
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return snackBarState;
    }
}
