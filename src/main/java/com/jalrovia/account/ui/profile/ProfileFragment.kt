/*
 * Shows the user's profile and sends them to separate screens to change their mobile number or
 * name. On view creation it hides the back button and loads the profile, and each profile emitted
 * by viewModel.data calls onProfileLoaded. Tapping the phone number, country code or phone hint
 * opens AddMobileActivity, while tapping the name opens AddNameActivity prefilled with the current
 * names. Both are started for a result: a successful mobile change reloads the whole profile,
 * while a successful name change passes the returned ProfileName straight to the view model.
 */
package com.jalrovia.account.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.brarelix.jalrovia.parkdentity.business.model.UserProfile
import com.jalrovia.account.R
import com.jalrovia.account.databinding.ProfileFragmentBinding
import com.jalrovia.account.ui.profile.mobile.AddMobileActivity
import com.jalrovia.account.ui.profile.name.AddNameActivity
import com.jalrovia.account.viewmodel.ProfileName
import com.jalrovia.account.viewmodel.ProfileViewModel
import com.jalrovia.analytics.ParameterValue
import com.jalrovia.analytics.ScreenName
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.view.AppBarInteractions
import org.jetbrains.anko.intentFor
import javax.inject.Inject

class ProfileFragment : BaseFragment2<ProfileFragmentBinding, ProfileViewModel, ArchUiEvent>() {

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    override lateinit var viewModel: ProfileViewModel

    override val layoutResId = R.layout.profile_fragment
    override val screenName = ScreenName.PROFILE

    override fun initBinding(activity: FragmentActivity, binding: ProfileFragmentBinding) {
        binding.viewModel = viewModel
    }

    override fun initUseCaseViewModel(view: View, viewModel: ProfileViewModel) {
        // The observer ignores the profile value and only tells the view model that one arrived.
        viewModel.data.observe(viewLifecycleOwner, ProfileDataObserver(viewModel))

        requireView().findViewById<TextInputEditText>(R.id.inputPhoneNumber).setOnClickListener {
            launchAddMobile()
        }
        requireView().findViewById<TextInputEditText>(R.id.inputCountryCode).setOnClickListener {
            launchAddMobile()
        }
        requireView().findViewById<AppCompatTextView>(R.id.hintPhone).setOnClickListener {
            launchAddMobile()
        }
        requireView().findViewById<TextInputEditText>(R.id.inputName).setOnClickListener {
            launchAddName()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK are ignored, as are request codes this fragment did not
        // send.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_ADD_MOBILE -> viewModel.loadProfile()

                REQUEST_CODE_ADD_NAME -> {
                    // If the result intent or its ARG_RESULT extra is missing, onNameUpdated
                    // receives null.
                    viewModel.onNameUpdated(data?.getParcelableExtra<ProfileName>("ARG_RESULT"))
                }
            }
        }
    }

    private fun launchAddMobile() {
        val activity = requireActivity()
        val intent = activity.intentFor<AddMobileActivity>()
        // Passes the profile parameter value to the add-mobile screen under the
        // analyticsContextParam key.
        intent.putExtra("analyticsContextParam", ParameterValue.PROFILE.toString())
        // Started from this fragment, so the result comes back to onActivityResult here.
        startActivityForResult(intent, REQUEST_CODE_ADD_MOBILE)
    }

    private fun launchAddName() {
        val activity = requireActivity()
        // The view model's current first and last name values prefill the add-name screen.
        val intent = AddNameActivity.createIntent(
            context = activity,
            firstName = viewModel.firstName().value,
            lastName = viewModel.lastName().value
        )
        startActivityForResult(intent, REQUEST_CODE_ADD_NAME)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appBarInteractions.setBackButtonVisible(false)
        // This load, and the one after a mobile change, feed viewModel.data and so reach
        // ProfileDataObserver.
        viewModel.loadProfile()
    }

    private class ProfileDataObserver(
        private val viewModel: ProfileViewModel
    ) : Observer<UserProfile> {
        override fun onChanged(newData: UserProfile) {
            viewModel.onProfileLoaded()
        }
    }

    companion object {
        /**
         * These codes route results in onActivityResult, so the two values must stay distinct.
         */
        private const val REQUEST_CODE_ADD_MOBILE = 999
        private const val REQUEST_CODE_ADD_NAME = 1000
    }
}
