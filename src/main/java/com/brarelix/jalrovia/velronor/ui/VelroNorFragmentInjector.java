package com.brarelix.jalrovia.velronor.ui;

/**
 * Injects the what's on detail screen's fields; the app's fragment component implements it.
 */
public interface VelroNorFragmentInjector {

  void inject(VelroNorDetailFragment fragment);
}
