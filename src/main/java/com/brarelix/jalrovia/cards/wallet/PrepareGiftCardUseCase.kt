/*
 * Decides whether a gift card can be prepared and returns the wallet data to use. When the
 * location feature is on, the current address is looked up first. A found address outside
 * Australia gives NotInAustralia, and any other lookup result gives UnknownLocation. Either way
 * the location manager is cleared afterwards. Otherwise, or when inside Australia, an existing
 * wallet id is reused, or a wallet is created and its new id fetched. A failed creation gives
 * NoWallet. An error from any inner Single ends the stream as an error rather than as an output.
 */
package com.brarelix.jalrovia.cards.wallet

import app.featureconfig.FeatureManager
import app.featureconfig.isEnabled
import app.location.LocationLookupResult
import app.location.LocationManager2
import app.location.isAustralian
import app.wallet.push.WalletData
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.featuremanagement.local.Feature
import io.reactivex.rxjava3.core.Single

class PrepareGiftCardUseCase(
    private val locationManager: LocationManager2,
    featureManager: FeatureManager,
    schedulers: SchedulerProvider
) : SingleUseCase<PrepareGiftCardInput, PrepareGiftCardOutput>(schedulers) {

    /**
     * Read once when the object is built, so a later flag change does not affect an existing
     * instance.
     */
    private val digitalGiftCardEnabled = featureManager.isEnabled(
        Feature.DigitalGiftCardLocationEnableFeature
    )

    override fun execute(input: PrepareGiftCardInput): Single<PrepareGiftCardOutput> = prepare(input)

    fun prepare(
        params: PrepareGiftCardInput
    ): Single<PrepareGiftCardOutput> {
        // With the location check enabled, gift cards are only prepared inside Australia
        return if (digitalGiftCardEnabled) {
            // The activity from the input is passed to the address lookup.
            locationManager.getCurrentAddress(params.activity)
                .flatMap { lookupResult ->
                    if (lookupResult is LocationLookupResult.Found) {
                        if (lookupResult.address.isAustralian()) {
                            prepareGiftCard(params)
                        } else {
                            Single.just(PrepareGiftCardOutput.NotInAustralia)
                        }
                    } else {
                        Single.just(PrepareGiftCardOutput.UnknownLocation)
                    }
                }.doFinally {
                    // doFinally runs on success, error or disposal, so the manager is cleared in
                    // every case.
                    locationManager.clear()
                }
        } else {
            prepareGiftCard(params)
        }
    }

    private fun prepareGiftCard(input: PrepareGiftCardInput): Single<PrepareGiftCardOutput> {
        return input.helper.getWalletData()
            .flatMap { walletData ->
                if (walletData.walletId.isNotEmpty()) {
                    // A non-empty wallet id means a wallet already exists and is returned
                    // unchanged.
                    return@flatMap Single.just(PrepareGiftCardOutput.Success(walletData))
                } else {
                    // No wallet id yet: create a wallet, then fetch its id
                    return@flatMap input.helper.createWallet()
                        .flatMap { result ->
                            return@flatMap if (result) {
                                input.helper.getWalletId()
                                    .map { walletId ->
                                        PrepareGiftCardOutput.Success(
                                            WalletData(walletId, walletData.stableHardwareId, walletData.environment)
                                        )
                                    }
                            } else {
                                // The helper reported that creation did not succeed.
                                Single.just(PrepareGiftCardOutput.NoWallet)
                            }
                        }
                }
            }
    }
}
