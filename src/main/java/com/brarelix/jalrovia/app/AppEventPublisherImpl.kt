/*
 * Each published AppEvent is posted to three separate sources, and each source is switchMapped
 * into a LiveData holding an ArchiveGiftCardResult that wraps the event. Application, activity and
 * fragment observers therefore all receive the same event through independent streams.
 */
package com.brarelix.jalrovia.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.brarelix.jalrovia.common.appevent.AppEvent

import appevent.AppEventPublisher
import appevent.ArchiveGiftCardResult

class AppEventPublisherImpl : AppEventPublisher {

    private val applicationSource: MutableLiveData<AppEvent> = MutableLiveData()
    private val activitySource: MutableLiveData<AppEvent> = MutableLiveData()
    private val fragmentSource: MutableLiveData<AppEvent> = MutableLiveData()

    /**
     * switchMap runs only while the stream has an active observer and wraps each new event in a
     * fresh MutableLiveData.
     */
    private val applicationEvents: LiveData<ArchiveGiftCardResult> =
        applicationSource.switchMap { MutableLiveData(ArchiveGiftCardResult(it)) }
    private val activityEvents: LiveData<ArchiveGiftCardResult> =
        activitySource.switchMap { MutableLiveData(ArchiveGiftCardResult(it)) }
    private val fragmentEvents: LiveData<ArchiveGiftCardResult> =
        fragmentSource.switchMap { MutableLiveData(ArchiveGiftCardResult(it)) }

    /**
     * postValue can be called from any thread. If several posts arrive before the main thread
     * runs, only the last one is delivered.
     */
    override fun publish(event: AppEvent) {
        applicationSource.postValue(event)
        activitySource.postValue(event)
        fragmentSource.postValue(event)
    }

    override fun getActivityEvents() = activityEvents

    override fun getApplicationEvents() = applicationEvents

    override fun getFragmentEvents() = fragmentEvents

}
