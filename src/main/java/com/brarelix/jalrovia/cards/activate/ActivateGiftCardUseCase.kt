/*
 * Decides on and performs gift card activation as an RxJava Single that emits an Event wrapping an
 * ActivateGiftCardResult. Without NFC it returns Unsupported at once. With NFC and the location
 * feature off, it activates straight away. With the feature on, it first looks up the current
 * address and activates only for an Australian one, otherwise reporting NotInAustralia or
 * UnknownLocation. A GiftCardAlreadyActive error from the repository counts as success, while any
 * other error travels down the Single.
 */
package com.brarelix.jalrovia.cards.activate

import androidx.fragment.app.FragmentActivity
import app.featureconfig.FeatureManager
import app.featureconfig.isEnabled
import app.lifecycle2.Event
import app.location.LocationLookupResult
import app.location.LocationManager2
import app.location.isAustralian
import app.wallet.push.NfcAvailabilityChecker
import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.featuremanagement.local.Feature
import app.giftcard2.GiftCardRepository
import io.reactivex.rxjava3.core.Single

class ActivateGiftCardUseCase(
  private val repository: GiftCardRepository,
  private val locationManager: LocationManager2,
  private val nfcChecker: NfcAvailabilityChecker,
  schedulers: SchedulerProvider,
  featureManager: FeatureManager
) : SingleUseCase<ActivateGiftCardUseCase.ActivateGiftCardInput, Event<ActivateGiftCardResult>>(
  schedulers
) {

  /**
   * Read once at construction, so a change to the feature flag reaches only use case instances
   * created after it.
   */
  private val isLocationFeatureEnabled =
    featureManager.isEnabled(Feature.DigitalGiftCardLocationEnableFeature)

  override fun execute(params: ActivateGiftCardInput): Single<Event<ActivateGiftCardResult>> =
    activate(params)

  fun activate(params: ActivateGiftCardInput): Single<Event<ActivateGiftCardResult>> =
    when {
      // NFC is checked first, so without NFC neither the location lookup nor the repository is
      // touched.
      nfcChecker.isAvailable() -> {
        if (isLocationFeatureEnabled) {
          locationManager.getCurrentAddress(params.activity)
            .flatMap {
              activateWithLocation(params, it)
            }
            .doFinally {
              locationManager.clear()
            }
        } else {
          activateWithoutLocation(params)
        }
      }
      else ->
        Single.just(
          Event(
            ActivateGiftCardResult.Unsupported(
              params.digitalGiftCard
            )
          )
        )
    }

  private fun activateWithoutLocation(params: ActivateGiftCardInput): Single<Event<ActivateGiftCardResult>> =
    repository.activate(params.linkCode)
      .onErrorComplete { it is GiftCardAlreadyActive }
      .toSingleDefault(
        Event(
          ActivateGiftCardResult.Success(
            params.digitalGiftCard
          )
        )
      )

  // Activation is only attempted when the device was located in Australia
  private fun activateWithLocation(
    params: ActivateGiftCardInput,
    location: LocationLookupResult
  ): Single<Event<ActivateGiftCardResult>> =
    if (location is LocationLookupResult.Found) {
      if (location.address.isAustralian()) {
        repository.activate(params.linkCode)
          .onErrorComplete { it is GiftCardAlreadyActive }
          .toSingleDefault(
            Event(
              ActivateGiftCardResult.Success(
                params.digitalGiftCard
              )
            )
          )
      } else {
        Single.just(
          Event(
            ActivateGiftCardResult.NotInAustralia(
              params.digitalGiftCard
            )
          )
        )
      }
    } else {
      // Any lookup result other than Found is reported as UnknownLocation, without calling the
      // repository.
      Single.just(
        Event(
          ActivateGiftCardResult.UnknownLocation(
            params.digitalGiftCard
          )
        )
      )
    }

  data class ActivateGiftCardInput(
    val activity: FragmentActivity,
    val linkCode: String,
    val digitalGiftCard: GiftCard
  )
}
