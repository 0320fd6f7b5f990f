/*
 * Hosts the screen where a user confirms their name and picks a state before a promotion is
 * redeemed. Promo content is read once from a view model scoped to the promos nav graph, and it
 * feeds the tile, the terms link and the analytics. The screen's own PromoDetailsViewModel loads
 * details and performs the redeem. Both a success and a failure are written to the shared
 * resultMediator before navigating to the result destination. Name edits come back through a
 * fragment result listener, which is registered in onViewCreated and cleared in onDestroyView.
 */
package com.brarelix.jalrovia.promos.ui.details

import analytics.WorkflowTracker
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.AppBarInteractions
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.utils.ImageUtil
import com.brarelix.jalrovia.promos.R
import app.ui.binding.PersonalDetailsBinding
import com.brarelix.jalrovia.promos.model.Name
import com.brarelix.jalrovia.promos.model.PromoDisplayResult
import com.brarelix.jalrovia.promos.viewmodel.PromoDetailViewModel
import com.brarelix.jalrovia.promos.viewmodel.PromoDetailsViewModel
import com.brarelix.jalrovia.promos.viewmodel.VelroNorViewModel
import promo.content.PromoContentDetails
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AlertDialog
import app.ui.helpers.navigateTo
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.setLinkText
import app.ui.helpers.showSuccessSnackbar
import javax.inject.Inject
import app.lifecycle2.observeNonNull
import app.promos.PromoDisplayResultFactory
import terms.PromosTCDialogFragment

/**
 * Collects the user's name and state before a promotion is redeemed.
 */
