/*
 * Shows the member card. The membership number is read from the profile once, at construction,
 * then formatted for display and sent to BarcodeUseCase, whose result lands in barcodeLiveData.
 */
package app.profile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.UserProfileService
import com.brarelix.jalrovia.account.R
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel

class MemberCardViewModel(
    accountManager: UserProfileService,
    memberBarcodeUseCase: BarcodeUseCase
) : BaseViewModel(memberBarcodeUseCase) {

    private val membershipNumber: String? =
        accountManager.getUserProfile()?.jalroviaPlusCustomer?.membershipNumber
    private val barcodeResult = MutableLiveData<BarcodeUseCase.BarcodeResult>()
    val barcodeLiveData: LiveData<BarcodeUseCase.BarcodeResult> = barcodeResult

    fun formatMembershipNumber(context: Context): String? {
        // Splits the number into groups of CARD_SPACING, so "1234567890" becomes "1234 5678 90". A
        // null or empty number returns null.
        membershipNumber
            ?.takeIf { it.isNotEmpty() }
            ?.chunked(CARD_SPACING)
            ?.joinToString(" ")
            ?.let {
                return context.getString(R.string.member_card_id, it)
            }
        return null
    }

    fun requestBarcode(deviceWidth: Int, barcodeHeight: Int): Unit? =
        membershipNumber?.let { number ->
            submit(
                BarcodeUseCase.Input(number, deviceWidth, barcodeHeight),
                BarcodeUseCase::class.java,
                barcodeResult
            )
        }

    companion object {
        private const val CARD_SPACING = 4
    }
}
