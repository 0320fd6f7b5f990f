package com.brarelix.jalrovia.account.ui.profile.name

import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel

/**
 * Activity-scoped: AddNameFragment completes it with the saved ProfileName, and AddNameActivity
 * finishes with it as its result.
 */
class AddNameViewModel : ResultViewModel()
