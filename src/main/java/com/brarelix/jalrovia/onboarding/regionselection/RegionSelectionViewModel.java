/*
 * Final view model with an empty body; all its behavior comes from CompletableViewModel.
 */
package com.brarelix.jalrovia.onboarding.regionselection;

import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel;

public final class RegionSelectionViewModel extends CompletableViewModel {
}
