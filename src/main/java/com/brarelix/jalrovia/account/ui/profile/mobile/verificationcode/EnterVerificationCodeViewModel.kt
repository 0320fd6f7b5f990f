package com.brarelix.jalrovia.account.ui.profile.mobile.verificationcode

import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel

/**
 * Activity-scoped: EnterVerificationCodeFragment completes it with the VerificationCodeResult, and
 * AddMobileActivity observes it.
 */
class EnterVerificationCodeViewModel : ResultViewModel()
