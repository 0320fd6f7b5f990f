/*
 * View model for the generic flow with no members of its own; all behaviour comes from
 * CancellableViewModel.
 */
package com.brarelix.jalrovia.onboarding.compose;

import com.brarelix.jalrovia.design.arch.viewmodel.CancellableViewModel;

public final class GenericFlowViewModel extends CancellableViewModel {
}
