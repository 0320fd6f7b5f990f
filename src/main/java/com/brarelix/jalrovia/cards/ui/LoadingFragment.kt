/*
 * Loading placeholder fragment. It inflates LoadingBinding and binds nothing, because
 * initDataBinding is empty.
 */
package com.brarelix.jalrovia.cards.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import giftcard.binding.LoadingBinding

class LoadingFragment : HiltLoadingFragmentBase<LoadingBinding, GiftCardsOnboardingViewModel>() {

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LoadingBinding = LoadingBinding::inflate

    override fun initDataBinding() {

    }
}
