package push.registration

import io.reactivex.rxjava3.core.Completable

/** Registers this device's push token with the push service for the signed-in member. */
interface PushNotificationsTokenManager {
    /** Starts the registration in the background; does nothing when signed out. */
    fun register()
    /** Removes this device's registration; completes at once when signed out. */
    fun unregister(): Completable
}
