package com.brarelix.jalrovia.design.arch

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel
import timber.log.Timber
import app.util.tag

/**
 * A [ViewBindingFragment] driven by a [BaseViewModel]: its loading state shows the progress
 * overlay, its use case failures reach [processException], and its state is saved and restored
 * with the fragment's.
 */
abstract class UseCaseFragment<VB : ViewBinding, VM : BaseViewModel, RVM : ResultViewModel> :
    ViewBindingFragment<VB, RVM>() {

    abstract val viewModel: VM

    /** Called once the view exists and the view model is observed. */
    open fun initUseCaseViewModel(view: View, viewModel: VM) {}

    /** Called when the view goes away, before the binding is cleared. */
    open fun unbindUseCaseViewModel(viewModel: VM) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { viewModel.restoreState(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.isLoading.observe(viewLifecycleOwner) { processLoading(it == true) }
        viewModel.error.observe(viewLifecycleOwner) { event ->
            event?.content?.let { processException(it) }
        }
        initUseCaseViewModel(view, viewModel)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveState(outState)
    }

    override fun onDestroyView() {
        unbindUseCaseViewModel(viewModel)
        super.onDestroyView()
    }

    open fun processLoading(isLoading: Boolean) {
        showProgress(isLoading)
    }

    /** By default a failure shows the generic error screen, which leaves this screen on OK. */
    open fun processException(throwable: Throwable) {
        Timber.e(throwable, "FRAGMENT[${tag(this)}]: error: ${throwable.localizedMessage}")
        showCustomError(message = getString(R.string.generic_message_error_dialog))
    }
}
