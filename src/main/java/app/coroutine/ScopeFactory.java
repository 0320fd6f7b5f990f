/*
 * Builds a CloseableCoroutineScope from two contexts: the one from X_2.c().d1(), replaced by
 * EmptyCoroutineContext if that call throws NotImplementedError or IllegalStateException, and the
 * one from M0_2.b(null, 1, null).
 */
package app.coroutine;

import kotlin.NotImplementedError;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.M0_2;
import kotlinx.coroutines.X_2;

public abstract class ScopeFactory {
    public static final CloseableCoroutineScope createScope() {
        CoroutineContext contextElement;
        // Falls back to an empty context when the dispatcher is unavailable
        try {
            contextElement = X_2.c().d1();
        } catch (NotImplementedError e) {
            contextElement = EmptyCoroutineContext.INSTANCE;
        } catch (IllegalStateException e2) {
            contextElement = EmptyCoroutineContext.INSTANCE;
        }
        CoroutineContext contextElement2 = M0_2.b(null, 1, null);

        // In plus, elements of the right-hand context replace same-key elements of the left.
        return new CloseableCoroutineScope(contextElement.plus(contextElement2));
    }
}
