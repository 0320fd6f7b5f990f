/*
 * Scans QR codes with the camera and returns a valid decoded URL to the caller through
 * setScannerResult, then pops back. Text that fails validation opens an error screen instead.
 * onViewCreated configures the barcode view from scanIntent, then either starts continuous
 * decoding or requests camera permission. A denial navigates to the camera access screen. Each
 * exit path (success, failure, back or close) reports to the workflow tracker. lastScannedUrl
 * suppresses repeated decodes of the same text and is cleared when the error screen returns.
 * torchOn follows the barcode view's torch callbacks.
 */
package com.brarelix.jalrovia.camera.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.net.toUri
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.camera.R
import com.brarelix.jalrovia.camera.databinding.ScannerFragmentBinding
import com.brarelix.jalrovia.common.remoteconfig.PromotionUrls
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.featuremanagement.local.Feature
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import app.scan.di.HiltScannerBaseFragment
import app.featureconfig.FeatureManager
import app.ui.helpers.setDebouncedClickListener
import javax.inject.Inject
import scanner.ScanUrlValidator
import scanner.clearScannerResultListener
import scanner.setScannerResult
import app.ui.AppBarInteractions
import app.ui.CustomTabsLauncher
import app.util.PermissionChecker
import analytics.WorkflowTracker

/**
 * Scanner fragment that can handle URLs, and return an URL result.
 * Only QR Barcodes are supported, as specified in the [ScanOptions].
 */
