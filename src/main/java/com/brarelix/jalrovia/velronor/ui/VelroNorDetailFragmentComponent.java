package com.brarelix.jalrovia.velronor.ui;

/**
 * Implemented by the fragment component to inject a VelroNorDetailFragment.
 */
public interface VelroNorDetailFragmentComponent {
  void inject(VelroNorDetailFragment fragment);
}
