/*
 * Shows the generated PIN, taken from the navigation arguments, on the last screen of the flow.
 * Tapping the primary button or pressing back ends the flow, and both paths ask the result view
 * model to finish.
 */
package com.jalrovia.cards.pin

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.navArgs
import com.jalrovia.analytics.ScreenName
import com.jalrovia.cards.ui.R
import com.jalrovia.design.arch.BaseFragment
import com.jalrovia.design.arch.viewmodel.ArchUiEvent

internal class GenerateGiftCardResultFragment :
    BaseFragment<GenerateGiftCardResultFragment.ResultViewModel>() {
    override val layoutResId: Int = R.layout.fragment_generate_pin_result

    override val screenName: ScreenName = ScreenName.GIFTCARDS_PIN_END

    override lateinit var resultViewModel: ResultViewModel

    private val navArgs: GenerateGiftCardResultArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatTextView>(R.id.labelPin).apply {
            // The text comes only from the arguments, so a recreated screen shows the same PIN.
            text = navArgs.pin
        }

        requireView().findViewById<Button>(R.id.primaryButton).setOnClickListener {
            finishFlow()
        }

        activity?.let { a ->
            a.onBackPressedDispatcher?.apply {
                // The fragment itself is the lifecycle owner here, not its view, so the callback
                // stays registered for the fragment's lifetime and back always finishes the flow.
                addCallback(this@GenerateGiftCardResultFragment) {
                    finishFlow()
                }
            }
        }
    }

    private fun finishFlow() {
        resultViewModel.finish()
    }

    internal class ResultViewModel : ArchUiEvent()
}
