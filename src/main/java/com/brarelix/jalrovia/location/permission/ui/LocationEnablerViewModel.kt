package com.brarelix.jalrovia.location.permission.ui

import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel

/**
 * The permission flow's result, shared by LocationPermissionEnablerActivity and its fragment
 * (activity-scoped): the fragment finishes the flow, the activity closes on the result.
 */
class LocationEnablerViewModel : ResultViewModel() {
    fun finish() = complete(true)
}
