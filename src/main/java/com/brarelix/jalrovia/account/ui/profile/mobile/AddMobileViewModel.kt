package com.brarelix.jalrovia.account.ui.profile.mobile

import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel

/**
 * Activity-scoped: AddMobileFragment completes it with the AddMobileResult of the add request, and
 * AddMobileActivity observes it to go on to the verification code.
 */
class AddMobileViewModel : ResultViewModel()
