/*
 * View model for marketing opt-in with no members of its own; all behaviour comes from
 * ResultViewModel.
 */
package com.brarelix.jalrovia.onboarding.marketing;

import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

public final class MarketingOptInViewModel extends ResultViewModel {
}
