/*
 * View, text and snackbar helpers for screens. Link text flows from a string resource through
 * parseAsHtml into LinkSpans, and the TextView setters then install LinkMovementMethod so the
 * clickable spans receive taps. The keyboard helpers wrap InputMethodManager and return its
 * Boolean result, which resizeWindowForKeyboard relies on. The error, success and connectivity
 * snackbars all go through createSnackbar, which builds, styles and shows the snackbar in one
 * call.
 */
package app.ui.helpers

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.text.parseAsHtml
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.NestedScrollView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.brarelix.jalrovia.design.R

fun View.setVisible(visible: Boolean) {
    // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The resource string is parsed as HTML so its anchor tags become URLSpans. LinkSpans.applyLinks
 * receives the URLSpan class, the default link type, the resolved color, the underline flag and
 * the callback.
 */
fun createLinkSpannable(
    context: Context,
    @StringRes stringRes: Int,
    @ColorRes colorRes: Int,
    callback: (View) -> Unit,
    isUnderlineText: Boolean
): Spannable {

    return LinkSpans.applyLinks(
        context.getString(stringRes).parseAsHtml(),
        URLSpan::class.java,
        UnderLineClickableSpan.defaultLinkType(),
        ContextCompat.getColor(context, colorRes),
        isUnderlineText,
        callback
    )
}

/**
 * The result comes from hideSoftInputFromWindow, and a false result is what triggers
 * resizeWindowForKeyboard's fallback.
 */
fun View.hideKeyboard(): Boolean =
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)

fun TextInputEditText.focusAndShowKeyboard() {
    // Focus is requested first because showSoftInput only acts on a view the input method is
    // serving.
    requestFocus()
    showKeyboard()
}

/**
 * Link color defaults to white and links are not underlined by default.
 */
fun TextView.setLinkText(
    context: Context,
    @StringRes stringRes: Int,
    @ColorRes colorRes: Int = R.color.white,
    callback: (View) -> Unit,
    isltUnderlineText: Boolean = false
) {
    text = createLinkSpannable(
        context,
        stringRes,
        colorRes,
        callback,
        isltUnderlineText
    )
    // Without LinkMovementMethod the clickable spans would draw but ignore taps.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setClickableText(
    string: String,
    clickableString: String,
    textColour: Int?,
    onClick: () -> Unit
) {
    // The search ignores case and only the first occurrence becomes clickable. For example, "Read
    // TERMS now" with "terms" spans indices 5 to 10.
    val startIndex = string.indexOf(clickableString, 0, true)
    if (startIndex != -1) {
        val endIndex = startIndex + clickableString.length

        val spannableText = SpannableString(string)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                // A null textColour keeps the paint's current color, while the underline is always
                // forced on.
                textColour?.let { ds.color = it }
                ds.isUnderlineText = true
            }
        }
        spannableText.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        text = spannableText
        movementMethod = LinkMovementMethod.getInstance()
    } else {
        // When the clickable part is not found, plain text is set and the movement method is left
        // unchanged.
        text = string
    }
}

/**
 * The same flow as setLinkText, but applyDualLinks receives two callbacks.
 */
fun TextView.setDualLinkText(
    context: Context,
    @StringRes stringRes: Int,
    @ColorRes colorRes: Int,
    callback1: (View) -> Unit,
    callback2: (View) -> Unit,
    isUnderlineText: Boolean
) {
    text = LinkSpans.applyDualLinks(
        context.getString(stringRes).parseAsHtml(),
        URLSpan::class.java,
        UnderLineClickableSpan.defaultLinkType(),
        ContextCompat.getColor(context, colorRes), isUnderlineText,
        callback1, callback2
    )
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Replaces any existing accessibility delegate on the view. flag sets the node's heading state.
 * action runs after the default initialization, so it can override any node property.
 */
fun View.setAccessibilityAction(flag: Boolean, action: ((View, AccessibilityNodeInfoCompat) -> Unit)? = null) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isHeading = flag
                action?.invoke(host, info)
            }
        }
    )
}

fun AppBarLayout.setAppBarExpandedLocked(expanded: Boolean) {
    // The cast throws ClassCastException unless the bar's parent is a CoordinatorLayout.
    val params = layoutParams as CoordinatorLayout.LayoutParams
    if (params.behavior == null) {
        // A default Behavior is installed when none is set, so the drag callback always has a
        // target.
        params.behavior = AppBarLayout.Behavior()
    }
    val behavior: AppBarLayout.Behavior = params.behavior as AppBarLayout.Behavior

    behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            // Dragging is allowed only in the expanded lock. Passing false collapses the bar and
            // blocks drag gestures from reopening it.
            return expanded
        }
    })

    setExpanded(expanded)
}

