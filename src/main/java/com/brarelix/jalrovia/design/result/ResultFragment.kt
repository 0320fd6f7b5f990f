package com.brarelix.jalrovia.design.result

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.AlertResult
import app.databinding2.FragmentResultBinding
import com.brarelix.jalrovia.analytics.ParameterName

open class ResultFragment : HiltResultFragment<FragmentResultBinding, ResultViewModel>() {

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentResultBinding =
        FragmentResultBinding::inflate

    /**
     * The view model is scoped to the activity, so the completed result lives in the activity's
     * ResultViewModel and outlives this fragment.
     */
    override val resultViewModel by activityViewModels<ResultViewModel>()

    override fun initDataBinding() {
        // Nothing to initialize.
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a readable model nothing is bound and the screenshot setting stays unchanged.
        alertModel?.let { model ->
            enableSecureScreenshot = model.containsPersonalInfo

            binding.resultView.bind(model) { result ->
                completeWith(result)
            }
        }

        // Back press reports CANCEL straight to the view model, bypassing completeWith. The
        // callback is removed with the view lifecycle.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                resultViewModel.complete(AlertResult.CANCEL)
            }
    }

    override fun createAnalyticsParameters(): Map<ParameterName, Any> {
        // Uses the parameters passed to newInstance, keyed by the parameters' names; keys that
        // name no parameter and null values are left out. Without any, the base parameters are
        // used.
        val params = arguments?.getBundle("ARG_SCREEN_PARAMS") ?: return super.createAnalyticsParameters()
        return params.keySet().mapNotNull { key ->
            val name = ParameterName.entries.firstOrNull { it.toString() == key }
            @Suppress("DEPRECATION")
            val value = params.get(key)
            if (name != null && value != null) name to value else null
        }.toMap()
    }

    /**
     * Read once on first use. Below API 33, a value of another type becomes null through the safe
     * cast rather than throwing.
     */
    private val alertModel: AlertModel? by lazy {
        arguments?.let { args ->
            // The typed getter is only available from API 33 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("ARG_MODEL", AlertModel::class.java)
            } else {
                args.getSerializable("ARG_MODEL") as? AlertModel
            }
        }
    }

    open fun completeWith(result: AlertResult) {
        resultViewModel.complete(result)
    }

    override val screenName: ScreenName? by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("ARG_SCREEN_NAME", ScreenName::class.java)
            } else {
                args.getSerializable("ARG_SCREEN_NAME") as? ScreenName
            }
        }
    }

    companion object {
        /**
         * Use to create new instances of [ResultFragment] with the given [model] and [screenName]
         * @param model [AlertModel] to build the [ResultFragment] screen
         * @param screenName [ScreenName] associated with the screen.
         * @param analyticsParameters Reference to parameter map used in [createAnalyticsParameters].
         */
        fun newInstance(
            model: AlertModel,
            screenName: ScreenName?,
            analyticsParameters: Map<String, Any?>?,
        ): ResultFragment {
            return ResultFragment().apply {
                // These keys must match the ones read by alertModel, screenName and
                // createAnalyticsParameters.
                arguments = bundleOf(
                    "ARG_MODEL" to model,
                    "ARG_SCREEN_NAME" to screenName,
                    "ARG_SCREEN_PARAMS" to analyticsParameters?.let { bundleOf(*it.toList().toTypedArray()) }
                )
            }
        }
    }
}
