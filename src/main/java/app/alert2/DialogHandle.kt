package app.alert2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.brarelix.jalrovia.design.R

/**
 * A message dialog with up to three buttons, shown as a dialog fragment. The callback gets the
 * handle after a button was pressed; [which] tells which one (DialogInterface.BUTTON_POSITIVE,
 * BUTTON_NEGATIVE or BUTTON_NEUTRAL), and is 0 while no button has been pressed.
 * The callback is kept in memory only: a dialog recreated by the system has none.
 */
class DialogHandle : AppCompatDialogFragment() {

    var which: Int = 0
        private set

    private var callback: ((DialogHandle) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val onClick = DialogInterface.OnClickListener { _, button ->
            which = button
            callback?.invoke(this)
        }
        return AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog).apply {
            setTitle(args.getCharSequence(ARG_TITLE))
            setMessage(args.getCharSequence(ARG_MESSAGE))
            args.getCharSequence(ARG_POSITIVE)?.let { setPositiveButton(it, onClick) }
            args.getCharSequence(ARG_NEGATIVE)?.let { setNegativeButton(it, onClick) }
            args.getCharSequence(ARG_NEUTRAL)?.let { setNeutralButton(it, onClick) }
        }.create()
    }

    companion object {
        private const val TAG = "DialogHandle"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_POSITIVE = "ARG_POSITIVE"
        private const val ARG_NEUTRAL = "ARG_NEUTRAL"
        private const val ARG_NEGATIVE = "ARG_NEGATIVE"

        fun show(
            title: CharSequence,
            message: CharSequence,
            positive: CharSequence?,
            neutral: CharSequence?,
            negative: CharSequence?,
            cancelable: Boolean,
            fragmentManager: FragmentManager,
            callback: ((DialogHandle) -> Unit)?
        ): DialogHandle = DialogHandle().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_MESSAGE to message,
                ARG_POSITIVE to positive,
                ARG_NEUTRAL to neutral,
                ARG_NEGATIVE to negative,
            )
            isCancelable = cancelable
            this.callback = callback
            show(fragmentManager, TAG)
        }
    }
}
