/*
 * Holds the registration region for a share-plate result screen; it stays null until assigned.
 */
package com.brarelix.jalrovia.parking.sharing.invite.ui

import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.design.arch.viewmodel.CancellableViewModel

class InviteSharePlateResultViewModel : CancellableViewModel() {

    var registeredIn: RegisteredIn? = null

}
