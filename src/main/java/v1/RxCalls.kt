/*
 * Companion CallSingleFactory turns a CachedApolloResponse into a Single through asSingle,
 * defaulting to the io scheduler.
 */
package v1

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import l1.CachedApolloResponse

abstract class RxCalls {
    companion object CallSingleFactory {
        fun toSingle(call: CachedApolloResponse, scheduler: Scheduler = Schedulers.io()) =
            call.asSingle(scheduler)
    }

}
