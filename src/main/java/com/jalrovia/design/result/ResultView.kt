/*
 * Renders an AlertModel as an icon, a title, a message and three buttons, and reports the clicked
 * button's AlertResult through the listener given to bind. It inflates its own layout, centres its
 * content vertically and fills its parent. setButtonWidth and setHorizontalPadding let callers
 * adjust it after it is created.
 */
package com.jalrovia.design.result

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.jalrovia.design.AlertModel
import com.jalrovia.design.AlertResult
import com.jalrovia.design.R
import com.jalrovia.design.utils.SpannableTextUtils
import kotlinx.android.synthetic.main.view_result.view.*

class ResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.viewResultStyle) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.view_result, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setHorizontalPadding(resources.getDimensionPixelOffset(R.dimen.space_unit_4))
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    // Assigned at the start of bind, before any click listener that reads it is attached.
    private lateinit var resultListener: (AlertResult) -> Unit

    private fun applyButtonWidth(button: Button, width: Int) {
        // Reassigning layoutParams makes the button lay out again with the new width.
        button.layoutParams = button.layoutParams.apply {
            this.width = width
        }
    }

    private fun bindButton(button: Button,
                           sequence: CharSequence?,
                           result: AlertResult) {
        SpannableTextUtils.applyText(button, sequence)
        // A click listener is attached only when the button is visible after applyText; a hidden
        // button gets none from this call.
        if (button.visibility == View.VISIBLE) {
            button.setOnClickListener {
                resultListener(result)
            }
        }
    }

    fun bind(model: AlertModel, resultListener: (AlertResult) -> Unit) {
        this.resultListener = resultListener

        bindButton(primaryButton,
                model.primaryButtonText,
                AlertResult.PRIMARY)

        bindButton(secondaryButton,
                model.secondaryButtonText,
                AlertResult.SECONDARY)

        bindButton(tertiaryButton,
                model.tertiaryButtonText,
                AlertResult.TERTIARY)

        iconImage.apply {
            visibility = View.VISIBLE
            // A non-zero iconId takes precedence over animationId, and when both are 0 the icon is
            // hidden. Example: iconId 0 with a non-zero animationId plays that animation.
            if (model.iconId != 0) {
                setImageResource(model.iconId)
            } else if (model.animationId != 0) {
                setAnimation(model.animationId)
                playAnimation()
            } else {
                visibility = View.GONE
            }
        }

        labelTitle.text = model.title

        labelMessage.text = model.message
    }

    fun setButtonWidth(width: Int){
        // Each button is looked up by id on every call. The width is in pixels or a LayoutParams
        // constant such as MATCH_PARENT.
        listOf(R.id.primaryButton, R.id.secondaryButton, R.id.tertiaryButton).forEach { id ->
            applyButtonWidth(findViewById<Button>(id), width)
        }
    }

    fun setHorizontalPadding(padding: Int){
        // Only the left and right padding change; the current top and bottom padding are kept.
        setPadding(padding, paddingTop, padding, paddingBottom)
    }
}
