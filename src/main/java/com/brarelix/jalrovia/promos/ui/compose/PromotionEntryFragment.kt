/*
 * Shows either an app-update prompt or a loading screen that resolves a promotion link, chosen
 * from the navigation arguments, and hides the app bar while it is resumed. When the link
 * resolves, openPromotion pops this fragment and hands new arguments, the resolved url plus the
 * incoming store fields, to promosInteractions.setArgs. Both lateinit fields must be assigned
 * before onResume, or the first access throws.
 */
package com.brarelix.jalrovia.promos.ui.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.theme.Theme
import app.ui.AppBarInteractions
import com.brarelix.jalrovia.design.compose.components.AppUpdateScreen
import com.brarelix.jalrovia.promos.viewmodel.VelroNorViewModel

class PromotionEntryFragment: PromotionEntryFragmentBase() {

  private val args by navArgs<PromotionEntryFragmentArgs>()

  // Set once a promotion was opened, so the app bar is left hidden on leaving
  private var navigated: Boolean = false

  lateinit var appBarInteractions: AppBarInteractions
  lateinit var promosInteractions: VelroNorViewModel

  private fun openPromotion(url: String) {
    // Set before popping so the later onDestroyView sees it and leaves the toolbar hidden.
    navigated = true
    findNavController().popBackStack()
    promosInteractions.setArgs(PromotionEntryFragmentArgs(
        url = url,
        storeTitle = args.storeTitle,
        storeDescription = args.storeDescription,
        storeSlug = args.storeSlug))
  }
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      setContent {
        Theme {
          // With isAppUpdate false and a blank url, neither branch matches and the view stays
          // empty.
          when {
            args.isAppUpdate -> {
              AppUpdateScreen(
                  onCtaClick = { activity?.finish() },
                  onSecondaryClick = { findNavController().popBackStack() }
              )
            }

            !args.url.isBlank() -> {
              PromotionLoadingScreen(
                  link = args.url,
                  activity = requireActivity(),
                  onSuccess = { openPromotion(it) },
                  onComplete = { findNavController().popBackStack() }
              )
            }
          }
        }
      }
    }
  }

  /**
   * Restores the toolbar only when the fragment closes without opening a promotion.
   */
  override fun onDestroyView() {
    if (!navigated) {
      appBarInteractions.setToolbarVisibility(true)
    }
    super.onDestroyView()
  }

  override fun onResume() {
    appBarInteractions.setToolbarVisibility(false)
    super.onResume()
  }

}
