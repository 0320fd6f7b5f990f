/*
 * Forwards vehicle subscribe and unsubscribe requests to PushNotificationService, wrapping the
 * center slug and plate in the same settings payload for both.
 */
package push.registration

import com.brarelix.jalrovia.pushnotifications.client.model.PushNotificationSettingsPayload
import com.brarelix.jalrovia.pushnotifications.client.model.VehicleInfo
import io.reactivex.rxjava3.core.Completable
import push.service.PushNotificationService

class VehiclePushRepository(
  private val service: PushNotificationService
) : NotificationRepository {
  /**
   * No check is made on the slug or plate here; any failure comes from the service's returned
   * Completable.
   */
  override fun registerVehicle(centerSlug: String, licencePlate: String): Completable {
    return service.registerVehicle(
        PushNotificationSettingsPayload(VehicleInfo(centerSlug, licencePlate)))
  }

  override fun unregisterVehicle(centerSlug: String, licencePlate: String): Completable {
    return service.unregisterVehicle(
        PushNotificationSettingsPayload(VehicleInfo(centerSlug, licencePlate)))
  }
}
