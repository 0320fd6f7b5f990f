/*
 * Final view model with an empty body; everything it does comes from CompletableViewModel.
 */
package com.brarelix.jalrovia.onboarding.preferredcenter.ui;

import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel;

public final class PrimaryCenterViewModel extends CompletableViewModel {
}
