package push.registration

import io.reactivex.rxjava3.core.Completable

/** Parking-timer notifications for a vehicle at a centre. */
interface NotificationRepository {
    fun registerVehicle(centerSlug: String, licencePlate: String): Completable
    fun unregisterVehicle(centerSlug: String, licencePlate: String): Completable
}
