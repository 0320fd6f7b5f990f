/*
 * Final ResultViewModel subclass that adds no members of its own.
 */
package com.brarelix.jalrovia.login.ui;

import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

public final class EnterEmailCodeViewModel extends ResultViewModel {

}
