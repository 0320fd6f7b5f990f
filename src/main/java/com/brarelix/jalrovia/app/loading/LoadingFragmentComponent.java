/*
 * Fills LoadingFragment's fields; Hilt_LoadingFragment.inject() casts its fragment component to
 * this.
 */
package com.brarelix.jalrovia.app.loading;

public interface LoadingFragmentComponent {
  void injectLoadingFragment(LoadingFragment loadingFragment);
}
