/*
 * Empty final ResultViewModel subtype; all behaviour comes from ResultViewModel itself.
 */
package com.brarelix.jalrovia.app.loading;

import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

public final class LoadingResultViewModel extends ResultViewModel {


}
