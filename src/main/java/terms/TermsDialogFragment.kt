/*
 * Reads the terms text from its arguments when its view is created and renders it in the layout's
 * markdown view; newInstance is the way to build it, since onCreateView requires arguments to be
 * set.
 */
package terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import app.databinding2.TermsAndConditionsFragmentBinding

/**
 * Full-screen dialog with an offer's terms and conditions (markdown); its toolbar's navigation
 * closes it.
 */
class TermsDialogFragment : AppCompatDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TermsAndConditionsFragmentBinding.inflate(inflater, container, false)
        // A missing terms string is shown as empty markdown instead of failing.
        binding.markdownView.setMarkdown(requireArguments().getString(ARG_TERMS).orEmpty())
        binding.termsToolbar.setNavigationOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        private const val ARG_TERMS = "ARG_TERMS"

        fun newInstance(terms: String) = TermsDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_TERMS, terms) }
        }
    }
}
