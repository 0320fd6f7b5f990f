/*
 * A final view model that adds no members of its own to CancellableViewModel.
 */
package com.brarelix.jalrovia.onboarding.adddetails;

import com.brarelix.jalrovia.design.arch.viewmodel.CancellableViewModel;

public final class AddDetailsViewModel extends CancellableViewModel {
}
