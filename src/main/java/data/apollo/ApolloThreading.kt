/*
 * Wraps a suspending Apollo call in a single-item Observable that executes on one scheduler and
 * delivers on another.
 */
package data.apollo

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle

class ApolloThreading(
    private val observerThread: Scheduler,
    private val subscriberThread: Scheduler
) {

    /**
     * The no-argument form executes requests on the IO pool and delivers results on the Android
     * main thread.
     */
    constructor() : this(AndroidSchedulers.mainThread(), Schedulers.io())

    fun <D : Operation.Data> toObservable(observable: com.apollographql.apollo3.ApolloCall<D>): Observable<ApolloResponse<D>> {
        // rxSingle starts the call only on subscription, so each subscriber triggers its own
        // request.
        return rxSingle { observable.execute() }
            .subscribeOn(subscriberThread)
            .observeOn(observerThread)
            .toObservable()
    }
}
