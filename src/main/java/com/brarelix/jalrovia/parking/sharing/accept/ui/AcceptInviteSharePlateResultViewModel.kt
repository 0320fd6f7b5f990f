package com.brarelix.jalrovia.parking.sharing.accept.ui

import com.brarelix.jalrovia.design.arch.viewmodel.CancellableViewModel

/**
 * Activity-scoped outcome of the accept-invitation flow: the fragment completes it once the
 * invitation is accepted, or cancels it ("not now", or a failed invitation).
 */
class AcceptInviteSharePlateResultViewModel : CancellableViewModel()
