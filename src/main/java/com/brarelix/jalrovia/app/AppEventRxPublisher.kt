/*
 * Relays published AppEvents to Rx subscribers as their enum names through one hot PublishSubject,
 * so late subscribers miss earlier events.
 */
package com.brarelix.jalrovia.app

import com.brarelix.jalrovia.common.appevent.AppEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.lifecycle2.AppRxPublisher

class AppEventRxPublisher : AppRxPublisher {
    val subject = PublishSubject.create<String>()

    override fun events(): Observable<String> {
        return subject.serialize()
    }

    override fun publish(event: AppEvent) {
        subject.onNext(event.name)
    }
}
