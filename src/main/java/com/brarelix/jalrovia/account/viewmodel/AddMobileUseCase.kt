/*
 * Validates a typed phone number and, if it passes, adds it to the user profile, emitting one
 * AddMobileResult. The input is formatted with the device region, then length-checked, then sent
 * to the service. Every failed check yields the same invalid-number Fail, while service errors
 * become server or generic Fails.
 */
package com.brarelix.jalrovia.account.viewmodel

import app.account.UserProfileService
import app.util.TextFormatter
import com.brarelix.jalrovia.account.R
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.util.getServerMessage
import io.reactivex.rxjava3.core.Single

class AddMobileUseCase(
  private val accountManager: UserProfileService,
  private val telephonyExtractor: TextFormatter,
  schedulers: SchedulerProvider
) : SingleUseCase<String?, AddMobileResult>(schedulers) {

  /**
   * Read once at construction, so this instance keeps the region it started with.
   */
  private val regionCode: String = telephonyExtractor.deviceRegion

  override fun execute(input: String?): Single<AddMobileResult> =
    when {
      !input.isNullOrBlank() -> {
        val e164Phone = telephonyExtractor.formatInternational(input, regionCode)
        if (e164Phone != null) {
          val isValidNumber = telephonyExtractor.hasValidLength(e164Phone)
          // Whitespace is stripped only for the request, so "+1 555 0100" is sent as "+15550100"
          // while Success keeps the formatted text. notifyChanged runs only after the add
          // completes.
          if (isValidNumber) accountManager.addMobileNumber(e164Phone.replace("\\s".toRegex(), "")).toSingleDefault<AddMobileResult>(
            AddMobileResult.Success(
              e164Phone
            )
          ).doOnSuccess {
            accountManager.notifyChanged()
          }.onErrorReturn {
            toFailResult(it)
          } else invalidNumberResult()
        } else invalidNumberResult()
      }
      else -> invalidNumberResult()
    }

  private fun toFailResult(error: Throwable): AddMobileResult {
    val message = error.getServerMessage("")
    return if (message.isNullOrEmpty()) AddMobileResult.getGenericFail() else
      AddMobileResult.Fail(R.string.error_dialog_title, 0, message)
  }

  /**
   * The min and max phone lengths are passed as format arguments to the validation message
   * resource.
   */
  private fun invalidNumberResult(): Single<AddMobileResult> = Single.just(
    AddMobileResult.Fail(
      R.string.try_again_dialog_title, R.string.enter_phone_validation_error, null,
      telephonyExtractor.minPhoneLength, telephonyExtractor.maxPhoneLength
    )
  )
}
