/*
 * Contract the fragment component meets to fill an InviteSharePlateFragment's injected members.
 */
package com.brarelix.jalrovia.parking.sharing.invite.ui;

public interface InviteSharePlateFragment_GeneratedInjector {
	void injectInviteSharePlateFragment(InviteSharePlateFragment inviteSharePlateFragment);
}
