package com.brarelix.jalrovia.rewards.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.brarelix.jalrovia.common.remoteconfig.RewardsUrls
import com.brarelix.jalrovia.rewards.R
import javax.inject.Inject
import logging.describe
import navutils.navigateIfCurrent
import com.brarelix.jalrovia.common.remoteconfig.RemoteConfigSource
import screens.RewardsRoute
import timber.log.Timber
import app.ui.CustomTabsLauncher

class PureRewardsFragment : PureRewardsFragmentBase() {

    @Inject
    lateinit var remoteConfigManager: RemoteConfigSource

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.i("COMPOSE FRAGMENT[${describe(this)}]: onCreateView()")
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                // Each link resolves its URL when tapped, not at composition, so a remote config
                // value fetched later is still picked up.
                RewardsRoute(
                    onGiftCardsClick = {
                        navigateIfCurrent(
                            findNavController(),
                            R.id.rewardsFragment,
                            R.id.action_rewardsFragment_to_rewardsActivityFragment
                        )

                    },
                    onLearnMoreClick = {
                        CustomTabsLauncher.openUrlInActivity(requireActivity(), getUrls().howToEarn)
                    },
                    onDownloadAppClick = {
                        CustomTabsLauncher.openUrlInActivity(requireActivity(), getUrls().howToSpend)
                    },
                    onFaqsClick = {
                        CustomTabsLauncher.openUrlInActivity(requireActivity(), getUrls().rewardsFaqs)
                    }
                )
            }
        }
        return composeView
    }
    
    // Remote config URLs, each falling back to the bundled default when blank
    private fun getUrls(): RewardsUrls {
        // Bundled strings, rebuilt on every call, serve as the fallbacks.
        val defaults = RewardsUrls(
            howToEarn = getString(R.string.url_how_to_earn),
            howToSpend = getString(R.string.url_how_to_spend),
            rewardsFaqs = getString(R.string.url_faqs)
        )

        // Null means no remote rewards URLs, so all three bundled defaults are used.
        val urls = remoteConfigManager.getRewardsUrls()
        return if (urls != null) {
            // Fields fall back independently. A blank FAQs URL uses the bundled one while the
            // other two keep their remote values.
            RewardsUrls(
                howToEarn = urls.howToEarn.ifBlank { defaults.howToEarn },
                howToSpend = urls.howToSpend.ifBlank { defaults.howToSpend },
                rewardsFaqs = urls.rewardsFaqs.ifBlank { defaults.rewardsFaqs }
            )
        } else {
            defaults
        }
    }
}
