package ui.progress

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brarelix.jalrovia.design.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Wrapper around a progress bar that can be added to a container view with optional background.
 */
internal class ProgressOverlay(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Counts show calls not yet matched by hide. Only the call that raises it to 1 schedules the
     * overlay, and the overlay leaves its parent when the count drops back to 0.
     */
    private val showCount = AtomicInteger(0)
    private var pendingShow: Disposable? = null

    /**
     * The initialiser assigns the field without running the setter, so a directly constructed
     * instance has no background until this is set. create always sets it.
     */
    private var showBackground: Boolean = true
        set(value) {
            if (value) {
                setBackgroundColor(ContextCompat.getColor(context, R.color.progress_bar_default_background_color))
            } else {
                background = null
            }
            field = value
        }

    init {
        // constrainToLayout connects constraints by this id, so it must be set before the overlay
        // joins a ConstraintLayout.
        id = R.id.progress_indicator

        // A clickable view consumes touches, so views under the overlay get no clicks while it is
        // shown.
        isClickable = true
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(ProgressBar(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        })
    }

    /**
     * Removes the overlay from its parent, cancelling any pending show first.
     */
    private fun detachFromParent() {
        // detachFromParent and cancelPendingShow call each other. pendingShow is cleared before
        // the nested call, so the second cancelPendingShow finds null and the recursion stops.
        cancelPendingShow()
        parent?.let {
            val group = it as ViewGroup
            // Removes only from a parent of a supported type. The parent's layout transition is
            // cleared and stays cleared, so the removal is not animated.
            findTargetGroup(group)?.let { _ ->
                group.layoutTransition = null
                group.removeView(this)
            }
        }
    }

    /**
     * Cancel scheduled pending show if there is one.
     */
    private fun cancelPendingShow() {
        if (pendingShow != null) {
            pendingShow?.let {
                if (!it.isDisposed) {
                    it.dispose()
                }
                pendingShow = null
            }
            detachFromParent()
        }
    }

    /**
     * Generate and apply constraints when add into ConstraintLayout.
     * @param constraintLayout
     * @return [ConstraintSet] instance.
     */
    private fun constrainToLayout(constraintLayout: ConstraintLayout): ConstraintSet {
        return ConstraintSet().apply {
            clone(constraintLayout)
            // Pins all four edges to the parent with no margin, so the overlay covers the whole
            // ConstraintLayout.
            connect(
                id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                0
            )
            connect(
                id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                0
            )
            connect(
                id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                0
            )
            connect(
                id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                0
            )
        }.apply { applyTo(constraintLayout) }
    }

    /**
     * Examine whether the view type is suitable for adding progress bar.
     * @param group
     * @return If someone found, return that, otherwise null.
     */
    private fun findTargetGroup(group: ViewGroup): ViewGroup? {
        // A scroll container is used through its first child. A ScrollView holding a LinearLayout
        // therefore gives null, and no overlay is shown.
        return when {
            (group is ScrollView) or (group is NestedScrollView) -> {
                findFirstChildGroup(group)
            }
            (group is FrameLayout) or (group is RelativeLayout) or (group is CoordinatorLayout) or
            (group is ConstraintLayout) or (group is SwipeRefreshLayout) -> group
            else -> null
        }
    }

    /**
     * Checks the first child of a scroll container for a suitable container.
     * @param group, The view group that contains the child required checking.
     * @return If a suitable container is found return it, otherwise null.
     */
    private fun findFirstChildGroup(group: ViewGroup): ViewGroup? {
        return if (group.childCount > 0) {
            val child = group.getChildAt(0)
            if (child is ViewGroup) findTargetGroup(child) else null
        } else null
    }

    /**
     * add to the appropriate content view.
     * @param target, The container normally is content view.
     */
    private fun showIn(target: ViewGroup) {
        // A view that already has a parent cannot be added to another, so it is removed first.
        detachFromParent()
        target.addView(this)
        if (target is ConstraintLayout) {
            constrainToLayout(target)
        }
        // Place the overlay above content.
        target.bringChildToFront(this)
    }

    /**
     * Schedules the overlay to show up on the main thread after the delay.
     * @param target, The container normally is content view.
     */
    private fun scheduleShow(target: ViewGroup, delay: Long) {
        // If no supported container is found, nothing is scheduled, although show has already
        // counted the call.
        findTargetGroup(target)?.also {
            pendingShow = AndroidSchedulers.mainThread().scheduleDirect({
                showIn(it)
            }, delay, TimeUnit.MILLISECONDS)
        }
    }

    fun hide(force: Boolean = false) {
        // The count never goes below 0. Example: show, show, hide leaves 1 and the overlay stays.
        // The second hide, or any forced hide, detaches it and resets the count.
        if (showCount.get() > 0) {
            showCount.getAndDecrement()
        }
        // Avoid mis-use that have multiple show without hide.
        if (force || showCount.get() == 0) {
            detachFromParent()
            showCount.set(0)
        }
    }

    /**
     * The overlay appears only after delay milliseconds, 200 by default. A hide within that time
     * disposes the pending show, so nothing flashes. A null target is still counted.
     */
    fun show(target: ViewGroup?, delay: Long = 200) {
        showCount.getAndIncrement()
        if (target != null && showCount.get() == 1) {
            scheduleShow(target, delay)
        }
    }

    companion object {
        /**
         * Create a new instance of [ProgressOverlay].
         * @param context
         * @param showBackground, Whether to show or hide background.
         */
        fun create(context: Context, showBackground: Boolean): ProgressOverlay {
            return ProgressOverlay(context).apply {
                this@apply.showBackground = showBackground
            }
        }
    }
}
