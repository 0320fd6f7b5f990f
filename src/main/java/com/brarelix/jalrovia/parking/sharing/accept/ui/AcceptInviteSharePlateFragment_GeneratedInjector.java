/*
 * Single-method contract a component uses to inject AcceptInviteSharePlateFragment.
 */
package com.brarelix.jalrovia.parking.sharing.accept.ui;

public interface AcceptInviteSharePlateFragment_GeneratedInjector {
  void injectAcceptInviteSharePlateFragment(
      AcceptInviteSharePlateFragment acceptInviteSharePlateFragment);
}
