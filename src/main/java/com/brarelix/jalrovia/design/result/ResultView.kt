/*
 * Shows an AlertModel as a vertical, centered layout with an icon or animation, a title, a message
 * and up to three buttons. bind fills these views and stores a listener, and each visible button
 * reports its own AlertResult to that listener. setButtonWidth and setHorizontalPadding change the
 * layout after it is built.
 */
package com.brarelix.jalrovia.design.result

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.R
import app.databinding2.ViewResultBinding
import app.ui.helpers.setTextOrHide

class ResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.viewResultStyle,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as parent adds the layout's views directly into this LinearLayout.
     */
    private val binding = ViewResultBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setHorizontalPadding(resources.getDimensionPixelOffset(R.dimen.space_unit_4))
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Assigned only in bind, which is also the only place click listeners are attached, so a click
     * can only run after it is set.
     */
    private lateinit var resultListener: (AlertResult) -> Unit
    private var model: AlertModel? = null

    private fun applyWidth(button: Button, width: Int) {
        button.layoutParams.width = width
    }

    private fun bindButton(button: Button, text: CharSequence?, result: AlertResult) {
        button.setTextOrHide(text)
        // A listener is attached only when the button is still visible after setTextOrHide.
        if (button.isVisible) {
            button.setOnClickListener { resultListener.invoke(result) }
        }
    }

    fun bind(model: AlertModel, resultListener: (AlertResult) -> Unit) {
        this.model = model
        this.resultListener = resultListener

        bindButton(
            binding.resultButtonLayout.primaryButton, model.primaryButtonText, AlertResult.PRIMARY
        )
        bindButton(
            binding.resultButtonLayout.secondaryButton, model.secondaryButtonText, AlertResult.SECONDARY
        )
        bindButton(
            binding.resultButtonLayout.tertiaryButton, model.tertiaryButtonText, AlertResult.TERTIARY
        )

        // A nonzero iconId wins over animationId. For example, iconId 0 with a nonzero animationId
        // plays the animation, and both 0 hides the view.
        binding.iconImage.isVisible = true
        if (model.iconId != 0) {
            binding.iconImage.setImageResource(model.iconId)
        } else if (model.animationId != 0) {
            binding.iconImage.setAnimation(model.animationId)
            binding.iconImage.playAnimation()
        } else {
            binding.iconImage.isVisible = false
        }

        binding.labelTitle.setText(model.title)
        binding.labelMessage.setText(model.message)
    }

    fun setButtonWidth(width: Int) {
        val buttonBar = binding.resultButtonLayout.buttonBar
        // Every child of the button bar must be a Button, or the cast throws.
        for (index in 0 until buttonBar.childCount) {
            applyWidth(buttonBar.getChildAt(index) as Button, width);
        }
    }

    fun setHorizontalPadding(padding: Int) {
        // Only the left and right padding change. The current top and bottom padding are kept.
        setPadding(padding, paddingTop, padding, paddingBottom)
    }
}
