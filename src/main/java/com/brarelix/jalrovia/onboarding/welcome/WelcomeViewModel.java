/*
 * Final view model with an empty body; all its behavior is inherited from ResultViewModel.
 */
package com.brarelix.jalrovia.onboarding.welcome;

import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

public final class WelcomeViewModel extends ResultViewModel {
}
