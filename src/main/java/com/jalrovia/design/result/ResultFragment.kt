/*
 * Shows the AlertModel from its arguments through a ResultView and passes the clicked AlertResult
 * to resultViewModel. It is built through create, which stores the model, screen name and
 * analytics parameters in the arguments. The fragment reads these back for its view and for
 * analytics.
 */
package com.jalrovia.design.result

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ScreenName
import com.jalrovia.analytics.params.toBundle
import com.jalrovia.analytics.params.toBundleAnalyticsParams
import com.jalrovia.design.AlertModel
import com.jalrovia.design.AlertResult
import com.jalrovia.design.R
import com.jalrovia.design.arch.BaseFragment
import com.jalrovia.design.arch.viewmodel.BaseViewModel
import kotlinx.android.synthetic.main.fragment_result.*

open class ResultFragment : BaseFragment<ResultFragment.ResultViewModel>() {
    // as? yields null when the arguments are missing or hold another type, and onViewCreated then
    // binds nothing.
    private val modelLazy = lazy {
        arguments?.getSerializable("ARG_MODEL") as? AlertModel
    }
    private val screenNameLazy = lazy {
        arguments?.getSerializable("ARG_SCREEN_NAME") as? ScreenName
    }

    private val model by modelLazy

    override fun getLayoutResId(): Int = R.layout.fragment_result

    override fun getScreenName(): ScreenName? {
        return screenNameLazy.value
    }

    // Uses the parameters given to create when that Bundle exists and converts to a non-null map.
    // Otherwise it falls back to the base implementation.
    override fun createAnalyticsParameters(): Map<ParameterName, Any>? {
        arguments?.getBundle("ARG_SCREEN_PARAMS")?.run {
            toBundleAnalyticsParams()?.run {
                return this
            }
        }
        return super.createAnalyticsParameters()
    }

    override lateinit var resultViewModel: ResultViewModel

    class ResultViewModel : BaseViewModel<AlertResult>()

    // Subclasses can override this to act on a result before, or instead of, completing the view
    // model.
    open fun completeResult(result: AlertResult) {
        resultViewModel.complete(result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model?.let {
            resultView.bind(it) { result ->
                completeResult(result)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * A null parameter map leaves ARG_SCREEN_PARAMS null, so analytics use the base
         * parameters.
         */
        fun create(model: AlertModel, screenName: ScreenName?, screenParams: Map<ParameterName, Any>?) = ResultFragment().apply {
            arguments = bundleOf(
                    "ARG_MODEL" to model,
                    "ARG_SCREEN_NAME" to screenName,
                    "ARG_SCREEN_PARAMS" to screenParams?.toBundle())
        }
    }
}
