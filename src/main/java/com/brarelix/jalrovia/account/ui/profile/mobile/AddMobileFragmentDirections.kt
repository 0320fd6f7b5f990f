/*
 * Builds the navigation action from this screen to verification-code entry. The private
 * constructor means the companion factory is the only entry point. Each read of arguments packs
 * the number into a new Bundle under "phoneNumber".
 */
package com.brarelix.jalrovia.account.ui.profile.mobile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarelix.jalrovia.account.R

abstract class AddMobileFragmentDirections private constructor() {
    private data class ActionAddMobileFragmentToEnterVerificationCodeFragment(
        val phoneNumber: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_addMobileFragment_to_enterVerificationCodeFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("phoneNumber", this.phoneNumber)
                return result
            }
    }

    companion object {
        fun actionToEnterVerificationCode(phoneNumber: String): NavDirections =
            ActionAddMobileFragmentToEnterVerificationCodeFragment(phoneNumber)
    }
}
