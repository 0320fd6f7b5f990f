/*
 * The single injection entry point that the fragment's Hilt base class casts its generated
 * component to.
 */
package com.brarelix.jalrovia.onboarding.adddetails;

public interface AddDetailsFragmentComponent {
    void inject(AddDetailsFragment fragment);
}
