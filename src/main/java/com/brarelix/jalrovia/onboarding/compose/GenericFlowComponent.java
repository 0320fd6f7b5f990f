/*
 * Declares the single injection point a fragment component must offer for GenericFlowFragment,
 * which GenericFlowFragmentBase casts its component to.
 */
package com.brarelix.jalrovia.onboarding.compose;

import android.annotation.TargetApi;

@TargetApi(33)
public interface GenericFlowComponent {
  void inject(GenericFlowFragment fragment);
}
