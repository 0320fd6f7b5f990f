/*
 * View model for account deletion that adds nothing to CompletableViewModel.
 */
package com.brarelix.jalrovia.account.ui.deleteaccount;

import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel;

public final class DeleteAccountViewModel extends CompletableViewModel {
}
