/*
 * Final ViewModel that adds nothing to CompletableViewModel.
 */
package com.brarelix.jalrovia.onboarding.whatsnew;

import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel;

public final class WhatsNewViewModel extends CompletableViewModel
{
}
