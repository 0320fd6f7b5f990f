/*
 * Contract the activity component meets to fill an InviteSharePlateActivity's injected members.
 */
package com.brarelix.jalrovia.parking.sharing.invite.ui;

public interface InviteSharePlateActivity_GeneratedInjector {
	void injectInviteSharePlateActivity(InviteSharePlateActivity inviteSharePlateActivity);
}
