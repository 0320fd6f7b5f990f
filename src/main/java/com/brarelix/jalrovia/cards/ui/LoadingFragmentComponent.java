package com.brarelix.jalrovia.cards.ui;

/**
 * HiltLoadingFragmentBase.inject() casts its generated component to this type.
 */
public interface LoadingFragmentComponent {
    void injectLoadingFragment(LoadingFragment fragment);
}