@AndroidEntryPoint
class PersonalDetailsFragment : HiltPersonalDetailsFragment<PersonalDetailsBinding,
    PromoDetailsViewModel, CompletableViewModel>() {

    /**
     * The edit-name result is delivered under this request key. Its bundle carries an Int result
     * code and a serializable Name under the other two keys.
     */
    companion object {
        private const val EDIT_NAME_REQUEST_KEY = "editNameRequestKey"
        private const val EDIT_NAME_RESULT_KEY = "editNameResult"
        private const val EDIT_NAME_DATA_KEY = "editNameData"
    }

    @Inject
    lateinit var promosInteractions: VelroNorViewModel

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var workflowManager: WorkflowTracker

    override val viewModel: PromoDetailsViewModel by viewModels()
    /**
     * Scoped to promos_nav_graph, so destinations in that graph share one instance. It is both the
     * source of the promo content and where the result screen's data is placed.
     */
    private val sharedViewModel: PromoDetailViewModel by hiltNavGraphViewModels(R.id.promos_nav_graph)

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PersonalDetailsBinding =
        PersonalDetailsBinding::inflate

    override val screenName: ScreenName = ScreenName.PROMOTION_NAME_STATE

    private val navArgs by navArgs<PersonalDetailsFragmentArgs>()
    /**
     * Lazily reads the current value of detailsLiveData on first use. If it is null at that
     * moment, the tile, the terms link and the cancel tracking are all skipped for the rest of
     * this fragment's life.
     */
    private val promoDetails by lazy { getPromoFromViewModel() }

    override var enableSecureScreenshot: Boolean = true

    /**
     * Handles only the home/up item, doing the same as system back: it cancels the redeem
     * workflow, then navigates up. Returning false for anything else leaves those items to other
     * handlers.
     */
    override var menuProvider: MenuProvider? = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // intentionally no-op.
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                android.R.id.home -> {
                    trackRedeem()
                    findNavController().navigateUp()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Reports PROMOTION_REDEEM as cancelled, with parameters built from the deep-link source, the
     * nav args and the offer. It does nothing when promoDetails is null.
     */
    private fun trackRedeem() {
        promoDetails?.also { offer ->
            workflowManager.cancel(
                WorkflowName.PROMOTION_REDEEM,
                PromoDisplayResultFactory.createAnalyticsParameters(
                    workflowContext = sharedViewModel.deepLinkSource,
                    centerSlug = navArgs.centerSlug,
                    offerSlug = offer.tileSlug,
                    correlationId = offer.correlationId,
                    promoType = offer.promotionType
                )
            )
        }
    }

    /**
     * Gives the view model the nav args and promo content, sets the placeholder name, starts
     * fetchDetails, and then observes the outcome. The observers are tied to viewLifecycleOwner,
     * so they stop when the view is destroyed.
     */
    override fun initUseCaseViewModel(view: View, viewModel: PromoDetailsViewModel) {
        viewModel.initialize(navArgs, promoDetails)

        viewModel.setNameText(getString(R.string.name_placeholder))
        viewModel.fetchDetails()

        with(viewModel) {
            // displayResult and redeemError are observed separately. Either one ends this screen
            // by navigating to the result.
            displayResult.observe(viewLifecycleOwner, ::onPromoLoaded)

            redeemError.observe(viewLifecycleOwner, ::onPromoLoadFailed)
        }
    }

    override fun initDataBinding() {
        // Lets the layout's bindings observe LiveData on the view's lifecycle instead of the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
    }

    private fun getPromoFromViewModel() =
        sharedViewModel.detailsLiveData.value

    /**
     * The result is stored on the nav-graph-scoped model before navigating, so the result
     * destination can read it from the same shared instance.
     */
    private fun onPromoLoaded(promoDisplayResult: PromoDisplayResult) {
        // Push result to the shared view model
        sharedViewModel.resultMediator.value = promoDisplayResult
        findNavController().navigateTo(
            PersonalDetailsFragmentDirections.showPromosResult()
        )
    }

    private fun onPromoLoadFailed(throwable: Throwable) {
        // A throwable is turned into a PromoDisplayResult, so the result screen receives failures
        // through the same mediator as successes.
        sharedViewModel.resultMediator.value =
            PromoDisplayResultFactory.createErrorResult(
                context = requireContext(),
                throwable = throwable,
                centerSlug = navArgs.centerSlug
            )
        findNavController().navigateTo(
            PersonalDetailsFragmentDirections.showPromosResult()
        )
    }

    override fun onDestroyView() {
        // The listener uses binding, so it is removed while the view is going away. onViewCreated
        // registers it again for the next view.
        clearFragmentResultListener(EDIT_NAME_REQUEST_KEY)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarInteractions.updateAppBar(icon = R.drawable.ic_close)

        // Track and navigate up on back press
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = {
                onBackPressedCallback(this)
            }
        )

        // lastNameInput opens the state picker and submitButton redeems, both with debounced
        // clicks. firstNameInput opens the edit-name destination with a plain click listener.
        binding.apply {
            lastNameInput.setDebouncedClickListener {
                onStateFieldClicked(it)
            }

            submitButton.setDebouncedClickListener {
                onRedeemClicked(it)
            }

            firstNameInput.setOnClickListener {
                onPrimaryActionClicked(it)
            }

            termsText.also {
                bindTermsAndConditions(it)
            }

            bindPromoTile()
        }
        registerEditNameListener()
    }

    private fun registerEditNameListener() {
        setFragmentResultListener(EDIT_NAME_REQUEST_KEY) { requestKey, bundle ->
            onEditNameResult(requestKey, bundle)
        }
    }

    /**
     * Only Activity.RESULT_OK (-1) is acted on. A missing result key makes getInt return 0, so
     * such a result is ignored.
     */
    private fun onEditNameResult(requestKey: String, bundle: Bundle) {
        val result = bundle.getInt(EDIT_NAME_RESULT_KEY)

        if (result == Activity.RESULT_OK) {
            // From API 33 the typed getSerializable overload is used. On older versions, the as?
            // cast gives null if the stored value is not a Name.
            val editNameData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(EDIT_NAME_DATA_KEY, Name::class.java)
                } else {
                    bundle.getSerializable(EDIT_NAME_DATA_KEY) as? Name
                }
            // The name is applied only when it was deserialized, but the success snackbar below is
            // shown for every OK result.
            if (editNameData != null) {
                viewModel.setName(editNameData)
            }

            // Shows for 4000 ms, anchored to the promo tile root.
            binding.root.showSuccessSnackbar(
                message = getString(R.string.name_updated),
                duration = 4000,
                anchor = binding.includedLayout.promoTileRoot
            )
        }
    }

    /**
     * Back takes the same path as the up item, so both exits cancel the workflow before leaving.
     */
    private fun onBackPressedCallback(callback: OnBackPressedCallback) {
        trackRedeem()
        findNavController().navigateUp()
    }

    private fun onStateFieldClicked(view: View) {
        showStatePicker()
    }

    private fun onRedeemClicked(view: View) {
        viewModel.redeem()
    }

    private fun onPrimaryActionClicked(view: View) {
        // Passes the view model's current first and last names as arguments, so the edit screen
        // opens with them filled in.
        val destination =
            PersonalDetailsFragmentDirections.showEditName(
                firstName = viewModel.getFirstName(),
                lastName = viewModel.getLastName()
            )
        findNavController().navigateTo(destination)
    }

    private fun bindPromoTile() {
        // Binds the title, body and hero image from the shared promo content. A tile click asks
        // promosInteractions to load details using offerId and centerSlug from the nav args and
        // the tile's tileType.
        promoDetails?.also { promoDetails ->
            val includedLayout = binding.includedLayout
            with(promoDetails) {
                includedLayout.tileTitle.text = tileTitle
                includedLayout.tileBody.text = tileBody

                with(ImageUtil) {
                    asDrawableFromView(includedLayout.heroImage)
                        .load(includedLayout.heroImage, promoDetails.tileImage, null)
                }

                includedLayout.promoTileRoot.setDebouncedClickListener {
                    onPromoTileClicked(this, it)
                }
            }
        }
    }

    private fun onPromoTileClicked(offerContent: PromoContentDetails, view: View) {
        // load promotion details
        promosInteractions.loadDetails(id = navArgs.offerId, centerSlug = navArgs.centerSlug, contentType = offerContent.tileType)
    }

    private fun bindTermsAndConditions(textView: TextView) {
        promoDetails?.also { promoDetails ->
            promoDetails.termsAndConditions?.takeIf { it.isNotEmpty() }
                ?.apply {
                    textView.visibility = View.VISIBLE
                    textView.setLinkText(
                        context = requireActivity(),
                        stringRes = R.string.terms_and_conditions_message,
                        colorRes = R.color.quartz,
                        callback = {
                            showTermsDialog(promoDetails.termsAndConditions.toString())
                        },
                        isltUnderlineText = true
                    )
                }
        }
    }

    /**
     * The terms text is passed to newInstance as its only argument, and the dialog is shown on the
     * activity's fragment manager.
     */
    private fun showTermsDialog(termsTitle: String) {
        PromosTCDialogFragment.newInstance(
            termsTitle,
        ).show(requireActivity().supportFragmentManager, "TAG")
    }

    /**
     * Lists the short name of every AusState value in declaration order, so a list index equals an
     * ordinal. Selection starts at getStateOrdinal and is tracked locally. OK stores the chosen
     * state's short-name string, not its ordinal, and Cancel discards the choice. For example, if
     * the stored ordinal is 2 and the user taps item 4 and then OK, setState receives getString of
     * values()[4].shortNameRes.
     */
    private fun showStatePicker() {
        val states = AusState.values().map { getString(it.shortNameRes) }.toTypedArray()
        var selectedStateIndex = viewModel.getStateOrdinal()

        AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
            .setTitle(R.string.state_hint)
            .setSingleChoiceItems(
                states,
                viewModel.getStateOrdinal()
            ) { _, which ->
                selectedStateIndex = which
            }
            .setPositiveButton(R.string.ok) { dialogInterface, _ ->
                val selectedState = AusState.values()[selectedStateIndex]
                viewModel.setState(getString(selectedState.shortNameRes))
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .show()
    }
}
