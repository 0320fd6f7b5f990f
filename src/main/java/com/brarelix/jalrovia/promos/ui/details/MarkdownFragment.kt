/*
 * Shows markdown passed in its arguments and switches app bar interactions off on each resume and
 * again after its view is destroyed.
 */
package com.brarelix.jalrovia.promos.ui.details

import android.os.Bundle
import markdown.BaseMarkdownFragment

class MarkdownFragment : BaseMarkdownFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
        appBarInteractions.setEnabled(false)
    }

    override fun onResume() {
        // Disabling before calling super means the base class resumes with interactions already
        // off.
        appBarInteractions.setEnabled(false)
        super.onResume()
    }

    companion object {
        fun newInstance(markdownContent: String): MarkdownFragment {
            return MarkdownFragment().apply {
                arguments = Bundle().apply {
                    putString("markdown", markdownContent)
                }
            }
        }
    }
}
