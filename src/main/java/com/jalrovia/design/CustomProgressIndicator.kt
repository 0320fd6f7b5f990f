/*
 * Shows a full-screen overlay with a centred spinner inside a host layout, counting show requests
 * so that overlapping callers share one overlay. The first show schedules the attach on the
 * Android main thread after a delay and keeps the pending Disposable. Hide cancels that task or
 * detaches the view once the requests are balanced, or at once when forced.
 */
package com.jalrovia.design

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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class CustomProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set when an attach is scheduled; cancelPending disposes and clears it.
     */
    private var disposable: Disposable? = null

    // Number of outstanding show requests; the indicator is removed when it drops to zero.
    private val requestCount = AtomicInteger(0)

    /**
     * The fixed id lets the ConstraintSet calls refer to this view, and being clickable makes the
     * overlay take touches meant for views beneath it.
     */
    init {
        id = R.id.progress_indicator
        isClickable = true
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        addView(
            ProgressBar(context).apply {
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            }
        )
    }

    private fun scheduleAttach(container: ViewGroup, delayMillis: Long) {
        // If no host is found, nothing is scheduled, but the request is still counted.
        findHostContainer(container)?.let { hostContainer ->
            disposable = AndroidSchedulers.mainThread()
                .scheduleDirect(Runnable {
                    // A view can have only one parent, so the overlay is detached before being
                    // added.
                    removeFromParent()
                    hostContainer.addView(this)
                    if (hostContainer is ConstraintLayout) {
                        buildConstraints(hostContainer)
                    }
                    hostContainer.bringChildToFront(this)
                }, delayMillis, TimeUnit.MILLISECONDS)
        }
    }

    private fun removeFromParent() {
        // cancelPending calls back here only after clearing disposable, so this mutual recursion
        // ends after one round.
        cancelPending()
        if (parent != null) {
            val parentContainer = parent as ViewGroup
            // Only accepted host types are detached from, and clearing the layout transition keeps
            // the removal from being animated.
            if (findHostContainer(parentContainer) != null) {
                parentContainer.layoutTransition = null
                parentContainer.removeView(this)
            }
        }
    }

    private fun cancelPending() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            disposable = null
            removeFromParent()
        }
    }

    /**
     * Keeps the container's existing constraints and pins all four edges of the overlay to the
     * parent with zero margin.
     */
    private fun buildConstraints(container: ConstraintLayout): ConstraintSet =
        ConstraintSet().apply {
            clone(container)
            connect(
                id, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0
            )
            connect(
                id, ConstraintSet.START,
                ConstraintSet.PARENT_ID, ConstraintSet.START, 0
            )
            connect(
                id, ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END, 0
            )
            connect(
                id, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0
            )

            applyTo(container)
        }

    /**
     * A scroll view holds one direct child, so the search goes into it; for example ScrollView >
     * LinearLayout gives null.
     */
    private fun findHostContainer(container: ViewGroup): ViewGroup? {
        return when (container) {
            is ScrollView, is NestedScrollView -> findNestedHost(container)
            is FrameLayout, is RelativeLayout, is CoordinatorLayout, is ConstraintLayout, is SwipeRefreshLayout -> container
            else -> null
        }
    }

    private fun findNestedHost(container: ViewGroup): ViewGroup? {
        if (container.childCount > 0) {
            val child = container.getChildAt(0)
            if (child is ViewGroup) {
                return findHostContainer(child)
            }
        }

        return null
    }

    private fun setShowBackground(showBackground: Boolean) {
        if (showBackground) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.progress_bar_default_background_color))
        } else {
            background = null
        }
    }

    /**
     * With count 2, one hide leaves 1 and the overlay stays; the next hide reaches 0 and removes
     * it. A force removes it regardless and resets the count.
     */
    fun hide(force: Boolean = false) {
        if (requestCount.get() > 0) {
            requestCount.getAndDecrement()
        }
        if (force || requestCount.get() == 0) {
            removeFromParent()
            requestCount.set(0)
        }
    }

    fun show(container: ViewGroup?, delayMillis: Long = 200L) {
        requestCount.getAndIncrement()
        // Only the request that makes the count 1 schedules work, so a balancing hide within the
        // 200 ms default cancels it before anything shows.
        if (container != null && requestCount.get() == 1) {
            scheduleAttach(container, delayMillis)
        }
    }

    companion object Factory {
        fun create(
            context: Context,
            showBackground: Boolean,
        ): CustomProgressIndicator =
            CustomProgressIndicator(context).apply {
                setShowBackground(showBackground)
            }
    }
}