@AndroidEntryPoint
internal class ScannerFragment :
    HiltScannerBaseFragment<ScannerFragmentBinding, CompletableViewModel>(),
    DecoratedBarcodeView.TorchListener {

    /**
     * Decides in handleScannedUrl whether decoded text is returned or shown as an error.
     */
    @Inject
    lateinit var scanUrlValidator: ScanUrlValidator

    @Inject
    lateinit var workflowManager: WorkflowTracker

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var featureManager: FeatureManager

    /**
     * Changed only by the TorchListener callbacks, not by toggleTorch, so it holds the state the
     * barcode view reports.
     */
    private var torchOn = false
    override val viewBindingInflater = ScannerFragmentBinding::inflate
    override val screenName: ScreenName = ScreenName.PROMOTION_SCAN
    /**
     * Null lets any decoded text through; a set value blocks the same text until it is reset.
     */
    private var lastScannedUrl: String? = null

    /**
     * Lazy, so requireContext runs on first use in onViewCreated, when the fragment is attached.
     * Options restrict decoding to QR codes, camera 0, with a beep.
     */
    private val scanIntent: Intent by lazy {
        // Construct our ScanIntent.
        ScanOptions().apply {
            setDesiredBarcodeFormats("QR_CODE")
            setCameraId(0)
            setBeepEnabled(true)
        }.let { options ->
            ScanContract().createIntent(requireContext(), options)
        }
    }

    private val cameraPermission = Manifest.permission.CAMERA
    /**
     * Registered at construction, as the Activity Result API requires before the fragment is
     * started; the grant result goes to onCameraPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onCameraPermissionResult(granted)
    }

    /**
     * The app bar's close icon raises android.R.id.home, which cancels the scan; any other item is
     * not handled.
     */
    override var menuProvider: MenuProvider? = object : MenuProvider {
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                android.R.id.home -> {
                    onCancelScan()
                    true
                }
                else -> {
                    false
                }
            }
        }

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}
    }

    /**
     * Always returns CONTEXT, plus LINK_PATH when the URL has a path. For example, a URL with path
     * /promo/abc gives segments [promo, abc], so LINK_PATH is "promo". With no URL, only CONTEXT
     * is set.
     */
    private fun buildAnalyticsParams(url: String? = null): MutableMap<ParameterName, Any> {
        // A plain let rather than ?.let, so the map is built even when url is null.
        return url?.toUri().let { uri ->
            mutableMapOf<ParameterName, Any>(
                ParameterName.CONTEXT to ParameterValue.PROMOTION.toString(),
            ).apply {
                val paths = uri?.pathSegments
                if (paths != null && paths.size > 0) {
                    // Record the first path segment.
                    put(ParameterName.LINK_PATH, paths[0])
                }
            }
        }
    }

    override fun initDataBinding() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close icon set here arrives as android.R.id.home in menuProvider.
        appBarInteractions.updateAppBar(getString(R.string.scan_title), icon = R.drawable.ic_close)
        workflowManager.unregister(WorkflowName.SCAN_CODE)

        // Scanning section.
        with(binding.barcodeView) {
            // no preview text
            setStatusText("")
            // Scanner(barcode view) needs to know when the torch state changes
            setTorchListener(this@ScannerFragment)
            // Configure the scanner from the scan intent.
            initializeFromIntent(scanIntent)
        }

        // Check whether we have the CAMERA permission.
        if (PermissionChecker.hasAllPermissions(requireContext(), cameraPermission)) {
            // Start listening for scan results.
            startScanning()
        } else {
            // Scanning waits for the permission result before starting.
            permissionLauncher.launch(cameraPermission)
        }

        // Footer opens the scan FAQ.
        binding.footer.setDebouncedClickListener { openFooterLink() }

        // Torch button; toggling only works if the device has a flash.
        binding.torchButton.run {
            // Inside run, this is the torch button, so the handler can swap its image.
            setDebouncedClickListener { toggleTorch(this) }
        }

        // Tied to the view lifecycle, so it is removed with the view. Back cancels only SCAN_CODE.
        // The close icon also cancels PROMOTION_REDEEM and sets a null result.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { handleBack() }
    }

    private fun handleBack() {
        workflowManager.cancel(WorkflowName.SCAN_CODE, buildAnalyticsParams())
        findNavController().popBackStack()
    }

    /**
     * On devices without a flash this is false, and toggleTorch does nothing.
     */
    private fun hasTorch() = requireContext().applicationContext.packageManager
        .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    /**
     * Turn the flash on or off and change the appearance of the torch button based on torch state
     */
    private fun toggleTorch(torchButton: AppCompatImageView) {
        if (hasTorch()) {
            // Chooses the direction from the state last reported by the listener.
            if (torchOn) {
                // turn off the flash
                binding.barcodeView.setTorchOff()
                // change the appearance of the button
                torchButton.setImageResource(R.drawable.torch_off)
            } else {
                binding.barcodeView.setTorchOn()
                // change the appearance of the button
                torchButton.setImageResource(R.drawable.torch_on)
            }
        }
    }

    /**
     * This method has the main scanning logic that is executed every time the scanner results.
     */
    private fun startScanning() {
        // Listen for scan results.
        binding.barcodeView.decodeContinuous { result ->
            // Ignore the same URL scanned twice in a row.
            if (lastScannedUrl != result.text) {
                // Stored before handling, so further decodes of the same code are ignored while it
                // is validated, returned or shown as an error.
                lastScannedUrl = result.text
                handleScannedUrl(result.text)
            }
        }
    }

    private fun handleScannedUrl(scannedUrl: String) {
        // For a valid URL, the result is set, success is recorded with its path, and the scanner
        // closes.
        if (scanUrlValidator.isValid(requireContext(), scannedUrl)) {
            setScannerResult(scannedUrl)
            workflowManager.recordSuccess(WorkflowName.SCAN_CODE, buildAnalyticsParams(scannedUrl))
            findNavController().popBackStack()
        } else {
            // For invalid text, lastScannedUrl stays set while the error screen is open, so the
            // same code is not reported again.
            ResultActivity.launcher
                .launchFromFragment(
                    this,
                    ResultActivity.ResultStyle.LIGHT,
                    AlertModel(
                        requireContext(),
                        getString(R.string.promo_error_generic),
                        getString(R.string.promo_error_instruction),
                        0,
                        primaryButtonTextId = R.string.ok,
                    ),
                ) { onUnsupportedResult(it) }
        }
    }

    /**
     * The result's contents are ignored. Closing the error screen re-arms scanning and records
     * failures for both workflows.
     */
    private fun onUnsupportedResult(result: ActivityResult) {
        // Allow the same code to be scanned again.
        lastScannedUrl = null
        workflowManager.recordFailure(WorkflowName.PROMOTION_REDEEM, "unsupportedPromotionURL", null)
        workflowManager.recordFailure(WorkflowName.SCAN_CODE, null, null)
    }

    /**
     * Keeps torchOn in step with the barcode view, whichever way the torch was switched.
     */
    override fun onTorchOff() {
        torchOn = false
    }

    override fun onTorchOn() {
        torchOn = true
    }

    /**
     * Stops decoding and clears the result listener before the base class tears the view down.
     */
    override fun onDestroyView() {
        binding.barcodeView.barcodeView.stopDecoding()
        clearScannerResultListener()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pause scanning while the fragment isn't visible.
        binding.barcodeView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resume scanning.
        binding.barcodeView.resume()
    }

    /**
     * Close path: cancels both workflows and returns a null result, unlike back, which sets no
     * result.
     */
    private fun onCancelScan() {
        workflowManager.cancel(WorkflowName.PROMOTION_REDEEM, null)
        workflowManager.cancel(WorkflowName.SCAN_CODE, buildAnalyticsParams())
        setScannerResult(null)
        findNavController().popBackStack()
    }

    /**
     * A denial leads to the camera access screen, which pops back once the permission is granted.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            startScanning()
        } else {
            findNavController().navigate(
                ScannerFragmentDirections.toCameraAccess(),
            )
        }
    }

    /**
     * Uses the remote feature's FAQ URL when present and falls back to the bundled string resource
     * otherwise.
     */
    private fun openFooterLink() {
        val urls = featureManager.getFeature(PromotionUrls::class.java, Feature.ScanPromotionUrls)
            .valueAsNullable()
        CustomTabsLauncher.openUrlInActivity(
            requireActivity(),
            urls?.scanFaq ?: getString(R.string.scan_faq_url),
        )
    }
}
