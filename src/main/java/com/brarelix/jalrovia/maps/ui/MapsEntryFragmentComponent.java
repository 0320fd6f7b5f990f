package com.brarelix.jalrovia.maps.ui;

/**
 * MapsEntryFragmentBase.inject casts the generated component to this type.
 */
public interface MapsEntryFragmentComponent  {
    /** Injects the dependencies into {@link MapsEntryFragment}. */
   void injectMapsEntryFragment(MapsEntryFragment fragment);
}
