/*
 * Shows an alert as a bottom sheet with an icon, title, message and up to three buttons, and
 * reports the user's choice to a listener. The companion's show puts the model into the fragment's
 * arguments, and the model property reads it back lazily. Once the view is inflated, onViewCreated
 * binds the model and sets isCancelable. When the dialog appears, onShow expands the sheet and, if
 * the sheet is not cancelable, stops it from being dragged closed.
 */
package com.brarelix.jalrovia.design.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.R
import databinding.BottomNudgeBinding

/**
 * The listener is kept in memory only: a sheet recreated by the system reports to none.
 */
class BottomNudgeDialogFragment(
    private val listener: (result: AlertResult) -> Unit = {},
) :
    BottomSheetDialogFragment() {

    // Non-null only between onCreateView and onDestroyView; bindModel does nothing outside that
    // window.
    private var binding: BottomNudgeBinding? = null
    // Read once and cached, null included: with no arguments or a value of another type, nothing
    // is bound and the layout's defaults remain.
    private val model: AlertModel? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ARG_MODEL, AlertModel::class.java)
            } else {
                @Suppress("DEPRECATION") it.getSerializable(ARG_MODEL) as? AlertModel
            }
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialog

    // The show listener runs after onViewCreated has set isCancelable, so onShow can read it.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnShowListener { onShow(dialog, this, it) }
        }
    }

    // Runs only on a cancel, such as back or an outside tap; a button's dismiss() does not come
    // here, so each close reports a single result.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener(AlertResult.CANCEL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater passed in.
        val vb = BottomNudgeBinding.inflate(layoutInflater, container, false)
        binding = vb
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model?.let { bindModel(it) }
    }

    private fun bindModel(alert: AlertModel) {
        binding?.apply {
            // An iconId of 0 leaves the icon empty.
            icon.setImageResource(alert.iconId)
            title.setText(alert.title)
            message.setText(alert.message)
            primaryButton.bindButton(alert.primaryButtonText, AlertResult.PRIMARY)
            secondaryButton.bindButton(alert.secondaryButtonText, AlertResult.SECONDARY)
            tertiaryButton.bindButton(alert.tertiaryButtonText, AlertResult.TERTIARY)
        }
        // Set here, before the dialog is shown, so the drag lock in onShow depends on the model's
        // cancellable flag.
        isCancelable = alert.cancellable
    }

    private fun onShow(dialog: Dialog, fragment: BottomNudgeDialogFragment, di: DialogInterface) {
        // design_bottom_sheet is the Material container that holds the sheet's content.
        val behavior = BottomSheetBehavior.from<FrameLayout>(
            dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        )

        behavior.apply {
            isFitToContents = true
            // With fit-to-contents, the sheet opens straight to its full content height with no
            // half-expanded step.
            state = BottomSheetBehavior.STATE_EXPANDED
            // A non-cancelable sheet snaps back to expanded as soon as the user starts dragging it
            if (!fragment.isCancelable) {
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(sheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_DRAGGING -> {
                                // this@apply is the sheet's behavior, not the callback object.
                                this@apply.state = BottomSheetBehavior.STATE_EXPANDED
                            }

                            else -> {}
                        }
                    }

                    override fun onSlide(sheet: View, slideOffset: Float) {

                    }

                })
            }
        }


    }

    // A null text hides the button. Otherwise a click reports the result first and then dismisses
    // the sheet.
    private fun Button.bindButton(
        sequence: CharSequence?,
        result: AlertResult,
    ) {
        if (sequence != null) {
            setOnClickListener { listener(result); dismiss() }
            setText(sequence)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    companion object {
        private const val ARG_MODEL = "ARG_MODEL"

        fun show(
            fragmentManager: FragmentManager,
            model: AlertModel,
            tag: String? = null,
            listener: (result: AlertResult) -> Unit,
        ) {
            // Any tag already in use blocks a second sheet, so a repeated show call while one is
            // open does nothing.
            val dialogTag = tag ?: (BottomNudgeDialogFragment::class.java.simpleName)
            if (fragmentManager.findFragmentByTag(dialogTag) == null) {
                createInstance(model, listener).show(fragmentManager, dialogTag)
            }
        }

        private fun createInstance(
            model: AlertModel,
            listener: (result: AlertResult) -> Unit,
        ): BottomNudgeDialogFragment {
            // The model lives in the arguments Bundle, so it comes back when the system recreates
            // the fragment.
            return BottomNudgeDialogFragment(listener).apply {
                arguments = bundleOf(ARG_MODEL to model)
            }
        }
    }

}
