package markdown

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.AppBarInteractions
import com.brarelix.jalrovia.design.MarkdownContentWebView
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * A dialog that shows the markdown text of its "markdown" argument (terms and conditions and the
 * like). The app bar interactions come from the application's component.
 */
abstract class BaseMarkdownFragment : DialogFragment() {

    /** The application component's app bar, for fragments Hilt does not inject. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppBarEntryPoint {
        fun markdownAppBarInteractions(): AppBarInteractions
    }

    lateinit var appBarInteractions: AppBarInteractions

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appBarInteractions = EntryPointAccessors
            .fromApplication(context, AppBarEntryPoint::class.java)
            .markdownAppBarInteractions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MarkdownContentWebView(requireContext()).apply {
            setMarkdown(arguments?.getString("markdown").orEmpty())
        }
}
