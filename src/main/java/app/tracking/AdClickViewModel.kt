/*
 * Sends ad click and URL report requests through the repository on the IO scheduler and, for
 * clicks only, publishes the final request URL as a one-shot Event on result. Every subscription
 * goes into one CompositeDisposable; the owner calls clearDisposables to cancel pending work, and
 * clear() leaves it usable for later calls.
 */
package app.tracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ads.AdClickRepository
import app.lifecycle2.Event
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class AdClickViewModel(
    private val adServerRepositoryImpl: AdClickRepository
) {

    private val disposables = CompositeDisposable()

    private val mutableResult = MutableLiveData<Event<String>>()
    val result: LiveData<Event<String>> = mutableResult

    private fun publishResult(result: String) {
        mutableResult.value = Event(result)
    }

    fun clearDisposables() = disposables.clear()

    fun followClick(clickUrl: String) {
        disposables.add(
            adServerRepositoryImpl.trackClick(clickUrl)
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { clickResponse ->
                    // URL of the request that produced the final response
                    val result = clickResponse.raw().request.url.toString()
                    publishResult(result)
                }
        )
    }

    /**
     * Fire-and-forget: there is no observeOn and nothing is published, so the outcome is dropped.
     */
    fun pingUrl(urlString: String) {
        disposables.add(
            adServerRepositoryImpl.reportUrl(urlString)
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe()
        )
    }
}
