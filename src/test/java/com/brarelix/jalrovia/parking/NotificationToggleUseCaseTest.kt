/*
 * Checks that NotificationToggleUseCase maps Input's flag to registerVehicle or unregisterVehicle
 * on NotificationRepository for the centre and plate. It answers a Single of true when the request
 * completes and false when the request fails.
 */
package com.brarelix.jalrovia.parking

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.parking.viewmodel.NotificationToggleUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import push.registration.NotificationRepository

/**
 * The free-period reminder switch: on registers the plate at the centre for timer pushes, off
 * unregisters it, and a failed request answers false instead of failing the screen.
 */
class NotificationToggleUseCaseTest {
    private val schedulers = object : SchedulerProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = Schedulers.trampoline()
    }

    /**
     * answer is read at each call, so swapping it changes what later requests return.
     * doOnSubscribe logs a request only once the use case subscribes to it.
     */
    private class Registrations(var answer: Completable = Completable.complete()) : NotificationRepository {
        val sent = mutableListOf<String>()
        override fun registerVehicle(centerSlug: String, licencePlate: String) =
            answer.doOnSubscribe { sent += "register $centerSlug $licencePlate" }
        override fun unregisterVehicle(centerSlug: String, licencePlate: String) =
            answer.doOnSubscribe { sent += "unregister $centerSlug $licencePlate" }
    }

    @Test
    fun switchRegistersOrUnregistersThePlate() {
        val registrations = Registrations()
        val toggle = NotificationToggleUseCase(registrations, schedulers)

        assertEquals(true, toggle.execute(NotificationToggleUseCase.Input("westfield", "ABC123", true)).blockingGet())
        assertEquals(true, toggle.execute(NotificationToggleUseCase.Input("westfield", "ABC123", false)).blockingGet())
        // One log entry per execute, in call order, shows that each flag reached the matching
        // method.
        assertEquals(listOf("register westfield ABC123", "unregister westfield ABC123"), registrations.sent)

        // From here every request errors, and the use case turns that error into false instead of
        // propagating it.
        registrations.answer = Completable.error(IllegalStateException("offline"))
        assertEquals(false, toggle.execute(NotificationToggleUseCase.Input("westfield", "ABC123", true)).blockingGet())
    }
}
