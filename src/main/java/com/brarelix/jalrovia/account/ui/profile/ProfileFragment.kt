/*
 * Shows the profile screen and sends the user to separate activities to add a mobile number or
 * edit their name. Results from those activities come back through callbacks passed to
 * startAnotherActivity, and only RESULT_OK results reach the view model. Data binding ties the
 * layout to the same EditProfileViewModel, and each change to its data calls loadProfileDetails.
 */
package com.brarelix.jalrovia.account.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.fragment.app.viewModels
import app.ui.AppBarInteractions
import account.databinding.ProfileFragmentBinding
import com.brarelix.jalrovia.account.ui.profile.mobile.AddMobileActivity
import com.brarelix.jalrovia.account.ui.profile.name.AddNameActivity
import com.brarelix.jalrovia.account.viewmodel.ProfileName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.profile.EditProfileViewModel

@AndroidEntryPoint
internal class ProfileFragment :
    ProfileFragmentBase<ProfileFragmentBinding, EditProfileViewModel, CompletableViewModel>() {

    /**
     * The overridden viewModel property returns this instance, so the base class, the binding and
     * the result callbacks all use one object.
     */
    private val viewModelDelegate: EditProfileViewModel by viewModels()
    override val screenName: ScreenName = ScreenName.PROFILE
    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileFragmentBinding =
        ProfileFragmentBinding::inflate

    override var enableSecureScreenshot: Boolean = true

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    private fun openAddMobile() {
        val intent = Intent(requireActivity(), AddMobileActivity::class.java).apply {
            // Tags the add-mobile flow with the string form of ParameterValue.PROFILE under the
            // analyticsContextParam key.
            putExtra("analyticsContextParam", ParameterValue.PROFILE.toString())
        }
        startAnotherActivity(
            intent,
            callback = ::onAddMobileResult
        )
    }

    private fun onAddMobileResult(it: ActivityResult) {
        // Any other result, such as a cancel, leaves the profile as shown; on success the profile
        // is reloaded rather than read from the returned intent.
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }

    private fun openEditName() {
        requireContext().run {
            // The current first and last name values are passed so the name screen can start with
            // them.
            startAnotherActivity(
                AddNameActivity.createIntent(
                    this,
                    viewModel.firstName.value,
                    viewModel.lastName.value
                )
            ) {
                onEditNameResult(it)
            }
        }
    }

    private fun onEditNameResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The typed getParcelableExtra overload exists from API 33; older versions use the
            // untyped call with a safe cast, so a missing or wrongly typed extra gives null, which
            // is still passed to updateName.
            val profileName: ProfileName? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.data?.getParcelableExtra("ARG_RESULT", ProfileName::class.java)
            } else {
                @Suppress("DEPRECATION")
                result.data?.getParcelableExtra("ARG_RESULT") as? ProfileName
            }
            viewModel.updateName(profileName)
        }
    }

    override val viewModel: EditProfileViewModel
        get() = viewModelDelegate

    override fun initUseCaseViewModel(view: View, viewModel: EditProfileViewModel) {
        with(viewModel) {
            // Every profile update reloads the shown details
            data.observe(viewLifecycleOwner) { loadProfileDetails() }
        }

        // Phone input, email input and phone hint all open the same add-mobile flow.
        binding.phoneInput.setOnClickListener {
            openAddMobile()
        }
        binding.emailInput.setOnClickListener {
            openAddMobile()
        }
        binding.phoneHint.setOnClickListener {
            openAddMobile()
        }
        // The country code field opens the name editor.
        binding.countryCodeInput.setOnClickListener {
            openEditName()
        }
    }

    override fun initDataBinding() {
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@ProfileFragment.viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The profile is refreshed each time the view is created, not only on the fragment's first
        // start.
        appBarInteractions.updateAppBar()
        viewModel.refresh()
    }

    companion object
}
