// Stand-in for androidx.lifecycle:lifecycle-reactivestreams-ktx (not in the registry): the two
// conversions the app calls, LiveData.toPublisher (a Publisher that emits the LiveData's values
// while the owner is active) and Publisher.toLiveData (a LiveData that subscribes to the Publisher
// while it has active observers).
package androidx.lifecycle

import androidx.arch.core.executor.ArchTaskExecutor
import java.util.concurrent.atomic.AtomicReference
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Each subscriber observes this LiveData with [lifecycle] once it requests items; values that
 * arrive while nothing is requested are held (the latest one) until the next request.
 */
fun <T> LiveData<T>.toPublisher(lifecycle: LifecycleOwner): Publisher<T> =
    Publisher { subscriber -> subscriber.onSubscribe(LiveDataSubscription(subscriber, lifecycle, this)) }

/**
 * Subscribes to the Publisher when the LiveData becomes active and cancels when it becomes
 * inactive; each item is posted as the value. LiveData has no error channel: an error from the
 * Publisher is rethrown on the main thread.
 */
fun <T> Publisher<T>.toLiveData(): LiveData<T> = PublisherLiveData(this)

private class LiveDataSubscription<T>(
    private val subscriber: Subscriber<in T>,
    private val lifecycle: LifecycleOwner,
    private val liveData: LiveData<T>
) : Subscription, Observer<T> {

    @Volatile
    private var cancelled = false

    // Touched on the main thread only.
    private var observing = false
    private var requested = 0L
    private var pending: T? = null

    override fun onChanged(value: T) {
        if (cancelled) return
        if (requested > 0) {
            pending = null
            subscriber.onNext(value)
            if (requested != Long.MAX_VALUE) requested--
        } else {
            pending = value
        }
    }

    override fun request(n: Long) {
        if (cancelled) return
        ArchTaskExecutor.getInstance().executeOnMainThread {
            if (cancelled) return@executeOnMainThread
            if (n <= 0L) {
                cancelled = true
                stopObserving()
                subscriber.onError(IllegalArgumentException("Non-positive request: $n"))
                return@executeOnMainThread
            }
            requested = if (requested + n < requested) Long.MAX_VALUE else requested + n
            if (!observing) {
                observing = true
                liveData.observe(lifecycle, this)
            } else {
                pending?.let { onChanged(it) }
            }
        }
    }

    override fun cancel() {
        if (cancelled) return
        cancelled = true
        ArchTaskExecutor.getInstance().executeOnMainThread { stopObserving() }
    }

    private fun stopObserving() {
        if (observing) {
            liveData.removeObserver(this)
            observing = false
        }
        pending = null
    }
}

private class PublisherLiveData<T>(private val publisher: Publisher<T>) : LiveData<T>() {

    private val current = AtomicReference<LiveDataSubscriber?>()

    override fun onActive() {
        val subscriber = LiveDataSubscriber()
        current.set(subscriber)
        publisher.subscribe(subscriber)
    }

    override fun onInactive() {
        current.getAndSet(null)?.cancelSubscription()
    }

    inner class LiveDataSubscriber : AtomicReference<Subscription>(), Subscriber<T> {

        override fun onSubscribe(s: Subscription) {
            if (compareAndSet(null, s)) s.request(Long.MAX_VALUE) else s.cancel()
        }

        override fun onNext(item: T) {
            postValue(item)
        }

        override fun onError(ex: Throwable) {
            current.compareAndSet(this, null)
            ArchTaskExecutor.getInstance().executeOnMainThread {
                throw RuntimeException("LiveData does not handle errors; the Publisher sent one", ex)
            }
        }

        override fun onComplete() {
            current.compareAndSet(this, null)
        }

        fun cancelSubscription() {
            get()?.cancel()
        }
    }
}
