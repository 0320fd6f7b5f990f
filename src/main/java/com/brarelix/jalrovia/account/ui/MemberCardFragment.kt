/*
 * Shows the member card as a full-width dialog with the membership number and a barcode, with the
 * screen brightness set while the dialog is shown. If the view model formats no membership number,
 * the content is hidden and no barcode is requested. Otherwise, a barcode sized from the screen
 * width is requested, and any result other than success hides the content. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.brarelix.jalrovia.account.ui

import account.databinding.MemberCardFragmentBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.featureconfig.FeatureManager
import javax.inject.Inject
import app.profile.BarcodeUseCase
import app.profile.MemberCardViewModel
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.account.R
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.featuremanagement.local.Feature

@AndroidEntryPoint
class MemberCardFragment : Hilt_MemberCardFragment() {
    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var featureManager: FeatureManager

    private var binding: MemberCardFragmentBinding? = null

    private val viewModel: MemberCardViewModel by viewModels()
    private val navArgs: MemberCardFragmentArgs by navArgs()
    /**
     * Read once, on first access; a missing feature value falls back to 0.3f, while a value such
     * as 0.75 becomes 0.75f for the window's 0 to 1 brightness scale.
     */
    private val brightnessLevel: Float by lazy {
        val brightness = featureManager.get(Double::class.java, Feature.MemberCardBrightness).value()

        brightness?.toFloat() ?: 0.3f
    }
    private val brightness: Float
        get() = brightnessLevel

    private val args: MemberCardFragmentArgs
        get() {
            return navArgs
        }

    /**
     * Leaves the close button visible, so the dialog can still be dismissed.
     */
    private fun hideContent() {
        binding?.apply {
            memberIdText.visibility = View.GONE
            memberIdDivider.visibility = View.GONE
            barcodeImage.visibility = View.GONE
        }
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MemberCardFragmentBinding.inflate(inflater, container, false)
        // The assertion holds because the binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to the dialog logs the screen again, with the
        // clickedFrom context (NAVIGATION when none was passed).
        analyticsClient.trackScreen(
            ScreenName.MEMBER_CARD,
            mapOf(ParameterName.CONTEXT to args.clickedFrom)
        )
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; without the transparent
        // background, the default dialog frame would show around the layout.
        dialog?.window?.let {
            // set dialog width to match parent
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // Reassigning attributes is what makes the window apply the new brightness.
            val lp = it.attributes
            lp.screenBrightness = brightness
            it.attributes = lp
        }

        binding?.apply {
            // Set on each start, and a new listener replaces the previous one.
            closeButton.setOnClickListener { v ->
                onCloseClicked(v)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        val formattedMembershipNumber = viewModel.formatMembershipNumber(context)

        if (formattedMembershipNumber == null) {
            hideContent()
            return
        }

        binding?.apply {
            memberIdText.text = formattedMembershipNumber
            // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
            viewModel.barcodeLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    is BarcodeUseCase.BarcodeResult.Success -> {
                        barcodeImage.setImageBitmap(it.bitmap)
                    }
                    else -> {
                        hideContent()
                    }
                }
            }
            // The barcode size comes from the full screen width, for example 1080 pixels, with the
            // space_unit_8 dimension passed alongside as padding.
            val width = resources.displayMetrics.widthPixels
            val padding = resources.getDimensionPixelOffset(R.dimen.space_unit_8)
            viewModel.requestBarcode(width, padding)
        }
    }

    companion object
}
