/*
 * Changes a gift card's visibility through the repository and emits an ArchiveGiftCardOutput
 * instead of an error. The repository's Boolean is mapped into an output that repeats the input.
 * Any failure becomes an output with result false and the throwable attached, so subscribers
 * handle success and failure on one path.
 */
package com.brarelix.jalrovia.cards.home

import app.giftcard2.GiftCardRepository
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ArchiveGiftCardUseCase(
    private val repository: GiftCardRepository,
    schedulers: SchedulerProvider
) : SingleUseCase<ArchiveGiftCardInput, ArchiveGiftCardOutput>(schedulers) {

    public override fun execute(params: ArchiveGiftCardInput): Single<ArchiveGiftCardOutput> =
        archive(params)

    /**
     * Visibility is set from params.visible. The input fields are repeated in the output so the
     * caller can act on the result, for example by reloading the list with the same helper.
     */
    fun archive(params: ArchiveGiftCardInput): Single<ArchiveGiftCardOutput> =
        repository.setGiftCardVisible(params.referenceNumber, params.visible)
            .map(ArchiveResultMapper(params))
            .onErrorReturn { toErrorOutput(params, it) }

    /**
     * result is always false here, so an error and a repository false differ only in whether
     * throwable is set.
     */
    private fun toErrorOutput(
        input: ArchiveGiftCardInput,
        throwable: Throwable
    ) = ArchiveGiftCardOutput(
        helper = input.helper,
        referenceNumber = input.referenceNumber,
        visible = input.visible,
        result = false,
        throwable = throwable
    )

    /**
     * Holds the input so the mapped output can repeat its helper, reference and visibility next to
     * the repository's Boolean.
     */
    private class ArchiveResultMapper(
        private val input: ArchiveGiftCardInput
    ) : Function<Boolean, ArchiveGiftCardOutput> {

        private fun toOutput(result: Boolean) = ArchiveGiftCardOutput(
            helper = input.helper,
            referenceNumber = input.referenceNumber,
            visible = input.visible,
            result = result
        )

        override fun apply(t: Boolean): ArchiveGiftCardOutput = toOutput(t)
    }
}
