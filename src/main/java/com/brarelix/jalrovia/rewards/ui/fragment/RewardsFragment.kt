package com.brarelix.jalrovia.rewards.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import base.BaseBindingFragment
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.rewards.R
import com.brarelix.jalrovia.rewards.databinding.RewardsFragmentBinding
import javax.inject.Inject
import app.ui.AppBarInteractions
import app.ui.NavDrawerInteractions

class RewardsFragment : BaseBindingFragment<RewardsFragmentBinding, CompletableViewModel>() {

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var navDrawerInteractions: NavDrawerInteractions

    override val viewBindingInflater: (inflater: LayoutInflater,
                                       container: ViewGroup?,
                                       attachToRoot: Boolean) -> RewardsFragmentBinding
        = RewardsFragmentBinding::inflate

    override val screenName: ScreenName
        = ScreenName.REWARDS

    /**
     * Left empty because this screen binds no data.
     */
    override fun initDataBinding() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appBarInteractions.setTitle(getString(R.string.rewards_title))

        // The callback is tied to viewLifecycleOwner, so it is removed with the view. While it is
        // registered and enabled, back opens the nav drawer, as on the other top-level screens, and
        // this fragment's back press goes no further.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            navDrawerInteractions.onBackPressed()
        }
    }
}
