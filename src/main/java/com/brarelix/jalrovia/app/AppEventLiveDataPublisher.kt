/*
 * Fans each published AppEvent out to three separate LiveData streams, so three consumers can each
 * observe and consume the same event. publish posts the event to three private MutableLiveData
 * sources. Each source goes through switchMap, which turns every new value into a fresh LiveData
 * holding a new Event wrapper. The matching States accessor hands that derived stream out.
 */
package com.brarelix.jalrovia.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.brarelix.jalrovia.common.appevent.AppEvent
import app.lifecycle2.AppEventPublisher
import app.lifecycle2.Event

class AppEventLiveDataPublisher : AppEventPublisher {
    private val primaryEvents = MutableLiveData<AppEvent>()
    private val secondaryEvents = MutableLiveData<AppEvent>()
    private val tertiaryEvents = MutableLiveData<AppEvent>()
    private val primaryEventStates: LiveData<Event<AppEvent>> =
        primaryEvents.switchMap { wrapPrimary(it) }
    private val secondaryEventStates: LiveData<Event<AppEvent>> =
        secondaryEvents.switchMap { wrapSecondary(it) }
    private val tertiaryEventStates: LiveData<Event<AppEvent>> =
        tertiaryEvents.switchMap { wrapTertiary(it) }

    override fun secondaryStates(): LiveData<Event<AppEvent>> {
        return secondaryEventStates
    }

    override fun primaryStates(): LiveData<Event<AppEvent>> {
        return primaryEventStates
    }

    /**
     * postValue hands the value to the main thread, so several publishes made before that thread
     * runs reach observers only as the last one.
     */
    override fun publish(event: AppEvent) {
        primaryEvents.postValue(event)
        secondaryEvents.postValue(event)
        tertiaryEvents.postValue(event)
    }

    override fun tertiaryStates(): LiveData<Event<AppEvent>> {
        return tertiaryEventStates
    }

    private fun wrapPrimary(event: AppEvent): LiveData<Event<AppEvent>> {
        return MutableLiveData(Event(event))
    }

    private fun wrapSecondary(event: AppEvent): LiveData<Event<AppEvent>> {
        return MutableLiveData(Event(event))
    }

    private fun wrapTertiary(event: AppEvent): LiveData<Event<AppEvent>> {
        return MutableLiveData(Event(event))
    }
}
