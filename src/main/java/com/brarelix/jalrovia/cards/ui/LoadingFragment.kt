package com.brarelix.jalrovia.cards.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brarelix.jalrovia.cards.ui.databinding.FragmentLoadingBinding

class LoadingFragment : HiltLoadingFragmentBase<FragmentLoadingBinding, GiftCardsOnboardingViewModel>() {

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoadingBinding = FragmentLoadingBinding::inflate

    /**
     * Left empty because this loading screen binds no data.
     */
    override fun initDataBinding() {

    }
}
