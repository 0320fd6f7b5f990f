/*
 * Enters an instant draw through `PromosRepository` and maps the response's result enum to an
 * `EnterInstantDrawResult` wrapped in a Kotlin Result. `WON` keeps the coupon code, `LOST` and
 * `VALIDATION_ERROR` keep only the message title and body, and any other value becomes
 * `Unavailable`. A repository failure is replaced by a bare `Throwable`, so the original error is
 * not passed on.
 */
package com.brarelix.jalrovia.promos.usecase

import com.brarelix.jalrovia.contentclient.promos.PromosRepository
import v2.type.InstantPromotionResult

class EnterInstantDrawUseCase(private val repo: PromosRepository) {

    suspend fun enterInstantDraw(offerId: String, centerSlug: String): Result<EnterInstantDrawResult> {
        repo.enterInstantDraw(offerId, centerSlug)
            .onSuccess {
                // This return inside the lambda is a non-local return from `enterInstantDraw`,
                // allowed because `onSuccess` is inline, so the method ends here before reaching
                // the trailing failure.
                return Result.success(
                    when (it.enterInstantDraw.result) {
                        InstantPromotionResult.WON -> EnterInstantDrawResult.Success(
                            InstantDrawData(
                                title = it.enterInstantDraw.message?.title,
                                body = it.enterInstantDraw.message?.body,
                                couponCode = it.enterInstantDraw.couponCode,
                            )
                        )
                        // A lost draw drops any coupon code the response carried.
                        InstantPromotionResult.LOST -> EnterInstantDrawResult.Unlucky(
                            InstantDrawData(
                                title = it.enterInstantDraw.message?.title,
                                body = it.enterInstantDraw.message?.body,
                                couponCode = null,
                            )
                        )
                        InstantPromotionResult.VALIDATION_ERROR -> EnterInstantDrawResult.Error(
                            InstantDrawData(
                                title = it.enterInstantDraw.message?.title,
                                body = it.enterInstantDraw.message?.body,
                                couponCode = null,
                            )
                        )
                        else -> EnterInstantDrawResult.Unavailable
                    }
                )
            }
            .onFailure {
                return Result.failure(Throwable())
            }
        return Result.failure(Throwable())
    }
}
