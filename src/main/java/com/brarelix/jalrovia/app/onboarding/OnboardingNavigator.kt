/*
 * Turns each OnboardingEvent into one navigation call on the given NavController, or, for
 * Complete, into a call to the caller's onboardingFinished callback instead. showStep is the only
 * public entry point. Its private helpers copy the event's fields into generated argument classes
 * and convert them to a Bundle. They then pass that Bundle with a destination id to navigateTo.
 * Skip does nothing, while Retry and the two email-code events call navigate directly.
 */
package com.brarelix.jalrovia.app.onboarding

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import com.brarelix.jalrovia.app.R
import com.brarelix.jalrovia.location.permission.UiParams
import com.brarelix.jalrovia.location.permission.ui.LocationEnablerFragmentArgs
import com.brarelix.jalrovia.login.ui.EnterEmailFragmentDirections
import com.brarelix.jalrovia.onboarding.adddetails.AddDetailsFragmentArgs
import com.brarelix.jalrovia.onboarding.parkplus.ParkPlusProfileFragmentArgs
import com.brarelix.jalrovia.onboarding.preferredcenter.ui.PrimaryCenterFragmentArgs
import com.brarelix.jalrovia.onboarding.regionselection.RegionSelectionFragmentArgs

object OnboardingNavigator {

    /**
     * Only Complete reaches onboardingFinished, passing its isFirstTimeUser flag. Skip leaves the
     * back stack untouched, and every other case navigates.
     */
    fun showStep(
        navController: NavController,
        step: OnboardingEvent,
        onboardingFinished: (Boolean) -> Unit,
    ) {
        when (step) {
            is OnboardingEvent.RegionSelection -> navigateToRegionSelection(navController, step)
            OnboardingEvent.Skip -> {
                // No action needed.
            }
            OnboardingEvent.Confirm -> navController.navigateTo(R.id.confirmLogoutFragment)
            OnboardingEvent.Back -> navigateToOnboardingUi(navController)
            // Dismiss follows an action id rather than a fragment id, so where it lands is decided
            // by that action in the navigation graph.
            OnboardingEvent.Dismiss -> navController.navigateTo(R.id.action_onboarding_authentication)
            is OnboardingEvent.EnterEmailCode -> navigateToEmailLogin(navController, step)
            is OnboardingEvent.EnterEmailCodeV2 -> navigateToEmailCodeLogin(navController, step)
            OnboardingEvent.Retry -> navController.navigate(R.id.loadingFragment)
            is OnboardingEvent.AddDetails -> navigateToAddDetails(navController, step)
            OnboardingEvent.Cancel -> navigateToWelcome(navController)
            is OnboardingEvent.ParkPlusMigration -> navigateToParkPlus(navController, step)
            is OnboardingEvent.ChoosePrimaryCenter -> navigateToPreferredCenter(navController, step)
            is OnboardingEvent.Complete -> onboardingFinished(step.isFirstTimeUser)
            OnboardingEvent.Continue -> navController.navigateTo(R.id.profileRouteFragment)
        }
    }

    private fun navigateToPreferredCenter(navController: NavController, step: OnboardingEvent.ChoosePrimaryCenter) {
        navController.navigateTo(R.id.preferredCenterFragment, PrimaryCenterFragmentArgs(step.isLocationEnabled).toBundle())
    }

    private fun navigateToParkPlus(navController: NavController, step: OnboardingEvent.ParkPlusMigration) {
        // The plates list is converted to an array because the generated argument class takes an
        // array here.
        navController.navigateTo(R.id.parkPlusProfileFragment, ParkPlusProfileFragmentArgs(step.plates.toTypedArray()).toBundle())
    }

    private fun navigateToAddDetails(navController: NavController, step: OnboardingEvent.AddDetails) {
        // Either name may be null, since OnboardingViewModel reads both from a profile that can be
        // missing.
        navController.navigateTo(R.id.addDetailsFragment, AddDetailsFragmentArgs(step.firstName, step.lastName).toBundle())
    }

    private fun navigateToRegionSelection(navController: NavController, step: OnboardingEvent.RegionSelection) {
        // OnboardingViewModel sends autoPredict as true only when onboarding finishes. Cancel and
        // welcome-dismiss paths send it as false, with showUI true in all three.
        navController.navigateTo(R.id.regionSelectionFragment, RegionSelectionFragmentArgs(step.autoPredict, step.showUI).toBundle())
    }

    private fun navigateToOnboardingUi(navController: NavController) {
        // Back shows one fixed onboarding configuration of the location enabler screen, taken from
        // the UiParams.OnBoarding instance rather than from the event.
        val uiParams: UiParams = UiParams.OnBoarding.instance
        // A missing button resource becomes 0 because the arguments are Int. On Android, 0 is
        // never a valid resource id.
        val args = LocationEnablerFragmentArgs(
            uiParams.context.name,
            uiParams.menuId,
            uiParams.title,
            uiParams.primaryButton ?: 0,
            uiParams.secondaryButton ?: 0,
        )
        navController.navigateTo(R.id.onboardingUiFragment, args.toBundle())
    }

    private fun navigateToEmailLogin(navController: NavController, step: OnboardingEvent.EnterEmailCode) {
        // The email travels through a generated action from EnterEmailFragment, so this navigation
        // succeeds only while the current destination can reach that action.
        navController.navigate(EnterEmailFragmentDirections.actionToEnterEmailCodeFragment(step.email))
    }

    private fun navigateToEmailCodeLogin(navController: NavController, step: OnboardingEvent.EnterEmailCodeV2) {
        // OnboardingViewModel picks this V2 action over the other from a feature flag, with the
        // same email argument.
        navController.navigate(EnterEmailFragmentDirections.actionToEnterEmailCodeFragmentV2(step.email))
    }

    private fun navigateToWelcome(navController: NavController) {
        navController.navigateTo(R.id.welcomeFragment)
    }

    /**
     * Lets callers omit args, which then reaches navigate as a null Bundle.
     */
    private fun NavController.navigateTo(
        @IdRes layoutId: Int,
        args: Bundle? = null,
    ) {
        navigate(layoutId, args)
    }
}
