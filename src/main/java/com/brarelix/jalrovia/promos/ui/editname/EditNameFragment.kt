/*
 * Lets the user edit a first and last name and sends the outcome back to the previous screen as a
 * fragment result under one request key. The fields are prefilled from navigation arguments and
 * bound to EditNameViewModel, and the next button calls onSubmit. When the view model's data emits
 * true, the current field values go back with RESULT_OK and the screen navigates up. Pressing the
 * app bar home item sends RESULT_CANCELED and navigates up instead, and any result still stored
 * under the key is cleared when the view is destroyed.
 */
package com.brarelix.jalrovia.promos.ui.editname

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.AppBarInteractions
import com.brarelix.jalrovia.promos.R
import app.ui.binding.EditNameBinding
import com.brarelix.jalrovia.promos.model.Name
import com.brarelix.jalrovia.promos.viewmodel.EditNameViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.helpers.setDebouncedClickListener
import javax.inject.Inject

@AndroidEntryPoint
class EditNameFragment : HiltEditNameFragment<EditNameBinding, EditNameViewModel, NameResultViewModel>() {

    /**
     * These keys are private, so a receiver must use the same literal strings to register for the
     * result and to read it.
     */
    companion object {
        private const val NAME_REQUEST_KEY = "editNameRequestKey"
        private const val NAME_RESULT_KEY = "editNameResult"
        private const val NAME_DATA_KEY = "editNameData"
    }

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EditNameBinding =
        EditNameBinding::inflate

    override var enableSecureScreenshot: Boolean = true

    override val viewModel: EditNameViewModel by viewModels()

    /**
     * Scoped to the activity, so this instance is shared with other fragments of that activity and
     * is not created for this fragment alone.
     */
    override val resultViewModel: NameResultViewModel by activityViewModels()

    private val args by navArgs<EditNameFragmentArgs>()

    @Inject lateinit var appBarInteractions: AppBarInteractions

    override var menuProvider: MenuProvider? = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // noop
        }
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Only the home item is consumed; returning false for any other item lets other menu
            // handlers process it.
            return when (menuItem.itemId) {
                android.R.id.home -> {
                    sendResult(null)
                    findNavController().navigateUp()
                    true
                }
                else -> false
            }
        }
    }

    override fun initUseCaseViewModel(view: View, viewModel: EditNameViewModel) {
        // Prefill runs before the click listener is attached, so the fields hold the argument
        // values before any submit can happen.
        viewModel.prefill(args)
        binding.nextButton.setDebouncedClickListener { viewModel.onSubmit() }
    }

    override fun initDataBinding() {
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@EditNameFragment.viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarInteractions.updateAppBar(icon = R.drawable.ic_close)
        with(viewModel) {
            data.observe(viewLifecycleOwner) { saved ->
                if (saved == true) {
                    sendResult(Name(firstNameField.value, lastNameField.value))
                    findNavController().navigateUp()
                }
            }
        }
    }

    // A null name reports a cancelled edit
    private fun sendResult(name: Name?) {
        setFragmentResult(
            NAME_REQUEST_KEY,
            if (name != null) {
                bundleOf(NAME_RESULT_KEY to Activity.RESULT_OK, NAME_DATA_KEY to name)
            } else {
                bundleOf(NAME_RESULT_KEY to Activity.RESULT_CANCELED)
            }
        )
    }

    override fun onDestroyView() {
        // Removes any result still stored under the request key, so it is not delivered after this
        // view is gone.
        clearFragmentResult(NAME_REQUEST_KEY)
        super.onDestroyView()
    }
}