fun TextView.setTextOrHide(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        // Hiding leaves the previous text in place and only changes visibility.
        visibility = View.GONE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}

fun NestedScrollView.showElevationOnScroll(appBarLayout: AppBarLayout) {
    // Nested scrolling is disabled so the scroll view does not drive the app bar's own scroll
    // behavior, and elevation is handled by the listener instead.
    ViewCompat.setNestedScrollingEnabled(this, false)

    setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { scrollView, x1, y1, x2, y2 ->
        onScrollElevationChanged(appBarLayout, this, scrollView, x1, y1, x2, y2)
    })
}

private fun onScrollElevationChanged(
    appBarLayout: AppBarLayout,
    scrollView: NestedScrollView,
    _scrollView: NestedScrollView,
    _x1: Int,
    _y1: Int,
    _x2: Int,
    _y2: Int
) {
    // canScrollVertically(-1) is true once content has scrolled away from the top. The bar then
    // gets toolbar_elevation, and it returns to 0 back at the top.
    if (_scrollView.canScrollVertically(-1)) {
        appBarLayout.setElevation(
            scrollView.resources
                .getDimension(R.dimen.toolbar_elevation))
    } else {
        appBarLayout.setElevation(0f)
    }
}
fun View.showErrorSnackbar(
    message: String,
    duration: Int = Snackbar.LENGTH_SHORT,
    @StringRes actionText: Int? = null,
    @ColorInt actionTextColor: Int? = null,
    anchor: View? = null,
    onAction: ((View) -> Unit)? = null
) = createSnackbar(
    message = message,
    duration = duration,
    textColor = ContextCompat.getColor(context, R.color.text_error),
    backgroundColor = ContextCompat.getColor(context, R.color.surface_error),
    actionText = actionText,
    actionTextColor = actionTextColor,
    anchor = anchor,
    onAction = onAction
)

fun View.showKeyboard(): Boolean =
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)

/**
 * Defaults to an indefinite snackbar. A Retry action is always attached, so the button appears
 * even when onRetry is null.
 */
fun View.showNoConnectivitySnackbar(
    duration: Int = Snackbar.LENGTH_INDEFINITE,
    anchor: View? = null,
    onRetry: ((View) -> Unit)? = null
) = createSnackbar(
    message = context.getString(R.string.no_connectivity),
    duration = duration,
    actionText = R.string.retry,
    anchor = anchor,
    onAction = onRetry
)

/**
 * The snackbar is shown before being returned, and callers may still keep the reference to dismiss
 * it.
 */
fun View.createSnackbar(
    message: String,
    duration: Int,
    @ColorInt textColor: Int? = null,
    @ColorInt backgroundColor: Int? = null,
    @StringRes actionText: Int? = null,
    @ColorInt actionTextColor: Int? = null,
    anchor: View? = null,
    onAction: ((View) -> Unit)? = null
): Snackbar = Snackbar.make(this, message, duration).apply {

    if (actionText != null) {
        // An action button exists only when actionText is set. The action color is likewise
        // applied only then.
        setAction(actionText) { view ->
            onAction?.invoke(view)
        }
        if (actionTextColor != null) {
            setActionTextColor(actionTextColor)
        }
    }

    anchor?.let { setAnchorView(it) }

    textColor?.let { setTextColor(it) }
    // Null colors keep the Material defaults, because setBackgroundTint is called only when a
    // color is given.
    backgroundColor?.let { setBackgroundTint(it) }

    show()
}

/**
 * Mirrors showErrorSnackbar with the success text and surface colors.
 */
fun View.showSuccessSnackbar(
    message: String,
    duration: Int = Snackbar.LENGTH_SHORT,
    @StringRes actionText: Int? = null,
    @ColorInt actionTextColor: Int? = null,
    anchor: View? = null,
    onAction: ((View) -> Unit)? = null
) = createSnackbar(
    message = message,
    duration = duration,
    textColor = ContextCompat.getColor(context, R.color.text_success),
    backgroundColor = ContextCompat.getColor(context, R.color.surface_success),
    actionText = actionText,
    actionTextColor = actionTextColor,
    anchor = anchor,
    onAction = onAction
)
