/*
 * Single-method contract a component uses to inject AcceptInviteSharePlateActivity.
 */
package com.brarelix.jalrovia.parking.sharing.accept.ui;

public interface AcceptInviteSharePlateActivity_GeneratedInjector {
  void injectAcceptInviteSharePlateActivity(
      AcceptInviteSharePlateActivity acceptInviteSharePlateActivity);
}
