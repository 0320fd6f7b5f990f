package com.brarelix.jalrovia.promos.ui.editname;

import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

/**
 * The edit-name screen's activity-scoped result model. Adds nothing to ResultViewModel; final, so
 * it cannot be extended.
 */
public final class NameResultViewModel extends ResultViewModel {}
