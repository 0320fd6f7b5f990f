package com.brarelix.jalrovia.velronor.ui;

/**
 * Injects the occurrences list's fields; the app's fragment component implements it.
 */
public interface VelroNorFragmentComponent {

  void inject(VelroNorOccurrencesFragment fragment);
}
