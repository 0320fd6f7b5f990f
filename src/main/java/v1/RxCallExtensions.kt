/*
 * asSingle reduces rxFlowable's result to its first item via firstOrError, failing when nothing is
 * emitted.
 */
package v1

import io.reactivex.rxjava3.core.Scheduler
import l1.CachedApolloResponse
import r9.c_2
import r9.d_2

fun CachedApolloResponse.rxFlowable(scheduler: Scheduler) =
    c_2.a(callFlowable(), d_2.a(scheduler))

fun CachedApolloResponse.asSingle(scheduler: Scheduler,) =
    rxFlowable(scheduler).firstOrError()
