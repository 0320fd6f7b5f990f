package terms

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brarelix.jalrovia.promos.R

/**
 * Shows a promotion's terms and conditions text in a dialog that closes with OK.
 */
class PromosTCDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
            .setTitle(R.string.terms_and_conditions_title)
            .setMessage(requireArguments().getString(ARG_TERMS).orEmpty())
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()

    companion object {
        private const val ARG_TERMS = "terms"

        /**
         * A dialog for the given terms text; the text survives the fragment being recreated.
         */
        fun newInstance(terms: String): PromosTCDialogFragment =
            PromosTCDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_TERMS, terms) }
            }
    }
}
