/*
 * Registers and unregisters this device's Firebase messaging token with the push backend, but only
 * while AuthManager reports an access token. Both paths begin with a lazy token request that wraps
 * the Firebase task in a Single. register builds the device payload and starts the call itself in
 * the background, keeping the subscription in a field. unregister returns a Completable for the
 * caller to subscribe to.
 */
package push.registration

import app.auth.AuthManager
import app.info.AppInfo
import app.util.disposeSafely
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.brarelix.jalrovia.pushnotifications.client.messaging.PushNotificationTokenException
import com.brarelix.jalrovia.pushnotifications.client.model.Device
import com.brarelix.jalrovia.pushnotifications.client.model.DevicePayload
import com.brarelix.jalrovia.pushnotifications.client.model.DistributionType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import push.service.PushNotificationService
import timber.log.Timber

class FirebaseTokenRegistrar constructor(
  private val authManager: AuthManager,
  private val service: PushNotificationService,
  private val appInfo: AppInfo,
  private val firebaseMessaging: FirebaseMessaging
) : PushNotificationsTokenManager {

  /**
   * Holds the latest register subscription; a newer call overwrites it without disposing the
   * earlier one.
   */
  private var disposable: Disposable? = null

  override fun register() {
    if (!authManager.hasAccessToken) {
      return
    }

    var registration: Disposable? = null
    // Failures anywhere in the chain are swallowed by onErrorComplete, and the work runs on the io
    // scheduler. doFinally disposes only if no newer register call has replaced the field. Every
    // payload uses DistributionType.DEVELOPMENT.
    registration = fetchDeviceToken()
        .flatMap {
          Single.just(
              DevicePayload(
                  Device(it,
                      appId = appInfo.appId,
                      appVersion = appInfo.versionName,
                      distributionType = DistributionType.DEVELOPMENT)
              )
          )
        }
        .flatMapCompletable {
          service.registerDevice(it)
        }
        .onErrorComplete()
        .subscribeOn(Schedulers.io())
        .doFinally { if (disposable === registration) disposeRegistration() }
        .subscribe()
    disposable = registration
  }

  override fun unregister(): Completable {
    if (!authManager.hasAccessToken) {
      return Completable.complete()
    }

    return fetchDeviceToken()
        .onErrorResumeNext { Single.just("") } // Empty token gets ignored
        .flatMapCompletable {
          // An empty string stands for a failed token lookup, so no backend call is made.
          if (it.isNotEmpty()) {
            service.unregisterDevice(it)
          } else {
            Completable.complete()
          }
        }
  }

  /**
   * Obtains the firebase token for this device's instance.
   *
   * The returned Single fails with PushNotificationTokenException if the token could not be retrieved.
   */
  private fun fetchDeviceToken(): Single<String> {
    // Single.create defers the Firebase request until subscription, so each subscriber triggers
    // its own request.
    return Single.create { emitter -> requestToken(emitter) }
  }

  private fun requestToken(emitter: SingleEmitter<String>) {
    firebaseMessaging.token.addOnCompleteListener { task ->
      handleTokenTask(emitter, task)
    }
  }

  private fun handleTokenTask(emitter: SingleEmitter<String>, task: Task<String>) {
    // Checked first because reading the result of a failed Play Services Task throws.
    if (!task.isSuccessful) {
      Timber.d("Instance ID task is not successful")
      emitter.onError(PushNotificationTokenException("Instance ID task is not successful"))
      return
    }

    val token = task.result
    // A successful task with a null or empty token still fails the Single.
    if (!token.isNullOrEmpty()) {
      Timber.d("Received instance token")
      emitter.onSuccess(token)
      return
    }
    Timber.d("Firebase Token not found")
    emitter.onError(PushNotificationTokenException("Firebase Token not found"))
  }

  private fun disposeRegistration() {
    disposeSafely(disposable)
  }
}
