package com.brarelix.jalrovia.location.permission.ui

import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel

/**
 * The location enabler screen's result, shared with its host activity: completes with true when
 * location may be used, false when the user declined or cancelled.
 */
class LocationPermissionViewModel : ResultViewModel()
