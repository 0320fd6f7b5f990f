/*
 * A ResultViewModel whose finish() calls the inherited complete() with Unit, so observers of
 * getResult() get an Event that carries no real payload.
 */
package com.brarelix.jalrovia.design.arch.viewmodel;

import kotlin.Unit;

public class CompletableViewModel extends ResultViewModel {
    public final void finish() {
        complete(Unit.INSTANCE);
    }
}
