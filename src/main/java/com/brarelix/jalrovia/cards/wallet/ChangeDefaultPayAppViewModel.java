/*
 * Adds no fields or behaviour; all its state comes from CompletableViewModel.
 */
package com.brarelix.jalrovia.cards.wallet;

import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel;

public final class ChangeDefaultPayAppViewModel extends CompletableViewModel {

  public ChangeDefaultPayAppViewModel() {
    super();
  }
}
