/*
 * Retrofit declarations for the push service's endpoints, each completing with no value: a device
 * is added by posting its payload and removed by its id in the path, while a vehicle is registered
 * and unregistered with the same settings payload type.
 */
package push.service

import com.brarelix.jalrovia.pushnotifications.client.model.DevicePayload
import com.brarelix.jalrovia.pushnotifications.client.model.PushNotificationSettingsPayload
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

/** The push registration service: this device's token, and the vehicles whose parking timers notify. */
interface PushNotificationService {

    @POST("push/api/v1/devices")
    fun registerDevice(@Body payload: DevicePayload): Completable

    @DELETE("push/api/v1/devices/{deviceId}")
    fun unregisterDevice(@Path("deviceId") deviceId: String): Completable

    @POST("push/api/v1/timer_notifications")
    fun registerVehicle(@Body payload: PushNotificationSettingsPayload): Completable

    @HTTP(method = "DELETE", path = "push/api/v1/timer_notifications", hasBody = true)
    fun unregisterVehicle(@Body payload: PushNotificationSettingsPayload): Completable
}
