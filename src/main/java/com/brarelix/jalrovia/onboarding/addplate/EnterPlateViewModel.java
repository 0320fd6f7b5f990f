/*
 * A final view model that adds no members of its own to ResultViewModel.
 */
package com.brarelix.jalrovia.onboarding.addplate;

import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

public final class EnterPlateViewModel extends ResultViewModel {
}
