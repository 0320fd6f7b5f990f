package com.brarelix.jalrovia.velronor.ui;

/**
 * Implemented by the fragment component to inject a VelroNorOccurrencesFragment.
 */
public interface VelroNorOccurrencesFragmentComponent {
  void inject(VelroNorOccurrencesFragment fragment);
}
