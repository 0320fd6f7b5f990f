package com.brarelix.jalrovia.promos.ui.editname;

import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

/**
 * Adds nothing to ResultViewModel; final, so it cannot be extended.
 */
public final class EditNameViewModel extends ResultViewModel {}
