/*
 * Injects LoadingActivity's fields; Hilt_LoadingActivity.inject() casts its component to this.
 */
package com.brarelix.jalrovia.app.loading;

public interface LoadingActivityComponent {
  void injectLoadingActivity(LoadingActivity loadingActivity);
}
