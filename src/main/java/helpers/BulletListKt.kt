package helpers

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan

/** Each string becomes one bulleted line (a BulletSpan paragraph), in list order. */
fun List<String>.toBulletList(): CharSequence {
    val builder = SpannableStringBuilder()
    forEachIndexed { index, line ->
        val start = builder.length
        builder.append(line)
        if (index < lastIndex) builder.append('\n')
        builder.setSpan(BulletSpan(BULLET_GAP_PX), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}

private const val BULLET_GAP_PX = 24
