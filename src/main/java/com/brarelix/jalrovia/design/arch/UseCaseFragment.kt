package com.brarelix.jalrovia.design.arch

import android.app.Activity
import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Build.VERSION_CODES.TIRAMISU
import android.view.View
import androidx.viewbinding.ViewBinding
import app.util.tag
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.AlertResult.PRIMARY
import com.brarelix.jalrovia.design.AlertResult.SECONDARY
import com.brarelix.jalrovia.design.AlertResult.TERTIARY
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.design.result.ResultActivity.ResultStyle
import app.lifecycle2.observeNonNull
import timber.log.Timber

/**
 * A [ViewBindingFragment] driven by a [BaseViewModel]: once the view exists, the view model's
 * loading state goes to [processLoading] and each use case failure to [processException];
 * subclasses observe the rest in [initUseCaseViewModel] and stop in [unbindUseCaseViewModel].
 */
abstract class UseCaseFragment<VB : ViewBinding, VM : BaseViewModel, RVM : ResultViewModel> :
    ViewBindingFragment<VB, RVM>() {

    abstract val viewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.isLoading.observe(viewLifecycleOwner) { processLoading(it == true) }
        viewModel.error.observeNonNull(viewLifecycleOwner) { processException(it) }
        initUseCaseViewModel(view, viewModel)
    }

    override fun onDestroyView() {
        unbindUseCaseViewModel(viewModel)
        super.onDestroyView()
    }

    open fun initUseCaseViewModel(view: View, viewModel: VM) = Unit

    open fun unbindUseCaseViewModel(viewModel: VM) {
        viewModel.isLoading.removeObservers(viewLifecycleOwner)
        viewModel.error.removeObservers(viewLifecycleOwner)
    }

    open fun processLoading(isLoading: Boolean) {
        showProgress(isLoading)
    }

    /** By default a failure opens the result screen; "try again" and cancel just return. */
    open fun processException(throwable: Throwable) {
        processResultFragmentException(
            context = requireContext(),
            throwable = throwable,
            style = ResultStyle.LIGHT,
            onPrimary = {}
        )
    }
}

/**
 * An extension method for fragments that shows the result screen for an exception
 * and calls a specific handler (onPrimary, onSecondary, onTertiary or onCancel) with the result.
 * @param style style of the result screen.
 * @param model Default - the generic error model.
 * @param screenName Default - null.
 * @param data Default - null.
 * @param onPrimary called back if primary button is clicked.
 * @param onSecondary Default - null, called back if secondary button is clicked.
 * @param onTertiary Default - null, called back if tertiary button is clicked.
 * @param onCancel Default - null, called back for any other result, e.g. when the user cancels the result screen.
 * @param showOnError Default - true.
 */
fun UseCaseFragment<*, *, *>.processResultFragmentException(
    context: Context,
    throwable: Throwable,
    style: ResultStyle,
    model: AlertModel = createErrorModel(fragment = this, context = context),
    screenName: ScreenName? = null,
    data: Map<ParameterName, Any?>? = null,
    onPrimary: (UseCaseFragment<*, *, *>) -> Unit,
    onSecondary: ((UseCaseFragment<*, *, *>) -> Unit)? = null,
    onTertiary: ((UseCaseFragment<*, *, *>) -> Unit)? = null,
    onCancel: ((UseCaseFragment<*, *, *>) -> Unit)? = null,
    showOnError: Boolean = true
) {
    // The failure is logged with its stack trace before the result screen opens, so the log keeps
    // it even if the screen is never shown.
    Timber.e(throwable, "FRAGMENT[${tag(this)}]: error: ${throwable.localizedMessage}")
    // showOnError false records the failure without opening the result screen.
    if (!showOnError) return
    ResultActivity.launchFromFragment(
        fragment = this,
        style = style,
        model = model,
        screenName = screenName,
        screenParams = data?.mapKeys { it.key.toString() },
    ) { result ->
        val data = if (SDK_INT >= TIRAMISU) {
            result
                .takeIf { activityResult -> activityResult.resultCode == Activity.RESULT_OK }
                ?.data
                ?.getSerializableExtra("ARG_RESULT", AlertResult::class.java)
        } else {
            @Suppress("DEPRECATION")
            result
                .takeIf { activityResult -> activityResult.resultCode == Activity.RESULT_OK }
                ?.data
                ?.getSerializableExtra("ARG_RESULT") as? AlertResult
        }
        // data here is the AlertResult from the callback, which shadows the data parameter. A
        // non-OK result code or a missing ARG_RESULT gives null and goes to onCancel.
        when (data) {
            PRIMARY -> {
                onPrimary(this)
            }

            SECONDARY -> {
                // When onSecondary or onTertiary is null, pressing that button does nothing. It
                // does not fall back to onCancel.
                onSecondary?.invoke(this)
            }

            TERTIARY -> {
                onTertiary?.invoke(this)
            }

            else -> {
                onCancel?.invoke(this)
            }
        }
    }
}

/**
 * The default model shows a try-again primary button and a cancel secondary button. Button texts
 * are passed as string resource ids, with context supplied for resolving them.
 */
private fun createErrorModel(
    fragment: UseCaseFragment<*, *, *>,
    context: Context
) = AlertModel(
    context = context,
    title = fragment.getString(R.string.title_error_dialog),
    message = fragment.getString(R.string.generic_message_error_dialog),
    iconId = 0,
    primaryButtonTextId = R.string.try_again,
    secondaryButtonTextId = R.string.cancel,
)
