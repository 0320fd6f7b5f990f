package extensions

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Applies [span] to the first occurrence of [target] in this text (the code within the error
 * message, for example). Text that does not contain [target] is returned unstyled.
 */
fun SpannableStringBuilder.createStyledText(target: String, span: Any): SpannableStringBuilder {
    val start = indexOf(target)
    if (start >= 0) {
        setSpan(span, start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}
