/*
 * Shows a bottom sheet built from an AlertModel, with up to three buttons, and reports which one
 * the user chose through a caller-supplied callback. show() skips the call if a fragment with the
 * same tag already exists. Otherwise newInstance puts the model and a Serializable Listener
 * wrapper into the fragment arguments, and the fragment reads them back lazily. onViewCreated
 * binds the views only when both were found. Each button click reports its AlertResult and then
 * calls f(), while onCancel reports CANCEL. When the dialog shows, it configures the sheet's
 * BottomSheetBehavior, attaching BottomSheetStateCallback when k() is false.
 */
package com.jalrovia.design.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrovia.design.AlertModel
import com.jalrovia.design.AlertResult
import com.jalrovia.design.R
import java.io.Serializable

class BottomNudgeDialogFragment<CTX : Context> : BottomSheetDialogFragment() {

    /**
     * Resolved once per instance from the arguments; it is null when there are no arguments or the
     * stored value is not an AlertModel.
     */
    private val model: AlertModel? by lazy {
        arguments?.getSerializable(ARG_MODEL) as? AlertModel
    }

    /**
     * The cast to Listener<CTX> is unchecked because CTX is erased at runtime, so only the
     * Listener type itself is verified.
     */
    private val listener: Listener<CTX>? by lazy {
        @Suppress("UNCHECKED_CAST")
        arguments?.getSerializable(ARG_LISTENER) as? Listener<CTX>
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener {
                // Runs inside the show listener, and casts the Material sheet container to
                // FrameLayout so the behavior matches what BottomSheetStateCallback accepts.
                val behavior = BottomSheetBehavior.from(
                    findViewById(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout)
                behavior.n0(true)
                behavior.o0(BottomSheetBehavior.STATE_EXPANDED)
                // A sheet that can't be cancelled snaps back to expanded when dragged
                if(!k())
                    behavior.M(BottomSheetStateCallback(behavior))
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The context is passed as nullable, so the callback gets null when the fragment has no
        // context or the cast to CTX fails.
        listener?.onResult(context as? CTX, this, AlertResult.CANCEL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_bottom_nudge, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = model
        val listener = listener
        // If either argument is missing, the inflated layout is left unbound.
        if(model != null && listener != null) bind(model, listener)
    }

    private fun bind(model: AlertModel, listener: Listener<CTX>) {
        requireView().findViewById<AppCompatImageView>(R.id.imageIcon).setImageDrawable(ContextCompat.getDrawable(requireContext(), model.iconId))
        requireView().findViewById<AppCompatTextView>(R.id.labelTitle).text = model.title
        requireView().findViewById<AppCompatTextView>(R.id.labelMessage).text = model.message

        val primaryButton = requireView().findViewById<Button>(R.id.primaryButton)
        // For example, a model with primary and secondary text and a null tertiary text shows two
        // buttons and hides the third.
        bindButton(primaryButton, model.primaryButtonText, AlertResult.PRIMARY, listener)

        val secondaryButton = requireView().findViewById<Button>(R.id.secondaryButton)
        bindButton(secondaryButton, model.secondaryButtonText, AlertResult.SECONDARY,  listener)

        val tertiaryButton = requireView().findViewById<Button>(R.id.tertiaryButton)
        bindButton(tertiaryButton, model.tertiaryButtonText, AlertResult.TERTIARY, listener)

        n(model.isCancellable)
    }

    private fun bindButton(button: Button, text: CharSequence?, result: AlertResult, listener: Listener<CTX>) {
        // A null text sets the button to GONE so it takes no layout space. Any other text sets the
        // click handler, the label and VISIBLE.
        if(text != null) {
            button.setOnClickListener {
                // The listener is called before f(), so it receives this fragment first.
                listener.onResult(context as? CTX, this@BottomNudgeDialogFragment, result)
                f()
            }
            button.text = text
            button.visibility = View.VISIBLE
        } else
            button.visibility = View.GONE
    }

    /**
     * Extending Serializable lets an instance be stored in the arguments Bundle through bundleOf.
     */
    fun interface Listener<CTX : Context> : Serializable {
        fun onResult(context: CTX?, dialog: BottomNudgeDialogFragment<CTX>, result: AlertResult)
    }

    override fun j(): Int {
        return R.style.BottomSheetDialog
    }

    companion object {
        fun <CTX: Context> show(fragmentManager: FragmentManager, model: AlertModel,
                                 tag: String? = null,
                                 listener: (CTX?, BottomNudgeDialogFragment<CTX>, AlertResult) -> Unit
        ) {
            // Without a tag, the simple class name is used. Two untagged show() calls made while
            // the first fragment is still registered therefore display only one sheet.
            val TAG: String = tag ?: BottomNudgeDialogFragment::class.java.simpleName
            if(fragmentManager.findFragmentByTag(TAG) == null)
                newInstance(model, listener).q(fragmentManager, TAG)
        }

        private fun <CTX : Context> newInstance(model: AlertModel, listener: (CTX?, BottomNudgeDialogFragment<CTX>, AlertResult) -> Unit): BottomNudgeDialogFragment<CTX> {
            return BottomNudgeDialogFragment<CTX>().apply {
                this.arguments = bundleOf(
                        ARG_MODEL to model,
                        ARG_LISTENER to object:Listener<CTX> {
                            override fun onResult(context: CTX?, dialog: BottomNudgeDialogFragment<CTX>, result: AlertResult) {
                                listener(context, dialog, result)
                            }
                        }
                )
            }
        }

        /**
         * These keys are shared by newInstance, which writes the arguments, and the lazy
         * properties that read them.
         */
        private const val ARG_MODEL: String = "ARG_MODEL"
        private const val ARG_LISTENER: String = "ARG_LISTENER"
    }
}
